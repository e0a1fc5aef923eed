/*
 * Builds one row of the message list for comment-style notices: article comments, replies,
 * mentions and donations. The constructor inflates the row, binds its views, sets the badge
 * geometry and the link movement method, then applies theme colors. setPosition later fills the
 * row from items at an index and stores item, userId and position, which the click handlers read
 * at tap time. Avatar taps and user links inside the notice text both open OtherActivity2 with an
 * otherUserId extra. A tap reported through the movement method is passed on to
 * OnItemActionListener with the row position, and the item's read flag hides or shows the badge
 * dot.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;

import app.article.view.ClickableLinkMovement;
import app.badge.BadgeConfig;
import com.bumptech.glide.RequestBuilder;
import app.message.MessageDataModel;
import app.reader.TextLayoutUtils;
import app.report.PopupController;
import app.page.type.MessageType;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import com.bumptech.glide.Glide;

public class MessageCommentItemHolder implements PopupController, URLSpan_Extens.LinkClickListener<Integer>, ClickableLinkMovement.OnLinkClickListener {

    public Context context;

    public View itemView;

    public BadgeRelativeLayout rootView;

    public RelativeLayout bottomBarLayout;

    public RoundImageView headImageView;

    public TextView nameTextView;

    public TextView timeTextView;

    public EmoticonTextView descTextView;

    public TextView bottomTextView;

    public TextView bookNameTextView;

    /**
     * Model bound by the last in-range setPosition; it stays null until then, and updateBadge
     * treats null as unread.
     */
    public MessageDataModel item;

    public List<MessageDataModel> items;

    public interface OnItemActionListener {
        void onAction(int position);
    }

    /**
     * Optional; onLinkClick(View) does nothing while it is null.
     */
    public OnItemActionListener listener;

    /**
     * Stored even when the index is out of range, so onAction can receive an index that has no
     * item behind it.
     */
    public int position;

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copied from sendUserId in setPosition; openUserPage sends the default 0 if the avatar is
     * tapped before any item is bound.
     */
    public int userId = 0;

    /**
     * initViews must run first, because the click listener and applyThemeColors use the views it binds. applyThemeColors
     * runs again here after initViews has already called it.
     */
    public MessageCommentItemHolder(Context context, List<MessageDataModel> items) {
        this.context = context;
        this.items = items;
        initViews();
        initClickListener();
        applyThemeColors();
        initExtras();
    }

    private void initExtras() {
    }

    private void initClickListener() {
        // userId is read when the tap happens, so this one listener follows whichever item the
        // holder is later rebound to.
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserPage(v);
            }
        });
    }

    private void bindViews(View itemViews) {
        bottomTextView = (TextView) CommonUtils.findView(itemViews, R.id.message_bottomTextView);
        descTextView = (EmoticonTextView) CommonUtils.findView(itemViews, R.id.message_comment_descTextView);
        headImageView = (RoundImageView) CommonUtils.findView(itemViews, R.id.message_comment_headImgView);
        nameTextView = (TextView) CommonUtils.findView(itemViews, R.id.message_comment_nameTextView);
        timeTextView = (TextView) CommonUtils.findView(itemViews, R.id.message_comment_timeTextView);
        rootView = (BadgeRelativeLayout) CommonUtils.findView(itemViews, R.id.author_rootView);
        bookNameTextView = (TextView) CommonUtils.findView(itemViews, R.id.tv_pc_book_name);
    }

    private void initViews() {
        // Inflated without a parent; the caller gets the row through getConvertView and attaches
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.message_comment_item, null);
        itemView = view;
        bindViews(itemView);
        // Looked up before the applyThemeColors call below, so the bar gets its rounded background on the
        // first pass.
        bottomBarLayout = (RelativeLayout) itemView.findViewById(R.id.include_message_item_bottombar);
        // Badge geometry is fixed per holder: offsets 16 and 8, diameter 6, in whatever units
        // BadgeConfig uses.
        BadgeConfig badgeConfig = new BadgeConfig();
        badgeConfig.setOffsetX(16);
        badgeConfig.setOffsetY(8);
        badgeConfig.setDiameter(6);
        rootView.setConfigOptions(badgeConfig);

        applyThemeColors();
        // Link taps inside the description go through this movement method to onLinkClick(View) on
        // this holder.
        ClickableLinkMovement clickableLinkMovement = new ClickableLinkMovement();
        clickableLinkMovement.setListener(this);
        descTextView.setMovementMethod(clickableLinkMovement);
    }

    @Override
    public void applyThemeColors() {
        // The null checks let applyThemeColors run at any point, even before every view is bound.
        if (rootView != null) {
            rootView.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (bottomBarLayout != null) {
            bottomBarLayout.setBackgroundDrawable(ThemeManager.createFlatRadius4());
        }
        if (bottomTextView != null) {
            bottomTextView.setTextColor(ThemeManager.textColor70to60);
        }
        if (descTextView != null) {
            descTextView.setTextColor(ThemeManager.textBlack);
        }
        if (nameTextView != null) {
            nameTextView.setTextColor(ThemeManager.textBlack);
        }
        if (timeTextView != null) {
            timeTextView.setTextColor(ThemeManager.subTextLightGray);
        }
        if (bookNameTextView != null){
            bookNameTextView.setTextColor(ContentTextHelper.getMinorTextColor());
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;

        // An index at or past the end returns before any view changes, e.g. size 3 and position 3
        // keeps the previous row content and userId.
        if (items == null || items.size() <= position) {
            return;
        }
        item = items.get(position);
        userId = item.sendUserId;
        Resources resources = context.getResources();
        CharSequence typeTitle = "";
        CharSequence checkTitle = null;

        // An empty head URL shows the default portrait. Otherwise a thumbnail URL 44 dp wide is
        // loaded, with the same portrait as placeholder and error image.
        if (TextUtils.isEmpty(item.head)) {
            headImageView.setImageResource(ThemeManager.imgPortrait136pxAltId);
        }else {
            int thumbCommentSize = CommonUtils.dpToPx(44.0F);
            String url = ImageUrls.thumbnailWidthUrl(item.head, thumbCommentSize);
            RequestBuilder request = (RequestBuilder) Glide.with(context).load(url).
                    placeholder(ThemeManager.imgPortrait136pxAltId);
            ((RequestBuilder) request.error(ThemeManager.imgPortrait136pxAltId)).into(headImageView);
        }
        // Markup is stripped from the object title before it is formatted into the bottom line or
        // the book-name line.
        String objectTitle = StringUtils.stripHtml(item.objectTitle);
        int textColor = ThemeManager.textBlack;
        // Each branch sets typeTitle for the bottom line and checkTitle for the book-name line.
        // Any other notice type leaves typeTitle empty and checkTitle null, so the bottom text is
        // cleared and the book name is hidden.
        if (item.noticeType == MessageType.CommentArt) {
            // articleType 0 selects the comment_my_dialogs string; any other value selects the
            // article-comment string.
            if (item.articleType == 0) {
                typeTitle = String.format(resources.getString(R.string.comment_my_dialogs), objectTitle);
            } else {
                typeTitle = String.format(resources.getString(R.string.message_bottomtitle_comment_article), objectTitle);
            }
        } else if (item.noticeType == MessageType.ReplyCom
                || item.noticeType == MessageType.AudioReplyComment) {
            // Replies show the author with articleTitle, not the object title, on the book-name
            // line.
            typeTitle = String.format(resources.getString(R.string.message_bottomtitle_reply_comment), objectTitle);
            checkTitle = item.authorName + " " + item.articleTitle;
        } else if (item.noticeType == MessageType.ATail
                || item.noticeType == MessageType.AudioCommentAt) {
            // Mentions put the sender's name, not the object title, into the bottom line.
            typeTitle = String.format(resources.getString(R.string.message_bottomtitle_atail), item.sendUserName);
            checkTitle = item.authorName + " " + objectTitle;
        } else if (item.noticeType == MessageType.DonationAlert) {
            // The bottom line uses the raw objectTitle, while the book-name line uses the stripped
            // one.
            typeTitle = item.objectTitle;
            int donationColor = ThemeManager.subTextLightGray;
            checkTitle = item.authorName + " " + objectTitle;
        }

        CharSequence title = typeTitle;
        bottomTextView.setText(title);

        // Notice content is parsed as HTML, and its links are rebuilt as user links before the
        // emoticon text is set.
        SpannableStringBuilder noticeContent = buildSpannedText(item.noticeContent);
        descTextView.setEmoticonText(noticeContent);

        nameTextView.setText(item.sendUserName);
        timeTextView.setText(TimeUtils.relativeTimeAgo(item.noticeTime));

        if (checkTitle != null) {
            bookNameTextView.setVisibility(View.VISIBLE);
            bookNameTextView.setText(checkTitle);
        } else {
            bookNameTextView.setVisibility(View.GONE);
        }
        // Runs last so the badge reflects the item that was just bound.
        updateBadge();
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    public final void openUserPage(View view) {
        Intent intent = new Intent();
        // The avatar path and the link path both launch the same activity with the same extra key.
        intent.putExtra("otherUserId", userId);
        intent.setClass(context, OtherActivity2.class);
        context.startActivity(intent);
    }

    @Override
    public void onLinkClick(View textView) {
        if (listener != null) {
            listener.onAction(position);
        }
    }

    private SpannableStringBuilder buildSpannedText(String content) {
        // Blank or null content becomes "", so the HTML parse always gets a string.
        if (StringUtils.isBlank(content)) content = "";
        String html = String.format("<span>%s</span>", content);
        Spanned spanned = Html.fromHtml(content, null, null);
        SpannableString ss = new SpannableString(spanned);

        // Links are collected from ss before clearSpans, and their bounds are read from ss,
        // because ssb loses every span, including formatting from the HTML. Only the rebuilt links
        // survive.
        URLSpan[] spans = ss.getSpans(0, ss.length(), URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(ss);
        ssb.clearSpans();

        /* Traverse the substitutionss that we found */
        for (URLSpan span : spans) {
            int start = ss.getSpanStart(span);
            int end = ss.getSpanEnd(span);
            String url = span.getURL();
            // The id parsed from the URL becomes the link's value. It reaches onLinkClick as the
            // user id to open.
            int id = TextLayoutUtils.parseOtherValue(url);
            // The fixed colors are passed to URLSpan_Extens for its link styling.
            URLSpan_Extens link = new URLSpan_Extens(span.getURL(), "",
                    Color.parseColor("#0367B2"), Color.parseColor("#014B82"),
                    Color.parseColor("#EEEEEE"));
            link.setLinkClickListener(this);
            link.setValue(id);
            // The new span covers the same range the original link covered.
            ssb.setSpan(link, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    public void updateBadge() {
        // Only an item marked read hides the dot; no item or an unread item shows it.
        if (item != null && item.isRead) {
            rootView.hide();
        } else {
            rootView.show();
        }
    }

    @Override
    public void onLinkClick(Integer sender, String token) {
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity2.class);
        intent.putExtra("otherUserId", sender);
        context.startActivity(intent);
    }

}
