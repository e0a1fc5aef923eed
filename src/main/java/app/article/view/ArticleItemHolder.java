/*
 * Binds one list row showing an article's title, brief and up to four counters, built once from
 * the other_article_item layout. After construction, setPosition fills the row from dataList at an
 * index. It switches between a share layout for type 0 items and a full counter layout for other
 * types. isShareType is the state that setPosition and applyThemeColors share, so a later re-theme
 * keeps the icon chosen by the last bind. getConvertView hands out the single root view.
 */
package app.article.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfoDataModel;

import java.util.List;

import app.report.PopupController;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;

/**
 * Builds one article row from the shared dataList. setPosition binds the row for an index, and
 * applyThemeColors() reapplies theme colors and icons.
 */
public class ArticleItemHolder implements PopupController {

    public Context context;
    public List<UserInfoDataModel> dataList;

    public View rootView;
    public LinearLayout contentLayout;
    public TextView titleView;
    public TextView descView;
    public TextView eyeCountView;
    public TextView heartCountView;
    public TextView replyCountView;
    public TextView writeCountView;
    public ImageView eyeIcon;
    public ImageView heartIcon;
    public ImageView replyIcon;
    public ImageView writeIcon;

    /**
     * Starts false, so the constructor's first applyThemeColors shows the heart icon until a type
     * 0 item is bound.
     */
    public boolean isShareType = false;

    /**
     * Views are inflated before applyThemeColors() because applyThemeColors() writes to every view field; calling applyThemeColors()
     * first would hit null fields.
     */
    public ArticleItemHolder(Context context, List<UserInfoDataModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        initViews();
        applyThemeColors();
    }

    private void initViews() {
        // Inflating with a null parent means the layout root's own layout_ params are not applied
        // until a parent attaches it; this view is created once and returned by getConvertView for
        // every bind.
        rootView = LayoutInflater.from(context).inflate(R.layout.other_article_item, null);
        titleView = rootView.findViewById(R.id.titleTextView);
        descView = rootView.findViewById(R.id.descTextView);
        eyeCountView = rootView.findViewById(R.id.icon_eye);
        heartCountView = rootView.findViewById(R.id.icon_heart);
        replyCountView = rootView.findViewById(R.id.icon_reply);
        writeCountView = rootView.findViewById(R.id.icon_write_count);
        eyeIcon = rootView.findViewById(R.id.iv_eye_t);
        heartIcon = rootView.findViewById(R.id.iv_heart_t);
        replyIcon = rootView.findViewById(R.id.iv_reply_t);
        writeIcon = rootView.findViewById(R.id.iv_write_count);
        contentLayout = rootView.findViewById(R.id.ll_other_article_item_bg);
    }

    @Override
    public void applyThemeColors() {
        contentLayout.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(ThemeManager.textBlack);
        descView.setTextColor(ThemeManager.subTextDarkGray);
        eyeCountView.setTextColor(ThemeManager.subTextLightGray);
        heartCountView.setTextColor(ThemeManager.subTextLightGray);
        replyCountView.setTextColor(ThemeManager.subTextLightGray);
        writeCountView.setTextColor(ThemeManager.subTextLightGray);
        eyeIcon.setBackgroundResource(ThemeManager.iconEyeTId);
        replyIcon.setBackgroundResource(ThemeManager.iconReplyTId);
        writeIcon.setBackgroundResource(ThemeManager.iconPencilTId);
        // isShareType is set to true by setPosition for type 0 items, so a later applyThemeColors() keeps the
        // share icon in the heart slot.
        if (isShareType) {
            heartIcon.setBackgroundResource(ThemeManager.iconDialogShareId);
        } else {
            heartIcon.setBackgroundResource(ThemeManager.iconHeartTId);
        }
    }

    /**
     * Empty, so calling it has no effect on the row.
     */
    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // Positions at or past the end leave the row showing whatever it held before; a negative
        // position still reaches get and throws IndexOutOfBoundsException.
        if (dataList.size() <= position) {
            return;
        }

        UserInfoDataModel mahjongData = dataList.get(position);
        // A null item also returns early, so no view is cleared.
        if (mahjongData == null) {
            return;
        }

        descView.setText(mahjongData.getBrief());
        eyeCountView.setText(CommonUtils.formatCompactCount(mahjongData.clickCount));
        // For type 0 items this reaction count is overwritten below with shareNum.
        heartCountView.setText(CommonUtils.formatCompactCount(mahjongData.reactionNum));
        replyCountView.setText(CommonUtils.formatCompactCount(mahjongData.commentCount));
        writeCountView.setText(CommonUtils.formatCompactCount(mahjongData.wordCount));
        // Type 0 hides the reply and write pairs and reuses the heart slot for shares. The else
        // branch restores them, which is needed because the same views are bound again for later
        // positions and would otherwise stay hidden.
        if (mahjongData.articleType == 0) {
            isShareType = true;
            replyIcon.setVisibility(View.GONE);
            writeIcon.setVisibility(View.GONE);
            replyCountView.setVisibility(View.GONE);
            writeCountView.setVisibility(View.GONE);
            heartIcon.setBackgroundResource(ThemeManager.iconDialogShareId);
            heartCountView.setText(CommonUtils.formatCompactCount(mahjongData.shareNum));
        } else {
            isShareType = false;
            replyIcon.setVisibility(View.VISIBLE);
            writeIcon.setVisibility(View.VISIBLE);
            replyCountView.setVisibility(View.VISIBLE);
            writeCountView.setVisibility(View.VISIBLE);
            heartIcon.setBackgroundResource(ThemeManager.iconHeartTId);
        }

        // An empty title clears the text so a previous item's title does not remain. Both branches
        // add VIP and audio icons when those flags equal 1. Type 0 titles also get the icon from
        // appendMojuIcon, appended after the VIP icons.
        if (!CommonUtils.isEmpty(mahjongData.getTitle())) {
            if (mahjongData.articleType == 0) {
                SpannableStringBuilder fillContent = SpanUtils.appendVipIconsToText(mahjongData.getTitle(), 1 == mahjongData.isVip, 1 == mahjongData.isAudio, 15);
                SpannableStringBuilder finalContent = SpanUtils.appendMojuIcon(fillContent);
                titleView.setText(finalContent);
            } else {
                titleView.setText(SpanUtils.appendVipIconsToText(mahjongData.getTitle(), 1 == mahjongData.isVip, 1 == mahjongData.isAudio, 15));
            }
        } else {
            titleView.setText("");
        }
    }

    @Override
    public View getConvertView() {
        return rootView;
    }
}
