package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.book.BookLoader;

import be.AudioPlayerController;

import app.imageload.DetailConfigHolder;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailMaskView;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.cartoon.CartoonFragment;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.CellImageView;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.bottom.RelatedArticlesFgm;
import com.valdazo.tanke.ui.detailpage1.pay.ArticlePayTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipSeriesPreviewTipLayout;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.elrolio.ElroLioListener;

import app.user.VipInfo;

import app.vip.ElroLioDialog;

import app.report.PopupWindows;
import java.util.List;
import java.util.Map;

import network2.NetworkListener;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.PageActions;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.ViewUtils;

import subscription.SubjectCallback;
import subscription.SubscriptionCallback;

import app.reader.LikeManager;
import app.reader.ReaderCallback;

import me.drakeet.multitype.MultiTypeAdapter;

import app.report.CustomToast;

import app.comment.list.CommentInitListener;

import app.spans.TagClickListener;

import app.api.DislikeDataCallback;

/**
 * Article detail screen. It serves as the listener for its child views, fragments, dialogs and
 * network callbacks, so it holds references to most of the detail UI as public fields.
 */
public class DetailActivity extends SwipeBackActivity implements
        ViewPager.OnPageChangeListener,
        ReaderCallback,
        BottomBarLayout.ActionListener,
        DetailTopBarLayout.TopBarListener,
        TagClickListener,
        DetailRelativeLayout.DetailLayoutListener,
        FgmDetailCommentList.CommentListener,
        SwipeMenuListView.OnMenuItemClickListener,
        DetailTitleHeader.HeaderListener,
        View.OnClickListener,
        Animation.AnimationListener,
        DetailExpand.DetailExpandListener,
        VipPreviewTipLayout.VipPreviewTipListener,
        ElroLioListener,
        LikeManager.LikeListener,
        ChapterPaymentFragment.PaymentActionListener,
        DetailConfigHolder,
        PageDetailFragment.PageNavListener,
        PageSeriesSwitchLayout.SeriesActionListener,
        DetailGuideMask.MaskItemClickListener,
        CommentInitListener,
        SubjectCallback,
        DislikeDataCallback,
        NetworkListener, SubscriptionCallback, BookLoader.PushListener {
    /**
     * The broadcast action string for comment list index updates. Any sender and receiver must use
     * this exact value, so changing it breaks the pairing.
     */
    public static final String UPDATE_COMMENT_LIST_INDEX_ACTION = "update_comment_list_index";
    public boolean isFullScreen;
    public String articleSource;
    public int batteryLevel;
    public boolean autoPlayEnabled;
    public VipPreviewTipLayout vipPreviewTipLayout;
    public RelativeLayout bottomBarContainer;
    public boolean isAdLoaded;
    public VipSeriesPreviewTipLayout vipseriesPreviewTips;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public ArticleDetailData article;
    public ArticlePayTipLayout articlePayTipLayout;
    public int pendingPageIndex;
    public boolean inputOpened;
    public DetailConfig cacheManager;
    public ImageView coverImage;
    public TextView actionText;
    public TextView followTextView;
    public TextView fullscreenTimeView;
    public RelativeLayout headerLayout;
    public View dividerView;
    public View bottomMaskView;
    public LinearLayout bottomContainer2;
    public CellImageView cellImageView;
    public AudioPlayerController adManager;
    public RecyclerView recyclerView;
    public RelativeLayout bottomLayout3;
    public FrameLayout adContainer;
    public ChapterPaymentFragment chapterPaymentFragment;
    public FrameLayout commentContainer;
    public ElroLioDialog chapterPlayerHelper;
    public LinearLayout bottomLayout2;
    public LinearLayout bottomActionLayout;
    public TextView cooperationTextView;
    public FrameLayout flCartoonContainer;
    public ImageView backgroundImage;
    public ConstraintLayout rootLayout;
    public CustomScrollView scrollView;
    public LinearLayout contentLayout2;
    public FrameLayout cartoonContainer;
    public DetailMaskView maskView;
    public DetailTitleHeader titleHeader;
    public Handler uiHandler;
    public TextView articleTitleView;
    public Runnable hideRunnable;
    public TextView countLabel;
    public TextView authorView2;
    public CartoonFragment cartoonFragment;
    public RelativeLayout detailRootLayout;
    public boolean hasPendingPayment;
    public FrameLayout adContainer2;
    public MultiTypeAdapter adapter;
    public Context appContext;
    public boolean isCommentReplyOpen;
    public RelatedArticlesFgm relatedArticlesFragment;
    public FragmentTransaction fragmentTransaction;
    public DetailCommentFragment commentFragment;
    public BottomBarLayout bottomBar;
    public Map<String, Integer> anchorPositions;
    public DetailTopBarLayout topBarLayout;
    public boolean isHeaderShown;
    public Animation animation;
    public DetailBottomSetting bottomSetting;
    public PageDetailFragment pageDetailFragment;
    public boolean isAdShown;
    public DetailExpand detailExpand;
    public long loadStartTime;
    public boolean isNeedUseAnimation;
    public boolean isCommentEnabled2;
    public List<DetailHeader> headers;
    public List<DetailAdView> adViews;
    public boolean isFirstDraw;
    public int displayMode;
    public int pageType;
    public int fontSizeIndex;
    public CustomScrollView.ScrollableListener scrollListener;
    public final BroadcastReceiver commentCountReceiver;


    /**
     * Builds the window and view tree. Window flags are set before setContentView so the first
     * layout already extends under the status bar. ImmersionBar runs last, so its bar colours win
     * over the earlier status bar call.
     */
    private void initView() {

        // 背景和状态栏
        ThemeManager.applyActivityTheme(this);

        // Translucent status bar combined with clearing FLAG_FULLSCREEN below keeps the status bar
        // visible while content draws beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 取消全屏
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Clears only the fullscreen bit and leaves every other window flag unchanged. The change
        // takes effect only once setAttributes is called.
        attr.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//允许Layout绘制到虚拟按键区域
        // Lays content out behind the status bar without hiding it. Views that must avoid the bar
        // need their own top padding.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_detail2);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        // Must be assigned before DetailExpand is created below, because that constructor receives
        // appContext.
        appContext = this;
        initViews();
        showSimulationStatusBar(true, 1);

        // When adContainer2 is null the expand view is still created and bound later, but it is
        // never attached to the screen.
        detailExpand = new DetailExpand(appContext);
        if (adContainer2 != null) {
            FrameLayout.LayoutParams adFpLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            detailExpand.setLayoutParams(adFpLp);
            adContainer2.addView(detailExpand);
        }
        // 默认隐藏评论容器
        if (commentContainer != null) {
            commentContainer.setVisibility(View.GONE);
        }

        scrollView.smoothScrollTo(0, 0);
        // headers must be non-null here, otherwise this loop throws.
        for (DetailHeader v : headers) {
            v.setContext(this);
        }
        // This transaction is never committed in this method. bindArticleData starts a fresh one
        // before it commits the cartoon fragment.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        scrollView.setScrollableListener(scrollListener);

        initBottomViews();

        // On the night theme the navigation bar is dark with light icons, and on the day theme it
        // is white with dark icons. The 0.2f value is the dimming ImmersionBar applies where dark
        // bar icons are not supported.
        ImmersionBar.with(this)//
                .fullScreen(false)//
                .transparentBar()//
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)//
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")//
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)//
                .init();
    }


    private void applyStatusBarStyle() {
        Navigator.openLoginOrOneTap(this);
    }

    /**
     * Rebinds every detail view to the current article. Views are reset before the null check, so
     * a null article leaves the screen cleared.
     */
    private void bindArticleData() {
        resetDetailViews();
        if (article == null) return;
        List<Integer> featuredData = article.getVoteIds();
        // Only the first vote id is checked, and its tip shows only when AppPrefs has no record of
        // it for this article.
        if (featuredData != null && !featuredData.isEmpty()) {
            int id = featuredData.get(0);
            if (!AppPrefs.isVoteTipShown(article.articleId, id)) {
                showVoteTips(id);
            }
        }
        // In mode 0 progress comes from the scroll reading record, and in other modes from the
        // page fragment. If that fragment is null, progress stays 0 and no record is saved.
        double i = 0;
        if (displayMode == 0) {
            i = getReadingRecord();
        } else {
            if (pageDetailFragment != null) {
                i = pageDetailFragment.currentProgress();
            }
        }
        if (i > 0) {
            saveReadingRecord();
        }
        String titleName;
        // Article type 2 shows the series title in the top bar instead of the article title.
        if (2 == article.getArticleType()) {
            titleName = article.getSeriesTitle();
        } else {
            titleName = article.getTitle();
        }
        if (topBarLayout != null) {
            topBarLayout.setArticleType(article.getArticleType());
            topBarLayout.setTopTitle(titleName);
            topBarLayout.bindArticle(article, displayMode, cacheManager);
            topBarLayout.setBottomPanel(true, CommonUtils.getStatusBarHeight());
        }
        if (bottomBar != null) {
            bottomBar.bindArticle(article, getNonEmptyDetailId());
        }
        if (bottomSetting != null) {
            bottomSetting.bindArticle(article, getNonEmptyDetailId());
            bottomSetting.updateOfflineState(article);
        }
        showRelatedArticles();

        updateNavigationState();
        article.prepareContent();

        VipInfo vipInfo = article.getVipInfo();
        if (vipInfo != null) {
            // Passes true only when vip equals exactly 1.
            refreshDetialBgTheme(ThemeManager.loadCurrentTheme(vipInfo.vip == 1));
        }

        pageType = article.getPageType();

        if (detailExpand != null) {
            detailExpand.bind(article, getNonEmptyDetailId());
        }

        // A positive error code shows the error view. Zero or a negative code hides the header
        // layout instead.
        if (article.getErrorCode() > 0) {
            refreshErrorView();
        } else {
            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
            }
        }

        setCanBack(true);
        // Page mode is allowed only when the page mode limit is 0 and no payment is pending. It
        // then returns early and skips everything below, including headers, pay tips and title
        // text. Otherwise a "not allowed" toast is shown and the scroll layout below is used,
        // while displayMode stays 1.
        if (displayMode == 1) {
            if (article.getPageModeLimit() == 0 && !hasPendingPayment) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
                bottomContainer2.setVisibility(View.GONE);
                showPageModeFallback();
                return;
            } else {
                CustomToast.popTips(this, CommonUtils.getString2(R.string.not_allow_page_mode),
                        CustomToast.ToastType.Clear);
                unregisterDismissReceiver();
                cancelDelayedRunnable();
            }
        } else if (displayMode == 2) {
            bottomBar.animateBarShow(true);
            topBarLayout.animateTopBar(true);
            toggleBottomSection(false);
            followTextView.setText(titleName);
            cellImageView.setBackgroundDrawable(CommonUtils.getDrawable2(ThemeManager.colorF5to22));
            registerBatteryReceiver();
            startTimeUpdates();
            if (cartoonContainer != null && cartoonContainer.getVisibility() == View.VISIBLE) {
                cartoonContainer.setVisibility(View.GONE);
            }
        } else {
            bottomBar.animateBarShow(false);
            topBarLayout.animateTopBar(false);
            toggleBottomSection(true);
            if (cartoonContainer != null && cartoonContainer.getVisibility() == View.VISIBLE) {
                cartoonContainer.setVisibility(View.GONE);
            }
            unregisterDismissReceiver();
            cancelDelayedRunnable();
        }

        updateFullscreenLayout(false);
        article.onDataBound();
        // Whichever mode branch ran, both containers end up hidden at this point.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (cartoonContainer != null) {
            cartoonContainer.setVisibility(View.GONE);
        }
        scrollView.setVisibility(View.VISIBLE);
        // Drops any touch-blocking listener from a previous bind. The paywall branches below
        // install it again when needed.
        scrollView.setOnTouchListener(null);
        // pageType values 1 and 9 show the VIP preview tip. Value 5 shows the bottom pay
        // container. Values 6 and 8 show it only to readers who have not purchased and are not the
        // author. Value 7 shows a toast. Every other value hides both tips.
        if (pageType == 1) {
            // A positive preview limit pulls the tip 28dp down past the layout's bottom edge
            // through a negative margin.
            if (article.getPreviewLimit() > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipPreviewTipLayout.getLayoutParams();
                layoutParams.bottomMargin = CommonUtils.dpToPx(-28F);
                vipPreviewTipLayout.setLayoutParams(layoutParams);
            }
            vipPreviewTipLayout.setVisibility(View.VISIBLE);
            bottomBarContainer.setVisibility(View.GONE);
        } else if (pageType == 2) {
            vipPreviewTipLayout.setVisibility(View.GONE);
            bottomBarContainer.setVisibility(View.GONE);
        } else if (pageType == 3) {
            vipPreviewTipLayout.setVisibility(View.GONE);
            bottomBarContainer.setVisibility(View.GONE);
        } else if (pageType == 5) {
            vipPreviewTipLayout.setVisibility(View.GONE);
            bottomBarContainer.setVisibility(View.VISIBLE);
            if (article != null && article.getArticleType() == 1) {
                vipseriesPreviewTips.setVisibility(View.GONE);
                articlePayTipLayout.setVisibility(View.VISIBLE);
            } else {
                articlePayTipLayout.setVisibility(View.GONE);
                vipseriesPreviewTips.setVisibility(View.VISIBLE);
                vipseriesPreviewTips.setPurchaseType(0);
                // 拦截正文滚动
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
        } else if (pageType == 6) {
            if (!article.isPurchased() && article.authorId != UserInfo.getInstance().userId) {
                vipPreviewTipLayout.setVisibility(View.GONE);
                bottomBarContainer.setVisibility(View.VISIBLE);
                articlePayTipLayout.setVisibility(View.GONE);
                // Purchase type is 0 for page type 5, 1 for type 6 and 2 for type 8.
                vipseriesPreviewTips.setPurchaseType(1);
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else {
                // 隐藏付费提示布局
                vipPreviewTipLayout.setVisibility(View.GONE);
                bottomBarContainer.setVisibility(View.GONE);
            }
        } else if (pageType == 8) {
            if (!article.isPurchased() && article.authorId != UserInfo.getInstance().userId) {
                vipPreviewTipLayout.setVisibility(View.GONE);
                bottomBarContainer.setVisibility(View.VISIBLE);
                articlePayTipLayout.setVisibility(View.GONE);
                vipseriesPreviewTips.setPurchaseType(2);
                scrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else {
                // 隐藏付费提示布局
                vipPreviewTipLayout.setVisibility(View.GONE);
                bottomBarContainer.setVisibility(View.GONE);
            }
        } else if (pageType == 9) {
            vipPreviewTipLayout.setVisibility(View.VISIBLE);
            bottomBarContainer.setVisibility(View.GONE);
        } else if (pageType == 7) {
            // The toast appears only when PageActions.markOnce returns true for this article id.
            if (article != null && PageActions.markOnce(article.articleId)) {
                View view = LayoutInflater.from(this).inflate(R.layout.series_buy_vip_toast, null);
                view.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, Color.parseColor("#d49f5f"), 2, CommonUtils.dpToPx(3F)));
                Toast toast = new Toast(this);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
            }
            // 隐藏付费提示布局
            vipPreviewTipLayout.setVisibility(View.GONE);
            bottomBarContainer.setVisibility(View.GONE);
        } else {
            // 隐藏付费提示布局
            vipPreviewTipLayout.setVisibility(View.GONE);
            bottomBarContainer.setVisibility(View.GONE);
        }
        // The cast and fragment work are wrapped, so any exception is printed and binding
        // continues with the title and author views below.
        try {
            if (flCartoonContainer == null) {
                flCartoonContainer = (FrameLayout) find(R.id.fl_cartoon_container);
            }
            // With a pending payment, the content is rendered from cartoon HTML in
            // flCartoonContainer instead of contentLayout2.
            if (hasPendingPayment) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flCartoonContainer.getLayoutParams();

                // These are static, so resetting them here affects every CartoonFragment and must
                // happen before the new content is shown.
                CartoonFragment.scrollState = 0;
                CartoonFragment.scrollStatePrev = 0;
                contentLayout2.setVisibility(View.GONE);
                flCartoonContainer.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("cartoonHtml", article.getCartoonHtml());
                // The argument bundle is used only when the fragment is first created. A reused
                // fragment gets the new HTML through refreshContent and is then scrolled to an
                // edge.
                if (cartoonFragment == null) {
                    cartoonFragment = new CartoonFragment();
                    cartoonFragment.setArguments(bundle);
                } else {
                    cartoonFragment.refreshContent(article.getCartoonHtml());
                    cartoonFragment.scrollToEdge(true);
                }
                // A committed transaction cannot be committed again, so a new one is started.
                // Using replace leaves the cartoon fragment as the only fragment in the container.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_cartoon_container, cartoonFragment).commit();
                scrollView.scrollTo(0, 0);
                firstDisplayFinish();
            } else {
                contentLayout2.setVisibility(View.VISIBLE);
                flCartoonContainer.setVisibility(View.GONE);
                AppLog.info("detail", "show detail header");
                renderHeaders(article, cacheManager, batteryLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rule mutates the existing params in place and is not reapplied with setLayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) articleTitleView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.detailContainer);

        article.setSource(articleSource);
        titleHeader.bind(article, cacheManager);
        articleTitleView.setText(TimeUtils.formatPublishTime(article.publishTime));
        if (TextUtils.isEmpty(article.editorName)) {
            countLabel.setVisibility(View.GONE);
        } else {
            countLabel.setText("责任编辑：" + article.editorName);
        }
        updateAuthorInfo();
        updateSeriesInfo();
        // Starts playback through the same path as a tap on the top bar play button.
        if (autoPlayEnabled) {
            onTopBarPlayButtonClick();
        }

        if (vipPreviewTipLayout != null) {
            vipPreviewTipLayout.setData(article);
        }
        if (vipseriesPreviewTips != null) {
            // When a payment is pending the tip text is empty, otherwise it reads "文字版".
            vipseriesPreviewTips.setPurchaseTips(hasPendingPayment ? "" : "文字版");
            vipseriesPreviewTips.bindData(article);
        }
        if (articlePayTipLayout != null) {
            articlePayTipLayout.bindArticle(article);
        }
        // True only for a type 1 article on page type 5 whose pay tip ended up visible above.
        setContentVisible(this.pageType == 5 && article.getArticleType() == 1 && articlePayTipLayout != null && articlePayTipLayout.getVisibility() == View.VISIBLE);
        refreshCommentLayoutHeight();
    }

    /**
     * Applies the current theme to every detail view. The body runs only while isFirstDraw is
     * true, and the flag is cleared first, so repeated calls do nothing until it is set again.
     */
    private void refreshTheme() {
        if (isFirstDraw) {
            isFirstDraw = false;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (vipseriesPreviewTips != null) {
                vipseriesPreviewTips.applyStyles();
                vipseriesPreviewTips.setBackgroundColor(ThemeManager.detailBgColor);
            }
            if (articlePayTipLayout != null) {
                articlePayTipLayout.applyTheme();
                articlePayTipLayout.setBackgroundColor(ThemeManager.detailBgColor);
            }
            ColorTransitions.fadeBackground(rootLayout, ThemeManager.textColorFontAlt, ThemeManager.detailItemBgColor);
            ColorTransitions.fadeBackground(maskView, ThemeManager.textColorFontAlt, ThemeManager.detailItemBgColor);
            ColorTransitions.fadeTextColor(articleTitleView, ThemeManager.subTextDarkGray);
            ColorTransitions.fadeTextColor(countLabel, ThemeManager.subTextLightGray);
            ColorTransitions.fadeTextColor(authorView2, ThemeManager.subTextLightGray);
            if (backgroundImage != null) {
                // The night theme uses the _night variant of the same icon.
                backgroundImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_zhengwen_hezuo_xiala_y_night : R.drawable.icon_zhengwen_hezuo_xiala);
            }
            updateSeriesInfo();
            ColorTransitions.fadeTextColor(cooperationTextView, ThemeManager.subTextLightGray);
            if (vipPreviewTipLayout != null) {
                vipPreviewTipLayout.applyStyles();
            }
            if (titleHeader != null) {
                titleHeader.applyTheme(isNeedUseAnimation);
            }
            for (DetailHeader v : headers) {
                v.setHighlighted(isNeedUseAnimation);
            }
            // adViews must be non-null here, otherwise this loop throws.
            for (DetailAdView detailAdView : adViews)
                detailAdView.applyTheme();
            if (relatedArticlesFragment != null) {
                relatedArticlesFragment.releaseAdapter();
            }
            if (bottomBar != null) {
                bottomBar.applyTheme(isNeedUseAnimation);
            }
            if (topBarLayout != null) {
                topBarLayout.applyTheme(isNeedUseAnimation);
            }
            if (bottomSetting != null) {
                bottomSetting.applyThemeColors(isNeedUseAnimation, true);
            }
            if (detailExpand != null) {
                detailExpand.applyTheme(isNeedUseAnimation);
            }
            if (chapterPlayerHelper != null) {
                chapterPlayerHelper.resetTicket();
            }
            if (chapterPaymentFragment != null) {
                chapterPaymentFragment.applyTheme(isNeedUseAnimation);
            }
            if (dividerView != null) {
                // Divider opacity is 0.7 on the night theme and 0.6 on the day theme.
                if (ThemeManager.isNightTheme) {
                    dividerView.setAlpha(0.7F);
                } else {
                    dividerView.setAlpha(0.6F);
                }
            }
            if (pageDetailFragment != null) {
                pageDetailFragment.applyTheme(isNeedUseAnimation);
            }
            // Only the popup window currently shown is rethemed.
            if (PopupWindows.manager.getCurrent() != null) {
                PopupWindows.manager.getCurrent().applyTheme(isNeedUseAnimation);
            }
            // Cleared before the background theme is reloaded with the non-VIP variant.
            isCommentEnabled2 = false;
            refreshDetialBgTheme(ThemeManager.loadCurrentTheme(false));
            applyThemeColors3();
            // Reset only after every child has read it, so the next theme pass runs without
            // animation unless the flag is set again.
            isNeedUseAnimation = false;
            if (followTextView != null) {
                followTextView.setTextColor(ContentTextHelper.getPlaceholderColor());
            }

            if (fullscreenTimeView != null) {
                fullscreenTimeView.setTextColor(ContentTextHelper.getPlaceholderColor());
            }

            applyThemeColors2();
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(ContentTextHelper.getInputBgColor());
                if (adapter != null) {
                    // Rebinds all rows so the existing items pick up the new colours.
                    adapter.notifyDataSetChanged();
                }
            }
            if (commentFragment != null) {
                commentFragment.applyTheme();
            }
        }
    }
}
