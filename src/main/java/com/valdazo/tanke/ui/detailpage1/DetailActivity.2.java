package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.attention.subject.DetailPageAttributionFragment;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailMaskView;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.CellImageView;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.pay.ArticlePayTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipSeriesPreviewTipLayout;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import app.api.DislikeDataCallback;
import app.book.BookLoader;
import app.comment.list.CommentInitListener;
import detailpresenter.DetailPresenter;
import detailsupport.DetailSupport;
import detailsupport.DetailSupportConfig;
import detailview.DetailViewBinder;
import app.imageload.ImageLoadListener;
import middle.MiddleItem;
import network2.NetworkListener;
import app.download.PlayerListener;
import app.reader.LikeManager;
import app.reader.ReaderCallback;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import app.spans.TagClickListener;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.elrolio.ElroLioListener;

/**
 * 文章详情页
 *
 */
public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener,
        ReaderCallback,
        BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener, TagClickListener,
        DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener
        , SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener
        , View.OnClickListener, Animation.AnimationListener, DetailExpand.DetailExpandListener
        , VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener, LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener,
        ImageLoadListener, PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener,
        SubjectCallback, DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {

    /**
     * Static, so every DetailActivity instance shares one value, and the most recent initData to
     * read an id decides it.
     */
    public static int articleId;
    public ImageView coverImage;
    public View dropSeriesMask;
    public ImageView bottomBgImage;
    public String fromPage;
    public RelativeLayout themeFooterLayout;
    public BroadcastReceiver networkReceiver;
    public String articleSource;
    public int batteryLevel;
    public boolean autoPlayEnabled;
    public VipPreviewTipLayout vipPreviewTipLayout;
    public RelativeLayout bottomBarContainer;
    public VipSeriesPreviewTipLayout seriesPreviewTip;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout; // 点赞 主要是响应区域
    public boolean bottomSettingExpanded;
    public ArticleDetailData article;
    public ArticlePayTipLayout articlePayTipLayout;
    public DetailConfig cacheManager;
    public ImageView coverImage2;
    public String articleUrl;
    public RelativeLayout bottomContainer;
    public TextView followTextView;
    public int appSceneType;
    public TextView fullscreenTimeView;
    public View bottomMaskView;
    public View mockStatusBarView;
    public LinearLayout commentLayout;
    public LinearLayout bottomContainer2;
    public CellImageView cellImageView;
    public RecyclerView recyclerView;
    public TextView authorTextView;
    public FrameLayout frameContainer;
    public TextView authorView;
    public DetailPageAttributionFragment attributionFragment;
    public RelativeLayout bottomBarContainer2;
    public FrameLayout adContainer;
    public boolean isDislikeShown;
    public View dividerView2;
    public int subjectId;
    public TextView guideTitleView;
    public View bottomDivider;
    public DirectionSwipeBackLayout swipeBackLayout;
    public FrameLayout commentContainer;
    public DetailPresenter detailPresenter;
    public int pageNumber;
    public LinearLayout bottomLayout2;
    public DetailViewBinder detailViewBinder;
    public LinearLayout bottomActionLayout;
    public int pageCount;
    public TextView cooperationTextView;
    public FrameLayout flCartoonContainer;
    public boolean isPageReady;
    public ImageView backgroundImage;
    public ConstraintLayout rootLayout;
    public PlayerListener commentHelper;
    public CustomScrollView scrollView;
    public DetailSupport detailSupport;
    public LinearLayout contentLayout2;
    public DetailSupportConfig detailSupportConfig;
    public FrameLayout cartoonContainer;
    public BroadcastReceiver statusReceiver;
    public DetailMaskView maskView;
    public DetailTitleHeader titleHeader;
    public TextView articleTitleView;
    public TextView countLabel;
    public boolean isFirstResume;
    public TextView authorView2;
    public RelativeLayout contentLayout;
    public boolean hasPendingPayment;
    public FrameLayout adContainer2;
    public Items itemList;
    public FragmentTransaction fragmentTransaction;
    public BottomBarLayout bottomBar;
    public Animation animation;
    public ProgressBar waitView;
    public DetailTopBarLayout topBarLayout;
    public DetailBottomSetting bottomSetting; // 底部设置项页面
    public int lastScrollY;
    public DetailExpand detailExpand;
    public FrameLayout dropSeriesContainer;
    public int scrollOffset;
    public final int activityId;
    public long enterTime;
    public LikeManager likeManager;
    public List<DetailHeader> headers;
    public int articleType;
    public String authorId;
    public boolean isFirstLoad;
    public int displayMode;
    public boolean isPayVisible;
    public boolean fullscreenFlag;
    public boolean fromShelf;
    public String shelfItemName;
    public final BroadcastReceiver commentActionReceiver;
    public final BroadcastReceiver commentBroadcastReceiver;
    public BroadcastReceiver updateReceiver;

    /**
     * Every lookup depends on the current content view holding these ids. A missing id leaves its
     * field null, and initListener dereferences titleHeader and contentLayout2 without a check.
     */
    private void initViews() {
        rootLayout = find(R.id.detail_rootView);
        scrollView = find(R.id.detail_main_scollview);
        contentLayout2 = find(R.id.detailContainer);
        titleHeader = find(R.id.titleHeader);
        articleTitleView = find(R.id.tv_publish_time);
        countLabel = find(R.id.tv_publish_editor);
        authorView2 = find(R.id.tv_publish_editor_email);

        maskView = find(R.id.detail_mask_view);
        waitView = find(R.id.detail_waitView);
        contentLayout = find(R.id.detail_scrollview_contentView);
        adContainer2 = find(R.id.fl_expand_layout);

        vipPreviewTipLayout = find(R.id.vip_preview_shadows);
        seriesPreviewTip = find(R.id.series_preview_shadows);
        articlePayTipLayout = find(R.id.article_pay_tip);

        coverImage = find(R.id.iv_detail_theme_head);
        bottomBgImage = find(R.id.iv_detail_theme_footer);
        themeFooterLayout = find(R.id.rl_detail_theme_footer_layout);
        bottomBar = find(R.id.bottomBarFgm);
        topBarLayout = find(R.id.topBarFgm);
        bottomSetting = find(R.id.bottomMoreSettingFgm);
        adContainer = find(R.id.fragment_series_page);
        bottomMaskView = find(R.id.series_outline_mask);

        cartoonContainer = find(R.id.flDetailPage);
        dropSeriesContainer = find(R.id.flDropSeries);
        dropSeriesMask = find(R.id.dropSeriesMask);
        commentLayout = find(R.id.llGuideMask);
        flCartoonContainer = find(R.id.fl_cartoon_container);
        bottomBarContainer = find(R.id.rl_series_buy_cover);
        coverImage2 = find(R.id.iv_error_icon);
        bottomContainer = find(R.id.rl_fullscreen_topbar);
        fullscreenTimeView = find(R.id.tv_fullscreen_time);
        followTextView = this.<TextView>find(R.id.tv_fullscreen_title);
        cellImageView = find(R.id.iv_fullscreen_battery);
        bottomContainer2 = find(R.id.ll_fullscreen_topbar);
        mockStatusBarView = find(R.id.view_mock_status_bar);
        recyclerView = find(R.id.rv_middle_comment_layout);
        frameContainer = find(R.id.fl_relative_story_container);
        dividerView2 = find(R.id.relative_story_top_divider);
        bottomBarContainer2 = find(R.id.rl_relative_story_title);
        guideTitleView = find(R.id.tv_guide_title);
        bottomDivider = find(R.id.view_guide_divider);
        guideTitleView.setText("相关故事");
        bottomDivider.setVisibility(View.VISIBLE);
        bottomBarContainer2.setBackgroundColor(ContentTextHelper.getInputBgColor());
        // Runs before commentContainer and the cooperation views below are looked up, so on the
        // first call those fields have not been assigned yet.
        applyThemeColors2();
        commentContainer = find(R.id.fl_comment_container);

        bottomLayout2 = find(R.id.ll_hezuo);
        bottomActionLayout = find(R.id.ll_hezuo_content);
        cooperationTextView = find(R.id.tv_hezuo);
        backgroundImage = find(R.id.iv_hezuo);
    }

    /**
     * Assigns the field and returns the same value so the call can sit inside an expression. The
     * other static set helpers follow the same pattern.
     */
    public static int setLastScrollY(DetailActivity activity, int lastScrollY) {
        activity.lastScrollY = lastScrollY;
        return lastScrollY;
    }

    public static void callRefreshPage(DetailActivity activity) {
        activity.refreshPage();
    }

    public static Items getItemList(DetailActivity activity) {
        return activity.itemList;
    }

    public static void callScrollToChapter(DetailActivity activity, int position) {
        activity.scrollToChapter(position);
    }

    public static int getScrollOffset(DetailActivity activity) {
        return activity.scrollOffset;
    }

    public static RelativeLayout getFullscreenTopBar(DetailActivity activity) {
        return activity.bottomContainer;
    }

    /**
     * Each view is null-checked so this can run before initViews has found them. The background
     * theme is refreshed regardless.
     */
    private void applyThemeColors() {
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.detailItemBgColor);
        }
        if (maskView != null) {
            maskView.setBackgroundColor(ThemeManager.detailItemBgColor);
        }
        refreshDetialBgTheme(ThemeManager.loadCurrentTheme(false));
    }

    public static View getMockStatusBarView(DetailActivity activity) {
        return activity.mockStatusBarView;
    }

    public static int setScrollOffset(DetailActivity activity, int scrollOffset) {
        activity.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public static void callSetPageLoading(DetailActivity activity, boolean loading) {
        activity.setPageLoading(loading);
    }

    public static String getFromPage(DetailActivity activity) {
        return activity.fromPage;
    }

    public static DetailPageAttributionFragment getAttributionFragment(DetailActivity activity) {
        return activity.attributionFragment;
    }

    /**
     * article must be non-null, since its authorId is read unconditionally. defaultTarget is only
     * attached when non-empty. The result comes back under request code 110.
     */
    private void openMoreReply(String defaultTarget, boolean activeKeyboard, String commentJson) {
        Intent intent = new Intent();
        intent.setClass(this, MoreReplyActivity.class);
        intent.putExtra("comDataJson", commentJson);
        intent.putExtra("authorId", article.authorId);
        intent.putExtra("articleType", articleType);
        if (!StringUtils.isEmpty(defaultTarget)) {
            intent.putExtra("defaultTarget", defaultTarget);
        }
        intent.putExtra("defaultActiveKeyBoard", activeKeyboard);
        intent.putExtra("recommendSource", getRecommendSource());
        startActivityForResult(intent, 110);
    }

    public static View getDropSeriesMask(DetailActivity activity) {
        return activity.dropSeriesMask;
    }

    public static boolean isBottomSettingExpanded(DetailActivity activity) {
        return activity.bottomSettingExpanded;
    }

    public static void callCloseDropSeries(DetailActivity activity) {
        activity.closeDropSeries();
    }

    public static boolean setBottomSettingExpanded(DetailActivity activity, boolean expanded) {
        activity.bottomSettingExpanded = expanded;
        return expanded;
    }

    public static FrameLayout getDropSeriesContainer(DetailActivity activity) {
        return activity.dropSeriesContainer;
    }

    public static LinearLayout getCooperationContentLayout(DetailActivity activity) {
        return activity.bottomActionLayout;
    }

    public static BroadcastReceiver getCommentActionReceiver(DetailActivity activity) {
        return activity.commentActionReceiver;
    }

    public static BroadcastReceiver getNetworkReceiver(DetailActivity activity) {
        return activity.networkReceiver;
    }

    public static BroadcastReceiver getCommentBroadcastReceiver(DetailActivity activity) {
        return activity.commentBroadcastReceiver;
    }

    // picks the item binder for a middle item by its type: 3 empty, 4 footer, others header
    public static Class selectItemBinder(int position, MiddleItem item) {
        int type = item.getType();
        if (type != 3) {
            if (type != 4) {
                return CommonHeaderItemViewBinder.class;
            }
            return MiddleFooterItemViewBinder.class;
        }
        return MiddleEmptyItemViewBinder.class;
    }

    public static ImageView getCooperationIconView(DetailActivity activity) {
        return activity.backgroundImage;
    }

    public static void callSwitchPage(DetailActivity activity, int position) {
        activity.switchPage(position);
    }

    public static void onPlayerStatusRefresh(DetailActivity activity) {
        activity.updatePlayerStatus();
    }

    public static BottomBarLayout getBottomBar(DetailActivity activity) {
        return activity.bottomBar;
    }

    /**
     * Usable as a dialog button handler; it only dismisses the dialog, whichever button was
     * pressed.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", 0);
            TankeApplication.getInstance().openDetailId = articleId;
        }
        // Read from the isFromRecommend extra, defaulting to false when absent.
        isFirstResume = intent.getBooleanExtra("isFromRecommend", false);
        // Without the extra, articleType keeps its current value rather than 1. The default 1 only
        // applies when the extra exists but is not an int.
        if (intent.hasExtra("articleType")) {
            articleType = intent.getIntExtra("articleType", 1);
        }
        AppLog.error("detail_dev", "---articleType---" + articleType);

        if (intent.hasExtra("recommendSource")) {
            articleSource = intent.getStringExtra("recommendSource");
        }
        // When both extras are present, rcmdSource is read second and wins over recommendSource.
        if (intent.hasExtra("rcmdSource")) {
            articleSource = intent.getStringExtra("rcmdSource");
        }
        if (intent.hasExtra("appSceneType")) {
            appSceneType = intent.getIntExtra("appSceneType", 0);
        }
        if (intent.hasExtra("categoryId")) {
            authorId = intent.getStringExtra("categoryId");
        }
        if (intent.hasExtra("needShowMediaView")) {
            autoPlayEnabled = intent.getBooleanExtra("needShowMediaView", false);
        }
        if (intent.hasExtra("sId")) {
            subjectId = intent.getIntExtra("sId", 0);
        }
        // A string "id" extra is read after "articleId" and overrides it. openDetailId above keeps
        // the value from "articleId" only.
        if (intent.hasExtra("id")) {
            articleId = StringUtils.parseInt(intent.getStringExtra("id"));
        }
        // Reset first so a missing isAnimPage extra always leaves this false, even if the field
        // held an earlier value.
        hasPendingPayment = false;
        if (intent.hasExtra("isAnimPage")) {
            hasPendingPayment = intent.getBooleanExtra("isAnimPage", false);
        }
        if (intent.hasExtra("searchTraceId")) {
            articleUrl = intent.getStringExtra("searchTraceId");
        }
        // Unlike most extras here, these booleans are read without hasExtra, so a missing key
        // always resets them to false.
        fromShelf = intent.getBooleanExtra("fromShelf", false);
        if (intent.hasExtra("shelfItemName")) {
            shelfItemName = intent.getStringExtra("shelfItemName");
        }
        // Reads the isFromAttention extra, defaulting to false when absent.
        isFirstLoad = intent.getBooleanExtra("isFromAttention", false);

        cacheManager = new DetailConfig();
        // Set before loading starts, together with a new DetailConfig for this page.
        openTouchSpaceToCloseKeyboard = true;
        fromPage = intent.getStringExtra("fromPage");
        if (!TextUtils.isEmpty(fromPage)) {
            // The Source parameter is only sent when fromPage is non-empty. Otherwise the event
            // carries readMode alone.
            EventTracker.logEventWithParams("ArticleOpen", new HashMap<String, String>() {
                {
                    put("Source", getFromPage(DetailActivity.this));
                    put("readMode", String.valueOf(getReadMode(DetailActivity.this)));
                }
            });
        } else {
            EventTracker.logEventWithParams("ArticleOpen", new HashMap<String, String>() {
                {
                    put("readMode", String.valueOf(getReadMode(DetailActivity.this)));
                }
            });
        }
        // The stored preference is the starting value. It is forced to 3 only when AppLog is
        // disabled and enabledWifi() is true.
        batteryLevel = AppPrefs.getWifiSaveState();
        if (!AppLog.enabled && enabledWifi()) {
            batteryLevel = 3;
        }
        // Kept after every assignment above, so anything it reads from these fields already holds
        // the intent's values. Moving it earlier would expose the previous values.
        loadDetailData();

        // add listener
        TankeApplication.getInstance().addNetListener(this);
    }

    private void initListener() {

        if (bottomLayout2 != null) {
            bottomLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailActivity activity = DetailActivity.this;
                    setBottomSettingExpanded(activity, !isBottomSettingExpanded(activity));
                    if (isBottomSettingExpanded(DetailActivity.this)) {
                        getCooperationContentLayout(DetailActivity.this).setVisibility(View.VISIBLE);
                        getCooperationIconView(DetailActivity.this).setRotation(0);
                    } else {
                        getCooperationIconView(DetailActivity.this).setRotation(180);
                        getCooperationContentLayout(DetailActivity.this).setVisibility(View.GONE);
                    }
                }
            });
        }
        if (topBarLayout != null)
            topBarLayout.setListener(this);

        if (bottomBar != null)
            bottomBar.setListener(this);

        if (bottomSetting != null)
            bottomSetting.setListener(this);

        // Not null-checked, unlike the listeners around it. initViews must have found titleHeader
        // before this runs.
        titleHeader.setListener(this);
        if (detailExpand != null)
            detailExpand.setListener(this);

        // Only created when absent, so repeated initListener calls keep the same instance. Only
        // status changes do anything; they refresh the player status.
        if (commentHelper == null)
            commentHelper = new PlayerListener() {
                @Override
                public void onPlayerPercentChange(long currentPosition, long total) {

                }

                @Override
                public void onPlayerStatusChange(int cType, int status) {
                    onPlayerStatusRefresh(DetailActivity.this);
                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                @Override
                public void onMediaInfoChange(MediaFileInfo playerInfo) {

                }

            };

        if (vipPreviewTipLayout != null) {
            vipPreviewTipLayout.setListener(this);
        }
        if (seriesPreviewTip != null) {
            seriesPreviewTip.setListener(this);
            seriesPreviewTip.setVipPreviewTipListener(this);
            seriesPreviewTip.setRequestDataCallBackUniteListener(this);
        }
        if (articlePayTipLayout != null) {
            articlePayTipLayout.setListener(this);
        }
        if (dropSeriesMask != null) {
            dropSeriesMask.setOnClickListener(this);
        }
        // contentLayout2 is dereferenced without a check, so it must exist in the layout.
        contentLayout2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setScrolledToTop(DetailActivity.this, true);
                // in read mode 2 the top height leaves room for the status bar unless the notch already covers it
                getScrollView(DetailActivity.this).setTopHeight(getDetailRootLayout(DetailActivity.this).getHeight() - ((getReadMode(DetailActivity.this) == 2) ? ((CommonUtils.dpToPx(19.0F) + CommonUtils.getStatusBarHeight() - (ContentTextHelper.applyNotchScreen(getAppContext(DetailActivity.this), null) ? CommonUtils.getStatusBarHeight() : 0))) : 0));
            }
        });
        if (this.swipeBackLayout != null) {
            this.swipeBackLayout.setOnSwipeBackListener(new DirectionSwipeBackLayout.SwipeBackListener() {
                @Override
                public boolean onSwipeStart(int direction, float x, float y) {
                    Log.e("detail_dev", "---->" + direction + "--x-->" + x + "==y==>" + y);
                    return false;
                }

                @Override
                public void onSwipeProgress(float progress) {

                }

                // The activity finishes only once the swipe-back animation has ended, not when the
                // swipe starts.
                @Override
                public void onAnimationEnd() {
                    finish();
                }
            });
        }
        // A swipe back on the base layout saves the read record.
        this.layout.setSwipeBackListener(this::saveReadRecord);
    }
}
