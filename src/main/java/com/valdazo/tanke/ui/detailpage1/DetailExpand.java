/*
 * Builds and drives the panel shown after an article's body: author card, chapter or subject
 * navigation, the shelf card, four action items (gift, ticket, like, forward), like and dislike
 * buttons, donation and ticket header rows, a notice toggle and an optional ad. The constructor
 * inflates the layout, binds the views, wires clicks, caches the logged-in user and applies the
 * theme; bind() then stores the article and fills every section. Most update methods skip their
 * work while no article is bound, so they are meant to run after bind(). Taps go to a
 * DetailExpandListener set by the host, except a few that start activities directly: the dislike
 * page, the donation and ticket lists, and the medal page. Some methods write back into the shared
 * article, for example dislikeState, donationNum and the like-user list.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailDonationsListActivity;
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.vip.DetailVoteTicketListActivity;
import com.valdazo.tanke.ui.mainpage.DislikeActivity;
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.widget.DetailExpandDealItem;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.roundview.XRoundImageView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;

import app.database.migration.AccountManager;
import app.ads.AdLoader;
import app.callback.TagClickListener;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.page.type.FollowStatus;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

/**
 * Handles clicks on its own child views through onClick, relays tag taps to the listener, and
 * receives button and "more" callbacks from both header rows through DonationTicketListener.
 */
