/*
 * Builds a row for grouped notices such as follows, likes, subscriptions and tickets: one summary
 * line above a strip of user avatars. The constructor inflates and binds the views, applies theme
 * colors and caps the strip width at the screen width minus 32 dp. setPosition chooses a format
 * string and a user list from the item's noticeType and hands the list to the avatar strip. Avatar
 * taps reach the listener registered through setAvatarListener.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.message.LikeUserModel;
import app.message.MessageDataModel;
import app.report.PopupController;
import app.page.type.MessageType;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class MessagePraiseItemHolder implements PopupController {

    public Context context;

    public View convertView;

    public HorizontalUserIconsView_Badge avatarsView;

    public TextView bottomTextView;

    public LinearLayout praiseLayout;

    public RelativeLayout rootLayout;

    public List<MessageDataModel> items;


    public MessagePraiseItemHolder(Context context, List<MessageDataModel> items) {
        this.context = context;
        this.items = items;
        View view = LayoutInflater.from(context).inflate(R.layout.message_praise_item, null);
        convertView = view;
        bindViews(convertView);
        applyThemeColors();

        // The 32 dp margin is subtracted from the screen width, e.g. 1080 px at density 3 leaves
        // 1080 - 96 = 984 px.
        int maxWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0F);
        avatarsView.setViewMaxWidthPx(maxWidth);
    }

    private void bindViews(View convertView) {
        avatarsView = (HorizontalUserIconsView_Badge) CommonUtils.findView(convertView, R.id.message_item_headlist);
        bottomTextView = (TextView) CommonUtils.findView(convertView, R.id.message_bottomTextView);
        rootLayout = (RelativeLayout) CommonUtils.findView(convertView, R.id.include_message_praise_item);
        praiseLayout = (LinearLayout) CommonUtils.findView(convertView, R.id.ll_message_praise_item);
    }

    @Override
    public void applyThemeColors() {
        if (praiseLayout != null) {
            praiseLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createFlatRadius4());
        }

        if (bottomTextView != null) {
            bottomTextView.setTextColor(ThemeManager.textColor70to60);
        }

        // A theme refresh also calls recycleIcons on the avatar strip, so it touches the icons as
        // well as the colors.
        if (avatarsView != null){
            avatarsView.recycleIcons();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {

        // An out-of-range index returns with the row unchanged.
        if (items == null || items.size() <= position) {
            return;
        }

        MessageDataModel item = items.get(position);
        Resources resources = context.getResources();
        // Starts empty, so an unlisted notice type passes an empty list to the strip and leaves
        // bottomTextView with its previous text.
        ArrayList<LikeUserModel> data = new ArrayList<>();

        // Follows use followCount and fowList; every other branch uses likeCount, title and
        // likeList.
        if (item.noticeType == MessageType.FollowMe) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_follow), "" + item.followCount));
            data = item.fowList;
        } else if (item.noticeType == MessageType.LikeArt) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_like_change), "" + item.likeCount,
                    item.title));
            data = item.likeList;
        } else if (item.noticeType == MessageType.Book) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_book), "" + item.likeCount,
                    item.title));
            data = item.likeList;
        } else if (item.noticeType == MessageType.Movie) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_movie), "" + item.likeCount,
                    item.title));
            data = item.likeList;
        } else if (item.noticeType == MessageType.Tv) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_tv), "" + item.likeCount,
                    item.title));
            data = item.likeList;
        } else if (item.noticeType == MessageType.Game) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_game), "" + item.likeCount,
                    item.title));
            data = item.likeList;
        } else if (item.noticeType == MessageType.BookSub) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_book_subscribe), "" + item.likeCount,
                    item.title));
            data = item.likeList;
        } else if (item.noticeType == MessageType.VipToTicket) {
            bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_vip_ticket), "" + item.likeCount,
                    item.title));
            data = item.likeList;
        } else if (item.noticeType == MessageType.SeriesTicket) {
            // The title is wrapped in 《》 unless it already contains 《 anywhere, e.g. "Abc" becomes
            // "《Abc》" while "《Abc》 part 2" is kept as is.
            if (item.title != null && item.title.contains("《")) {
                bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_vip_ticket), "" + item.likeCount,
                        "" + item.title));
            } else {
                bottomTextView.setText(String.format(resources.getString(R.string.message_bottomtitle_praise_vip_ticket), "" + item.likeCount,
                        "《" + item.title + "》"));
            }
            data = item.likeList;
        }

        avatarsView.updateUsers(context, data);

    }

    /**
     * avatarsView is bound in the constructor, so this can be called at any point after
     * construction.
     */
    public void setAvatarListener(HorizontalUserIconsView_Badge.BadgeClickListener avatarListener) {
        avatarsView.setHorizontalUserIconsView_BadgeListener(avatarListener);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }
}
