package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ads.AdLoader;
import app.ads.DetailAdLoader;
import app.api.CallbackContracts;
import app.api.DislikeDataCallback;
import articleinfo.ArticleInfoHelper;
import audio.AudioPlayerController;
import app.book.BookLoader;
import cache.ArticleCache;
import app.comment.list.CommentInitListener;
import commentinfo.CommentInfoHelper;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.valdazo.tanke.ui.attention.subject.DetailPageAttributionFragment;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailMaskView;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.cartoon.CartoonFragment;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage.pagedetail.CellImageView;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.bottom.RelatedArticlesFgm;
import com.valdazo.tanke.ui.detailpage1.pay.ArticlePayTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipSeriesPreviewTipLayout;
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;
import dialog.AlertDialogBuilder;
import app.imageload.ImageLoadListener;
import me.drakeet.multitype.Items;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import me.drakeet.multitype.MultiTypeAdapter;
import network2.NetworkListener;
import app.download.PlayerListener;
import app.article3.ArticlePurchase;
import app.reader.LikeManager;
import app.reader.ReaderCallback;
import reader.ReaderManager;
import app.spans.TagClickListener;
import stats.ReadStatsRecorder;
import stats.ReadStatsReporter;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import toast.ToastUtils;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.elrolio.ElroLioListener;

/**
 * Reading screen for one article. The activity is the listener for its many sub-views, fragments
 * and loaders, and exposes package-style static accessors so inner classes and helpers reach its
 * fields through one place.
 */
