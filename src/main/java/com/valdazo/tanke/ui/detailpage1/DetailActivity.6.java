package com.valdazo.tanke.ui.detailpage1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import audio.AudioPlayerController;

import app.imageload.ImageLoadListener;
import app.elrolio.ElroLioListener;
import app.api.CallbackContracts;
import network2.NetworkListener;
import app.api.DislikeDataCallback;
import app.ads.AdLoader;
import app.ads.DetailAdLoader;
import app.book.BookLoader;
import app.comment.list.CommentInitListener;
import app.purchase.ArticlePurchaser;
import app.purchase.BookPurchaseManager;
import app.reader.DetailLoader;
import app.reader.LikeManager;
import app.reader.ReaderCallback;
import app.report.CustomToast;
import app.spans.TagClickListener;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.ThemeManager;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import toast.ToastUtils;
import dialog.AlertDialogBuilder;
import helper.DetailHelper;
import manager.DetailManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.valdazo.tanke.ui.attention.subject.DetailPageAttributionFragment;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.bottom.RelatedArticlesFgm;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback, BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener,
        TagClickListener, DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener, SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener,
        View.OnClickListener, Animation.AnimationListener, DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener,
        LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener, ImageLoadListener, PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback, NetworkListener, DislikeDataCallback, SubscriptionCallback, BookLoader.PushListener {
    public static final String PERCENT80_KEY = "percent80ToGetRelativeAd";
    public static final int FLAG_SINGLE = 1;
    /**
     * Static, so one value is shared by every DetailActivity instance; opening a second detail
     * page overwrites it for the first.
     */
    public static int articleId;
    public ImageView coverImage;
    public View dropSeriesMask;
    public boolean isBlocked;
    public PopupWindow popupWindow;
    public boolean isFullScreen;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public ArticleDetailData article;
    /**
     * Counts the reloads started by tryLoadPage; once it reaches 1, no further reload is made.
     */
    public int pendingPageIndex;
    public CallbackContracts.SingleResultCallback<ArticleDetailData> articleLoader;
    public DetailConfig cacheManager;
    public com.ethanhua.skeleton.c_2 skeletonScreen;
    public boolean skeletonEnabled;
    public String articleUrl;
    public TextView guideTitleView;
    public int chapterIndex;
    public LinearLayout bottomActionLayout;
    public Intent lastResultIntent;
    public AudioPlayerController adManager;
    public DetailPageAttributionFragment attributionFragment;
    public RelativeLayout bottomBarContainer2;
    public boolean isDropSeriesShown;
    public ChapterPaymentFragment chapterPaymentFragment;
    public TextView followTextView;
    public View bottomDivider;
    public DirectionSwipeBackLayout swipeBackLayout;
    public DetailHelper detailHelper;
    public int loadState;
    public DetailManager detailManager;
    public int displayMode;
    public LinearLayout bottomContainer2;
    public int pageIndex;
    public boolean isDislikeShown;
    public ConstraintLayout rootLayout;
    public CustomScrollView scrollView;
    public AdLoader loadingDialog;
    public boolean isDestroyed;
    public LinearLayout contentLayout2;
    public DetailAdLoader articleLoadingTip;
    public DetailTitleHeader titleHeader;
    public Handler uiHandler;
    public RelatedArticlesFgm relatedArticlesFragment;
    public FragmentTransaction fragmentTransaction;
    public BottomBarLayout bottomBar;
    public DetailTopBarLayout topBarLayout;
    public DetailBottomSetting bottomSetting;
    public PageDetailFragment pageDetailFragment;
    public DetailExpand detailExpand;
    public FrameLayout dropSeriesContainer;
    public long lastClickTime;
    public int pageCount;
    public final int activityId;
    public long lastClickTime2;
    public List<DetailHeader> headers;
    public List<DetailAdView> adViews;
    public int articleType;
    public boolean isCommentShown;
    public String authorId;
    public DetailLoader detailPresenter;
    public BookPurchaseManager commentPresenter;
    public ArticlePurchaser reactionPresenter1;
    public int readMode;
    public boolean isPayVisible;
    public String shelfItemName;
    public long loadStartTime;
    public final int adStyle;
    public final BroadcastReceiver commentActionReceiver;
    public BroadcastReceiver adReceiver;

    /**
     * Adds the related-articles fragment on first use and only shows it afterwards, so repeated
     * calls never stack a second copy in the container.
     */
    public final void showRelatedArticles() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RelatedArticlesFgm fragment = this.relatedArticlesFragment;
        if (fragment == null) {
            transaction.add(R.id.fl_relative_story_container, this.relatedArticlesFragment = new RelatedArticlesFgm());
        } else {
            transaction.show(fragment);
        }
        // State-loss commit lets this run after onSaveInstanceState without throwing.
        transaction.commitAllowingStateLoss();
        ArticleDetailData data = article;
        if (data != null) {
            int dataArticleId = data.articleId;
            // Related articles are requested only for a positive id. For articleType 2 the story
            // id is used in place of the article id.
            if (dataArticleId > 0) {
                this.relatedArticlesFragment.loadRelatedArticles(articleType == 2 ? data.getStoryId() : dataArticleId,
                        article.getType(), cacheManager, loadingDialog);
            }
        }
    }

    /**
     * Runs only when skeletonEnabled. Any exception is printed and swallowed, so the page still
     * loads without the placeholder.
     */
    public final void showDetailSkeletonView() {
        try {
            if (skeletonEnabled) {
                // The top bar is put in skeleton mode with the status bar height, so the
                // placeholder sits below the status bar.
                topBarLayout.setSkeletonMode(true, CommonUtils.getStatusBarHeight());
                skeletonScreen = com.ethanhua.skeleton.b_2.b(scrollView).j(R.layout.cover_skeleton_detail_page)
                        .i(1500).k(true)
                        .h(ThemeManager.isNightTheme ? R.color.guide_tcolm : R.color.share_back).l();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setLoadingStatus(boolean loading) {
        if (loading) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * Requires article to be non-null. Returns true when the author is blocked, after switching to
     * the blocked view.
     */
    public final boolean checkBlockedAuthor() {
        if (BlockInfoManager.getInstance().checkIsBlockedByUser(article.userId)) {
            showBlockedView();
            return true;
        }
        return false;
    }

    /**
     * Binds each paragraph to a reused or new DetailHeader. In ad mode 2 an ad view is put after
     * paragraph i when ad i exists; the last paragraph never gets one. In ad mode 1 a single ad
     * goes to detailExpand at the end instead.
     */
    public final void renderHeaders(ArticleDetailData article, DetailConfig cacheManager, int displayMode1) {
        // Paragraph count, raised by one for every ad slot placed between paragraphs
        int loopEnd = 1;
        // Set to 1 only in ad mode 1 when the first ad is ready; it sends that ad to detailExpand
        // after the loop.
        int flag = 0;
        if (article.getAdSwitch() >= 1 && article.getAdCount() > 0) {
            if (article.getAdMode() == 2) {
                for (int i = 0; i < article.getAdCount(); i++) {
                    // An ad counts when either the loadingDialog or the articleLoadingTip source
                    // has a view at index i. With 3 ads of which 2 are ready, loopEnd becomes 3.
                    if (loadingDialog != null && loadingDialog.getExpressAdAt(i) != null || articleLoadingTip != null && articleLoadingTip.getAdView(i) != null) {
                        loopEnd++;
                    }
                }
            } else if (article.getAdMode() == 1 && (loadingDialog != null && loadingDialog.getExpressAdAt(0) != null || articleLoadingTip != null && articleLoadingTip.getAdView(0) != null)) {
                flag = 1;
            }
        }
        String title;
        if (article.getType() == 2) {
            title = article.getStoryTitle();
        } else {
            title = article.getTitle();
        }

        // Falls back to a placeholder title, so the ad binding below never gets a null title.
        if (title == null) {
            title = "作品名称未取到";
        }

        // The returned count sets how many headers are kept. It may be smaller than before, and
        // the trailing ones are removed below.
        int itemCount = article.splitParagraphs(loopEnd, this, cacheManager);

        for (int i = 0; i < itemCount; i++) {
            DetailHeader header;
            // Headers from an earlier render are reused by index, so re-rendering after a mode or
            // size change adds no duplicate views.
            if (headers.size() > i) {
                header = headers.get(i);
            } else {
                header = new DetailHeader(this, null);
                headers.add(header);
                contentLayout2.addView(header);
            }
            header.setListener(this);
            header.bindParagraph(article, cacheManager, displayMode1, i);

            if (adStyle == 2) {
                // adViews.size() <= i lets each slot's ad view be created once. On a later render
                // the existing ad view stays and is not rebound.
                if (i < itemCount - 1 && articleLoadingTip.getAdView(i) != null && adViews.size() <= i) {
                    DetailAdView adView = new DetailAdView(this);
                    adViews.add(adView);
                    contentLayout2.addView(adView);

                    adView.bindExpressView(articleLoadingTip.getAdView(i), i, 2);
                    LinearLayout.LayoutParams adViewLayoutParams = (LinearLayout.LayoutParams) adView.getLayoutParams();
                    adViewLayoutParams.topMargin = CommonUtils.dpToPx(20);
                    adViewLayoutParams.bottomMargin = CommonUtils.dpToPx(20);
                    adView.setLayoutParams(adViewLayoutParams);
                }
            } else {
                if (i < itemCount - 1 && loadingDialog != null && loadingDialog.getExpressAdAt(i) != null && adViews.size() <= i) {
                    DetailAdView adView = new DetailAdView(this);
                    adViews.add(adView);
                    contentLayout2.addView(adView);

                    adView.bindAd(loadingDialog, i, title, 2);
                    LinearLayout.LayoutParams adViewLayoutParams = (LinearLayout.LayoutParams) adView.getLayoutParams();
                    adViewLayoutParams.topMargin = CommonUtils.dpToPx(20);
                    adViewLayoutParams.bottomMargin = CommonUtils.dpToPx(20);
                    adView.setLayoutParams(adViewLayoutParams);
                }
            }

        }

        // Drops headers beyond the new paragraph count, from the end of the list, so the indexes
        // of the kept ones stay valid.
        if (headers.size() > itemCount) {
            while (itemCount < headers.size()) {
                contentLayout2.removeView(headers.get(itemCount));
                headers.remove(itemCount);
            }
        }
        if (flag == 1 && detailExpand != null) {
            if (adStyle == 2) {
                detailExpand.addNativeExpressAd(articleLoadingTip.getAdView(article.getAdCount() - 1));
            } else {
                detailExpand.addAdView(loadingDialog, 0, title);
            }

        }
    }


    public final boolean canShowCover(int i) {
        return true;
    }

    /**
     * Shows the vote hint above the bottom bar at most once at a time. A tap or a 4-second timeout
     * dismisses it and records it for this article and vote mode.
     */
    public final void showVoteTips(final int voteMode) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_detail_vote_tips, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(false);

            LinearLayout layout = view.findViewById(R.id.ll_vote_bg);
            layout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getWhiteColor(), 0, 0, CommonUtils.dpToPx(6)));

            View arrow = view.findViewById(R.id.tips_arrow);
            arrow.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.arrow_22 : R.drawable.arrow_ff);

            // Measures with unspecified specs, so the popup size is known before it is placed.
            view.measure(0, 0);

            // Centres the popup at 2.5/7 of the screen width. On a 1080 px screen with a 200 px
            // popup: 1080 * 2.5 / 7 = 385, minus 100 gives 285.
            int offsetX = (int) ((CommonUtils.getScreenWidth(this) * 2.5F) / 7F - view.getMeasuredWidth() / 2F);
            // showAsDropDown places the popup below the anchor. The negative offset lifts it above
            // the bottom bar by its own height plus 40 dp.
            int offsetY = -CommonUtils.dpToPx(40) - view.getMeasuredHeight();
            PopupWindowCompat.showAsDropDown(popupWindow, bottomBar, offsetX, offsetY, Gravity.START);
            TextView textView = view.findViewById(R.id.tv_vote_tips_desc);
            textView.setTextColor(ContentTextHelper.getSecondaryTextColor());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click and the delayed task can fire after the activity is gone, so both
                    // check the activity's state first.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    getPopupWindow(DetailActivity.this).dismiss();
                    AppPrefs.saveVoteTip(getDetailData(DetailActivity.this).articleId, voteMode);
                }
            });
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    if (getPopupWindow(DetailActivity.this).isShowing()) {
                        getPopupWindow(DetailActivity.this).dismiss();
                        AppPrefs.saveVoteTip(getDetailData(DetailActivity.this).articleId, voteMode);
                    }
                }
            }, 1000 * 4);
        }
    }

    /**
     * Toggles the subject drop-down. A second call while it is shown closes it.
     */
    public void addDropSeries() {
        if (article == null || isDestroyed) {
            return;
        }

        if (isDropSeriesShown) {
            removeDropSeries();
        } else {
            try {
                // The fragment is created once with its arguments. Later openings only refresh its
                // subject models and show it again.
                if (attributionFragment != null) {
                    attributionFragment.updateSubjectModels(article.getSubjectModels());
                    getSupportFragmentManager().beginTransaction().show(attributionFragment).commitAllowingStateLoss();
                } else {
                    attributionFragment = new DetailPageAttributionFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subjectModels", article.getSubjectModels());
                    bundle.putString("rcmdSource", getNonEmptyDetailId());
                    attributionFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().add(R.id.flDropSeries, attributionFragment).commitAllowingStateLoss();
                }

                if (dropSeriesContainer != null && dropSeriesMask != null) {
                    dropSeriesMask.setVisibility(View.VISIBLE);
                    dropSeriesContainer.setVisibility(View.VISIBLE);
                }

                // The flag is set before the slide-in starts. If any step throws, it is reset to
                // false, so the next call tries to open again.
                isDropSeriesShown = true;
                animInToDropSeries();
            } catch (Exception e) {
                e.printStackTrace();

                isDropSeriesShown = false;
            }

        }
    }

    public void animInToDropSeries() {
        // Slides the panel from 336 dp above its place down to 0 over 300 ms. animOutToDropSeries
        // uses the same distance in reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dropSeriesContainer, "translationY", -CommonUtils.dpToPx(336), 0);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void animOutToDropSeries() {
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dropSeriesContainer, "translationY", 0, -CommonUtils.dpToPx(336));
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // The fragment is hidden and the views are set to GONE only after the
                    // slide-out ends. The isDestroyed check skips this when the activity closed
                    // during the animation.
                    TankeApplication.getInstance().getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed) {
                                getSupportFragmentManager().beginTransaction().hide(getAttributionFragment(DetailActivity.this)).commitAllowingStateLoss();
                                if (DetailActivity.getDropSeriesMask(DetailActivity.this) != null) {
                                    DetailActivity.getDropSeriesMask(DetailActivity.this).setVisibility(View.GONE);
                                }
                                if (DetailActivity.getDropSeriesContainer(DetailActivity.this) != null) {
                                    DetailActivity.getDropSeriesContainer(DetailActivity.this).setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            });
            animator.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void atTopMove(float offset) {
    }

    /**
     * Only requestId 1 clears isPayVisible; other ids change nothing.
     */
    public final void clearPendingReset(int requestId) {
        if (requestId == 1) {
            isPayVisible = false;
        }
    }

    public void backOutlinesId(int parentId) {
        openOtherChapter(parentId, 0);
    }

    /**
     * Allows a single reload while detailPresenter exists. It returns true only when a load was
     * started. Exceptions are printed and reported as false.
     */
    public final boolean tryLoadPage() {
        try {
            if (pendingPageIndex < 1 && detailPresenter != null) {
                initPresenters();
                pendingPageIndex++;
                detailPresenter.loadDetailTracked(this, displayMode, pageIndex, articleType, articleId, isDislikeShown, articleUrl, getNonEmptyDetailId(), loadState, authorId, false, articleLoader);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void showBuyError(int errorCode) {
        openChapterPayment(errorCode);
        // Error code 5199 also shows the series purchase error toast, after the payment page has
        // been opened.
        if (article.getErrorCode() == 5199) {
            ToastUtils.showMessage(this, CommonUtils.getString2(R.string.series_buy_error), ToastUtils.ToastType.Clear);
        }
    }

    @Override
    public void canShowDonationBtn(boolean canShow) {
        if(bottomBar != null){
            bottomBar.updateDonationIcon(canShow);
        }

    }

    /**
     * Position 0 maps to readMode 1, position 1 to readMode 2, and any other position to readMode
     * 0. The mode is also stored in AppPrefs.
     */
    @Override
    public void changeReadMode(int position) {
        if (bottomSetting != null && bottomSetting.animState == 2) {
            bottomSetting.setMenuVisible(true);
        }
        // The reading record is saved before readMode changes.
        saveReadingRecord();

        if (position == 0) {
            readMode = 1;
            AppPrefs.setReadMode(1);
            app.model2.EventTracker.logEvent(this,"event_807");
        }
        else if (position == 1) {
            readMode = 2;
            AppPrefs.setReadMode(2);
            CustomToast.instance.cancel();
            // In readMode 2 the payment fragment reference is dropped, so it will be created again
            // when next needed.
            chapterPaymentFragment = null;
        } else {
            readMode = 0;
            AppPrefs.setReadMode(0);
        }

        // 切换模式，销毁之前的条目
        if (loadingDialog != null) {
            loadingDialog.destroyAds();
            loadingDialog = null;
        }

        if (articleLoadingTip != null) {
            articleLoadingTip.destroyAds();
            articleLoadingTip = null;
        }



        // When ads are enabled the article is bound only after the ads load. Otherwise it is bound
        // at once.
        if(article.getAdSwitch() >= 1 && article.getAdCount() > 0){
            showLoadingDialog(article.getAdCount());
        }else {
            bindArticleData();
        }

    }


    @Override
    public void changeTextSize(int fontSize) {
        // The new size is stored in cacheManager first, because the title and paragraph views read
        // it from there.
        cacheManager.setFontSize(fontSize);
        titleHeader.applyTextSize(cacheManager);
        for (DetailHeader header : headers) {
            header.applyTextConfig(cacheManager);
        }

        if (pageDetailFragment != null) {
            pageDetailFragment.onSeekBarChanged(fontSize);
        }
    }

    @Override
    public void clickAutoBuyIllustration() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setNoTitle();
        builder.setMessage(R.string.series_cancel_auto_buy_notice);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void clickBlank() {
        if (topBarLayout != null) {
            if (topBarLayout.getAniStatus() == 2) {
                if (isAtTopForSwipe()) {
                    topBarLayout.animateTopBar(true);
                } else {
                    topBarLayout.animateTopBar(false);
                }

            } else {
                topBarLayout.animateTopBar(false);
            }
        }
    }



    @Override
    public void clickBuySeries(boolean isAutoBuyChecked, final int type, long storyId) {
        // The coin page opens when auto-buy is off or there is no article. The result returns
        // under request code 10043.
        if (!isAutoBuyChecked || article == null) {
            Intent intent = new Intent();
            intent.putExtra("rcmdSource", getNonEmptyDetailId());
            intent.setClass(this, MyVirtualIconActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("articleId", article.articleId);
            startActivityForResult(intent, 10043);
        } else {
            // Single articles are bought as a story and series chapters as a chapter. The
            // presenter is created lazily before use.
            if (articleType == FLAG_SINGLE) {
                if (reactionPresenter1 == null) {
                    initPresenters();
                }
                ToastUtils.showProgress(this, getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
                reactionPresenter1.purchaseStory(storyId, article, new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
                    @Override
                    public void onPageReady(int t1, ArticleDetailData t2) {

                    }

                    @Override
                    public void onSuccess(ArticleDetailData article) {
                        // On success the article is unlocked and flags are applied before the back
                        // stack is popped.
                        getDetailData(DetailActivity.this).setLockState(0);
                        ToastUtils.hideProgress(DetailActivity.this);
                        ToastUtils.showResult(DetailActivity.this, getString(R.string.series_buy_success), ToastUtils.ToastType.Black);
                        applyLoadFlags(DetailActivity.this, true, false);
                        getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    public void onFailure(int modeType) {
                        CommonUtils.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.hideProgress(DetailActivity.this);
                            }
                        }, modeType > 0 ? 2000 : 0);
                    }
                });

            } else {

                if (commentPresenter == null) {
                    initPresenters();
                }
                ToastUtils.showProgress(this, getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
                commentPresenter.purchaseChapter(storyId, article.getStoryId(), type, article, new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
                    @Override
                    public void onPageReady(int t1, ArticleDetailData t2) {

                    }

                    @Override
                    public void onSuccess(ArticleDetailData article) {
                        getDetailData(DetailActivity.this).setLockState(0);
                        ToastUtils.hideProgress(DetailActivity.this);
                        ToastUtils.showResult(DetailActivity.this, getString(R.string.series_buy_success), ToastUtils.ToastType.Black);
                        applyLoadFlags(DetailActivity.this, true, false);
                        getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    public void onFailure(int modeType) {
                        CommonUtils.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.hideProgress(DetailActivity.this);
                            }
                        }, modeType > 0 ? 2000 : 0);
                    }
                });

            }
        }
    }

    @Override
    public void clickLastChapter() {
        lastChapterClick();
    }

    @Override
    public void clickNextChapter() {
        nextChapterClick();
    }

    @Override
    public void clickPurchaseAgreement() {
        Intent intent = new Intent(this, UserProtocolActivity.class);
        // Both extras are int resource ids, not strings, so the receiving activity must resolve
        // them.
        intent.putExtra("title", R.string.series_purchase_agreement);
        intent.putExtra("loadUrl", R.string.series_agreement_url);
        CommonUtils.startActivitySafely(intent);
    }

    @Override
    public void clickToVip() {
        if (article != null) {
            // Type 2 articles set followType to 1 and others to 0. With no article the previous
            // value stays.
            if (article.getType() == 2) {
                EventTracker.followType = 1;
            } else {
                EventTracker.followType = 0;
            }
        }
        goToVipPage("vip文付费墙");
    }

}
