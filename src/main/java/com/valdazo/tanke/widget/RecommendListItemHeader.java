/*
 * Shows the author row of a recommended-feed item: avatar, nickname with badges, an optional badge
 * image and a dislike button. bindArticle stores the article and fills the views, and every click
 * handler reads that stored article, so a click before any bind does nothing. The avatar and
 * nickname open the author's page, the badge opens the medal page, and the dislike icon opens
 * DislikeActivity with the icon's screen height. The view fields are filled by the ButterKnife
 * binding during initView.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.mainpage.DislikeActivity;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.ThemeManager;

import app.config4.ActivityStack;
import app.config4.UserSession;

import app.model2.EventTracker;

public class RecommendListItemHeader extends LinearLayout {
    @BindView(R.id.iv_header_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_header_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_header_badge)
    ImageView ivBadge;
    @BindView(R.id.iv_header_dislike)
    ImageView ivDislike;
    /**
     * Set only by bindArticle with a non-null argument; each click path checks it for null before
     * using it.
     */
    public RecommendArticle article;
    public Context context;

    public RecommendListItemHeader(Context context) {
        super(context);
        initView(context);
    }

    public RecommendListItemHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendListItemHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end up here. The layout is inflated into this view and attached, so
     * ButterKnife can then find the child ids inside it; binding before inflating would find
     * nothing.
     */
    public final void initView(Context context) {
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_recommend_header, this));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
    }

    /**
     * One handler serves three views: the binding class routes each of them here, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.iv_header_dislike, R.id.tv_header_nickname, R.id.iv_header_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_avatar:
                if (article != null) Navigator.openOtherUserPage(context, article.userId, "信息流");
                break;
            case R.id.tv_header_nickname:
                if (article != null) Navigator.openOtherUserPage(context, article.userId, "信息流");
                break;
            case R.id.iv_header_dislike:
                // The activity comes from ActivityStack rather than from the view context. Both
                // the article and a current activity must exist, or the click is ignored.
                if (article != null && ActivityStack.getCurrentActivity() != null) {
                    EventTracker.logEvent(context, "event_1016");
                    int[] location = new int[2];
                    // location[1] is the icon's top edge on screen. Subtracting the status bar
                    // height makes it relative to the area below the status bar, for example 400 -
                    // 60 = 340 px.
                    view.getLocationOnScreen(location);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, DislikeActivity.class);
                    bundle.putParcelableArrayList("tags", RcmdFooter.Companion.buildDislikeItems(article));
                    bundle.putInt("articleId", article.articleId);
                    bundle.putInt("positionY", location[1] - CommonUtils.getStatusBarHeight());
                    bundle.putString("rcmdSource", article.recommendSource);
                    intent.putExtras(bundle);
                    ActivityStack.getCurrentActivity().startActivity(intent);
                    // Plays the upward slide as the enter animation; 0 means no exit animation for
                    // the current screen.
                    ActivityStack.getCurrentActivity().overridePendingTransition(R.anim.translate_up_current, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The signature matches View.OnClickListener, so bindArticle can pass it as a method
     * reference.
     */
    public final void onBadgeClick(View view) {
        openMedalPage();
    }

    /**
     * Passes the author's id, nickname and avatar URL to MedalActivity; nothing happens before an
     * article is bound.
     */
    public final void openMedalPage() {
        if (article != null) {
            Intent intent = new Intent(context, MedalActivity.class);
            intent.putExtra("medalUserId", article.userId);
            intent.putExtra("name", article.nickname);
            intent.putExtra("head", article.head);
            context.startActivity(intent);
        }
    }

    /**
     * Reads the color from ContentTextHelper on every call, so calling it again applies whatever
     * color that returns at that time.
     */
    public void refreshNicknameColor() {
        tvNickname.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    /**
     * A null argument leaves the previous article and views untouched. Returns this so callers can
     * chain it right after construction.
     */
    public RecommendListItemHeader bindArticle(RecommendArticle recommendArticle) {
        if (recommendArticle != null) {
            this.article = recommendArticle;
            // Only isVip == 1 counts as VIP; any other value shows the avatar without VIP styling.
            ivAvatar.setUserIsVip(article.isVip == 1);
            // The theme's default profile photo serves both as the placeholder while loading and
            // as the image shown on failure.
            Glide.with(context).
                    load(this.article.head).placeholder(ThemeManager.imgMePhotoId).
                    error(ThemeManager.imgMePhotoId).into(ivAvatar);
            tvNickname.setText(SpanUtils.addBadgesToText(this.article.nickname,
                    this.article.getAuthType(), 18, UserSession.getInstance().isOfficialUser(String.valueOf(this.article.userId)), 24, 13));
            // A null or empty badge URL hides the badge with GONE, so it takes no space in the
            // row.
            if (TextUtils.isEmpty(this.article.badgeUrl)) {
                ivBadge.setVisibility(GONE);
            } else {
                ivBadge.setVisibility(VISIBLE);
                // Requests an image scaled to the pixel width of 14 dp, the badge's display size.
                String thumbnailWidthUrl = ImageUrls.thumbnailWidthUrl(this.article.badgeUrl, CommonUtils.dpToPx(14.0F));
                Glide.with(context).load(thumbnailWidthUrl).into(ivBadge);
                // The badge's click listener is attached only here, because the binding class
                // looks up ivBadge without any click handler.
                ivBadge.setOnClickListener(this::onBadgeClick);
            }
        }
        return this;
    }
}
