/*
 * Builds and fills one row for a single reply in a list of replies. The constructor inflates the
 * row layout, binds its child views and attaches a long-press text menu to the body text; the
 * views must be bound first because the menu is built on that text view. setPosition picks the
 * reply at an index from the shared list, applies font sizes from detailConfig when it is set, and
 * renders the body as spans with clickable links. It also fills in the time, badges, avatar and
 * name. The menu, row taps and profile taps all act on the reply and position stored by the latest
 * setPosition call, and row clicks and deletes go to the MoreReplyListener given to setListener.
 */
package com.valdazo.tanke.ui.morereplypage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.comment.list.CommentItem;
import app.report.PopupController;
import app.article.view.ClickableLinkMovement;
import menu.CommentMenu;
import menu.MenuItem;
import app.reader.TextLayoutUtils;
import app.config4.UserSession;
import toast.ToastUtils;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class MoreReplyHolder implements PopupController, URLSpan_Extens.LinkClickListener<Integer>, ClickableLinkMovement.OnLinkClickListener {
    private Context context;
    private List<CommentItem> replies; //总共的回复评论
    private CommentItem reply; //该itemview代表的回复评论
    private View itemView;
    private RoundImageView headImage;
    private Button nameButton;
    private ImageView officialIcon;
    private EmoticonTextView descText;
    private TextView timeText;
    /**
     * Index last passed to setPosition; it is sent back through the listener for row clicks and
     * deletes.
     */
    private int position;
    private MoreReplyListener listener;
    private CommentMenu popupMenu;
    private ImageView authorIcon;
    private ImageView authorTypeIcon;
    private ConstraintLayout container;
    int mode = 0;

    /**
     * Package-visible and not assigned in this class; while it is null, setPosition keeps the
     * default size of 16 and spacing of 5 and leaves the view text sizes as inflated.
     */
    DetailConfig detailConfig;

    /**
     * Thumbnail URL of the current reply's avatar, or empty when the reply has no head URL; it is
     * sent as the "head" extra when a profile is opened.
     */
    private String avatarUrl = "";

    /**
     * initItemView must run before initPopupMenu, because the menu is constructed on descText,
     * which bindViews assigns.
     */
    public MoreReplyHolder(Context context, List<CommentItem> replies) {
        this.context = context;
        this.replies = replies;
        initItemView();
        initPopupMenu();
    }

    private void initPopupMenu() {
        popupMenu = new CommentMenu(descText);
        popupMenu.setMenuCallback(new CommentMenu.MenuCallback() {
            @Override
            public List<String> getMenuItems() {
                // A deleteState of -1 marks the state that updateDeleteTextColor greys out, and no
                // item list is built for it.
                if (reply != null && reply.deleteState == -1) {
                    return null;
                }

                List<String> menus = new ArrayList<>();

                // Copy is always added first, so it sits at index 0, which onMenuItemClick relies
                // on.
                menus.add(CommonUtils.getString(R.string.copy));

                int myId = UserInfo.getInstance().userId;

                // Delete is offered only for the user's own reply whose deleteState is 0, so any
                // index other than 0 in onMenuItemClick means delete.
                if (reply != null && reply.deleteState == 0 && reply.userId == myId) {
                    menus.add(CommonUtils.getString(R.string.delete));
                }
                return menus;
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isSelectAll() {
                return false;
            }

            @Override
            public int getCursorColor() {
                return ThemeManager.darkGreen;
            }

            @Override
            public float getMenuTextSize() {
                return 20;
            }

            @Override
            public int getSelectionColor() {
                // ARGB with alpha 0x33, which is 51/255 or about 20% opacity over the green tint.
                return Color.parseColor("#330ec2a7");
            }
        });

        popupMenu.setMenuActionListener(new CommentMenu.MenuActionListener() {
            @Override
            public void onClick() {
                // A plain tap on the body text is treated the same as a tap on the row.
                performMoreReplyClick();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public void onSelectionChanged(MenuItem menuItem) {}

            @Override
            public void onMenuShowChanged(boolean isHover) {}

            @Override
            public void onMenuItemClick(int index, MenuItem menuItem) {
                // Index 0 puts the chosen menu item's text on the clipboard as plain text; any
                // other index requests deletion of the current position, but only if a listener
                // has been set.
                if (index == 0) {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("dudian", menuItem.text));
                    ToastUtils.show(context, CommonUtils.getString(R.string.copy_success), ToastUtils.Style.Clear);
                } else if (listener != null) {
                    listener.deletReply(position);
                }
            }
        });
    }

    private void initItemView() {
        itemView = LayoutInflater.from(context).inflate(R.layout.morereply_item, null);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        descText = (EmoticonTextView) CommonUtils.findView(itemView, R.id.detail_reply_desc);
        timeText = (TextView) CommonUtils.findView(itemView, R.id.iv_detail_reply_time);
        nameButton = (Button) CommonUtils.findView(itemView, R.id.btn_detail_reply_name);
        headImage = (RoundImageView) CommonUtils.findView(itemView, R.id.iv_detail_reply_head);
        authorIcon = (ImageView) CommonUtils.findView(itemView,R.id.iv_detail_reply_author_icon);
        authorTypeIcon = (ImageView) CommonUtils.findView(itemView,R.id.iv_detail_reply_author_type_icon);
        officialIcon = (ImageView) CommonUtils.findView(itemView,R.id.iv_detail_reply_official_icon);
        container = (ConstraintLayout) CommonUtils.findView(itemView,R.id.cl_reply_container);
    }

    @Override
    public void applyThemeColors() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;

        // Defaults used when there is no detailConfig: 16 for the font span and 5 for line
        // spacing.
        int lineSpace = 5;
        int fontSize = 16;
        if (detailConfig != null) {
            // Config values are read per item type; the time text is 3 smaller than the body, so
            // for example 16 gives 13.
            fontSize = detailConfig.getLayoutId(
                    DetailConfig.DetailItemType.Reply);
            lineSpace = detailConfig.getLayoutId(
                    DetailConfig.DetailItemType.ReplySpa);
            descText.setTextSize(detailConfig.getLayoutId(
                    DetailConfig.DetailItemType.Reply));
            descText.setLineSpacing(detailConfig.getLayoutId(
                    DetailConfig.DetailItemType.ReplySpa), 1);
            timeText.setTextSize(detailConfig.getLayoutId(
                    DetailConfig.DetailItemType.Reply) - 3);
        }

        // Only an index inside the list replaces reply; the body, time and colours are refreshed
        // only in that case.
        if (replies != null && replies.size() > position) {
            reply = replies.get(position);
            SpannableStringBuilder contentText = buildContentSpan(reply,
                    fontSize, lineSpace);

            descText.setEmoticonText(contentText);
            timeText.setText(TimeUtils.relativeTimeAgo(reply.createTime));
            updateColors();
        }


        // The author badge is shown when the reply's userId equals the author id of the detail
        // page held in the session.
        boolean isAuther = UserSession.getInstance().getDetailPage() != null && UserSession.getInstance().getDetailPage().authorId == reply.userId;

        if(authorIcon != null){
            authorIcon.setVisibility(isAuther ? View.VISIBLE : View.GONE);
        }

        if(officialIcon != null){
            // The official check takes the user id as a string, so the int is concatenated with
            // "".
            officialIcon.setVisibility(UserSession.getInstance().isOfficialUser(reply.userId+"") ? View.VISIBLE : View.GONE);
        }

        // Any nonzero authorType shows the author-type icon with a fixed drawable; 0 hides it.
        if(reply.authorType == 0 ) {
            authorTypeIcon.setVisibility(View.GONE);
        }else{
            authorTypeIcon.setVisibility(View.VISIBLE);
            authorTypeIcon.setImageResource(R.drawable.icon_zuozhebiaoshi);
        }

        headImage.setUserIsVip(reply.vip == 1);

        if(TextUtils.isEmpty(reply.headUrl)){
            avatarUrl = "";
            headImage.setImageResource(ThemeManager.imgPortrait136pxAltId);
        }else{
            // The avatar is requested as a thumbnail as wide as 39dp in pixels, and the same URL
            // is kept in avatarUrl for the profile intent.
            avatarUrl = ImageUrls.thumbnailWidthUrl(reply.headUrl, CommonUtils.dpToPx(39));
            Glide.with(context)
                    .load(avatarUrl)
                    .into(headImage);
        }

        // Only userId is captured at bind time; reply and avatarUrl are read when the tap happens,
        // so they reflect the latest setPosition.
        final int userId = reply.userId;
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherActivity2.class);
                intent.putExtra("otherUserId", userId);
                intent.putExtra("head", avatarUrl);
                intent.putExtra("name", reply.username);
                context.startActivity(intent);
            }
        });

        nameButton.setText(reply.username);
        nameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherActivity2.class);
                intent.putExtra("otherUserId", userId);
                intent.putExtra("head", avatarUrl);
                intent.putExtra("name", reply.username);
                context.startActivity(intent);
            }
        });

        // Runs last so that a deleted reply's grey overrides the black that updateColors may have
        // set.
        updateDeleteTextColor();
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    /**
     * Returns null for a null item. Blank username and content on the item itself are replaced
     * with "". The content is then parsed as HTML, its URL spans are swapped for URL_Extens spans
     * that report to this holder, and one size span is applied over the whole text.
     */
    private SpannableStringBuilder buildContentSpan(CommentItem item,
            int fontSize, int lineSpace) {
        if (item == null) {
            return null;
        }

        if (StringUtils.isBlank(item.username)) {
            item.username = "";
        }

        if (StringUtils.isBlank(item.content)) {
            item.content = "";
        }

        TimeUtils.relativeTimeAgo(item.createTime);
        String contentStr;

        // The content is formatted into HTML without escaping, so markup in it, such as anchor
        // tags, becomes spans; two non-breaking spaces are added after it.
        contentStr = String.format(
                "<span style=\"color:#313131;\">%s&nbsp;&nbsp;</span></span>",
                item.content);

        SpannableString spannableString = new SpannableString(
                Html.fromHtml(contentStr, null, null));

        // Link spans and their offsets are read from spannableString, not from the builder, so
        // clearing the builder's spans next does not lose them.
        URLSpan[] urlSpanAry = spannableString.getSpans(0,
                spannableString.length(), URLSpan.class);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
                spannableString);
        // 清除原有的span
        spanBuilder.clearSpans();

        for (URLSpan urlSpan : urlSpanAry) {
            int spanStart = spannableString.getSpanStart(urlSpan);
            int spanEnd = spannableString.getSpanEnd(urlSpan);

            String value = urlSpan.getURL();
            // The link URL is turned into an int id, stored as the span's value, and handed back
            // in onLinkClick(Integer, String).
            int otherID = TextLayoutUtils.parseOtherValue(value);

            int noteColor = Color.parseColor("#0367B2");
            URLSpan_Extens<Integer> spanExtens = new URLSpan_Extens<Integer>(
                    urlSpan.getURL(), "", noteColor, ThemeManager.subTextLightGray, ThemeManager.itemSelectColor);
            spanExtens.setLinkClickListener(this);

            spanExtens.setValue(otherID);
            spanBuilder.setSpan(spanExtens, spanStart, spanEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // dip=true makes fontSize count as dp, so 16 gives 16dp across the whole text, including
        // the link ranges.
        spanBuilder.setSpan(new AbsoluteSizeSpan(fontSize, true), 0,
                spanBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spanBuilder;
    }

    /**
     * Applies the current theme colours; the descText check guards timeText as well.
     */
    private void updateColors() {
        nameButton.setTextColor(ThemeManager.textBlack);

        if (descText != null) {
            descText.setTextColor(ThemeManager.textBlack);
            timeText.setTextColor(ThemeManager.subTextLightGray);
        }

        itemView.setBackgroundColor(ThemeManager.bgWhite);

        updateDeleteTextColor();
    }

    private void performMoreReplyClick() {
        if(listener != null){
            listener.moreReplyItemOnClick(position);
        }
    }

    @Override
    public void onLinkClick(View widget) {

    }

    /**
     * Safe to call before or after the menu is shown; it does nothing if no menu exists.
     */
    public void dismissPopup() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }

    public void setListener(MoreReplyListener listener) {
        this.listener = listener;
    }

    /**
     * The highlight is a translucent background with alpha 0x19, about 10%: grey in the night
     * theme and black otherwise, while false clears it to transparent.
     */
    public void setHighlight(boolean isHighlight) {
        if (descText != null) {
            descText.setBackgroundColor(isHighlight ? Color
                    .parseColor(ThemeManager.isNightTheme ? "#19969696"
                            : "#19000000") : Color.TRANSPARENT);
        }
    }

    /**
     * Greys the body text of a reply whose deleteState is -1 and uses normal black for any other
     * state.
     */
    private void updateDeleteTextColor() {
        if (descText != null) {
            if (reply != null && reply.deleteState == -1) {
                descText.setTextColor(ThemeManager.subTextLightGray);
            } else {
                descText.setTextColor(ThemeManager.textBlack);
            }
        }
    }

    /**
     * Callbacks receive the row position, not the reply object; the owner resolves it against its
     * own list.
     */
    public interface MoreReplyListener {
        public void moreReplyItemOnClick(int position);

        public void deletReply(int position);
    }

    @Override
    public void onLinkClick(Integer userId, final String new_name) {
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity2.class);
        intent.putExtra("otherUserId", userId);
        context.startActivity(intent);
    }
}