public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback, BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener, TagClickListener, DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener, SwipeMenuListView.OnMenuItemClickListener, DetailTitleHeader.HeaderListener, View.OnClickListener
        , Animation.AnimationListener, DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener, LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener
        , ImageLoadListener, PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener
        , SubjectCallback, DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {
  /**
   * Broadcast action names shared with the senders; changing a value breaks delivery to receivers
   * registered with the old one.
   */
  public static final String DISMISS_COMMENT_ACTION = "com.ixberel.dismissComment.BORDCASTRESIVER";
  /**
   * Must stay equal to the literal that paragraphCommentReceiver compares against, or added
   * paragraph comments are silently ignored.
   */
  public static final String ADD_PARAGRAPH_COMMENT_SUCCESS_ACTION = "add_paragraph_comment_success";
  public static final String DELETE_PARAGRAPH_COMMENT_SUCCESS = "delete_paragraph_comment_success";
  public static final String ADD_COMMENT_SUCCESS_ACTION = "add_comment_success";
  public static final String DELETE_COMMENT_SUCCESS = "delete_comment_success";
  public static final String VOTE_OPERATION_SUCCESS_ACTION = "vote_operation_success";
  public static final String UPDATE_COMMENT_LIST_INDEX_ACTION = "update_comment_list_index";
  public static final String PERCENT_100_SHARE_ANIM = "Percent100ShareAnim";
  public static final String PERCENT_10_TO_POST = "percent10ToPost";
  public static final String PERCENT100_TO_GET_COMMENT_AND_RELATIVE_ARTICLE = "percent100ToGetCommentAndRelativeArticle";
  public static final String PERCENT80_KEY = "percent80ToGetRelativeAd";
  public static final int FLAG_SINGLE = 1;
  /**
   * Static, so it is shared by every instance; a second detail screen overwrites the value seen by
   * the first.
   */
  public static int articleId;
  public ImageView coverImage;
  public View dropSeriesMask;
  public boolean isLoadingMore;
  public ParagraphCommentModel paragraphCommentModel;
  public ImageView bottomBgImage;
  public String fromPage;
  public boolean isCommentReplyOpen;
  public RelativeLayout contentLayout;
  public BroadcastReceiver commentBroadcastReceiver;
  public ArticlePurchase presenter;
  public String articleSource;
  public int batteryLevel;
  public boolean isCharging;
  public boolean isChapterPaymentShowing;
  public boolean isFollowedFlag;
  public boolean autoPlayEnabled;
  public boolean hasFetchedInfo;
  public PopupWindow popupWindow;
  public VipPreviewTipLayout vipPreviewTipLayout;
  public RelativeLayout bottomBarContainer;
  public boolean isFullScreen;
  public VipSeriesPreviewTipLayout seriesPreviewTip;
  public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
  public boolean bottomSettingExpanded;
  public ArticleDetailData article;
  public ArticlePayTipLayout articlePayTipLayout;
  public int pendingPageIndex;
  public CallbackContracts.SingleResultCallback<ArticleDetailData> articleLoader;
  public boolean commentViewPending;
  public boolean inputOpened;
  public DetailConfig cacheManager;
  public int currentPosition;
  public boolean isFromPush;
  public com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
  public int nextChapterId;
  public boolean isSkeletonShown;
  public ImageView loadingImage;
  public TextView loadingText;
  public String articleUrl;
  public RelativeLayout tipLayout;
  public TextView tipTitleView;
  public int pageLimit;
  public TextView tipContentView;
  public RelativeLayout headerLayout;
  public View headerDivider;
  public View tipDivider;
  public RelativeLayout bottomLayout;
  public LinearLayout headerContainer;
  public LinearLayout tipContainer;
  public RelativeLayout errorRetryLayout;
  public Intent sourceIntent;
  public CellImageView cellImageView;
  public TextView errorDescView;
  public AudioPlayerController audioPlayerController;
  public RecyclerView recyclerView;
  public TextView authorTextView;
  public FrameLayout bottomContainer;
  public TextView authorView;
  public DetailPageAttributionFragment attributionFragment;
  public RelativeLayout attributionLayout;
  public FrameLayout adContainer;
  public boolean isAttributionShown;
  public View attributionDivider;
  public ChapterPaymentFragment chapterPaymentFragment;
  public int subjectId;
  public TextView attributionTitleView;
  public View bottomDivider;
  public DirectionSwipeBackLayout swipeBackLayout;
  public FrameLayout commentContainer;
  public ArticleInfoHelper articleInfoHelper;
  public int loadState;
  public LinearLayout bottomLayout2;
  public CommentInfoHelper commentInfoHelper;
  public int chapterIndex;
  public LinearLayout bottomActionLayout;
  public int pageNumber;
  public TextView cooperationTextView;
  public FrameLayout flCartoonContainer;
  public boolean isDislikeShown;
  public ImageView backgroundImage;
  public ConstraintLayout rootLayout;
  public PlayerListener commentHelper;
  public ArrayList<DislikeItemModel> dislikeItems;
  public CustomScrollView scrollView;
  public AdLoader loadingDialog;
  public boolean isDestroyed;
  public boolean isTopCommentExist;
  public LinearLayout contentLayout2;
  public DetailAdLoader articleLoadingTip;
  public FrameLayout topFrame;
  public BroadcastReceiver networkReceiver;
  public boolean isMenuShown;
  public List<VoteInfoModel> mVoteList;
  public DetailMaskView maskView;
  public DetailTitleHeader titleHeader;
  public Handler uiHandler;
  public TextView titleView;
  public Runnable delayedTask;
  public TextView subtitleView;
  public boolean isPaused;
  public boolean isScrollHandled;
  public TextView infoView;
  public CartoonFragment cartoonFragment;
  public RelativeLayout titleLayout;
  public boolean isCartoonMode;
  public boolean isRefreshing;
  public FrameLayout cartoonContainer;
  public boolean isSeries;
  public MultiTypeAdapter multiTypeAdapter;
  public Context appContext;
  public int[] location;
  public Items itemList;
  public int scrollOffset;
  public boolean isVipUser;
  public RelatedArticlesFgm relatedArticlesFgm;
  public FragmentTransaction fragmentTransaction;
  public boolean isCommentVisible;
  public DetailCommentFragment commentFragment;
  public Intent vipIntent;
  public BottomBarLayout bottomBar;
  public Map<String, Integer> reactionCounts;
  public Animation showAnimation;
  public ProgressBar waitView;
  public DetailTopBarLayout topBar;
  public boolean isTopBarShown;
  public Animation hideAnimation;
  public DetailBottomSetting bottomSetting;
  public PageDetailFragment pageDetailFragment;
  public boolean isBottomBarShown;
  public int commentTabIndex;
  public DetailExpand detailExpand;
  public FrameLayout pageContainer;
  public long enterTime;
  public int lastScrollY;
  /**
   * Fixed at construction and never reassigned afterwards.
   */
  public final int thresholdDistance;
  public boolean isNeedUseAnimation;
  public double pageStartPercent;
  public long lastClickTime;
  public LikeManager likeManager;
  public boolean isLoaded;
  public boolean isInitialized;
  public List<DetailHeader> detailHeaders;
  public List<DetailAdView> detailAdViews;
  public int articleType;
  public boolean isFirstLoad;
  public boolean isAdShown;
  public boolean isFromShelf;
  public int selectedIndex;
  public String authorId;
  public boolean isCommentEnabled;
  public boolean isFirstDraw;
  public boolean isFirstResume;
  public boolean isPayVisible;
  public boolean dismissReceiverRegistered;
  public boolean isAdReceiverRegistered;
  public ReaderManager readerManager;
  public ReadStatsRecorder readStatsRecorder;
  public ReadStatsReporter readStatsReporter;
  public boolean isNightMode;
  public int pageCount;
  public ArrayList<Integer> readPositions;
  public int readMode;
  public boolean isBlocked;
  public int currentPage;
  public boolean isCommentOpen;
  public int firstVisibleIndex;
  public int pageType;
  public boolean isTitleHeaderVisible;
  public boolean fullscreenFlag;
  public String shelfItemName;
  public long loadStartTime;
  public long lastClickTime2;
  public int minPercent;
  public int maxPercent;
  public boolean hasReported;
  /**
   * Read from preferences once per instance, so a preference change takes effect only on the next
   * screen.
   */
  public final int adStyle;
  public CustomScrollView.ScrollableListener scrollListener2;
  public final BroadcastReceiver expandReceiver;
  public final BroadcastReceiver commentIndexReceiver;
  public BroadcastReceiver paragraphCommentReceiver;

  @Override
  public void onCancel() {

  }

  @Override
  public void onCancel(int type) {
    // Any cancel that carries a type ends the screen after a delay rather than immediately.
    finishDelayed();
  }

  public DetailActivity() {
    // Per-instance defaults. pageStartPercent, selectedIndex and firstVisibleIndex start at -1 so
    // a recorded value of zero stays distinguishable from "not yet set".
    thresholdDistance = 110;
    isNeedUseAnimation = false;
    pageStartPercent = -1.0;
    lastClickTime = 0L;
    likeManager = null;
    isLoaded = false;
    isInitialized = false;
    detailHeaders = new ArrayList<>();
    detailAdViews = new ArrayList<>();
    articleType = 1;
    isFirstLoad = false;
    isAdShown = false;
    isFromShelf = false;
    selectedIndex = -1;
    authorId = "0";
    isCommentEnabled = false;
    isFirstDraw = true;
    isFirstResume = false;
    isPayVisible = false;
    dismissReceiverRegistered = false;
    isAdReceiverRegistered = false;
    readerManager = null;
    readStatsRecorder = null;
    readStatsReporter = null;
    isNightMode = false;
    pageCount = 0;
    readPositions = new ArrayList<>();
    // Captured now rather than on each use, so later code sees the mode that was active when the
    // screen was created.
    readMode = AppPrefs.getReadMode();
    isBlocked = false;
    currentPage = 0;
    isCommentOpen = false;
    firstVisibleIndex = -1;
    pageType = 0;
    isTitleHeaderVisible = false;
    fullscreenFlag = false;
    shelfItemName = "";
    loadStartTime = 0L;
    lastClickTime2 = 0L;
    // Starting bounds, 50 and 100. Both can be replaced later through setMinPercent and
    // setMaxPercent.
    minPercent = 50;
    maxPercent = 100;
    hasReported = false;
    adStyle = AppPrefs.getAdStyle();
    scrollListener2 = new CustomScrollView.ScrollableListener() {
      @Override
      public boolean onInterceptTouch(MotionEvent ev) {
        // Never intercepts, so touch handling stays with the scroll view.
        return false;
      }

      @Override
      public void onScrolled(int dx, int dy) {
        // Runs on every scroll event, before the filter below.
        DetailActivity.this.scrollViewOnScroll(dx);
        // The smoothing callback fires only for dy >= 0 and dx >= 10. For example, dx 4 or dy -3
        // stops here, while dx 12 with dy 0 passes.
        if (dy < 0 || dx < 10) {
          return;
        }
        // The argument is true only when the vertical delta is exactly zero.
        DetailActivity.this.scrollViewOnSmoothingMove(dy == 0);
      }
    };
    // Created once per instance and held in a final field, so the same object can be registered
    // and later unregistered.
    expandReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // The comment panel is hidden only when all three are present; otherwise the broadcast is
        // ignored.
        if (DetailActivity.getCommentDismissReceiver(DetailActivity.this) != null && context != null
            && DetailActivity.getDetailExpand(DetailActivity.this) != null) {
          DetailActivity.getDetailExpand(DetailActivity.this).hideComment();
        }
      }
    };
    commentIndexReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        try {
          // The same accessor check acts as a guard, so a broadcast arriving without a receiver in
          // place does nothing.
          if (DetailActivity.getCommentIndexReceiver(DetailActivity.this) != null && context != null) {
            // A missing "position" extra arrives as -1, and updateCommentIndex receives it
            // unchanged.
            int position = intent.getIntExtra("position", -1);
            DetailActivity.updateCommentIndex(DetailActivity.this, position);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    paragraphCommentReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Both a null action and an empty action are dropped before any comparison.
        if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getAction())) {
          String action = intent.getAction();
          if (action.equals("add_paragraph_comment_success")) {
            // The paragraph id travels under the "pId" extra. Without it, the count is not changed
            // and the header rebind below is skipped.
            String paragraphId = intent.getStringExtra("pId");
            if (DetailActivity.getArticle(DetailActivity.this) != null && paragraphId != null) {
              DetailActivity.getArticle(DetailActivity.this).addParagraphComment(paragraphId);
            }
            // Both caches are written before any redraw, so the refreshed view and any later
            // reload read the same updated article. This happens even when no paragraph id was
            // supplied.
            DetailActivity.getCacheManager(DetailActivity.this).updateArticle(DetailActivity.getArticle(DetailActivity.this), "detail");
            ArticleCache.getInstance().saveArticle(DetailActivity.getArticle(DetailActivity.this));
            // In page reading mode the page fragment redraws the article itself
            if (DetailActivity.getReadMode(DetailActivity.this) == 1 && DetailActivity.getPageDetailFragment(DetailActivity.this) != null
                && DetailActivity.getArticle(DetailActivity.this).getPaymentType() == 0
                && !DetailActivity.getCartoonMode(DetailActivity.this)) {
              DetailActivity.getPageDetailFragment(DetailActivity.this)
                  .refreshPageContent(DetailActivity.getArticle(DetailActivity.this), DetailActivity.getCacheManager(DetailActivity.this),
                      DetailActivity.getBatteryLevel(DetailActivity.this), DetailActivity.getLoadingDialog(DetailActivity.this),
                      DetailActivity.getArticleLoadingTip(DetailActivity.this));
              return;
            }
            // Outside the page-mode branch, the headers are rebuilt only when a paragraph id was
            // supplied.
            if (paragraphId != null) {
              DetailActivity activity = DetailActivity.this;
              DetailActivity.bindDetailContent(activity, DetailActivity.getArticle(activity),
                  DetailActivity.getCacheManager(DetailActivity.this), DetailActivity.getBatteryLevel(DetailActivity.this));
            }
          }
        }
      }
    };
  }

  public static void applyLoadFlags(final DetailActivity activity, boolean cache, boolean getReplies) {
    activity.requestDetail(cache, getReplies);
  }

  /**
   * The setters return the value they assign, so a caller can assign and test in one expression.
   */
  public static boolean setScrollHandled(DetailActivity activity, boolean scrollHandled) {
    activity.isScrollHandled = scrollHandled;
    return scrollHandled;
  }

  public static int getReadMode(DetailActivity activity) {
    return activity.readMode;
  }

  public static Handler getUiHandler(DetailActivity activity) {
    return activity.uiHandler;
  }

  public static PageDetailFragment getPageDetailFragment(DetailActivity activity) {
    return activity.pageDetailFragment;
  }

  public static BroadcastReceiver getNetworkReceiver(DetailActivity activity) {
    return activity.networkReceiver;
  }

  public static boolean getCartoonMode(DetailActivity activity) {
    return activity.isCartoonMode;
  }

  public static int getMinPercent(DetailActivity activity) {
    return activity.minPercent;
  }

  public static int getBatteryLevel(DetailActivity activity) {
    return activity.batteryLevel;
  }

  public static int setMinPercent(DetailActivity activity, int percent) {
    activity.minPercent = percent;
    return percent;
  }

  public static AdLoader getLoadingDialog(DetailActivity activity) {
    return activity.loadingDialog;
  }

  public static void applyTheme(DetailActivity activity) {
    activity.refreshTheme();
  }

  private void reloadDetailData() {
    refreshNetDetailData();
  }

  /**
   * Anything CommonUtils.isEmpty accepts comes back as "". Otherwise articleSource is returned
   * unchanged.
   */
  private String getNonEmptyDetailId() {
    String detailId = articleSource;
    return CommonUtils.isEmpty(detailId) ? "" : detailId;
  }

  public static DetailAdLoader getArticleLoadingTip(DetailActivity activity) {
    return activity.articleLoadingTip;
  }

  public static int getMaxPercent(DetailActivity activity) {
    return activity.maxPercent;
  }

  private void scrollToTop() {
    // Does nothing before the scroll view exists.
    if (scrollView != null) {
      scrollView.smoothScrollTo(0, 0);
    }
  }

  public static void bindDetailContent(final DetailActivity activity, ArticleDetailData detailModel, DetailConfig configModel, int position) {
    activity.renderHeaders(detailModel, configModel, position);
  }

  public static int setMaxPercent(DetailActivity activity, int percent) {
    activity.maxPercent = percent;
    return percent;
  }

  public static void applyRefreshFlag(final DetailActivity activity, boolean autoOpenPanel) {
    activity.loadVoteInfo(autoOpenPanel);
  }

  public static CellImageView getCellImageView(DetailActivity activity) {
    return activity.cellImageView;
  }

  public static LinearLayout getContentLayout2(DetailActivity activity) {
    return activity.contentLayout2;
  }

  private void showBlockedDialog() {
    // Built on this activity, unlike showVipDialog, which uses appContext.
    AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
    builder.setNoTitle();
    builder.setMessage(com.ixberel.ixberel.R.string.you_are_blocked_tips).setMessageColor(ContentTextHelper.getSecondaryTextColor());
    builder.setPositiveButton(com.ixberel.ixberel.R.string.privacy_dialog_confirm_button, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
      }
    });
    builder.create().show();
  }

  public static DetailCommentFragment getCommentFragment(DetailActivity activity) {
    return activity.commentFragment;
  }

  public static void invokeRefreshCommentList(DetailActivity activity) {
    activity.refreshCommentList();
  }

  public static DetailCommentFragment setCommentFragment(DetailActivity activity, DetailCommentFragment fragment) {
    activity.commentFragment = fragment;
    return fragment;
  }

  public static DetailExpand getDetailExpand(DetailActivity activity) {
    return activity.detailExpand;
  }

  public static void invokeRefreshLayout(DetailActivity activity) {
    activity.refreshLayout();
  }

  public static int getArticleType(DetailActivity activity) {
    return activity.articleType;
  }

  public static void updateCommentModel(final DetailActivity activity, CommentDataModel paragraphComment, boolean successPosition) {
    activity.setParagraphComment(paragraphComment, successPosition);
  }

  public static CustomScrollView getScrollView(DetailActivity activity) {
    return activity.scrollView;
  }

  public static ParagraphCommentModel getParagraphCommentModel(DetailActivity activity) {
    return activity.paragraphCommentModel;
  }

  private void rollbackReaction() {
    // Does nothing while appContext is null.
    if (this.appContext != null) {
      ArticleDetailData detail = this.article;
      // Reverses a follow already applied locally: the count drops by one and the state returns to
      // 0. For example, 12 shown after the tap goes back to 11.
      detail.setFollowCount(detail.getFollowCount() - 1);
      this.article.setFollowState(0);
      // The reaction views are redrawn before the toast, so the restored count is visible when the
      // error appears.
      refreshReactionsData();
      CommonUtils.showToastRes(com.ixberel.ixberel.R.string.add_error);
    }
  }

  public static boolean getChapterPaymentShowing(DetailActivity activity) {
    return activity.isChapterPaymentShowing;
  }

  public static void updateCommentState(final DetailActivity activity, boolean autoOpenPanel, String scrollIntoView) {
    activity.onCommentAddedTop(autoOpenPanel, scrollIntoView);
  }

  private void revertFollowOnFailure() {
    // Does nothing while appContext is null.
    if (this.appContext != null) {
      ArticleDetailData detail = this.article;
      // Mirror of rollbackReaction for a failed unfollow: the count rises by one and the state
      // returns to 1. For example, 11 goes back to 12.
      detail.setFollowCount(detail.getFollowCount() + 1);
      this.article.setFollowState(1);
      Context context = this.appContext;
      ToastUtils.show(context, context.getResources().getString(com.ixberel.ixberel.R.string.tip_deletefollow_fail),
          ToastUtils.ToastType.Clear);
      refreshReactionsData();
    }
  }

  public static boolean setChapterPaymentShowing(DetailActivity activity, boolean showing) {
    activity.isChapterPaymentShowing = showing;
    return showing;
  }

  public static void invokeShowBlockedDialog(DetailActivity activity) {
    activity.showBlockedDialog();
  }

  /**
   * Type 1 is the comment prompt and is logged. Type 2 swaps in the download text. Any other value
   * keeps the comment text without logging.
   */
  private void showVipDialog(final int type) {

    String tip = CommonUtils.getString2(com.ixberel.ixberel.R.string.vip_tip_comment);
    if (type == 1) {
      EventTracker.logAppEvent("vipcomment");
    } else if (type == 2) {
      tip = CommonUtils.getString2(com.ixberel.ixberel.R.string.vip_tip_dowmload);
    }
    String confirm = CommonUtils.getString2(com.ixberel.ixberel.R.string.vip_to_open);

    AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(appContext);
    builder.setCancelable(true);
    builder.setNoTitle();
    builder.setMessage(tip);
    builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Logged for every type, not only for type 1.
        EventTracker.logAppEvent("vipcommentclick");
        // The source label is the comment one only for type 1. Type 2 and every other value use
        // the second label.
        DetailActivity.this.goToVipPage(type == 1 ? "vip文评论" : "vip文付费墙");
      }
    });
    builder.setNegativeButton("", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  public static MultiTypeAdapter getMultiTypeAdapter(DetailActivity activity) {
    return activity.multiTypeAdapter;
  }

  public static FrameLayout getCommentContainer(DetailActivity activity) {
    return activity.commentContainer;
  }

  public static void applyScrollPosition(final DetailActivity activity, int barLayout) {
    activity.showCommentTab(barLayout);
  }

  public static DetailBottomSetting getBottomSetting(DetailActivity activity) {
    return activity.bottomSetting;
  }

  public static void invokeResetPanels(DetailActivity activity) {
    activity.resetPanels();
  }

  public static PopupWindow getPopupWindow(DetailActivity activity) {
    return activity.popupWindow;
  }

  public static int getCommentTabIndex(DetailActivity activity) {
    return activity.commentTabIndex;
  }

  public static void applyScrollMode(final DetailActivity activity, int mode) {
    activity.showBuyError(mode);
  }
}
