package com.valdazo.tanke.ui.detailpage1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import player.AudioPlayerController;
import app.mediabar.MediaPlayerManager2;

import app.imageload.ImageLoadListener;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfModel;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.elrolio.ElroLioListener;

import app.vip.ElroLioDialog;
import dialog.ElroLioSuccessDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import app.reader.ReaderCallback;
import app.reader.LikeManager;

import me.drakeet.multitype.MultiTypeAdapter;
import org.jetbrains.annotations.NotNull;

import app.comment.list.CommentInitListener;

import app.callback.TagClickListener;
import app.model2.TicketInfo;

import app.article3.ArticlePurchase;
import app.api.CallbackContracts;
import app.api.DislikeDataCallback;

import app.ads.AdLoader;
import app.ads.DetailAdLoader;

import app.purchase.BookPurchaseManager;
import network2.NetworkListener;
import share.ShareHelper;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import theme.ThemeModel;
import toast.ToastUtils;

public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback,
        BottomBarLayout.BottomBarListener, DetailTopBarLayout.TopBarListener, TagClickListener,
        DetailRelativeLayout.TouchEventListener, FgmDetailCommentList.CommentListListener,
        SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener, View.OnClickListener,
        Animation.AnimationListener, DetailExpand.ExpandListener, VipPreviewTipLayout.VipPreviewTipListener,
        ElroLioListener, LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener, ImageLoadListener,
        PageDetailFragment.NavListener, PageSeriesSwitchLayout.SeriesActionListener,
        DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback, DislikeDataCallback,
        NetworkListener, SubscriptionCallback, ShareHelper.ShareCallback {

    public static final int FLAG_SINGLE = 1;

    // 获取当前的文章的id
    public static int articleId;
    public ImageView imageView;
    public View errorRetryLayout;
    public ParagraphCommentModel paragraphComment;
    public String articleSource;
    public boolean isCommentOpen;
    public boolean hasFetchedInfo;
    public boolean isHeaderShown;
    public PopupWindow popupWindow;
    public RelativeLayout bottomBarContainer;
    public boolean isFullScreen;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public boolean isFirstResume;
    public ArticleDetailData article;
    public boolean inputOpened;
    public DetailConfig cacheManager;
    public boolean isAdLoaded;
    public boolean isCommentShown;
    public RelativeLayout bottomContainer;
    public int chapterIndex;
    public View dividerView;
    public LinearLayout bottomContainer2;
    public RelativeLayout errorRetryLayout2;
    public AudioPlayerController audioPlayerController;
    public DirectionSwipeBackLayout swipeBackLayout;
    public FrameLayout commentContainer;
    public ElroLioDialog chapterPlayerHelper;
    public ElroLioSuccessDialog chapterController;
    public LinearLayout contentLayout;
    public ConstraintLayout rootLayout;
    public AdLoader loadingDialog;
    public LinearLayout bottomActionLayout;
    public DetailAdLoader articleLoadingTip;
    public BroadcastReceiver networkReceiver;
    public DetailTitleHeader titleHeader;
    public Handler uiHandler;
    public boolean isFollowedFlag;
    public boolean isChapterPaymentShowing;
    public TextView authorView;
    public RelativeLayout bottomLayout;
    public boolean isGuideShown;
    public FrameLayout adContainer;
    public MultiTypeAdapter adapter;
    public Context appContext;
    public int fontSizeIndex;
    public FragmentTransaction fragmentTransaction;
    public BottomBarLayout bottomBar;
    public DetailTopBarLayout topBarLayout;
    public boolean isCommentEnabled;
    public DetailBottomSetting bottomSetting;
    public boolean isFromPush;
    public DetailExpand detailExpand;
    public long loadStartTime;
    public int scrollOffset;
    public final int activityId;
    public boolean isNeedUseAnimation;
    public long lastClickTime;
    public LikeManager commentController;
    public boolean isCommentEnabled2;
    public boolean isExpanded;
    public int articleType;
    public boolean bottomSettingExpanded;
    public boolean isFollow;
    public boolean isBlocked;
    public boolean hasSavedState;
    public boolean isAnimating;
    public boolean isExpandRefresh;
    public BookPurchaseManager commentPresenter;
    public boolean isCommentLoading;
    public int displayMode;
    public boolean fullscreenFlag;
    public boolean isPayVisible;
    public String shelfItemName;
    public int pageIndex;

    @Override
    public void onPriveSubscribeChange() {
        if (detailExpand != null) {
            detailExpand.updatePrivateSubscribeVisibility();
        }
    }

    @Override
    public void onPushError(int errorCode) {
        // Push failure and push success both just redraw the push state.
        refreshPushState();
    }

    @Override
    public void onPushSuccess(int pushType, int pushId, int pushState) {
        refreshPushState();
    }

    @Override
    public void onReactionClickImple(final int reactionType, final boolean isLike) {
        // 防止快速点击
        if (reactionType == 1) {
            // For reactionType 1, isPayVisible acts as a one-way latch. The first call sets it and
            // later calls return here while it stays true. It is set before the article null
            // check, so a call with no article still uses up the latch.
            if (isPayVisible) {
                return;
            }
            isPayVisible = true;
        }

        if (article != null) {
            if (isLike) {
                // Only types 1 and 2 add a source. Other types log "like" with an empty parameter
                // map.
                Map<String, String> map = new HashMap<>();
                if (articleType == 2) {
                    map.put("source", "连载");
                } else if (articleType == 1) {
                    map.put("source", "短篇");
                }
                app.model2.EventTracker.logEventWithParams("like", map);

                // The count and liked flag change locally before the server call. The UI updates
                // immediately, whatever the request later returns.
                article.setLikeCount(article.getLikeCount() + 1); // 更新内存数据
                article.setLiked(1);
                if (getApplicationContext() != null) {
                    app.model2.EventTracker.logEvent(getApplicationContext(), "event_127");
                    switch (reactionType) {
                        case 1:
                            app.model2.EventTracker.logEvent(getApplicationContext(), "event_123");
                            break;
                        default:
                            break;
                    }
                }
                // One lazily created LikeManager serves both add and cancel, and this activity is
                // passed as the listener.
                if (commentController == null) {
                    commentController = new LikeManager();
                }
                commentController.addLike(article.articleId, reactionType, getNonEmptyDetailId(), DetailActivity.this);
                EventTracker.trackArticlePage(2);
            } else {

                article.setLikeCount(article.getLikeCount() - 1); // 更新内存数据
                article.setLiked(0);
                if (commentController == null) {
                    commentController = new LikeManager();
                }
                EventTracker.trackArticlePage(3);
                commentController.cancelLike(article.articleId, reactionType, getNonEmptyDetailId(), DetailActivity.this);
            }
            upDataReaction(reactionType, isLike);
            refreshReactionsData();
        }
    }


    @Override
    public void onResume() {
        TankeApplication.getInstance().isDetailOpen = true;
        if (dividerView != null && dividerView.getVisibility() == View.VISIBLE) {
            // The divider fades from 0.6 to 0 over 100 ms, starting before super.onResume. On end
            // it hides the translucent mask and detaches this page's player listener from the
            // shared MediaPlayerManager2.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dividerView, "alpha", 0.6f, 0);
            objectAnimator.setDuration(100);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    getTranslucentMaskView(DetailActivity.this).setVisibility(View.GONE);
                    MediaPlayerManager2.getInstance().removeListener(getAudioPlayer(DetailActivity.this));
                }
            });
            objectAnimator.start();
        }
        super.onResume();
        SwipeBackLayout.resetSwipeState();
        this.isAnimating = false;
        fullscreenFlag = false;
        restartIfViewsMissing();
        isExpanded = false;
        // isFullScreen is set only when a logged-out reader taps the VIP preview tip on a status-9
        // article and is sent to login. On return, if login succeeded, the VIP claim resumes. The
        // flag is then cleared on every resume, so a later resume never repeats the claim.
        if (isFullScreen && UserInfo.getInstance().isLogin()) {
            receiveVip();
        }
        isFullScreen = false;
        // With no article in memory, the cached copy for the static articleId is tried first. The
        // network state is sampled up front but is read only when the cache misses.
        if (article == null) {

            boolean hasNetwork = enabledNetwork() || enabledWifi(); // 网络是否可用
            article = cacheManager.getDetail(articleId);
            isCommentShown = true;
            initSkeleton(); // 骨架展示
            if (article != null) {
                article.ensureLoaded();
                // A cached article with chapters, or with detail status 6 or 8, is shown at once
                // and then refreshed from the server.
                if (article.getChapterCount() > 0 ||
                        article.getDetailStatus() == 6 ||
                        article.getDetailStatus() == 8) {
                    // 显示作品
                    bindArticleData(); // 显示作品
                    requestDetail(true, false);  // 请求数据
                } else {
                    // 正文数据为空 显示加载
                    if (article.getCurrentIndex() < 1 || article.getLastPosition() <= 0) {
                        bindArticleData(); // 显示作品
                    } else {
                        showLoadingDialog(article.getLastPosition()); // 显示加载以及作品详情
                    }
                    reloadDetailData(); // 更新正文
                }
            } else {
                // 网络数据没有获取到
                article = new ArticleDetailData();
                if (hasNetwork) {
                    requestDetail(true, false);
                } else {
                    // With no network and no cache, inputOpened is set and the error view is shown
                    // instead of a request.
                    inputOpened = true;
                    ToastUtils.showToast(this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
                    refreshErrorView();
                }
            }
        } else {
            // isBlocked is set in onUserLeaveHint. The follow state is refreshed once on the first
            // resume after the user left via home or recents, then the flag is cleared.
            if (isBlocked) {
                if (titleHeader != null) {
                    titleHeader.refreshFollowState();
                }
                isBlocked = false;
            }
            if (detailExpand != null && isExpandRefresh) {

                if (article.giftStatus == 1) {
                    detailExpand.refreshHeaders(); // 打赏
                }
                if (article.getTicketStatus() == 1) {
                    detailExpand.refreshTicketHeader(); // 更新数据
                }
                detailExpand.updateChapterNav(false); // 章节目录更新
                isExpandRefresh = false;
            }

            if (bottomSetting != null) {
                bottomSetting.refreshUi();
            }
            // This path applies only in display mode 2 with no guide showing and the comment panel
            // gone. Returning then re-shows the top and bottom bars and collapses the bottom
            // section.
            if (displayMode == 2 &&
                    !isGuideShown &&
                    commentContainer.getVisibility() == View.GONE) {
                toggleBottomSection(false);
                topBarLayout.animateTopBar(true);
                bottomBar.animateBarShow(true);
            }
        }

        reportReadStart(articleId);
        // hasSavedState is one-shot. A silent re-request runs only if the article had data or a
        // comment load was pending, and the flag is cleared either way.
        if (hasSavedState) {

            if (article != null && (article.isDataLoaded() || isCommentLoading)) {
                isCommentLoading = false;
                requestDetail(false, true);
            }
            hasSavedState = false;
        }

        // Any articleType other than 2 is logged as a short-story page view, including 0.
        if (articleType == 2) {
            app.model2.EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "连载正文页");
                }
            });
        } else {
            app.model2.EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "短篇正文页");
                }
            });
        }

    }

    @Override
    public void onRewardVideoPlayComplete() {
        // 广告观看完毕
        if (article != null) {
            // The presenter is created on first use, so an ad can finish before any purchase flow
            // ran.
            if (commentPresenter == null) {
                initCommentPresenter();
            }
            ToastUtils.showLoadingToast(this, getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
            commentPresenter.purchaseChapterByAd(article.articleId,
                    article.getId(), article, new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
                        @Override
                        public void onPageReady(int articleDataId, ArticleDetailData articleDetailData) {
                            ToastUtils.dismissLoading(DetailActivity.this);
                            CommonUtils.showShortToast(getString(R.string.series_buy_error));
                        }

                        @Override
                        public void onSuccess(final ArticleDetailData dataBuy) {
                            // Buy state 0 plus applyLoadFlags(true, false) reloads the chapter now
                            // unlocked by the ad.
                            getDetailData(DetailActivity.this).setBuyState(0);
                            ToastUtils.dismissLoading(DetailActivity.this);
                            CommonUtils.showShortToast(CommonUtils.getStringFormat(R.string.get_free_coins_num, dataBuy.freeCoins));
                            applyLoadFlags(DetailActivity.this, true, false);
                        }


                        @Override
                        public void onFailure(int errorCode) {
                            // Failure with a positive error code waits 2000 ms before dismissing
                            // the loading toast and showing the error. Zero or negative codes
                            // dismiss it immediately.
                            CommonUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.dismissLoading(DetailActivity.this);
                                    CommonUtils.showShortToast(getString(R.string.series_buy_error));
                                }
                            }, errorCode > 0 ? 2000 : 0);
                        }
                    });

        }
    }

    @Override
    public void onSendTicketClick() {
        onVoteClick();
    }

    @Override
    public void onShareClick() {
        if (bottomBar != null) {
            bottomBar.openShareDialog();
        }
    }

    @Override
    public void onShareForwardClick() {
        if (UserInfo.getInstance().isLogin()) {
            openCommentActivity(true, false,
                    "转发到故事圈");
            // When the bottom setting menu is in animState 2, it is made visible again after the
            // forward screen opens.
            if (bottomSetting != null && bottomSetting.animState == 2) {
                bottomSetting.setMenuVisible(true);
            }
        } else {
            applyStatusBarStyle();
        }
    }

    @Override
    public void onShareSuccess() {
        Map<String, String> map = new HashMap<>();
        if (articleType == 2) {
            map.put("source", "连载");
        } else if (articleType == 1) {
            map.put("source", "短篇");
        }
        app.model2.EventTracker.logEventWithParams("share", map);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bottom bar is adjusted on start only in display mode 0. It is shown when the article
        // has chapters and hidden otherwise.
        if (bottomBar != null && displayMode == 0) {
            if (article != null && article.getChapterCount() > 0) {
                bottomBar.animateBarShow(true);
            } else {
                bottomBar.animateBarShow(false);
            }
        }
    }

    @Override
    public void onStop() {
        // A copy is saved under the key "detail" before super.onStop, and read progress is
        // reported only when an article exists.
        cacheManager.saveDetail(article, "detail"); //外层保存一份
        articleSource = "";
        if (article != null) {
            reportReadProgress(article.articleId);
        }
        super.onStop();
    }

    @Override
    public void onSubjectError(boolean isCancel, int opType, int errorCode) {
        // Any subject error closes the page.
        finish();
    }

    @Override
    public void onSubjectSuccess(boolean isCancel) {
        article.setSubscribed(1);
        if (article.getSubjectList() != null && article.getSubjectList().size() > 0) {
            // Only subjects of type 2 are marked subscribed. Null entries are skipped.
            for (DetailSubjectModel detailSubjectModel : article.getSubjectList()) {
                if (detailSubjectModel != null && detailSubjectModel.getType() == 2) {
                    detailSubjectModel.setSub(1);
                }
            }
        }
        ToastUtils.showSuccessToast(this, CommonUtils.getString2(R.string.add_to_shelf_success), ToastUtils.ToastType.Clear);
        // Subscription listeners in this process are notified through a local broadcast, which the
        // series path below does not send.
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(new Intent("com.ixberel.subscriptions"));
        EventTracker.trackBookshelfAdd("离开作品", "系列文");
    }

    @Override
    public void onSubscribeChange() {
        if (detailExpand != null) {
            detailExpand.updateSubscribeVisibility();
        }
    }

    /* 订阅失败 */
    @Override
    public void onSubscriptionsError(int errorCode, int opType) {
        // Only error 5145 is handled. It is treated like a successful subscribe: the article and
        // the shelf record are marked subscribed, then the page closes. Any other error code
        // leaves the page as it is.
        if (errorCode == 5145) {
            if (article != null) {
                article.setSubscribed(1);
                // The shelf record is matched by book name. A new record is filled in only when
                // none exists. An existing record keeps its cover, id and last-read fields, and
                // only its sub flag is set to 1 before saving.
                ShelfModel shelfModel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());
                if (shelfModel == null) {
                    shelfModel = new ShelfModel();
                    shelfModel.setName(article.getBookName());
                    shelfModel.setType(2);
                    ImageAttach imageAttach = article.getCoverImage();
                    ArrayList<ImageAttach> imageAttaches = new ArrayList<>();
                    imageAttaches.add(imageAttach);
                    shelfModel.setCover(imageAttaches);
                    shelfModel.setId(article.getId());
                    shelfModel.setLastReadId(article.articleId);
                    shelfModel.setLastReadTime(System.currentTimeMillis());
                    shelfModel.setLastReadTitle(article.getLastReadTitle());
                }
                shelfModel.setSub(1);
                shelfModel.save();
            }
            finish();
        }

    }


    /* 订阅成功 */
    @Override
    public void onSubscriptionsSuccess(int opType, int cate) {
        article.setSubscribed(1);

        ShelfModel shelfModel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());
        if (shelfModel == null) {
            shelfModel = new ShelfModel();
            shelfModel.setName(article.getBookName());
            shelfModel.setType(2);
            ImageAttach imageAttach = article.getCoverImage();
            ArrayList<ImageAttach> imageAttaches = new ArrayList<>();
            imageAttaches.add(imageAttach);
            shelfModel.setCover(imageAttaches);
            shelfModel.setId(article.getId());
            shelfModel.setLastReadId(article.articleId);
            shelfModel.setLastReadTime(System.currentTimeMillis());
            shelfModel.setLastReadTitle(article.getLastReadTitle());
        }

        shelfModel.setSub(1);
        shelfModel.save();
        ToastUtils.showSuccessToast(this, CommonUtils.getString2(R.string.add_to_shelf_success), ToastUtils.ToastType.Clear);
        EventTracker.trackBookshelfAdd("离开作品", "连载");
    }

    @Override
    public void onThemeChangeClick() {
        isNeedUseAnimation = true;
    }

    /**
     * 主题切换
     */
    @Override
    public void onThemeClick(ThemeModel themeModel) {
        isCommentEnabled2 = true;
        // The theme is saved before it is applied to the background, so a failure while redrawing
        // still keeps the choice.
        ThemeManager.saveTheme(themeModel);
        refreshDetialBgTheme(themeModel);
    }

    @Override
    public void onTitlePlayButtonClick() {

        try {

            if (article != null) {

                // Only audio with audioVip 2 on contentType 2 goes through the paid-article fetch,
                // and only until hasFetchedInfo is true. Everything else plays directly. Login is
                // checked first, so the fetch always runs for a logged-in user.
                if (article.getMediaInfo().getAudioVip() == 2 &&
                        article.getContentType() == 2 && !hasFetchedInfo) {

                    if (!UserInfo.getInstance().isLogin()) {
                        Navigator.openLoginOrOneTap(this);
                        return;
                    }

                    ArticlePurchase.fetchPaidArticle(StringUtils.parseInt(article.getBookId()), new DislikeDataCallback() {
                        @Override
                        public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                            try {

                                MediaFileInfo mediaFileInfo = (MediaFileInfo) map.get("MediaFileInfo");


                                if (mediaFileInfo != null) {

                                    // Both audioAuto and audioPurchase are unboxed straight from
                                    // the map. If either key is absent, the NullPointerException
                                    // lands in the catch below and nothing else happens.
                                    int audioAuto = (Integer) map.get("audioAuto");

                                    getDetailData(DetailActivity.this).setMediaInfo(mediaFileInfo);
                                    getDetailData(DetailActivity.this).setAutoPlay(false);
                                    int result = ArticlePurchase.chargeForArticle(
                                            mediaFileInfo.getAudioVip(),
                                            (((Integer) map.get("audioPurchase")) == 1),
                                            (audioAuto == 1),
                                            StringUtils.parseInt(mediaFileInfo.getAudioId()),
                                            mediaFileInfo.getBookId(), DetailActivity.this);

                                    // chargeForArticle result 1 switches scroll mode to 1. Result
                                    // 2 stops here with no further UI change. Any other value
                                    // refreshes the audio state.
                                    if (result == 1) {
                                        applyScrollMode(DetailActivity.this, 1);
                                    } else if (result == 2) {
                                        return;
                                    } else {
                                        refreshAudioState(DetailActivity.this);
                                    }

                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int failedReason) {

                        }
                    });

                } else {
                    startMediaPlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTopBarPlayButtonClick() {
        if (article != null && article.getMediaInfo() != null) {
            if (UserInfo.getInstance().isLogin()) {
                // An author opening their own audio always gets the player, before any audition or
                // VIP check.
                if (article.getMediaInfo().getAuthorId() == UserInfo.getInstance().userId) {
                    openMediaPlayer();
                    return;
                }
            }
            // The VIP dialog appears only when all three hold: the audio has no audition (status
            // 0), it is marked VIP (1), and the user is not VIP. Otherwise the player opens.
            if (article.getMediaInfo().getIsAuditionStatus() == 0 &&
                    article.getMediaInfo().getIsVip() == 1 &&
                    !UserInfo.getInstance().checkIsVip()) {
                // 会员弹窗
                PageActions.showVipDialog(this, article.getBookId(), article.articleId, article.getSubjectId());
            } else {
                openMediaPlayer();
            }
        }
    }


    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // commit writes synchronously, so the article id and type are on disk before the app moves
        // to the background.
        SharedPreferences.Editor recodeEditor = TankeApplication.getInstance().readingRecode_sharedPreferences.edit();
        recodeEditor.putInt("articleId", articleId);
        recodeEditor.putInt("articleType", articleType);
        recodeEditor.commit();
        // Both flags are consumed on the next resume: isExpanded is cleared there and isBlocked
        // triggers the follow refresh.
        isExpanded = true;
        isBlocked = true;
    }

    /*VIP 预览点击*/
    @Override
    public void onVipPreviewTipClick() {
        if (article != null) {
            // Status 9 claims VIP, or sends the user to login and remembers the intent through
            // isFullScreen. Statuses 5 and 8 show the purchase error. Every other status opens the
            // VIP page.
            switch (article.getDetailStatus()) {
                case 9:
                    if (UserInfo.getInstance().isLogin()) {
                        receiveVip();
                    } else {
                        isFullScreen = true;
                        Navigator.openLoginOrOneTap(this);
                    }
                    break;

                case 5:
                case 8:
                    showBuyError(0);
                    break;
                default:
                    goToVipPage("vip文付费墙");
                    break;
            }
        }
    }

    /*VIP 牌子点击*/
    @Override
    public void onElroLioIconBarClick() {
        if (detailExpand != null) {
            detailExpand.onTicketMoreListClick();
        }
    }

    @Override
    public void onElroLioSuccess() {
        // 显示投送成功对话框
        if (chapterPlayerHelper != null && chapterPlayerHelper.isShowing()) {
            chapterPlayerHelper.dismiss();
        }
        if (chapterController == null) {
            chapterController = new ElroLioSuccessDialog(appContext);
        }
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (chapterController != null) {
                    chapterController.show();
                }
            }
        }, 200);
        addTicketUser();
    }

    /* 鲜花点击 */
    @Override
    public void onVoteClick() {
        // The tap is tracked even when there is no article yet.
        EventTracker.trackArticlePage(1);
        if (article == null) {
            return;
        }

        if (UserInfo.getInstance().isLogin()) {
            Intent intent = new Intent(this, SendGiftsAndTicketsAcitivty.class);
            // The gift tab is enabled only when giftStatus is positive. The ticket tab is always
            // enabled.
            intent.putExtra("canSendGift", article.giftStatus > 0);
            intent.putExtra("canSendTicket", true);
            Bundle bundle = new Bundle();
            bundle.putInt("articleId", article.articleId);
            bundle.putInt("authorId", article.authorId);
            bundle.putString("title", article.getArticleTitle());
            bundle.putString("bookName", article.getArticleTitle());
            bundle.putString("nickName", article.authorName);
            bundle.putParcelableArrayList("likeUsers", article.getLikeUsers());
            bundle.putString("prefix", article.getPrefix());
            bundle.putString("rcmdSource", getNonEmptyDetailId());
            Bundle bundle2 = new Bundle();
            bundle2.putString("articleTitle", article.getArticleTitle());
            bundle2.putString("articleAuthor", article.authorName);
            bundle2.putInt("authorId", article.authorId);
            bundle2.putInt("localModel", article.articleId);
            bundle2.putBoolean("isSubjectPage", article.isSubject());
            bundle2.putString("bookName", article.getBookName());
            bundle2.putString("prefix", article.getPrefix());
            bundle2.putString("bookId", article.getPrefix());
            bundle2.putString("rcmdSource", getNonEmptyDetailId());
            // Ticket parameters are attached only for contentType 2. Other types send the ticket
            // bundle without them.
            if (article.getContentType() == 2) {
                TicketInfo ticketInfo = new TicketInfo(article.getTicketId());
                ticketInfo.setTicketAmount(article.articleId);
                ticketInfo.setDailyLimit(article.getDailyLimit());
                ticketInfo.setPageLimit(article.getPageLimit());
                ticketInfo.setTicketStatus(1);
                bundle2.putSerializable("ticketAllParamsModel", ticketInfo);
            }
            intent.putExtra("sendGiftData", bundle);
            intent.putExtra("sendTicketData", bundle2);
            // Position 1 opens the gift screen on its second tab.
            intent.putExtra("viewPagerPosition", 1);
            startActivityForResult(intent, 10034);
            overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
        } else {
            applyStatusBarStyle();
        }
    }
}
