/*
 * Builds, themes and binds one comment row on an article's detail page, and turns taps on it into
 * callbacks or new screens. The constructor inflates the row layout, looks up its views, applies
 * theme colours and attaches a copy/delete selection menu to the comment text. The caller sets
 * pageStyle, articleAuthorId and the listener, then calls setPosition, which picks the comment
 * from the shared list and runs bind to fill avatar, name, badges, gift, text, time, like state
 * and replies. Like taps go through CommentPraiser and update the shared model only when the
 * request succeeds. Reply and comment taps are passed to CommentItemListener, using the stored
 * position.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.api.CallbackContracts;
import app.report.PopupController;
import app.config4.UserSession;
import app.model2.EventTracker;
import app.reader.TextLayoutUtils;
import app.social.CommentPraiser;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.TextTruncator;
import app.util.ThemeManager;
import app.util.TimeUtils;

import menu.CommentMenu;
import menu.MenuItem;

import toast.ToastUtils;

public class CommentItemHolder implements PopupController, DetailReplyView.ReplyListener, DetailCommentCountButton.CountClickListener, Animation.AnimationListener,
        URLSpan_Extens.LinkClickListener<Integer> {

    /**
     * Configures the long-press selection menu on the comment text. It reads currentComment when
     * the menu is built, so the entries reflect whichever comment setPosition last selected.
     */
    public CommentMenu.MenuCallback menuCallback = new CommentMenu.MenuCallback() {

        @Override
        public int getCursorColor() {
            return ThemeManager.darkGreen;
        }

        @Override
        public int getSelectionColor() {
            return Color.parseColor("#330ec2a7");
        }

        @Override
        public float getMenuTextSize() {
            return 20.0F;
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public List<String> getMenuItems() {
            // Stays null for a comment marked deleted (deleteFlag -1), so no entries are offered
            // for it.
            List<String> mentems = null;

            if (currentComment != null && currentComment.deleteFlag == -1) return mentems;
            // Copy is always first, at index 0, which is the index the menu action listener checks
            // for in initMenu.
            mentems = new ArrayList<String>();
            mentems.add(CommonUtils.getString(R.string.copy));

            int userid = UserInfo.getInstance().userId;
            // Delete is offered only on a live comment (deleteFlag 0) posted by the logged-in
            // user.
            if (currentComment != null && currentComment.deleteFlag == 0 && currentComment.postuserid == userid) {
                mentems.add(CommonUtils.getString(R.string.delete));
            }

            return mentems;
        }

        @Override
        public boolean isSelectAll() {
            return false;
        }
    };

    public EmoticonTextView descText;
    public Animation likeAnimation;
    public DetailCommentCountButton likeButton;

    public View bottomLine;
    public RoundImageView headImage;
    public Button nameButton;
    public ImageView officialIcon;
    public ImageView authorTypeIcon;
    public ImageView authorIcon;
    public ImageView extraIcon;
    public TextView timeText;
    public CommentMenu menu;
    public View replyListBackground;
    public DetailReplyView replyView;
    public Button seeMoreButton;
    public LinearLayout itemLayout;
    public RelativeLayout replyListLayout;
    public RelativeLayout giftLayout;
    public TextView giftPrefixText;
    public TextView giftNumText;
    public RelativeLayout bigGiftLayout;
    public ImageView giftImage;
    public ImageView bigGiftImage;
    public LinearLayout dividerLayout;
    public LinearLayout itemRoot;
    public LinearLayout rootLayout;

    public TextView commentText;
    public TextView newCommentTitle;
    public TextView seeAllHotButton;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    /**
     * Comment chosen by setPosition; the menu callback and applyThemeColors read its flags.
     */
    public CommentDataModel currentComment;
    /**
     * Last model that got past bind's divider check, meaning a real comment row rather than a
     * header.
     */
    public CommentDataModel boundModel;
    public Context context;
    public CommentItemListener listener;
    /**
     * Index into comments; reply, like and click handlers all look up the model again through it.
     */
    public int position;
    public ImageView commentIcon;
    /**
     * Compared with each comment's postuserid to decide whether the author icon shows.
     */
    public int articleAuthorId;
    /**
     * Supplies text sizes and line spacing through getLayoutId; when null, the defaults apply.
     */
    public DetailConfig pageStyle;
    public View convertView;
    /**
     * Kept in fields rather than captured, so the avatar and name click handlers send the values
     * from the most recent bind.
     */
    public String headUrl;
    public String postUserName;
    public List<CommentDataModel> comments;

    /**
     * Order matters: initView must run first because initMenu wraps descText, which bindViews
     * assigns.
     */
    public CommentItemHolder(Context context, List<CommentDataModel> comments) {
        this.context = context;
        this.comments = comments;

        initView();
        initAnimation();
        initMenu();
    }

    /**
     * Records the analytics event before handing control to the listener; a null listener means
     * only the event is logged.
     */
    private void seeAllClicked(View view) {
        //统计查看全部评论的点击事件
        EventTracker.logEvent(context, "event_2059");

        if (listener != null) listener.onSeeAllClick();
    }

    private void hideKeyboard() {
        if (context != null) {
            Navigator.openLoginOrOneTap(context);
        }
    }

    /**
     * Turns comment HTML into styled text with app-specific link spans and one overall font size.
     */
    private SpannableStringBuilder buildCommentText(String comment) {

        //update font size
        int commentSize = 17;

        if (pageStyle != null) {
            // With a page style this replaces the 17 default; the value is applied later as a dip
            // size, not sp.
            commentSize = pageStyle.getLayoutId(DetailConfig.DetailItemType.Comment);
        }

        if (StringUtils.isBlank(comment)) {
            comment = "";
        }

        String.format("<span>%s</span>", comment);

        // Newlines become <br /> first, because Html.fromHtml otherwise collapses them into
        // spaces.
        SpannableString commentMsg = new SpannableString(Html.fromHtml(comment.replace("\n", "<br />"), null, null));
        // The link spans and their ranges are taken from commentMsg before clearSpans runs on the
        // builder, since clearing removes every span, including these links and any other
        // formatting fromHtml added.
        URLSpan[] urlSpans = commentMsg.getSpans(0, commentMsg.length(), URLSpan.class);

        SpannableStringBuilder builder = new SpannableStringBuilder(commentMsg);
        builder.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            int start = commentMsg.getSpanStart(urlSpan);
            int end = commentMsg.getSpanEnd(urlSpan);
            // This parsed value becomes the span's value and reaches onLinkClick as the user id to
            // open.
            int otherValueInt = TextLayoutUtils.parseOtherValue(urlSpan.getURL());
            int textColor = Color.parseColor("#0367B2");
            int linkBg = Color.parseColor("#EEEEEE");
            int pressBg = Color.parseColor("#014B82");

            URLSpan_Extens<Integer> spanExtens = new URLSpan_Extens<>(urlSpan.getURL(), "", textColor, pressBg, linkBg);
            spanExtens.setLinkClickListener(this);
            spanExtens.setValue(otherValueInt);
            // Each replacement span keeps the original link's start and end, so the visible link
            // text stays the same.
            builder.setSpan(spanExtens, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // One size span covers the whole text; with a length of 0 it still spans an empty range.
        builder.setSpan(new AbsoluteSizeSpan(commentSize, true), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    private void initAnimation() {
        likeAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_commentitem_like);
        // The holder listens to its own like animation, but its three callbacks do nothing.
        likeAnimation.setAnimationListener(this);
    }

    private void initMenu() {
        menu = new CommentMenu(descText);
        menu.setMenuCallback(menuCallback);


        menu.setMenuActionListener(new CommentMenu.MenuActionListener() {
            @Override
            public void onMenuItemClick(int i, MenuItem menuItem) {
                // Only index 0, the copy entry, is handled here; menuItem.text is what gets placed
                // on the clipboard.
                if (i == 0) {
                    ClipboardManager clipboard = (ClipboardManager) getContext(CommentItemHolder.this).getSystemService(Context.CLIPBOARD_SERVICE); //获取系统剪贴板
                    //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                    ClipData clipData = ClipData.newPlainText("dudian", menuItem.text);
                    //把数据集设置（复制）到剪贴板
                    clipboard.setPrimaryClip(clipData);
                    ToastUtils.show(getContext(CommentItemHolder.this), CommonUtils
                            .getString(R.string.copy_success), ToastUtils.ToastType.Clear);
                }
            }

            @Override
            public void onSelectionChanged(MenuItem menuItem) {

            }

            @Override
            public void onMenuShowChanged(boolean b) {

            }

            @Override
            public void onClick() {
                // A tap on the text that does not open the menu reports the holder's current
                // position to the listener.
                if (getListener(CommentItemHolder.this) != null) {
                    getListener(CommentItemHolder.this).onCommentClick(getPosition(CommentItemHolder.this));
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Returning false leaves the touch event unconsumed by this listener.
                return false;
            }
        });
    }

    private void initListeners() {
        likeButton.setListener(this);

        //查看全部评论
        seeAllHotButton.setOnClickListener(v -> seeAllClicked(v));
    }

    /**
     * Looks up every child view once at construction. The badge is fetched again in bind, so the
     * local here is only a lookup.
     */
    private void bindViews(View view) {
        dividerLayout = (LinearLayout) CommonUtils.findView(view, R.id.ll_comment_divider);
        newCommentTitle = (TextView) CommonUtils.findView(view, R.id.tv_new_comment_title);
        seeAllHotButton = (TextView) CommonUtils.findView(view, R.id.tv_see_all_hot_comment);
        topDivider = CommonUtils.findView(view, R.id.v_comment_top_divider);
        middleDivider = CommonUtils.findView(view, R.id.v_comment_middle_divider);
        bottomDivider = CommonUtils.findView(view, R.id.v_comment_bottom_divider);

        itemRoot = (LinearLayout) CommonUtils.findView(view, R.id.ll_comment_item_root);

        rootLayout = (LinearLayout) CommonUtils.findView(view, R.id.ll_root);
        bottomLine = CommonUtils.findView(view, R.id.v_bottom_line);
        headImage = (RoundImageView) CommonUtils.findView(view, R.id.iv_detail_comment_head);
        nameButton = (Button) CommonUtils.findView(view, R.id.btn_detail_comment_name);
        officialIcon = (ImageView) CommonUtils.findView(view, R.id.iv_detail_comment_official_icon);
        authorTypeIcon = (ImageView) CommonUtils.findView(view, R.id.iv_detail_comment_author_type_icon);
        authorIcon = (ImageView) CommonUtils.findView(view, R.id.iv_detail_comment_author_icon);
        ImageView badgeImg = (ImageView) CommonUtils.findView(view, R.id.iv_detail_comment_badge);
        descText = (EmoticonTextView) CommonUtils.findView(view, R.id.detail_comment_desc);
        timeText = (TextView) CommonUtils.findView(view, R.id.iv_detail_comment_time);
        likeButton = (DetailCommentCountButton) CommonUtils.findView(view, R.id.btn_detail_comment_like);
        // Sets this count button up as the like button; the argument value is passed through
        // unchanged.
        likeButton.setType(0);
        replyListBackground = CommonUtils.findView(view, R.id.detail_comment_replylistGround);
        replyView = (DetailReplyView) CommonUtils.findView(view, R.id.detail_comment_replyView);
        seeMoreButton = (Button) CommonUtils.findView(view, R.id.detail_comment_seemoreBtn);
        itemLayout = (LinearLayout) CommonUtils.findView(view, R.id.ll_detail_comment_item);
        // Uses the same id as replyListBackground, so both fields point at one view: one is used
        // for visibility, the other for the background.
        replyListLayout = (RelativeLayout) CommonUtils.findView(view, R.id.detail_comment_replylistGround);
        giftLayout = (RelativeLayout) CommonUtils.findView(view, R.id.comment_item_gift_layout);
        giftPrefixText = (TextView) CommonUtils.findView(view, R.id.comment_gift_desc_prefix);
        giftNumText = (TextView) CommonUtils.findView(view, R.id.comment_gift_num);
        giftImage = (ImageView) CommonUtils.findView(view, R.id.comment_gift_img);
        bigGiftLayout = (RelativeLayout) CommonUtils.findView(view, R.id.comment_big_gift_layout);
        bigGiftImage = (ImageView) CommonUtils.findView(view, R.id.comment_big_gift_img);

        commentText = (TextView) CommonUtils.findView(view, R.id.tv_comment_text);
    }

    /**
     * Recolours the row from ThemeManager's current palette; applyThemeColors calls it again when
     * the theme changes.
     */
    private void applyTheme() {
        if(itemLayout != null) {
            itemLayout.setBackgroundDrawable(ThemeManager.createSelectorAlt());
        }
        if(replyListLayout != null) {
            replyListLayout.setBackgroundDrawable(ThemeManager.createLeftRoundDrawable());
        }
        if(nameButton != null) {
            nameButton.setTextColor(ThemeManager.textBlack);
        }
        if(descText != null) {
            descText.setTextColor(ThemeManager.textBlack);
        }
        if(timeText != null) {
            timeText.setTextColor(ThemeManager.subTextLightGray);
        }
        if(giftPrefixText != null) {
            giftPrefixText.setTextColor(ThemeManager.subTextDarkGray);
        }
        if(timeText != null) {
            timeText.setTextColor(ThemeManager.subTextDarkGray);
        }
        if(seeMoreButton != null) {
            seeMoreButton.setTextColor(ThemeManager.subTextDarkGray);
        }
        if(replyView != null) {
            replyView.refreshTheme();
        }
        if(bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.underBgGray);
        }
        if(newCommentTitle != null) {
            newCommentTitle.setTextColor(ThemeManager.textBlack);
        }
        if(seeAllHotButton != null) {
            seeAllHotButton.setTextColor(ThemeManager.textBlack);
        }
        if(topDivider != null) {
            topDivider.setBackgroundColor(ThemeManager.dividingLine);
        }
        if(middleDivider != null) {
            middleDivider.setBackgroundColor(ThemeManager.underBgGray);
        }
        if(bottomDivider != null) {
            bottomDivider.setBackgroundColor(ThemeManager.dividingLine);
        }

        // Unlike the views above, commentText has no null check, so the layout must contain
        // tv_comment_text.
        commentText.setTextColor(ThemeManager.textBlack);
    }

    private void initView() {
        // Inflated without a parent; the row's root is handed out later through getConvertView.
        convertView = LayoutInflater.from(context).inflate(R.layout.detail_comment_item1, null);

        bindViews(convertView);
        applyTheme();

        //连接replyView
        replyView.setListener(this);

        likeButton.setListener(this);

        likeButton.setTextColor(ThemeManager.textBlack);

        //查看更多回复
        seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyReply();
            }
        });
    }

    /**
     * Opens replying to the whole comment (no reply name, isCurrent false). The size check keeps a
     * stale position from indexing past the end of the list.
     */
    public final void notifyReply() {
        if (comments != null && comments.size() > position && listener != null)
                listener.onReply(comments.get(position), null, false);
    }

    public final void onBadgeClick(CommentDataModel currentComment, View v) {
        // The click handler passes in the comment bound at the time, so the medal page opens for
        // that comment's poster.
        openMedalPage(currentComment.postuserid, currentComment.postusername, currentComment.head);
    }

    /**
     * Fills the row from one model. Rows with commentid 0 are section headers: they show only the
     * "latest comments" title and return early, before boundModel or any comment views are
     * touched.
     */
    public final void bind(CommentDataModel data) {
        if (data == null || convertView == null) return;

        // deleteFlag 2 collapses the row's content. Other values make sure the row is visible
        // again, in case an earlier bind had hidden it.
        if (data.deleteFlag == 2) {
            if (rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
            }
        } else {
            if (convertView.getVisibility() == View.GONE) {
                convertView.setVisibility(View.VISIBLE);
            }

            if (rootLayout != null) {
                rootLayout.setVisibility(View.VISIBLE);
            }
        }

        if (data.commentid == 0) {
            if (itemRoot != null) {
                itemRoot.setVisibility(View.GONE);
            }

            if (dividerLayout != null) {
                dividerLayout.setVisibility(View.VISIBLE);
            }

            ArticleDetailData articleDetailData = UserSession.getInstance().getDetailPage();
            int commentCount = 0;

            if (seeAllHotButton != null) {
                seeAllHotButton.setVisibility(View.GONE);
            }

            if (topDivider != null) {
                topDivider.setVisibility(View.GONE);
            }

            // Header count example: a page total of 20 with the header at position 3 gives 20 - 3
            // - 1 = 16. With no page total it falls back to the list size, for example 10 items at
            // position 3 give 6.
            if (articleDetailData != null && articleDetailData.commentCount > 0) {
                commentCount = articleDetailData.commentCount - position - 1;
            } else {
                commentCount = comments.size() - position - 1;
            }

            if (newCommentTitle != null) {
                // The "最新" label and the count fill the two placeholders of the
                // detail_comment_type format string.
                newCommentTitle.setText(CommonUtils.getStringFormat(R.string.detail_comment_type, "最新", commentCount));
            }
            return;
        } else {
            if (itemRoot != null) {
                itemRoot.setVisibility(View.VISIBLE);
            }

            if (dividerLayout != null) {
                dividerLayout.setVisibility(View.GONE);
            }
        }

        boundModel = data;

        if (authorIcon != null) authorIcon.setVisibility(articleAuthorId == data.postuserid ? View.VISIBLE : View.GONE);
        if(officialIcon != null) {
            officialIcon.setVisibility(UserSession.getInstance().isOfficialUser("" + data.postuserid) ? View.VISIBLE : View.GONE);
        }
        // A non-zero authorType shows the type icon; zero also hides authorIcon, overriding the
        // article-author check above.
        if (data.authorType != 0) {
            authorTypeIcon.setVisibility(View.VISIBLE);
            authorTypeIcon.setImageResource(R.drawable.icon_zuozhebiaoshi);
        } else {
            authorTypeIcon.setVisibility(View.GONE);
            authorIcon.setVisibility(View.GONE);
        }

        // Looked up at bind time and null-checked, so a layout without a badge view just skips
        // badges.
        ImageView badgeImg = (ImageView) CommonUtils.findView(convertView, R.id.iv_detail_comment_badge);
        if (badgeImg != null) {
            if (CommonUtils.isEmpty(data.badgeUrl)) {
                badgeImg.setVisibility(View.GONE);
            } else {
                badgeImg.setVisibility(View.VISIBLE);
                String badgeAvatarUrlThumb = ImageUrls.thumbnailWidthUrl(data.badgeUrl, CommonUtils.dpToPx(22.0F));
                Glide.with(context).load(badgeAvatarUrlThumb).into(badgeImg);
                // The lambda captures this bind's data, so a badge tap opens the medal page for
                // that comment's poster.
                badgeImg.setOnClickListener(v -> onBadgeClick(data, v));
            }
        }
        headImage.setUserIsVip(data.userIsVip);
        // An empty head url shows the theme's default portrait and clears headUrl, so profile taps
        // then send an empty string.
        if (TextUtils.isEmpty(data.head)) {
            headImage.setImageResource(ThemeManager.imgPortrait136pxAltId);
            headUrl = "";
        } else {
            // The thumbnail is requested at the avatar's 39dp width, converted to pixels for the
            // current screen density.
            int size = CommonUtils.dpToPx(39.0F);
            headUrl = ImageUrls.thumbnailWidthUrl(data.head, size);
            Glide.with(context).load(headUrl).into(headImage);
        }

        // Captured at bind time for the two click handlers below, while the name and head are read
        // from fields when the tap happens.
        final int postUserId = data.postuserid;
        postUserName = data.postusername;

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(CommentItemHolder.this), OtherActivity2.class);
                intent.putExtra("otherUserId", postUserId);
                intent.putExtra("head", getHeadUrl(CommentItemHolder.this));
                intent.putExtra("name", getPostUserName(CommentItemHolder.this));

                getContext(CommentItemHolder.this).startActivity(intent);
            }
        });

        nameButton.setText(data.postusername);
        nameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(CommentItemHolder.this), OtherActivity2.class);
                intent.putExtra("otherUserId", postUserId);
                intent.putExtra("head", getHeadUrl(CommentItemHolder.this));
                intent.putExtra("name", getPostUserName(CommentItemHolder.this));

                getContext(CommentItemHolder.this).startActivity(intent);
            }
        });

        int commentShowType = data.type;

        // Gift views are reset before every bind, so a gift shown for an earlier comment does not
        // carry over.
        bigGiftLayout.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        giftImage.setVisibility(View.VISIBLE);
        likeButton.setVisibility(View.VISIBLE);

        String commentString = "";
        // Deleted comments (deleteFlag -1) show a fixed notice in place of their text, whatever
        // their type.
        if (data.deleteFlag == -1) {
            commentString = "抱歉，此评论已被评论者删除。";
        } else if (commentShowType == 2) {
            // Type 2 comments store JSON in comment: giftName, src, showType, num and an optional
            // text under content.
            String giftDataContentJson = data.comment;

            if (!CommonUtils.isEmpty(giftDataContentJson)) {
                try {
                    JSONObject jsonContent = JSON.parseObject(giftDataContentJson);

                    if (jsonContent != null) {

                        String giftName = StringUtils.getStringOrEmpty(jsonContent, "giftName");
                        String imgSrc = StringUtils.getStringOrEmpty(jsonContent, "src");
                        String showType = StringUtils.getStringOrEmpty(jsonContent, "showType");
                        String giftCount = StringUtils.getStringOrEmpty(jsonContent, "num");
                        commentString = StringUtils.getStringOrEmpty(jsonContent, "content");

                        // showType "1" shows a small gift row with its icon. Any other value hides
                        // that icon and shows the large image below the gift row.
                        if ("1".equals(showType)) {
                            giftLayout.setVisibility(View.VISIBLE);
                            giftNumText.setText(giftName + "×" + giftCount);

                            Glide.with(context).load(imgSrc).into(giftImage);
                        } else {
                            bigGiftLayout.setVisibility(View.VISIBLE);
                            giftLayout.setVisibility(View.VISIBLE);

                            giftNumText.setText(giftName + "×" + giftCount);
                            giftImage.setVisibility(View.GONE);

                            // These rules stack the views: text below the name, gift row below the
                            // text, large image below the gift row.
                            RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) descText.getLayoutParams();
                            descParams.addRule(RelativeLayout.BELOW, R.id.btn_detail_comment_name);

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftLayout.getLayoutParams();
                            params.addRule(RelativeLayout.BELOW, R.id.detail_comment_desc);

                            RelativeLayout.LayoutParams bigGiftParams = (RelativeLayout.LayoutParams) bigGiftLayout.getLayoutParams();
                            bigGiftParams.addRule(RelativeLayout.BELOW, R.id.comment_item_gift_layout);

                            Glide.with(context).load(imgSrc).into(bigGiftImage);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            commentString = data.comment;
        }

        if (commentString == null) {
            commentString = "";
        }
        // Text longer than 10 lines is cut down and ends in a "more" marker drawn in the theme's
        // text colour.
        int maxLineWithTip = 10;
        SpannableStringBuilder replyContentStyle = buildCommentText(commentString);

        if (replyContentStyle != null) {
            replyContentStyle = TextTruncator.truncateWithMore(replyContentStyle, descText, maxLineWithTip, ThemeManager.textBlack);
            descText.setEmoticonText(replyContentStyle);
        } else {
            descText.setText("");
        }
        descText.setTextColor(ThemeManager.textBlack);

        timeText.setText(TimeUtils.relativeTimeAgo(data.postTime));

        //更新点赞状态
        updateLikeState(data);

        int count = 0;
        if (data.replyInfos != null) {
            count = data.replyInfos.size();
        }

        // The reply list is filled and shown only when there are reply previews. replyCount is
        // passed on separately, since it can differ from the number of previews.
        if (count > 0) {
            replyView.setData(data.replyInfos, data.replyCount, pageStyle);
            replyView.setVisibility(View.VISIBLE);
        }

        // The reply background follows the same count, so it is hidden for comments without
        // replies.
        replyListBackground.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks one of four like icons from the liked flag and the night theme, then shows the like
     * count.
     */
    public final void updateLikeState(CommentDataModel data) {
        if (data == null) return;

        if (data.isLike) {
            if (ThemeManager.isNight) {
                likeButton.setImg(R.drawable.icon_zhengwenhou_yes_night);
            } else {
                likeButton.setImg(R.drawable.icon_zhengwenhou_yes);
            }
        } else {
            if (ThemeManager.isNight) {
                likeButton.setImg(R.drawable.icon_detail_zan_no_night);
            } else {
                likeButton.setImg(R.drawable.icon_detail_zan_no);
            }
        }

        likeButton.setCount(data.likeCount);
    }

    @Override
    public void applyThemeColors() {
        applyTheme();

        if(headImage != null) {
            headImage.refresh();
        }

        if(likeButton != null) {
            if (currentComment.isLike) {
                if (ThemeManager.isNight) {
                    likeButton.setImg(R.drawable.icon_zhengwenhou_yes_night);
                } else {
                    likeButton.setImg(R.drawable.icon_zhengwenhou_yes);
                }
            } else {
                if (ThemeManager.isNight) {
                    likeButton.setImg(R.drawable.icon_detail_zan_no_night);
                } else {
                    likeButton.setImg(R.drawable.icon_detail_zan_no);
                }
            }
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void setPosition(int position) {
        try {
            if (pageStyle != null) {
                descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, pageStyle.getLayoutId(DetailConfig.DetailItemType.Comment));
                // Passes the page style's CommentSpa value as extra spacing, with a line-spacing
                // multiplier of 1.
                descText.setLineSpacing(pageStyle.getLayoutId(DetailConfig.DetailItemType.CommentSpa), 1);
                seeMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, pageStyle.getLayoutId(DetailConfig.DetailItemType.More));
            }

            this.position = position;
            currentComment = comments.get(position);
            bind(currentComment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //回复时待回复内容和回复名字
    @Override
    public void onReplyClick(String replyName) {

        if (comments != null && comments.size() > position && listener != null) {
            // Replying to a named person inside the reply list passes that name with isCurrent
            // true.
            listener.onReply(comments.get(position), replyName, true);
        }
    }

    @Override
    public void onSeeMoreClick() {
        if (comments != null && comments.size() > position && listener != null) {
            listener.onReply(comments.get(position), null, false);
        }
    }

    @Override
    public void onCountClicked(DetailCommentCountButton button) {
        // Only the holder's own like button is handled; other count buttons are ignored.
        if(button.equals(likeButton)) {
            if (comments != null && comments.size() > position) {
                CommentDataModel comment = comments.get(position);

                if (comment == null) return;

                // The model changes only after a successful request. Example: liked with 5 likes
                // flips to not liked, 5 - 1 = 4. The clamp keeps the count from going below 0.
                CallbackContracts.SuccessCallback praiseCallback = new CallbackContracts.SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        comment.isLike = !comment.isLike;
                        comment.likeCount += !comment.isLike ? -1 : 1;
                        comment.likeCount = comment.likeCount < 0 ? 0 : comment.likeCount;
                        refreshLike(CommentItemHolder.this, comment);
                    }
                };
                // The current flag chooses the request: liked comments are unpraised, others are
                // praised.
                if (comment.isLike) {
                    new CommentPraiser(context).unpraise(comment.commentType, comment.objectId, comment.commentid, praiseCallback);
                } else {
                    new CommentPraiser(context).praise(comment.commentType, comment.objectId, comment.commentid, praiseCallback);
                }

                // Redraws the icon from the flag as it stands before the request completes; the
                // success callback then redraws through refreshLike.
                if (comment.isLike) {
                    if (ThemeManager.isNight) {
                        likeButton.setImg(R.drawable.icon_zhengwenhou_yes_night);
                    } else {
                        likeButton.setImg(R.drawable.icon_zhengwenhou_yes);
                    }
                } else {
                    if (ThemeManager.isNight) {
                        likeButton.setImg(R.drawable.icon_detail_zan_no_night);
                    } else {
                        likeButton.setImg(R.drawable.icon_detail_zan_no);
                    }
                }
            }
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Releases the selection menu and recycles the reply view; the holder is not meant to be bound
     * again after this.
     */
    public void releaseResources() {
        if (menu != null) menu.release();
        if (replyView != null) replyView.recycle();
    }

    /**
     * Static accessors like this one let the anonymous listeners read the holder's current fields
     * when an event fires.
     */
    public static Context getContext(CommentItemHolder instance) {
        return instance.context;
    }

    //详情页面的评论等
    public interface CommentItemListener {
        void onCommentClick(int position);

        /**
         * Despite the parameter name, the first argument is the comment model being replied to.
         */
        void onReply(CommentDataModel position, String replyName, boolean isCurrent);

        void onSeeAllClick();
    }

    public static CommentItemListener getListener(CommentItemHolder instance) {
        return instance.listener;
    }

    public static int getPosition(CommentItemHolder instance) {
        return instance.position;
    }

    public static CommentDataModel getCurrentComment(CommentItemHolder instance) {
        return instance.currentComment;
    }

    public void setListener(CommentItemListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the profile of the linked userId; the page loads that user's head and name itself
     * (the second argument is the link's URL, not a name).
     */
    @Override
    public void onLinkClick(Integer userId, String userName) {
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity2.class);
        intent.putExtra("otherUserId", userId);
        context.startActivity(intent);
    }

    public static String getHeadUrl(CommentItemHolder instance) {
        return instance.headUrl;
    }

    public static String getPostUserName(CommentItemHolder instance) {
        return instance.postUserName;
    }

    /**
     * Called from the like success callback, which runs after the request finishes, to redraw the
     * icon and count from the updated model.
     */
    public static void refreshLike(CommentItemHolder instance, CommentDataModel comment) {
        instance.updateLikeState(comment);
    }

    public static void triggerReply(CommentItemHolder instance) {
        instance.notifyReply();
    }

    /**
     * Opens the medal page for one user and passes the name and head along.
     */
    public final void openMedalPage(int medalUserId, String userName, String head) {
        Intent intent = new Intent(context, MedalActivity.class);
        intent.putExtra("medalUserId", medalUserId);
        intent.putExtra("name", userName);
        intent.putExtra("head", head);
        context.startActivity(intent);
    }
}