public class DetailExpand extends LinearLayout
        implements View.OnClickListener, TagClickListener, DetailHorizonHeaderLayout.DonationTicketListener {

    /**
     * Constructor context; used to inflate, start activities, read shared preferences and start
     * Glide loads.
     */
    public Context context;
    /**
     * Article being shown; null until bind(), and most update methods return early or skip
     * sections while it is null.
     */
    public ArticleDetailData article;
    /**
     * Host callback; onClick ignores every tap until this and the article are both set.
     */
    public DetailExpandListener listener;
    /**
     * Because inflate() is given this view as its parent, it returns this view, so lookups through
     * inflatedView and through findViewById search the same tree.
     */
    public View inflatedView;
    //<editor-fold desc="UI Component References">
    public ConstraintLayout rootLayout;
    // 打赏刷票表
    public DetailHorizonHeaderLayout donationHeaderLayout;
    public DetailHorizonHeaderLayout ticketHeaderLayout;

    // 作者信息
    public RelativeLayout authorInfoLayout;
    public RoundImageView authorHeadImage;
    public TextView authorNameView;
    public ImageView badgeImage;
    public TextView attentionButton;

    // 系列切换
    public LinearLayout seriesSwitchLayout;
    public TextView lastSeriesChapterView;
    public TextView nextSeriesChapterView;
    public View seriesDivider;

    public LinearLayout subjectSwitchLayout;
    public TextView lastSubjectChapterView;
    public TextView nextSubjectChapterView;
    public View subjectDivider;

    public TextView authorInfoView;

    // 作者有话说
    public TextView authorTalkView;

    // 四个deal view
    public DetailExpandDealItem giftItem;
    public DetailExpandDealItem ticketItem;
    public DetailExpandDealItem likeItem;
    public DetailExpandDealItem forwardItem;

    public RelativeLayout subscribeLayout;
    public XRoundImageView subscribeImage;
    public TextView subscribeTextView;
    public TextView nameView;

    // like & dislike
    public Button likeButton;
    public Button dislikeButton;
    public TextView countView;
    public TextView dislikeTextView;
    public ImageView likeIcon;
    public ImageView dislikeIcon;
    /**
     * Filled by the first getDislikeData call and returned as is afterwards, even if bind() later
     * supplies a different article.
     */
    public ArrayList<DislikeItemModel> dislikeItems;

    public TextView briefView;

    public DetailAdView adView;

    // Dividers
    public View bottomDivider;

    public View subscribeDivider;  // 下方分隔线
    /**
     * Kept after dismissal; showForwardTips only reuses the reference to check whether a tip is
     * still showing.
     */
    public PopupWindow forwardTipsPopup;

    // 通知开关
    public ImageView noticeIcon;
    public LinearLayout noticeTipsLayout;

    //</editor-fold>

    public String source;
    /**
     * Snapshot taken once at construction; updateAttentionButton compares its userId with the
     * author to hide the follow button on the user's own articles.
     */
    public UserInfo userInfo;
    /**
     * Set from article.isPush only while the author is followed; areNoticesEnabled also requires
     * system notification permission.
     */
    public boolean noticeEnabled;

    /**
     * Both constructors share init, so the view works the same from XML and from code.
     */
    public DetailExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailExpand(Context context) {
        super(context);
        init(context);
    }

    /**
     * The order matters: views must be inflated and bound before listeners are attached.
     * applyTheme(false) runs before any article exists, so the sections that need one are skipped
     * here and filled in by bind().
     */
    private void init(Context context) {
        this.context = context;
        inflateLayout();
        bindClickListeners();
        loadUserInfo();
        applyTheme(false);
        // Reports action 4 for every panel created, alongside the per-tap values 0 to 3 sent from
        // onClick.
        EventTracker.trackRelatedStoryAction(4);
    }

    //<editor-fold desc="View Binding">
    private void inflateLayout() {
        // With a null context nothing is inflated and all view fields stay null.
        if (context == null) return;
        inflatedView = LayoutInflater.from(context).inflate(R.layout.detail_expand_layout, this);
        if (inflatedView != null) {
            bindViews(inflatedView);
            // Looked up after bindViews; applyTheme and the ad methods add to or recolour this
            // layout.
            rootLayout = inflatedView.findViewById(R.id.ll_expand_rootView);
        }
    }

    /**
     * Looks up each child once and applies fixed setup. The header rows share one class, and the
     * view types 1 and 2 set here are the only thing marking the donation and the ticket roles.
     */
    private void bindViews(View v) {
        // Donation & Ticket Headers
        donationHeaderLayout = CommonUtils.findView(v, R.id.donationHeader);
        // Donation row gets type 1; the ticket row below gets type 2.
        donationHeaderLayout.setCurrentViewType(1);
        ticketHeaderLayout = CommonUtils.findView(v, R.id.ticketHeader);
        ticketHeaderLayout.setCurrentViewType(2);

        // Author Info
        authorInfoLayout = CommonUtils.findView(v, R.id.rl_author_info);
        authorHeadImage = CommonUtils.findView(v, R.id.ivDetailExpandAuthorHead);
        authorNameView = CommonUtils.findView(v, R.id.tv_detail_expand_author_name);
        badgeImage = CommonUtils.findView(v, R.id.iv_detail_expand_badge);
        // The badge uses a method reference, not the shared onClick, so it opens the medal page
        // even before a listener is set, provided an article is bound.
        badgeImage.setOnClickListener(this::onBadgeClick);
        attentionButton = CommonUtils.findView(v, R.id.tvDetailExpandAttentionBtn);

        // Series / Subject Switch
        seriesSwitchLayout = CommonUtils.findView(v, R.id.ll_detail_switch_chapter_series);
        lastSeriesChapterView = CommonUtils.findView(v, R.id.tv_detail_last_chapter_series);
        nextSeriesChapterView = CommonUtils.findView(v, R.id.tv_detail_next_chapter_series);
        seriesDivider = CommonUtils.findView(v, R.id.v_chapter_divider_series);
        subjectSwitchLayout = CommonUtils.findView(v, R.id.ll_detail_switch_chapter_subject);
        lastSubjectChapterView = CommonUtils.findView(v, R.id.tv_detail_last_chapter_subject);
        nextSubjectChapterView = CommonUtils.findView(v, R.id.tv_detail_next_chapter_subject);
        subjectDivider = CommonUtils.findView(v, R.id.v_chapter_divider_subject);

        // Author Info Stats
        authorInfoView = findViewById(R.id.tv_detail_expand_author_info);
        // These lookups run on this view, not on v; both reach the same inflated children.
        authorTalkView = findViewById(R.id.tv_author_talk_info);

        // Deal Items
        giftItem = findViewById(R.id.dei_send_gift);
        ticketItem = findViewById(R.id.dei_send_ticket);
        likeItem = findViewById(R.id.dei_send_like);
        forwardItem = findViewById(R.id.dei_send_forward);

        // Subscribe Card
        subscribeLayout = CommonUtils.findView(v, R.id.rl_detail_expand_subscribe);
        subscribeImage = CommonUtils.findView(v, R.id.iv_detail_expand_subscribe_img);
        subscribeTextView = CommonUtils.findView(v, R.id.tv_detail_expand_subscribe);
        nameView = CommonUtils.findView(v, R.id.tv_detail_expand_name);

        // Like / Dislike
        likeButton = CommonUtils.findView(v, R.id.btn_detail_like);
        dislikeButton = CommonUtils.findView(v, R.id.btn_detail_dislike);
        dislikeTextView = CommonUtils.findView(v, R.id.tv_detail_dislike);
        likeIcon = CommonUtils.findView(v, R.id.iv_detail_like);
        dislikeIcon = CommonUtils.findView(v, R.id.iv_detail_dislike);

        briefView = findViewById(R.id.tv_detail_expand_brief);

        bottomDivider = findViewById(R.id.v_bottom_divideLine);
        subscribeDivider = findViewById(R.id.divider_expand_subscribe);

        // Config specific views
        ticketHeaderLayout.setUserIconWidth(CommonUtils.dpToPx(27));
        // Both header rows draw user avatars 27dp wide, converted to pixels for the current screen
        // density.
        donationHeaderLayout.setUserIconWidth(CommonUtils.dpToPx(27));

        subscribeImage.setType(1);
        subscribeImage.setBorderRadius(6);

        noticeIcon = findViewById(R.id.iv_expand_notice);
        noticeTipsLayout = findViewById(R.id.ll_notice_tips);
        // Notice toggle background: transparent fill (0), a 0.5dp stroke in the dark divider
        // colour and 12dp corner radius.
        noticeIcon.setBackground(ThemeManager.createSolidStrokeDrawable(
                0, ContentTextHelper.getDividerColorDark(),
                CommonUtils.dpToPx(0.5f), CommonUtils.dpToPx(12f)
        ));
    }
    //</editor-fold>

    //<editor-fold desc="Listeners & Interactions">
    private void bindClickListeners() {
        // The author-talk text and the badge are not wired here; the text only becomes clickable
        // once updateArticleInfo truncates it.
        authorHeadImage.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        lastSeriesChapterView.setOnClickListener(this);
        nextSeriesChapterView.setOnClickListener(this);
        lastSubjectChapterView.setOnClickListener(this);
        nextSubjectChapterView.setOnClickListener(this);
        ticketItem.setOnClickListener(this);
        likeItem.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
        subscribeTextView.setOnClickListener(this);
        donationHeaderLayout.setListener(this);
        ticketHeaderLayout.setListener(this);
        dislikeButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        giftItem.setOnClickListener(this);
        authorNameView.setOnClickListener(this);
        forwardItem.setOnClickListener(this);
        noticeIcon.setOnClickListener(this);
        noticeTipsLayout.setOnClickListener(this);
    }

    /**
     * Read once; a later account change does not refresh it.
     */
    private void loadUserInfo() {
        userInfo = AccountManager.getInstance().getUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the tapped view with the stored fields. Each branch forwards to
        // the listener and, for some views, logs an analytics event first.
        if (listener == null || article == null) return;

        // Avatar and author name share one handler and one tracking value (0).
        if (v == authorHeadImage || v == authorNameView) {
            listener.onButtonAuthorNameClick();
            EventTracker.trackRelatedStoryAction(0);
        } else if (v == attentionButton) {
            listener.onButtonAttentionClick();
            EventTracker.trackRelatedStoryAction(1);
            EventTracker.trackAuthorPush("开启", "作者有话说");
        } else if (v == lastSeriesChapterView) {
            listener.onLastChapterClick();
        } else if (v == lastSubjectChapterView) {
            // Subject navigation logs its own event, then calls the same listener method as the
            // series bar.
            app.model2.EventTracker.logEvent(context, "event_804");
            listener.onLastChapterClick();
        } else if (v == nextSeriesChapterView) {
            listener.onNextChapterClick();
        } else if (v == nextSubjectChapterView) {
            app.model2.EventTracker.logEvent(context, "event_805");
            listener.onNextChapterClick();
        } else if (v == subscribeTextView) {
            // The shelf-text event is logged only for articles with chapters (chapterNum > 0); the
            // subscribe call happens either way.
            if (article.chapterNum > 0) app.model2.EventTracker.logEvent(context, "event_2064");
            onSubscribeClicked();
        } else if (v == subscribeLayout) {
            // Tapping the card body opens the series page, while tapping its shelf text goes
            // through onSubscribeClicked.
            listener.startSeriesPage();
        } else if (v == giftItem) {
            listener.onAppriseCircleClick();
        } else if (v == dislikeButton) {
            onDislikeClicked();
        } else if (v == ticketItem) {
            listener.onVoteClick();
            EventTracker.trackRelatedStoryAction(2);
        } else if (v == likeItem) {
            // Passes the desired new state: an article with isLiked() == 1 yields
            // onLikeClick(false), any other value yields onLikeClick(true).
            boolean isLiked = article.isLiked() == 1;
            listener.onLikeClick(!isLiked);
            EventTracker.trackRelatedStoryAction(3);
        } else if (v == authorTalkView) {
            // Reached only after truncation made the text clickable; it swaps in the full,
            // untruncated text from a fresh builder.
            authorTalkView.setText(getAuthorTells());
        } else if (v == forwardItem) {
            listener.onForwardClick();
        } else if (v == noticeIcon || v == noticeTipsLayout) {
            // 点击通知开关或提示，关闭提示
            noticeTipsLayout.setVisibility(GONE);
            // Persisting the flag keeps updateNoticeIcon from showing the tip again on later
            // binds.
            AppPrefs.setDetailNoticeShown(true);
            listener.onNoticeClick();
            // The event label reflects isPush as it is at the moment of the tap: a positive value
            // picks the first label, zero or less the second.
            String eventType = article.isPush > 0 ? "关闭" : "开启";
            EventTracker.trackAuthorPush(eventType, "作者有话说");
        }
    }

    public final void onSubscribeClicked() {
        if (listener != null) listener.OnSubscribeClick();
    }

    public final void onDislikeClicked() {
        // Only dislikeState 0 opens the page; once recordViewAndRefresh sets it to 1, further taps
        // do nothing.
        if (article != null && article.getDislikeState() == 0) openDislikePage();
    }

    /**
     * Opens the dislike picker through the current foreground Activity from ActivityStack, since
     * startActivityForResult needs an Activity. The host receives request code 10099 in
     * onActivityResult, and the tag list comes from getDislikeData.
     */
    public final void openDislikePage() {
        app.model2.EventTracker.logEvent(context, "event_1016");
        Activity activity = ActivityStack.getCurrentActivity();
        Intent intent = new Intent(context, DislikeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tags", getDislikeData());
        bundle.putInt("articleId", article.articleId);
        bundle.putString("rcmdSource", article.getRcmdSource());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10099);
        // Applies an upward slide animation for the entering page and none for the current one.
        ActivityStack.getCurrentActivity().overridePendingTransition(R.anim.translate_up_current, 0);
    }

    /**
     * Needs no listener, only an article; it logs an event and opens the donation list for this
     * article id.
     */
    public final void openDonationList() {
        if (article == null) return;
        app.model2.EventTracker.logEvent(context, "event_369");
        Intent intent = new Intent(context, DetailDonationsListActivity.class);
        intent.putExtra("articleId", article.articleId);
        context.startActivity(intent);
    }

    public void openVoteTicketList() {
        if (article == null) return;
        Intent intent = new Intent(context, DetailVoteTicketListActivity.class);
        intent.putExtra("articleId", article.articleId);
        // isSerialPage is true only for article type 2, the same value updateChapterNav treats as
        // a series.
        intent.putExtra("isSerialPage", article.getArticleType() == 2);
        context.startActivity(intent);
    }

    private void onBadgeClick(View view) {
        openMedal();
    }

    /**
     * 打开作者的勋章页。
     */
    private void openMedal() {
        // Passes the author's id, name and brief icon so the medal page can show the author's
        // header.
        if (article != null) {
            Intent intent = new Intent(context, MedalActivity.class);
            intent.putExtra("medalUserId", article.authorId);
            intent.putExtra("name", article.authorName);
            intent.putExtra("head", article.briefIcon);
            context.startActivity(intent);
        }
    }

    /**
     * Header buttons go through the listener, the same path as the gift and ticket items; the
     * "more" callbacks below open the lists directly.
     */
    @Override
    public void onDonationBtnClick() {
        if (listener != null) listener.onAppriseCircleClick();
    }

    @Override
    public void onDonationMoreListClick() {
        openDonationList();
    }

    @Override
    public void onTicketBtnClick() {
        if (listener != null) listener.onVoteClick();
    }

    @Override
    public void onTicketMoreListClick() {
        openVoteTicketList();
    }

    /**
     * Pure relay to the host; null listener drops the tag tap.
     */
    @Override
    public void OnTagClick(String tag, int type) {
        if (listener != null) listener.OnTagClick(tag, type);
    }
    //</editor-fold>

    //<editor-fold desc="Data Binding & Theme">
    public void recordViewAndRefresh() {
        // Marks the article disliked (state 1), recolours the dislike button, and saves the
        // article through DetailConfig under the "detail" key.
        if (article != null) {
            article.dislikeState = 1;
            updateDislikeState();
            new DetailConfig().saveDetail(article, "detail");
        }
    }

    /**
     * Shows a non-focusable tip under the forward item, at most one at a time. The item width
     * assumes four equal items across the screen minus 32dp. Example: a 1080px screen at 3x
     * density gives (1080 - 96) / 4 = 246px; a 300px tip yields xOffset -54, so its right edge
     * lines up with the item's right edge, while a tip narrower than 246px gets 0.
     */
    public void showForwardTips() {
        if (forwardTipsPopup != null && forwardTipsPopup.isShowing()) return;
        View tipView = LayoutInflater.from(context).inflate(R.layout.view_detail_forward_tips, null);
        forwardTipsPopup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        forwardTipsPopup.setOutsideTouchable(false);
        // Measuring with two 0 (UNSPECIFIED) specs gives the tip's natural width before it is
        // shown, which the offset below needs.
        tipView.measure(0, 0);
        int itemWidth = (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32)) / 4;
        int xOffset = -Math.max(tipView.getMeasuredWidth() - itemWidth, 0);
        // The negative y offset of 10dp pulls the tip up so it slightly overlaps the item.
        forwardTipsPopup.showAsDropDown(forwardItem, xOffset, -CommonUtils.dpToPx(10));
        View tvTips = tipView.findViewById(R.id.tv_forward_tips);
        tvTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissForwardTips();
            }
        });
    }

    /**
     * Safe to call with no tip created; the popup reference is not cleared.
     */
    public void dismissForwardTips() {
        if (context != null && forwardTipsPopup != null) {
            forwardTipsPopup.dismiss();
        }
    }

    /**
     * Detaches the ad view, but the adView field keeps its value, so addAdView and
     * addNativeExpressAd still skip adding another.
     */
    public void removeAdView() {
        if (adView != null) rootLayout.removeView(adView);
    }

    /**
     * Reapplies colours from ThemeManager's static fields, so it should run after the global theme
     * has switched. Chapter colours are only redrawn when an article is bound.
     */
    public void applyTheme(boolean nightTheme) {
        if (rootLayout != null) rootLayout.setBackgroundColor(ThemeManager.zeroValue);
        if (article != null) updateChapterNav(nightTheme);
        updateAttentionButton();
        if (donationHeaderLayout != null) donationHeaderLayout.applyTheme();
        if (ticketHeaderLayout != null) ticketHeaderLayout.applyTheme();
        if (authorNameView != null) authorNameView.setTextColor(ThemeManager.textBlack);
        // Both buttons use a transparent fill and 18dp corners; only the stroke colour differs,
        // and updateDislikeState later overrides the dislike button's stroke.
        if (likeButton != null)
            likeButton.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.disableTextGray, 2, CommonUtils.dpToPx(18)));
        if (dislikeButton != null)
            dislikeButton.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.dividingLine, 2, CommonUtils.dpToPx(18)));
        if (authorTalkView != null)
            authorTalkView.setTextColor(ThemeManager.getThemeColor("#959595", "#666666"));
        // The author card fill and 1px stroke depend on isNightTheme; the radius is 6dp.
        if (authorInfoLayout != null)
            authorInfoLayout.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#2b2b2b" : "#ffffff"), Color.parseColor(ThemeManager.isNightTheme ? "#191919" : "#e9e9e9"), 1, CommonUtils.dpToPx(6)));
        if (giftItem != null) giftItem.applyTheme();
        if (ticketItem != null) ticketItem.applyTheme();
        if (likeItem != null) likeItem.applyTheme();
        if (forwardItem != null) forwardItem.applyTheme();
        if (bottomDivider != null)
            bottomDivider.setBackgroundColor(ContentTextHelper.getImageBgColor());
        if (subscribeDivider != null)
            subscribeDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }

    public void setListener(DetailExpandListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host redraw just the ticket row after ticket data changes, without a full bind.
     */
    public void refreshTicketHeader() {
        if (ticketHeaderLayout != null) ticketHeaderLayout.setData(article);
    }

    /**
     * Empty hook called by refreshHeaders after donation visibility is decided.
     */
    public final void onDataBound() {
    }

    /**
     * Stores the article and source, then fills the views. A null article leaves every view as it
     * was. Headers, like state, dislike state and article info are refreshed last, in that order.
     */
    public void bind(ArticleDetailData articleDetailData, String source) {
        article = articleDetailData;
        this.source = source;
        if (article == null) return;

        if (countView != null) {
            // The like count becomes text through string concatenation, e.g. 12 becomes "12".
            countView.setText(article.getLikeCount() + "");
        }

        updateChapterNav(false);

        if (authorHeadImage != null) {
            // Passes the author's VIP flag (authorVip == 1) so the avatar can show its VIP
            // marking.
            authorHeadImage.setUserIsVip(article.authorVip == 1 ? true : false);
            // An empty icon URL shows the theme's portrait placeholder; otherwise a thumbnail URL
            // sized to the 44dp avatar is loaded.
            if (TextUtils.isEmpty(article.briefIcon)) {
                authorHeadImage.setImageResource(ThemeManager.imgPortrait136pxAltId);
            } else {
                int ivSize = CommonUtils.dpToPx(44);
                String loadUrl = ImageUrls.thumbnailWidthUrl(article.briefIcon, ivSize);
                Glide.with(context).load(loadUrl).into(authorHeadImage);
            }
        }

        refreshHeaders();
        updateLikeState();
        updateDislikeState();
        updateArticleInfo();
    }

    /**
     * Decides whether to show the donation row, then pushes the article into both header rows. The
     * donation preference comes from the "userInfo" file when logged in and from "appConfiger"
     * otherwise.
     */
    public void refreshHeaders() {
        boolean isGiveDonation = false;
        if (context != null) {
            if (UserInfo.getInstance().isLogin()) {
                isGiveDonation = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("isGiveDonation", false);
            } else {
                isGiveDonation = context.getSharedPreferences("appConfiger", Context.MODE_PRIVATE).getBoolean("isGiveDonation", false);
            }
        }
        if (article != null) {
            // Both conditions are required. Example: the preference is true but acceptDonation is
            // 0, so the row is hidden and the listener is told false.
            if (isGiveDonation && article.acceptDonation == 1) {
                setDonationVisible(true);
            } else {
                setDonationVisible(false);
            }
            onDataBound();
            if (donationHeaderLayout != null) donationHeaderLayout.setData(article);
            if (ticketHeaderLayout != null) ticketHeaderLayout.setData(article);
        }
    }

    /**
     * The listener is informed in both cases, so the host can keep its own donation button in step
     * with the row.
     */
    private void setDonationVisible(boolean isVisible) {
        if (isVisible) {
            // This branch shows the header. For articles with chapters it also sets the header
            // margins, 16dp on the sides and 50dp on top, in pixels.
            if (donationHeaderLayout != null) donationHeaderLayout.setVisibility(VISIBLE);
            if (article != null && article.chapterNum > 0) {
                // The cast assumes the donation row sits directly in the ConstraintLayout root.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) donationHeaderLayout.getLayoutParams();
                layoutParams.setMargins(CommonUtils.dpToPx(16), CommonUtils.dpToPx(50), CommonUtils.dpToPx(16), 0);
                donationHeaderLayout.setLayoutParams(layoutParams);
            }
        } else {
            if (donationHeaderLayout != null) {
                donationHeaderLayout.setVisibility(GONE);
            }
        }
        if (listener != null) {
            listener.canShowDonationBtn(isVisible);
        }
    }

    /**
     * Chooses which navigation bar to show. Type 2 uses the series bar with chapter labels. Other
     * types with chapterNum > 0 use the subject bar with article labels, unless the current
     * subject has type 1. Any other article gets neither bar, and only the author card is shown.
     * The headerChanged argument does not change the result.
     */
    public void updateChapterNav(boolean headerChanged) {
        if (article == null) return;

        // A series is detected by article type 2, not by chapterNum.
        boolean isSerial = article.getArticleType() == 2;
        boolean hasNavChapter = article.chapterNum > 0;

        String nextChapterLabel = "";
        String lastChapterLabel = "";

        if (isSerial) {
            seriesSwitchLayout.setVisibility(VISIBLE);
            subjectSwitchLayout.setVisibility(GONE);
            nextChapterLabel = getResources().getString(R.string.menu_next_chapter);
            lastChapterLabel = getResources().getString(R.string.menu_last_chapter);
        } else if (hasNavChapter) {
            seriesSwitchLayout.setVisibility(GONE);
            // With a current subject of type 1 both bars stay hidden even though the article has
            // chapters.
            if (article.getCurrentSubject() != null && article.getCurrentSubject().getType() == 1) subjectSwitchLayout.setVisibility(GONE);
            else subjectSwitchLayout.setVisibility(VISIBLE);
            nextChapterLabel = getResources().getString(R.string.menu_next_article);
            lastChapterLabel = getResources().getString(R.string.menu_last_article);
        }

        if (isSerial || hasNavChapter) {
            if (seriesDivider != null) seriesDivider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
            if (subjectDivider != null) subjectDivider.setBackgroundColor(ContentTextHelper.getDarkDividerColor());

            if (lastSeriesChapterView != null) {
                // Previous is greyed when the article is first (orderNum 1) or has no previous id
                // (lastId 0). The label text is the same either way, and the tap is still
                // forwarded.
                if (article.orderNum == 1 || article.lastId == 0) {
                    lastSeriesChapterView.setTextColor(ThemeManager.subTextLightGray);
                    lastSeriesChapterView.setText(lastChapterLabel);
                    lastSubjectChapterView.setTextColor(ThemeManager.subTextLightGray);
                    lastSubjectChapterView.setText(lastChapterLabel);
                } else {
                    lastSeriesChapterView.setTextColor(ThemeManager.textBlack);
                    lastSeriesChapterView.setText(lastChapterLabel);
                    lastSubjectChapterView.setTextColor(ThemeManager.textBlack);
                    lastSubjectChapterView.setText(lastChapterLabel);
                }
            }

            if (nextSeriesChapterView != null) {
                // Next is greyed whenever getNextId() is below 1.
                if (article.getNextId() < 1) {
                    nextSeriesChapterView.setTextColor(ThemeManager.subTextLightGray);
                    nextSeriesChapterView.setText(nextChapterLabel);
                    nextSubjectChapterView.setTextColor(ThemeManager.subTextLightGray);
                    nextSubjectChapterView.setText(nextChapterLabel);
                } else {
                    nextSeriesChapterView.setTextColor(ThemeManager.textBlack);
                    nextSeriesChapterView.setText(nextChapterLabel);
                    nextSubjectChapterView.setTextColor(ThemeManager.textBlack);
                    nextSubjectChapterView.setText(nextChapterLabel);
                }
                // 连载状态：0 连载中，1 已完结，2 已停更
                if (article.isEnd == 0 && article.getNextId() < 1) {
                    // With no next item, the label is replaced by a status text picked by isEnd: 0
                    // continuing, 1 finished, 2 paused. For example isEnd 1 with nextId 0 shows
                    // the finished text. When a next item exists, the plain label set above stays,
                    // and any other isEnd value also keeps it.
                    nextSeriesChapterView.setText(getResources().getString(R.string.menu_to_be_continue));
                    nextSubjectChapterView.setText(getResources().getString(R.string.menu_to_be_continue));
                } else if (article.isEnd == 1 && article.getNextId() < 1) {
                    nextSeriesChapterView.setText(getResources().getString(R.string.menu_over));
                    nextSubjectChapterView.setText(getResources().getString(R.string.menu_over));
                } else if (article.isEnd == 2 && article.getNextId() < 1) {
                    nextSeriesChapterView.setText(getResources().getString(R.string.menu_stop));
                    nextSubjectChapterView.setText(getResources().getString(R.string.menu_stop));
                } else if (article.isEnd == 0 && article.getNextId() > 0) {
                    nextSeriesChapterView.setText(nextChapterLabel);
                    nextSubjectChapterView.setText(nextChapterLabel);
                } else if (article.isEnd == 1 && article.getNextId() > 0) {
                    nextSeriesChapterView.setText(nextChapterLabel);
                    nextSubjectChapterView.setText(nextChapterLabel);
                } else if (article.isEnd == 2 && article.getNextId() > 0) {
                    nextSeriesChapterView.setText(nextChapterLabel);
                    nextSubjectChapterView.setText(nextChapterLabel);
                }
            }
        }

        // Hidden first and shown again only on the navigation path below, so the card can't linger
        // from a previous bind.
        if (subscribeLayout != null) subscribeLayout.setVisibility(GONE);

        if (!isSerial && !hasNavChapter) {
            if (authorInfoLayout != null && authorNameView != null) authorInfoLayout.setVisibility(VISIBLE);
            if (seriesSwitchLayout != null) seriesSwitchLayout.setVisibility(GONE);
            if (subjectSwitchLayout != null) subjectSwitchLayout.setVisibility(GONE);
            if (subscribeLayout != null) subscribeLayout.setVisibility(GONE);
        } else {
            if (subscribeLayout != null) {
                subscribeLayout.setVisibility(VISIBLE);
                // A null cover leaves the card visible but skips the image load, keeping whatever
                // the image view already shows.
                ImageAttach imageAttach = CommonUtils.pickValidCover(article.landscapeCover, article.portraitCover);

                if (imageAttach != null) {
                    if (subscribeImage != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subscribeImage.getLayoutParams();
                        // Series covers are 76dp wide, others 45dp; the height comes from the
                        // layout, and the placeholder bounds and thumbnail URL use the same width.
                        if (isSerial) layoutParams.width = CommonUtils.dpToPx(76);
                        else layoutParams.width = CommonUtils.dpToPx(45);
                        Drawable placeholderDrawable = ThemeManager.createTagDrawable();
                        placeholderDrawable.setBounds(0, 0, layoutParams.width, layoutParams.height);
                        String loadUrl = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), layoutParams.width);
                        // Glide.with throws when the hosting activity is already destroyed;
                        // catching here keeps binding from crashing in that case.
                        try {
                            Glide.with(context).load(loadUrl).placeholder(placeholderDrawable).error(placeholderDrawable).into(subscribeImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (nameView != null) {
                nameView.setVisibility(VISIBLE);
                // Series show the subject name; other navigable articles show their description.
                if (isSerial) {
                    nameView.setText(article.getSubjectName());
                    nameView.setTextColor(ThemeManager.textBlack);
                } else {
                    nameView.setText(article.description);
                    nameView.setTextColor(ThemeManager.textBlack);
                }
            }

            if (briefView != null && article != null) {
                if (article.getArticleType() != 2 && article.getCurrentSubject() != null) {
                    // Shows the subject's story count and shelf count for non-series articles that
                    // have a current subject; otherwise the line is hidden.
                    briefView.setText(article.getCurrentSubject().getCount() + "篇故事 " + article.getCurrentSubject().getSubNum() + "人加入书架");
                    briefView.setTextColor(ThemeManager.subTextLightGray);
                } else {
                    briefView.setVisibility(GONE);
                }
            } else {
                briefView.setVisibility(GONE);
            }
        }
        // Refreshes the shelf button on every path, including articles without navigation.
        updateSubscribeVisibility();
    }

    public void updateSubscribeVisibility() {
        // sub == 1 renders as already on the shelf; any other value renders as not shelved.
        if (subscribeTextView != null && article != null) {
            CommonUtils.setShelfState(subscribeTextView, article.sub == 1);
        }
    }

    // 反向更新订阅按钮
    public void updateSubscribeVisibilityReversed() {
        // Renders the opposite of article.sub: sub 1 shows as not shelved, anything else as
        // shelved.
        if (subscribeTextView != null && article != null) {
            CommonUtils.setShelfState(subscribeTextView, article.sub != 1);
        }
    }

    /**
     * 仅刷新关注按钮 + 通知按钮的状态
     */
    public void updateAttentionButton() {
        // 作者本人时隐藏关注按钮
        if (attentionButton != null && userInfo != null && article != null) {
            // Hides the follow button when the author id equals the cached user's id, then styles
            // it from the follow status. The notice toggle is shown only while following, and its
            // icon depends on isPush and system permission.
            boolean isMyArticle = article.authorId == userInfo.userId;
            attentionButton.setVisibility(isMyArticle ? GONE : VISIBLE);
        }
        // Without a follow status, the button style and notice toggle stay as they were.
        if (article != null && article.getFollowStatus() != null && attentionButton != null) {
            FollowStatus status = article.getFollowStatus();
            CommonUtils.setFollowState(attentionButton, status);
            if (status == FollowStatus.None) {
                // 未关注状态，隐藏通知开关
                noticeIcon.setVisibility(GONE);
            } else {
                // 已关注状态，显示通知开关并更新图标
                noticeEnabled = article.isPush > 0;
                // noticeEnabled is set just before this line, so updateNoticeIcon reads the fresh
                // value.
                noticeIcon.setVisibility(View.VISIBLE);
                updateNoticeIcon();
            }
        }
    }

    private void updateNoticeIcon() {
        // Shows the "on" icon only when push is enabled for this author and the app may post
        // notifications. Otherwise it shows the "off" icon and, until the tip has once been
        // dismissed, the tip row.
        if (areNoticesEnabled()) {
            noticeIcon.setImageResource(ThemeManager.isNightTheme
                    ? R.drawable.icon_zhengwen_tongzhi_y_night
                    : R.drawable.icon_zhengwen_tongzhi_y);
        } else {
            noticeIcon.setImageResource(ThemeManager.isNightTheme
                    ? R.drawable.icon_zhengwen_tongzhi_n_night
                    : R.drawable.icon_zhengwen_tongzhi_n);
            boolean hint_shown = AppPrefs.isDetailNoticeShown();
            if (!hint_shown) {
                noticeTipsLayout.setVisibility(VISIBLE);
            }
        }
    }

    public void updateLikeState() {
        if (article == null) return;

        // Gift label: the plain "send" text for zero donations, otherwise the count followed by a
        // suffix, e.g. 5 gives "5" plus the suffix; updateArticleInfo applies the same rule.
        if (giftItem.getTvTopTitle() != null) {
            String giftCountString;
            if (article == null || article.donationNum == 0) {
                giftCountString = "送礼物";
            } else {
                giftCountString = article.donationNum + "礼物";
            }
            giftItem.getTvTopTitle().setText(giftCountString);
        }

        // Without the like icon view the method stops here, so the like label below is not
        // refreshed either.
        if (likeItem.getTvRightIcon() == null) return;

        // Only isLiked() == 1 counts as liked; the icon also follows the current night setting.
        if (article.isLiked() == 1) {
            // 已点赞
            likeItem.getTvRightIcon().setBackgroundResource(ThemeManager.isNightTheme
                    ? R.drawable.icon_zhengwenhou_yes_night
                    : R.drawable.icon_zhengwenhou_yes);
        } else {
            likeItem.getTvRightIcon().setBackgroundResource(ThemeManager.isNightTheme
                    ? R.drawable.icon_zhengwenhou_no_night
                    : R.drawable.icon_zhengwenhou_no);
        }

        // Shows the count with a suffix when positive, otherwise the call-to-action text.
        if (article.getLikeCount() > 0) {
            likeItem.getTvTopTitle().setText(article.getLikeCount() + "个赞");
        } else {
            likeItem.getTvTopTitle().setText("点个赞");
        }
    }

    public void updateDislikeState() {
        if (article != null) {
            // dislikeState 1 greys the text, switches the stroke to the divider colour and picks
            // the "disliked" icon; any other value uses the active look.
            boolean dislike = article.getDislikeState() == 1;
            if (dislikeTextView != null)
                dislikeTextView.setTextColor(dislike ? ThemeManager.subTextLightGray : ThemeManager.textBlack);
            if (dislikeButton != null)
                dislikeButton.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, dislike ? ThemeManager.dividingLine : ThemeManager.subTextLightGray, 2, CommonUtils.dpToPx(18)));
            if (dislikeIcon != null)
                dislikeIcon.setImageResource(dislike ? (ThemeManager.isNightTheme ? R.drawable.icon_zhengwen_yes_dislike_night : R.drawable.icon_zhengwen_yes_dislike) : (ThemeManager.isNightTheme ? R.drawable.icon_zhengwen_no_dislike_night : R.drawable.icon_zhengwen_no_dislike));
        }
    }

    public final void updateArticleInfo() {
        if (article == null) return;
        // Blank author notes hide the text; otherwise the full note is set first, then shortened
        // after layout if it runs past two lines.
        if (StringUtils.isBlank(article.authorTells)) {
            authorTalkView.setVisibility(GONE);
        } else {
            SpannableStringBuilder authorTells = getAuthorTells();
            authorTalkView.setText(authorTells);
            // Line counts are only known after layout, so truncation waits for the first global
            // layout; the listener removes itself at once so it runs a single time per call.
            authorTalkView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    authorTalkView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (authorTalkView.getLineCount() > 1) {
                        // getLineVisibleEnd(1) is the character offset where the second line ends.
                        int lineEnd = authorTalkView.getLayout().getLineVisibleEnd(1);
                        // Nothing changes when the text fits in two lines (offset at or past the
                        // end) or the offset is under 3.
                        if (lineEnd < 3 || lineEnd >= authorTells.length()) return;
                        // 超过两行时截断并追加「展开」
                        authorTells.replace(lineEnd - 3, authorTells.length(), "...展开");
                        // The last 3 characters of line two and everything after are replaced by
                        // the 5-character suffix, which is then coloured. Example: lineEnd 40 and
                        // length 60 replace 37..60, giving length 42, and the span covers 37..42.
                        authorTells.setSpan(new ForegroundColorSpan(ThemeManager.getThemeColor("#636363", "#a0a0a0")), lineEnd - 3, lineEnd + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        authorTalkView.setText(authorTells);
                        // Only truncated text becomes clickable; onClick then restores the full
                        // note.
                        authorTalkView.setOnClickListener(DetailExpand.this);
                    }
                }
            });
        }
        // Shows the author's word count and like count, both through the compact count formatter.
        authorInfoView.setText("已写" + CommonUtils.formatCompactCount(String.valueOf(article.authorWordCount)) + "字 ｜ 获得" + CommonUtils.formatCompactCount(article.authorLikeCount + "") + "个赞");

        // The ticket icon is lit only while the ticket endTime, in epoch milliseconds, has not passed and
        // ticketFlag is non-zero.
        if (article.getTicketModel().endTime >= System.currentTimeMillis() && article.getTicketFlag() != 0) {
            // Both icon states are resized to 24dp square.
            ticketItem.getTvRightIcon().setBackgroundResource(ThemeManager.pickByTheme(R.drawable.icon_zhengwen_songyuepiao, R.drawable.icon_zhengwen_songyuepiao_night));
            ViewUtils.setLayoutSize(ticketItem.getTvRightIcon(), CommonUtils.dpToPx(24), CommonUtils.dpToPx(24));
        } else {
            ticketItem.getTvRightIcon().setBackgroundResource(ThemeManager.pickByTheme(R.drawable.icon_zhengwen_yuepiao_no, R.drawable.icon_zhengwen_yuepiao_no_night));
            ViewUtils.setLayoutSize(ticketItem.getTvRightIcon(), CommonUtils.dpToPx(24), CommonUtils.dpToPx(24));
        }
        giftItem.getTvRightIcon().setBackgroundResource(ThemeManager.pickByTheme(R.drawable.icon_detail_expand_songliwu, R.drawable.icon_detail_expand_songliwu_night));

        // Same gift label rule as in updateLikeState, so either method leaves the label
        // consistent.
        if (article.donationNum > 0) {
            giftItem.getTvTopTitle().setText(article.donationNum + "礼物");
        } else {
            giftItem.getTvTopTitle().setText("送礼物");
        }

        // A positive monthly ticket count shows the number with a suffix; otherwise the
        // vote_ticket string resource.
        if (article.getTicketModel().ticketNum > 0) {
            ticketItem.getTvTopTitle().setText(article.getTicketModel().ticketNum + "月票");
        } else {
            ticketItem.getTvTopTitle().setText(R.string.vote_ticket);
        }

        if (article.getLikeCount() > 0) {
            likeItem.getTvTopTitle().setText(article.getLikeCount() + "个赞");
        } else {
            likeItem.getTvTopTitle().setText("点个赞");
        }

        // The forward item's label and icon are fixed, apart from the night variant.
        forwardItem.getTvTopTitle().setText("转到故事圈");
        forwardItem.getTvRightIcon().setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.icon_zhengwen_gushiquan_night : R.drawable.icon_zhengwen_gushiquan);
        ViewUtils.setLayoutSize(likeItem.getTvRightIcon(), CommonUtils.dpToPx(23), CommonUtils.dpToPx(23));

        // The official-user (badge) lookup is keyed by the author's name string, not the author id.
        boolean isVip = UserSession.getInstance().isOfficialUser("" + article.authorName);
        // The official flag from UserSession is passed along with authorType so the name is drawn
        // with its badges.
        authorNameView.setText(SpanUtils.addBadgesToText(article.authorName, article.authorType, 19, isVip, 24, 13));
        authorNameView.setTextColor(ThemeManager.textBlack);

        // The badge is hidden when there is no URL; otherwise an 18dp thumbnail is loaded.
        if (badgeImage != null) {
            if (CommonUtils.isEmpty(article.badgeUrl)) {
                badgeImage.setVisibility(GONE);
            } else {
                badgeImage.setVisibility(VISIBLE);
                String badgeUrl = ImageUrls.thumbnailWidthUrl(article.badgeUrl, CommonUtils.dpToPx(18));
                Glide.with(context).load(badgeUrl).into(badgeImage);
            }
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) authorInfoLayout.getLayoutParams();
        // Article type 1 removes the author card's top margin; other types keep the layout's
        // margin.
        if (article.getArticleType() == 1 && layoutParams != null) {
            layoutParams.topMargin = 0;
            authorInfoLayout.setLayoutParams(layoutParams);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Helper Methods">
    private boolean areNoticesEnabled() {
        // Both the article's push flag and the system-level permission for this app must be on.
        return noticeEnabled && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Builds four entries, always in this order: the content item, its category (type 4), its
     * author (type 5) and its hot tags (type 3). The result is cached in dislikeItems.
     */
    ArrayList<DislikeItemModel> getDislikeData() {
        if (dislikeItems != null) {
            return dislikeItems;
        }
        ArrayList<DislikeItemModel> data = new ArrayList<>();
        for (int i = 0; i <= 3; i++) {
            DislikeItemModel dislikeItemModel = new DislikeItemModel();
            switch (i) {
                case 0:
                    int articleType = article != null ? article.getArticleType() : 0;
                    // Content entry: article types 1 and 3 become type 1 and type 0 stays 0, both
                    // keyed by title and article id. Any other type, for example series type 2,
                    // becomes type 2 keyed by subject name and subject id.
                    if (1 == articleType || 3 == articleType) {
                        dislikeItemModel.setType(1);
                        dislikeItemModel.setItemName(article != null ? article.getTitle() : null);
                        dislikeItemModel.setItemId(article.articleId);
                    } else if (0 == articleType) {
                        dislikeItemModel.setType(0);
                        dislikeItemModel.setItemName(article != null ? article.getTitle() : null);
                        dislikeItemModel.setItemId(article.articleId);
                    } else {
                        dislikeItemModel.setType(2);
                        dislikeItemModel.setItemName(article != null ? article.getSubjectName() : null);
                        dislikeItemModel.setItemId(article.getSubjectId());
                    }
                    break;
                case 1:
                    dislikeItemModel.setType(4);
                    dislikeItemModel.setItemName(article.getCategoryName());
                    dislikeItemModel.setItemId(article.getCategoryId());
                    break;
                case 2:
                    dislikeItemModel.setType(5);
                    dislikeItemModel.setItemName(article.authorName);
                    dislikeItemModel.setItemId(article.authorId);
                    break;
                case 3:
                    dislikeItemModel.setType(3);
                    dislikeItemModel.setHotTags(article.getHotTags());
                    break;
            }
            data.add(dislikeItemModel);
        }
        dislikeItems = data;
        return data;
    }

    private SpannableStringBuilder getAuthorTells() {
        // Returns a fresh builder each time: the author_talk label, an opening quote, the note and
        // a closing quote. Truncation in updateArticleInfo therefore never changes what onClick
        // restores.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.author_talk));
        builder.append("：“");
        builder.append(article.authorTells);
        builder.append("”");
        return builder;
    }
    //</editor-fold>

    //<editor-fold desc="AdView related">

    public void addAdView(AdLoader adLoader, int posId, String source) {
        // Adds the ad only once, constrained below the author card with 16dp side margins and a
        // 24dp top margin.
        if (adView == null) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = CommonUtils.dpToPx(16);
            params.rightMargin = CommonUtils.dpToPx(16);
            params.topMargin = CommonUtils.dpToPx(24);
            params.topToBottom = R.id.rl_author_info;
            adView = new DetailAdView(context);
            // The position argument is advertPosition minus one, e.g. 3 becomes 2.
            adView.bindAd(adLoader, article.advertPosition - 1, source, 1);
            // The fixed id 123 lets the bottom divider be constrained to the ad below.
            adView.setId(123);
            rootLayout.addView(adView, params);
            ConstraintLayout.LayoutParams bottomParam = ((ConstraintLayout.LayoutParams) bottomDivider.getLayoutParams());
            if (bottomParam != null) {
                bottomParam.topMargin = CommonUtils.dpToPx(20);
                // The divider's existing params are changed in place, and the layout pass
                // requested by addView picks up the new anchor and 20dp top margin.
                bottomParam.topToBottom = 123;
            }
        }
    }

    public void addNativeExpressAd(NativeExpressADView nativeExpressADView) {
        // Same placement as addAdView but with an already loaded express view; the two share the
        // adView check, so whichever runs first is the only ad attached.
        if (adView == null) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            );
            params.leftMargin = CommonUtils.dpToPx(16);
            params.rightMargin = CommonUtils.dpToPx(16);
            params.topMargin = CommonUtils.dpToPx(24);
            params.topToBottom = R.id.rl_author_info;
            adView = new DetailAdView(context);
            adView.bindExpressView(nativeExpressADView, article.advertPosition - 1, 1);
            adView.setId(123);
            rootLayout.addView(adView, params);
            ConstraintLayout.LayoutParams bottomParam = ((ConstraintLayout.LayoutParams) bottomDivider.getLayoutParams());
            if (bottomParam != null) {
                bottomParam.topMargin = CommonUtils.dpToPx(20);
                bottomParam.topToBottom = 123;
            }
        }
    }
    //</editor-fold>

    public void addDonationUser() {
        // Puts the current user at the front of the article's like-user list, drops null entries,
        // increments donationNum and redraws the donation row. Example: [A, null, B] with
        // donationNum 4 becomes [me, A, B] with donationNum 5.
        if (donationHeaderLayout != null) {

            // 手动将自己的信息添加到列表最前
            ArrayList<RecommendArticleLikeUser> arrayList = article.getLikeUsers();

            // The new entry carries only article id, user id and avatar, taken from the global
            // UserInfo instance.
            RecommendArticleLikeUser temp = new RecommendArticleLikeUser();
            UserInfo userInfo = UserInfo.getInstance();
            temp.articleId = article.articleId;
            temp.userId = userInfo.userId;
            temp.head = userInfo.getHead();

            ArrayList<RecommendArticleLikeUser> newArrayList = new ArrayList<>();

            newArrayList.add(temp);


            article.donationNum ++;
            for (RecommendArticleLikeUser iter : arrayList) {
                if(iter != null) {
                    newArrayList.add(iter);
                }
            }
            // The old list is emptied after copying, so any other holder of that list sees it
            // empty.
            arrayList.clear();
            article.setLikeUsers(newArrayList);


            donationHeaderLayout.setData(article);
        }
    }

    public DetailExpandListener getListener() {
        return listener;
    }

    /**
     * Implemented by the host screen; every user action in this panel that isn't handled locally
     * arrives through these methods.
     */
    public interface DetailExpandListener {
        void OnSubscribeClick();

        void OnTagClick(String tag, int type);

        /**
         * Called with the donation row's visibility each time refreshHeaders decides it.
         */
        void canShowDonationBtn(boolean show);

        Bitmap getShareHeaderBitmap();

        void onAppriseCircleClick();

        void onButtonAttentionClick();

        void onButtonAuthorNameClick();

        void onForwardClick();

        void onLastChapterClick();

        void onLikeClick(boolean like);

        void onNextChapterClick();

        void onNoticeClick();

        void onShareClick();

        void onVoteClick();

        void startSeriesPage();
    }
}
