package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.book.BookLoader;

import be.AudioPlayerController;

import app.imageload.ImageLoadListener;

import theme.ThemeModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.valdazo.tanke.ui.attention.subject.DetailPageAttributionFragment;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailMaskView;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.cartoon.CartoonFragment;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.elrolio.ElroLioListener;
import network2.NetworkListener;
import app.util.Analytics;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.BitmapTools;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.FileUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import app.reader.DetailPresenter;
import app.reader.LikeManager;
import app.reader.ReaderCallback;
import toast.ToastUtils;
import app.comment.list.CommentInitListener;
import app.spans.TagClickListener;
import com.bumptech.glide.request.RequestListener;
import app.config4.UserSession;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.holder.AppPaths;
import app.api.DislikeDataCallback;
import app.reader.DetailLoader;
import app.ads.DetailTracker;
import me.drakeet.multitype.Items;
import com.bumptech.glide.load.DataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback, BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener, TagClickListener, DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener, SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener, View.OnClickListener, Animation.AnimationListener, DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener, LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener, ImageLoadListener, PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback, DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {

    /**
     * Static, so every DetailActivity instance shares this one id; openOtherChapter overwrites it
     * for all of them.
     */
    public static int articleId;
    public ImageView coverImage;
    public boolean isContentReady;
    public ParagraphCommentModel paragraphCommentModel;
    public ImageView bottomBgImage;
    public RelativeLayout topContainer;
    public String articleSource;
    public boolean isScrolling;
    public boolean isEditMode;
    public RelativeLayout floatLayout;
    public boolean isPaused;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public boolean isLoaded;
    public ArticleDetailData article;
    public int scrollOffset;
    public DetailConfig cacheManager;
    public boolean isMenuShown;
    public ImageView loadingImage;
    public TextView actionText;
    public RelativeLayout bottomContainer;
    public int pageIndex;
    public RelativeLayout headerLayout;
    public View bottomMaskView;
    public RelativeLayout bottomLayout;
    public LinearLayout tipLayout;
    public RelativeLayout errorRetryLayout;
    public TextView errorDescView;
    public AudioPlayerController audioPlayerController;
    public TextView authorTextView;
    public TextView authorView;
    public DetailPageAttributionFragment attributionFragment;
    public boolean isDropSeriesShown;
    public ChapterPaymentFragment chapterPaymentFragment;
    public int seriesIndex;
    public app.vip.DetailHandler detailHandler;
    public dialog.DetailController detailController;
    public ConstraintLayout rootLayout;
    public ArrayList<DislikeItemModel> dislikeItems;
    public CustomScrollView scrollView;
    public DetailTracker detailTracker;
    public boolean isDestroyed;
    public LinearLayout contentLayout2;
    public DetailLoader detailLoader;
    public FrameLayout cartoonContainer;
    public BroadcastReceiver networkReceiver;
    public DetailMaskView maskView;
    public DetailTitleHeader titleHeader;
    public Handler uiHandler;
    public TextView articleTitleView;
    public Runnable hideRunnable;
    public TextView countLabel;
    public boolean isFirstResume;
    public boolean hasPendingPayment;
    public TextView authorView2;
    public CartoonFragment cartoonFragment;
    public RelativeLayout bottomLayout3;
    public boolean isShareAnimPlayed;
    public boolean isGuideShown;
    public boolean isFirstDraw;
    public MultiTypeAdapter adapter;
    public Context appContext;
    public Items disposable;
    public int chapterIndex2;
    public boolean isAdShown;
    public FragmentTransaction fragmentTransaction;
    public BottomBarLayout bottomBar;
    public Map<String, Integer> anchorPositions;
    public ProgressBar waitView;
    public DetailTopBarLayout topBarLayout;
    public boolean isExpanded;
    public DetailBottomSetting bottomSetting;
    public PageDetailFragment pageDetailFragment;
    public boolean isLoadingMore;
    public DetailExpand detailExpand;
    public long lastClickTime2;
    public int rowIndex;
    public final int activityId;
    public double pageStartPercent;
    public long lastClickTime;
    public LikeManager likeManager;
    public boolean isFullScreen;
    public boolean isHeaderShown;
    public List<DetailHeader> headers;
    public List<DetailAdView> adViews;
    public int articleType;
    public boolean isCommentOpen;
    public boolean isBlocked;
    public int currentPage;
    public String authorId;
    public boolean isCommentShown;
    public DetailPresenter detailPresenter;
    public int displayMode;
    public boolean fullscreenFlag;
    public int bgThemeState;
    public boolean autoPlayEnabled;
    public String chapterTitle;
    public long enterTime;
    public boolean isAdReceiverRegistered;
    public final BroadcastReceiver dislikeRcmdReceiver;
    public final BroadcastReceiver adReceiver;

    /**
     * Switches this screen to another chapter without starting a new activity. An articleId of 0
     * is ignored. A pageStartPercent of 0.0 means no start position was given, so any position
     * already held by the article is kept.
     */
    public void openOtherChapter(int articleId, double pageStartPercent) {
        if (articleId == 0) {
            return;
        }
        // Save progress for the outgoing article before the fields below are cleared; after this
        // point the old article can no longer be reached.
        if (this.article != null) {
            saveReadingRecord();
        }
        // The requested start percent is kept on the activity only for display mode 1 with article
        // type 2.
        if (this.displayMode == 1 && this.articleType == 2) {
            this.pageStartPercent = pageStartPercent;
        }
        this.fullscreenFlag = false;
        if (this.scrollView != null) {
            this.scrollView.scrollTo(0, 0);
        }
        DetailActivity.articleId = articleId;
        this.article = null;
        this.articleSource = null;
        this.isCommentOpen = false;
        if (this.disposable != null) {
            this.disposable.clear();
        }
        // Every header must run its first display again for the new chapter.
        Iterator<DetailHeader> it = this.headers.iterator();
        while (it.hasNext()) {
            it.next().firstDisplayFinished = false;
        }
        loadVoteInfo(true);
        // article was set to null above, so the isBlocked branch runs only if loadVoteInfo
        // assigned it again.
        if (this.article == null) {
            // Network state is read before the cache lookup, but it is only used when the cache
            // has no entry.
            boolean hasNetwork = enabledNetwork() || enabledWifi();
            this.article = this.cacheManager.getDetail(DetailActivity.articleId);
            if (this.article != null) {
                if (pageStartPercent != 0.0d) {
                    this.article.startPercent = pageStartPercent;
                }
                // Cached content is shown at once and then refreshed from the network. Without
                // content, a loading dialog replaces the binding only when the status is at least
                // 1 and the loading type is positive. In both cases a reload follows.
                if (this.article.getContentSize() > 0) {
                    bindArticleData();
                    requestDetail(true, false);
                } else {
                    if (this.article.getStatus() >= 1 && this.article.getLoadingType() > 0) {
                        showLoadingDialog(this.article.getLoadingType());
                    } else {
                        bindArticleData();
                    }
                    reloadDetailData();
                }
                onScrollOffsetChanged(-1);
            } else {
                // On a cache miss a blank article is created, so code that runs later never sees
                // null. Without network the screen goes straight to the error view and no request
                // is made.
                this.article = new ArticleDetailData();
                if (pageStartPercent != 0.0d) {
                    this.article.startPercent = pageStartPercent;
                }
                if (hasNetwork) {
                    requestDetail(true, false);
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
                    refreshErrorView();
                }
            }
        } else if (this.isBlocked) {
            if (this.titleHeader != null) {
                this.titleHeader.refreshFollowState();
            }
            this.isBlocked = false;
        }
        // Reported on every switch, whether the data came from the cache, the network or nothing.
        reportReadStart(DetailActivity.articleId);
    }

    /**
     * Any missing core view restarts the whole app instead of running with a partial layout.
     */
    public final void restartIfViewsMissing() {
        if (this.rootLayout == null || this.scrollView == null || this.contentLayout2 == null || this.titleHeader == null || this.articleTitleView == null || this.countLabel == null || this.maskView == null || this.waitView == null) {
            AppLog.error("temp", "正文，重启中...");
            TankeApplication.getInstance().restartApp();
        }
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this process with
     * this action reach the receiver.
     */
    public void registerDislikeDetailAdReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dislikeDetailAd");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.adReceiver, intentFilter);
    }

    /**
     * True while the offset is no more than one screen above zero. With a screen height of 2000,
     * values from -2000 upward pass.
     */
    public final boolean isWithinLimit(int i2) {
        return i2 >= 0 - UserSession.getInstance().getScreenHeight();
    }

    public void registerDislikeRcmdReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dislikeRcmdArticle");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.dislikeRcmdReceiver, intentFilter);
    }

    public final void onScrollOffsetChanged(int i2) {
    }

    /**
     * Relies on initErrorViews having looked the views up first. A view missing from the layout
     * simply gets no listener.
     */
    public final void setErrorViewClickListeners() {
        if (this.headerLayout != null) {
            this.headerLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Retry happens only with a connection and only when the current data reports
                    // load state 0; other taps are ignored.
                    if (DetailActivity.this.enabledNetwork() || DetailActivity.this.enabledWifi()) {
                        if (DetailActivity.getDetailData(DetailActivity.this) != null && DetailActivity.getDetailData(DetailActivity.this).getLoadState() == 0) {
                            DetailActivity.applyLoadFlags(DetailActivity.this, true, false);
                        }
                    }
                }
            });
        }
        if (this.bottomLayout != null) {
            this.bottomLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailActivity.this.lastChapterClick();
                }
            });
        }
        if (this.authorView != null) {
            this.authorView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DetailActivity.this.nextChapterClick();
                }
            });
        }
    }

    @Override
    public void refreshAttentionStatus() {
        if (this.detailExpand != null) {
            this.detailExpand.updateAttentionButton();
        }
        if (this.topBarLayout != null) {
            this.topBarLayout.refreshStatusView();
        }
    }

    public void refreshAttribution(ArrayList<DetailSubjectModel> arrayList) {
        if (this.article != null && arrayList != null) {
            this.article.setAttributions(arrayList);
        }
    }

    @Override
    public void refreshCommentLayoutHeight() {
    }

    public void refreshCommentList() {
    }

    /**
     * A null theme puts back plain backgrounds. Otherwise the body, header and footer images each
     * load separately. Each image that is empty falls back to clearing or plain colors.
     */
    public void refreshDetialBgTheme(ThemeModel themeModel) {
        if (themeModel != null) {
            this.bgThemeState = -1;
            refreshCommentCount(true);
            if (!CommonUtils.isEmpty(themeModel.getBodyImg())) {
                // The body image is fetched as a 69dp-wide thumbnail and tiled, so only a small
                // bitmap is needed for any screen size.
                String strPngThumbnailWidthUrl = ImageUrls.pngThumbnailWidthUrl(themeModel.getBodyImg(), CommonUtils.dpToPx(69.0f));
                Glide.with(this).asBitmap().load(strPngThumbnailWidthUrl).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // The root layout and page fragment share one tiled drawable. The bottom
                        // container and its mask share a second one, and the mask view gets a
                        // third.
                        BitmapDrawable repeatDrawable = BitmapTools.toRepeatDrawable(bitmap);
                        BitmapDrawable repeatDrawable2 = BitmapTools.toRepeatDrawable(bitmap);
                        if (DetailActivity.getDetailRootLayout(DetailActivity.this) != null) {
                            DetailActivity.getDetailRootLayout(DetailActivity.this).setBackgroundDrawable(repeatDrawable);
                        }
                        // The paged fragment takes theme images only when the display mode is not
                        // 0; mode 2 also themes the bottom container.
                        if (DetailActivity.getDisplayMode(DetailActivity.this) != 0 && DetailActivity.getPageDetailFragment(DetailActivity.this) != null) {
                            DetailActivity.getPageDetailFragment(DetailActivity.this).applyBackground(repeatDrawable);
                        }
                        if (DetailActivity.getDisplayMode(DetailActivity.this) == 2) {
                            DetailActivity.getBottomContainer(DetailActivity.this).setBackground(repeatDrawable2);
                            DetailActivity.getBottomMaskView(DetailActivity.this).setBackground(repeatDrawable2);
                        }
                        if (DetailActivity.this.maskView != null) {
                            DetailActivity.this.maskView.setBackgroundDrawable(BitmapTools.toRepeatDrawable(bitmap));
                        }
                        // Called however each image ends, so the fullscreen state updates even
                        // when a load fails.
                        DetailActivity.updateFullscreenState(DetailActivity.this, true);
                    }
                });
            } else {
                refreshCommentCount(false);
                if (this.bottomLayout3 != null) {
                    this.bottomLayout3.setBackgroundColor(0);
                }
                if (this.displayMode != 0 && this.pageDetailFragment != null) {
                    this.pageDetailFragment.applyBackground(null);
                }
                if (this.maskView != null) {
                    this.maskView.setBackgroundColor(ThemeManager.detailItemBgColor);
                }
                if (this.bottomContainer != null) {
                    this.bottomContainer.setBackgroundColor(ThemeManager.detailItemBgColor);
                }
                if (this.bottomMaskView != null) {
                    this.bottomMaskView.setBackgroundColor(ThemeManager.detailItemBgColor);
                }
            }
            if (!CommonUtils.isEmpty(themeModel.getHeaderImg())) {
                int screenWidth = CommonUtils.getScreenWidth(this.appContext);
                // Header and footer images are requested at full screen width.
                String strPngThumbnailWidthUrl2 = ImageUrls.pngThumbnailWidthUrl(themeModel.getHeaderImg(), screenWidth);
                // The cache file name is the hash code of the thumbnail URL. A readable file means
                // the image is already on disk.
                if (FileUtils.isReadable(AppPaths.getImageCacheDir(this.appContext) + strPngThumbnailWidthUrl2.hashCode())) {
                    refreshCommentCount(false);
                }
                if (this.coverImage != null) {
                    Glide.with(this).load(strPngThumbnailWidthUrl2).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object obj, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            // Returning false lets Glide still put the result into the target; the
                            // listener only observes.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object obj, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.coverImage);
                }
                if (this.displayMode != 0 && this.pageDetailFragment != null && this.pageDetailFragment.getHeaderBgImage() != null) {
                    Glide.with(this).load(strPngThumbnailWidthUrl2).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object obj, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object obj, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.pageDetailFragment.getHeaderBgImage());
                }
            } else {
                refreshCommentCount(true);
                if (this.coverImage != null) {
                    this.coverImage.setImageDrawable(null);
                }
                if (this.pageDetailFragment != null) {
                    this.pageDetailFragment.clearThemeImages();
                }
            }
            if (!CommonUtils.isEmpty(themeModel.getFooterImg())) {
                int screenWidth2 = CommonUtils.getScreenWidth(this.appContext);
                String strPngThumbnailWidthUrl3 = ImageUrls.pngThumbnailWidthUrl(themeModel.getFooterImg(), screenWidth2);
                if (FileUtils.isReadable(AppPaths.getImageCacheDir(this.appContext) + strPngThumbnailWidthUrl3.hashCode())) {
                    refreshCommentCount(false);
                }
                if (this.bottomBgImage != null) {
                    Glide.with(this).load(strPngThumbnailWidthUrl3).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object obj, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object obj, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.bottomBgImage);
                }
                if (this.displayMode != 0 && this.pageDetailFragment != null && this.pageDetailFragment.getFooterBgImage() != null) {
                    Glide.with(this).load(strPngThumbnailWidthUrl3).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object obj, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object obj, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.pageDetailFragment.getFooterBgImage());
                }
            } else {
                refreshCommentCount(false);
                if (this.bottomBgImage != null) {
                    this.bottomBgImage.setImageDrawable(null);
                }
                if (this.pageDetailFragment != null) {
                    this.pageDetailFragment.clearThemeImages();
                }
            }
        } else {
            this.bottomBgImage.setImageDrawable(null);
            this.coverImage.setImageDrawable(null);
            this.bottomLayout3.setBackgroundColor(0);
            if (this.pageDetailFragment != null) {
                this.pageDetailFragment.applyBackground(null);
            }
            if (this.maskView != null) {
                this.maskView.setBackgroundColor(ThemeManager.detailItemBgColor);
            }
            if (this.bottomContainer != null) {
                this.bottomContainer.setBackgroundColor(ThemeManager.detailItemBgColor);
            }
            if (this.bottomMaskView != null) {
                this.bottomMaskView.setBackgroundColor(ThemeManager.detailItemBgColor);
            }
        }
    }

    /**
     * Does nothing offline. Expects article to be non-null.
     */
    public void refreshNetDetailData() {
        if (enabledNetwork() || enabledWifi()) {
            boolean needRefreshContent = this.article.needRefreshContent();
            AppLog.info("DetailActivity", "needRefreshContent:" + needRefreshContent);
            // Cached data that needs no refresh is not fetched again. Outside fullscreen the load
            // state is reset and the time is saved; in fullscreen nothing happens.
            if (this.article.isCached() && !needRefreshContent) {
                if (!this.fullscreenFlag) {
                    resetLoadState();
                    this.detailPresenter.saveTime(articleId, getNonEmptyDetailId(), this.authorId);
                    return;
                }
                return;
            }
            requestDetail(false, false);
        }
    }

    public void refreshReactionsData() {
        if (this.bottomBar != null) {
            this.bottomBar.updateLikeIcon();
        }
        if (this.detailExpand != null) {
            this.detailExpand.updateLikeState();
        }
    }

    @Override
    public void refreshSeekBar(int i2, int i3) {
        if (this.bottomBar != null) {
            this.bottomBar.updatePageProgress(i2, i3);
        }
    }

    public void removeDropSeries() {
        if (this.isDropSeriesShown && this.attributionFragment != null) {
            animOutToDropSeries();
        }
        // Cleared even when no fragment exists, in which case no out animation runs.
        this.isDropSeriesShown = false;
    }

    /**
     * Anchor values are thresholds compared against the scroll percent. Every anchor already
     * passed fires again on each call, not once. For example, an anchor at 50 fires on every
     * scroll event while the position stays at or past 50 percent. Null keys are skipped.
     */
    public final void updateAnchorTitles(int i2) {
        float fBottomEdgePercent = getScrollPercent(i2);
        if (this.anchorPositions != null) {
            for (String str : this.anchorPositions.keySet()) {
                if (str != null && fBottomEdgePercent >= this.anchorPositions.get(str).intValue()) {
                    handleTrackEvent(str);
                }
            }
        }
    }

    public final void initErrorViews() {
        this.headerLayout = (RelativeLayout) findViewById(R.id.rl_error_page);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.rl_error_detail_last_chapter);
        this.errorRetryLayout = (RelativeLayout) findViewById(R.id.rl_error_detail_next_chapter);
        this.errorDescView = (TextView) findViewById(R.id.error_desc);
        this.actionText = (TextView) findViewById(R.id.tv_net_error_reload);
        this.authorTextView = (TextView) findViewById(R.id.tv_error_detail_last_chapter);
        this.authorView = (TextView) findViewById(R.id.tv_error_detail_next_chapter);
        setErrorViewClickListeners();
        applyErrorViewTheme();
    }

    @Override
    public void scrollViewOnScroll(int i2) {
        if (this.displayMode == 2 && this.bottomLayout3 != null) {
            // The bars hide once the visible bottom edge reaches the bottom layout. That edge is
            // 99dp plus the scroll offset, the status bar and a 10px margin. At density 3 with a
            // 72px status bar and a scroll of 1000: 297 + 1000 + 72 + 10 = 1379, which is still
            // short of a 1400px layout.
            if (CommonUtils.dpToPx(99.0f) + i2 + CommonUtils.getStatusBarHeight() + 10 >= this.bottomLayout3.getHeight()) {
                toggleBottomSection(true);
                this.topBarLayout.animateTopBar(false);
                this.bottomBar.animateBarShow(false);
                this.isGuideShown = true;
            } else {
                this.isGuideShown = false;
            }
            // Runs after the check above, so near the top (under 10px) the bars come back even if
            // that check just hid them.
            if (i2 < 10) {
                toggleBottomSection(false);
                this.topBarLayout.animateTopBar(true);
                this.bottomBar.animateBarShow(true);
            }
        }
        if (this.article != null) {
            // Scrolling back to or above the current page mark resets it to -1.
            if (i2 <= this.currentPage) {
                this.currentPage = -1;
            }
            reportReadingRecord(this.article.readPosition);
        }
        updateAnchorTitles(i2);
        // The preference is set before the tips are shown, so they appear at most once across
        // launches.
        if (!AppPrefs.isDetailForwardTipsShown() && this.detailExpand != null && ContentTextHelper.isViewInScreen(this, this.detailExpand, i2)) {
            AppPrefs.setDetailForwardTipsShown(true);
            this.detailExpand.showForwardTips();
            // Hidden after 4 seconds. The check skips this if the activity is finishing or already
            // destroyed by then.
            CommonUtils.runDelayed(new Runnable() {

                @Override
                public void run() {
                    if (DetailActivity.this.isDestroyed() || DetailActivity.this.isFinishing()) {
                        return;
                    }
                    DetailActivity.getDetailExpand(DetailActivity.this).hideForwardTips();
                }
            }, 4000L);
        }
        if (this.isAdShown) {
            onScrollOffsetChanged(i2);
        }
    }

    @Override
    public void scrollViewOnSmoothingMove(boolean showBars) {
        // Fling direction is ignored while the bottom-reached state holds, so it cannot undo the
        // hiding done in scrollViewOnScroll.
        if (this.displayMode == 2 && !this.isGuideShown) {
            if (showBars) {
                toggleBottomSection(false);
                this.topBarLayout.animateTopBar(true);
                this.bottomBar.animateBarShow(true);
            } else {
                toggleBottomSection(true);
                this.topBarLayout.animateTopBar(false);
                this.bottomBar.animateBarShow(false);
            }
        }
    }

    @Override
    public void scrollViewOnTouchMove(boolean moving) {
        if (this.article != null) {
            this.article.getContentSize();
        }
    }

    @Override
    public void sendInfo(boolean send) {
    }

    /**
     * A null argument leaves the current fragment in place.
     */
    public void setChapterPaymentFragment(ChapterPaymentFragment chapterPaymentFragment) {
        if (chapterPaymentFragment != null) {
            this.chapterPaymentFragment = chapterPaymentFragment;
        }
    }

    @Override
    public void showMenu() {
        if (this.bottomSetting == null) {
            return;
        }
        // The display type is set before visibility changes. State 0 makes the panel visible with
        // the menu hidden, state 2 shows the menu, and any other state is left alone.
        this.bottomSetting.setDialogDisplayType(2);
        if (this.bottomSetting.animState == 0) {
            this.bottomSetting.setVisibility(0);
            this.bottomSetting.setMenuVisible(false);
        } else if (this.bottomSetting.animState == 2) {
            this.bottomSetting.setMenuVisible(true);
        }
    }

    @Override
    public void showNavBars() {
        // Only bars whose animation state is 0 are animated.
        if (this.topBarLayout != null && this.topBarLayout.getAniStatus() == 0) {
            this.topBarLayout.animateTopBar(false);
        }
        if (this.bottomBar != null && this.bottomBar.animState == 0) {
            this.bottomBar.animateBarShow(false);
        }
        toggleBottomSection(true);
        // Fields are comma-separated with no keys, so their order and count define the record. For
        // example: "/articles,123,100,2,1700,abc,u9".
        StringBuilder sb = new StringBuilder();
        sb.append("/articles,");
        sb.append(articleId);
        sb.append(",100,");
        sb.append(this.chapterIndex2);
        sb.append(",");
        sb.append(this.lastClickTime);
        sb.append(",");
        sb.append(getNonEmptyDetailId());
        sb.append(",");
        sb.append(this.authorId);
        Analytics.reportEvent("1104", sb.toString());
        CommonUtils.uploadLog();
    }
}
