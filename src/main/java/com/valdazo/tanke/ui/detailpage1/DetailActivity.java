/*
 * Runs the article reading screen. onCreate reads the launch intent into the static articleId and
 * many instance fields, inflates activity_detail2, looks up its views, and registers the activity
 * as listener for the bars, header, expand view, pay tips and local broadcasts. While no article
 * is held, onResume shows a cached article from DetailConfig or asks DetailLoader for one through
 * articleLoader. Every load path ends in bindArticleData, which picks scroll, page or fullscreen
 * display, the pay-tip layout for the article's button state, and renders paragraphs with ads
 * between them. Comments, votes, likes, purchases, downloads and shelf records branch off from
 * listener callbacks and return through onActivityResult request codes or local broadcasts.
 */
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
import android.util.Log;
import android.view.ViewTreeObserver;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;
import java.util.HashMap;
import detailsupport.DetailSupport;
import detailsupport.DetailSupportConfig;
import detailview.DetailViewBinder;
import app.util.AppLog;
import app.util.StringUtils;
import app.util.ThemeManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import app.user.VipInfo;
import app.vip.ElroLioDialog;
import app.util.ColorTransitions;
import app.util.Navigator;
import app.util.PageActions;
import app.util.TimeUtils;
import app.util.ViewUtils;
import app.report.CustomToast;
import app.api.CommentApi;
import app.database.migration.AccountManager;
import helper.DetailHelper;
import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.model2.RankedItem;
import app.util.Analytics;
import app.article3.VoteApi;
import com.talbezo.tanke.bean.ImageAttach;
import app.model2.Article;
import android.content.ContentValues;
import app.db.DownloadDetailTable;
import com.valdazo.tanke.ui.detailpage.comment.CommentActivity;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfModel;
import comment.MessageItem;
import org.apache.http.HttpException;
import android.text.ClipboardManager;
import android.view.animation.AnimationUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.display.DisplayHelper;
import app.follow.FollowController;
import app.page.PageSettings;
import app.page.PageState;
import app.purchase.ArticlePurchaser;
import app.purchase.BookPurchaseManager;
import app.reader.DetailLoader;
import app.reading.ReadingHelper;
import app.report.BlockChecker;
import com.talbezo.tanke.bean.VoteOptionInfo;
import com.valdazo.tanke.widget.ItemCommentCard;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentManager;
import manager.DetailManager;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import audio.ControllerCallback;
import audio.ControllerQueue;
import audio.ControllerType;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import java.math.BigDecimal;
import java.util.Calendar;
import net.RequestQueue;
import record.ReadRecordManager;
import androidx.core.app.NotificationManagerCompat;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.umeng.socialize.UMShareAPI;
import dialog.ElroLioSuccessDialog;
import app.mediabar.MediaPlayerManager2;
import app.user.TicketModel;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import com.talbezo.tanke.ActivityWebView;
import com.valdazo.tanke.ui.mainpage.DislikeActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;
import app.config4.ActivityStack;
import org.jetbrains.annotations.NotNull;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import app.model2.TicketInfo;
import app.util.ShareHelper;
import theme.ThemeModel;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import app.util.BitmapTools;
import app.util.FileUtils;
import app.util.ImageUrls;
import com.bumptech.glide.request.RequestListener;
import app.config4.UserSession;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import app.holder.AppPaths;
import app.ads.DetailTracker;
import com.bumptech.glide.load.DataSource;
import java.util.Iterator;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import androidx.core.content.ContextCompat;
import com.ethanhua.skeleton.SkeletonScreen;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage.DetilePictureActivity;
import com.valdazo.tanke.ui.detailpage.comment.AllCommentActivityOld;
import com.valdazo.tanke.ui.mainpage.series.SeriesDetailOutlinesActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import dialog.ActionSheet;
import app.db2.MediaCacheDao;
import app.model2.UrlRoute;

/**
 * Reading screen for one article. The activity is the listener for its many sub-views, fragments
 * and loaders, and exposes package-style static accessors so inner classes and helpers reach its
 * fields through one place.
 *
 * 文章详情页
 * Article detail screen. It serves as the listener for its child views, fragments, dialogs and
 * network callbacks, so it holds references to most of the detail UI as public fields.
 */
public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback, BottomBarLayout.ActionListener, DetailTopBarLayout.TopBarListener, TagClickListener, DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener, DetailTitleHeader.HeaderListener, View.OnClickListener
        , Animation.AnimationListener, DetailExpand.DetailExpandListener, VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener, LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener
        , ImageLoadListener, PageDetailFragment.PageNavListener, PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener
        , SubjectCallback, DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {
  /**
   * commentBroadcastReceiver is registered for this action in onCreate. It has no branch of its
   * own there, so it takes the final else and hides the comment panel.
   */
  public static final String DISMISS_COMMENT_ACTION = "com.ixberel.dismissComment.BORDCASTRESIVER";
  /**
   * registerParagraphCommentReceiver and paragraphCommentReceiver compare against the same literal
   * text, not this constant. Changing the value here alone would not change which broadcasts they
   * accept.
   */
  public static final String ADD_PARAGRAPH_COMMENT_SUCCESS_ACTION = "add_paragraph_comment_success";
  // 删除段评
  public static final String DELETE_PARAGRAPH_COMMENT_SUCCESS = "delete_paragraph_comment_success";
  /**
   * commentBarCommentOnSuccessDeal broadcasts this same literal while the comment panel is
   * visible, so the open panel can add the new comment.
   */
  public static final String ADD_COMMENT_SUCCESS_ACTION = "add_comment_success";
  // 删除评论
  public static final String DELETE_COMMENT_SUCCESS = "delete_comment_success";
  /**
   * No receiver is registered for this action in this class.
   */
  public static final String VOTE_OPERATION_SUCCESS_ACTION = "vote_operation_success";
  /**
   * When this arrives, commentBroadcastReceiver copies the "commentListIndex" extra (0 when
   * absent) onto article.listIndex. showCommentFragment then passes it to the next panel it
   * creates, so the panel reopens on the sort last picked.
   */
  public static final String UPDATE_COMMENT_LIST_INDEX_ACTION = "update_comment_list_index";
  /**
   * handleTrackEvent compares anchor keys against this literal and plays the share-button
   * animation once when they match.
   */
  public static final String PERCENT_100_SHARE_ANIM = "Percent100ShareAnim";
  /**
   * This holds the same text as PERCENT10_TO_POST, and initPageRatios uses that name. A key built
   * from either name is the same map entry.
   */
  public static final String PERCENT_10_TO_POST = "percent10ToPost";
  /**
   * initPageRatios maps this key to 100, so the anchor is passed only when the visible bottom edge
   * reaches the end of the content.
   */
  public static final String PERCENT100_TO_GET_COMMENT_AND_RELATIVE_ARTICLE = "percent100ToGetCommentAndRelativeArticle";
  /**
   * This holds the same text as PERCENT80_TO_GET_RELATIVE_AD, which initPageRatios maps to 80
   * percent.
   */
  public static final String PERCENT80_KEY = "percent80ToGetRelativeAd";
  /**
   * clickBuySeries compares articleType with this value. Type 1 buys through ArticlePurchaser and
   * every other type through BookPurchaseManager.
   */
  public static final int FLAG_SINGLE = 1;
  /**
   * Static, so it is shared by every instance; a second detail screen overwrites the value seen by
   * the first.
   */
  // 获取当前的文章的id
  public static int articleId;
  public ImageView coverImage;
  public View dropSeriesMask;
  public boolean isLoadingMore;
  /**
   * Passed to a newly created comment panel as "commentModel"; showCommentFragment clears it
   * afterwards, so it applies to a single opening.
   */
  public ParagraphCommentModel paragraphCommentModel;
  public ImageView bottomBgImage;
  public String fromPage;
  public boolean isCommentReplyOpen;
  public RelativeLayout contentLayout;
  public BroadcastReceiver commentBroadcastReceiver;
  public ArticlePurchase presenter;
  public String articleSource;
  /**
   * initData fills this from AppPrefs.getWifiSaveState() and sets it to 3 when logging is off and
   * Wi-Fi is on. It is then handed as the mode argument to renderHeaders, each
   * DetailHeader.bindParagraph and the page fragment. onButtonTagClick resets it to 0.
   */
  public int batteryLevel;
  public boolean isCharging;
  /**
   * True from openChapterPayment until onKeyDown or onDataSuccessGet pops the payment page. While
   * true, the next key press of any kind only pops that page.
   */
  public boolean isChapterPaymentShowing;
  public boolean isFollowedFlag;
  /**
   * From the "needShowMediaView" extra. When true, bindArticleData ends by starting playback as if
   * the top-bar play button had been tapped.
   */
  public boolean autoPlayEnabled;
  /**
   * Set by startMediaPlayback. onTitlePlayButtonClick fetches paid audio info only while this is
   * still false.
   */
  public boolean hasFetchedInfo;
  /**
   * The vote tip popup. showVoteTips builds a new one only when none exists or the current one is
   * no longer showing.
   */
  public PopupWindow popupWindow;
  public VipPreviewTipLayout vipPreviewTipLayout;
  public RelativeLayout bottomBarContainer;
  /**
   * Despite its name, this marks a VIP claim that is waiting for login: onVipPreviewTipClick sets
   * it, and onResume consumes and clears it.
   */
  public boolean isFullScreen;
  public VipSeriesPreviewTipLayout seriesPreviewTip;
  public DoubleClickLoveRelativeLayout doubleClickLoveLayout; // 点赞 主要是响应区域
  public boolean bottomSettingExpanded;
  // article right data
  public ArticleDetailData article;
  public ArticlePayTipLayout articlePayTipLayout;
  /**
   * tryLoadPage loads only while this is below 1 and then increments it. This class never resets
   * it, so at most one such request is made per activity instance.
   */
  public int pendingPageIndex;
  /**
   * Receives the article that requestDetail and tryLoadPage ask for. A loaded article is kept,
   * cached and shown (after the loading ad when the author has ads on); an answer that carries
   * content with an error code (onPageReady alone) is shown the same way, with its code on the
   * article; a failed load (onFailure, then onPageReady) shows the error page.
   */
  public CallbackContracts.SingleResultCallback<ArticleDetailData> articleLoader = new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
      // Set by onFailure and consumed by the next onPageReady. It routes that single answer to the
      // error page instead of onSuccess.
      private boolean failed;

      @Override
      public void onPageReady(int code, ArticleDetailData detailData) {
          // Trace of a failed load: onFailure sets the flag, and the following onPageReady clears
          // it. That call keeps non-null data so refreshErrorView can read its errorType and
          // counts, and the next answer renders normally.
          if (failed) {
              failed = false;
              if (detailData != null) {
                  article = detailData;
              }
              refreshErrorView();
          } else {
              // With no failure before it, onPageReady renders the article exactly as onSuccess
              // does, null check included.
              onSuccess(detailData);
          }
      }

      @Override
      public void onSuccess(ArticleDetailData result) {
          // A null result leaves the current article and screen unchanged.
          if (result == null) {
              return;
          }
          // The answer carries no downloaded state: the article it refreshes keeps its own.
          if (article != null && article.articleId == result.articleId) {
              result.setDownloadState(article.getDownloadState());
          }
          article = result;
          // The screens opened from the reader (comment editor, comment lists) read the current
          // article from the session.
          UserSession.getInstance().setDetailPage(result);
          // The cached copy is what onResume and openOtherChapter find under this article id the
          // next time the screen needs it.
          cacheManager.saveDetail(result, "detail");
          // Example: authorAdStatus 1 and advertLimit 2 ask showLoadingDialog for two ads, and
          // bindArticleData runs when that loader completes. With ads off, or with a limit of 0,
          // the article is bound immediately.
          if (article.authorAdStatus >= 1 && article.advertLimit > 0) {
              showLoadingDialog(article.advertLimit);
          } else {
              bindArticleData();
          }
      }

      @Override
      public void onFailure(int errorCode) {
          failed = true;
      }
  };
  public boolean commentViewPending;
  public boolean inputOpened;
  /**
   * Created in initData. It stores the font size and the saved article details that
   * getDetail(articleId) reads back. onStop, the paragraph-comment receiver, purchases and
   * downloads all write through it.
   */
  public DetailConfig cacheManager;
  public int currentPosition;
  /**
   * Set when a VIP purchase succeeds on a type-2 article. finish then adds the
   * "RESULT_UNLOCK_ALL_LOCK" extra to the result intent.
   */
  public boolean isFromPush;
  /**
   * showDetailSkeletonView shows it only while skeletonEnabled is true. hideLoadingSkeleton hides
   * it only while isCommentShown is true.
   */
  public com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
  /**
   * Keeps the last positive next-chapter id. When the current article has none, nextChapterClick
   * reuses the previous value, or 0, which openOtherChapter ignores.
   */
  public int nextChapterId;
  public boolean isSkeletonShown;
  public ImageView loadingImage;
  public TextView loadingText;
  /**
   * From the "searchTraceId" extra. It is passed through unchanged to every loadDetailTracked
   * request.
   */
  public String articleUrl;
  public RelativeLayout tipLayout;
  public TextView tipTitleView;
  public int pageLimit;
  public TextView tipContentView;
  // 报错页面
  public RelativeLayout headerLayout;
  public View headerDivider;
  public View tipDivider;
  /**
   * On the error page, refreshErrorView shows this row only when the article's comment count is at
   * least 1. A tap opens the previous chapter.
   */
  public RelativeLayout bottomLayout;
  public LinearLayout headerContainer;
  public LinearLayout tipContainer;
  /**
   * On the error page, this row shows only when the like count is at least 1.
   */
  public RelativeLayout errorRetryLayout;
  public Intent sourceIntent;
  public CellImageView cellImageView;
  public TextView errorDescView;
  public AudioPlayerController audioPlayerController;
  public RecyclerView recyclerView;
  public TextView authorTextView;
  public RelativeLayout bottomContainer;
  public TextView authorView;
  /**
   * Created the first time addDropSeries runs. After that it is only updated, shown and hidden.
   */
  public DetailPageAttributionFragment attributionFragment;
  public RelativeLayout attributionLayout;
  public FrameLayout adContainer;
  public boolean isAttributionShown;
  public View attributionDivider;
  /**
   * Set by openChapterPayment and by setChapterPaymentFragment. changeReadMode drops it when
   * switching to read mode 2.
   */
  public ChapterPaymentFragment chapterPaymentFragment;
  public int subjectId;
  public TextView attributionTitleView;
  public View bottomDivider;
  /**
   * initListener installs the swipe-back listener only when this is non-null. Finishing by swipe
   * saves the reading record first.
   */
  public DirectionSwipeBackLayout swipeBackLayout;
  // 评论容器
  public FrameLayout commentContainer;
  public ArticleInfoHelper articleInfoHelper;
  public int loadState;
  public LinearLayout cooperationLayout;
  public CommentInfoHelper commentInfoHelper;
  public int chapterIndex;
  public LinearLayout bottomActionLayout;
  public int pageNumber;
  public TextView cooperationTextView;
  public FrameLayout flCartoonContainer;
  public boolean isDislikeShown;
  public ImageView backgroundImage;
  public ConstraintLayout rootLayout;
  /**
   * The PlayerListener built in initListener. startMediaPlayback adds it to MediaPlayerManager2,
   * and it is removed in onDestroy and after the divider fade in onResume.
   */
  public PlayerListener commentHelper;
  public ArrayList<DislikeItemModel> dislikeItems;
  public CustomScrollView scrollView;
  /**
   * The AdLoader used when adStyle is not 2. changeReadMode and onDestroy destroy its ads, and
   * changeReadMode also drops it so the next bind loads fresh ones.
   */
  public AdLoader loadingDialog;
  public boolean isDestroyed;
  public boolean isTopCommentExist;
  public LinearLayout detailContainer;
  /**
   * The DetailAdLoader used when adStyle is 2. Its ad views are placed between paragraphs by
   * renderHeaders and in the page fragment by onInitSuccess.
   */
  public DetailAdLoader articleLoadingTip;
  public FrameLayout topFrame;
  /**
   * Holds the ACTION_BATTERY_CHANGED receiver that registerBatteryReceiver builds.
   * unregisterDismissReceiver and unregisterNetworkReceiver both unregister it, each under its own
   * flag.
   */
  public BroadcastReceiver networkReceiver;
  public boolean isMenuShown;
  /**
   * Filled by loadVoteInfo. loadComments attaches a matching vote to each top-level comment, and
   * showCommentFragment passes the list to the panel as JSON.
   */
  public List<VoteInfoModel> mVoteList;
  public DetailMaskView maskView;
  public DetailTitleHeader titleHeader;
  /**
   * Created by startClock for the per-minute clock. cancelDelayedRunnable sets it to null only
   * when a hideRunnable was also pending.
   */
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
  /**
   * The rows of the middle comment list. initCommentAdapter creates them and loadComments rebuilds
   * them.
   */
  public Items itemList;
  /**
   * loadComments overwrites this with each comment's commentType, so the footer row it adds
   * carries the type of the last comment.
   */
  public int scrollOffset;
  public boolean isVipUser;
  public RelatedArticlesFgm relatedArticlesFgm;
  public FragmentTransaction fragmentTransaction;
  public boolean isCommentVisible;
  /**
   * Set to null when the fade-out animation ends, so the next showCommentFragment builds a fresh
   * panel with current arguments.
   */
  public DetailCommentFragment commentFragment;
  public Intent vipIntent;
  // the bottom bar layout
  public BottomBarLayout bottomBar;
  public Map<String, Integer> reactionCounts;
  public Animation showAnimation;
  public ProgressBar waitView;
  public DetailTopBarLayout topBar;
  public boolean isTopBarShown;
  public Animation hideAnimation;
  public DetailBottomSetting bottomSetting; // 底部设置项页面
  public PageDetailFragment pageDetailFragment;
  public boolean isBottomBarShown;
  public int commentTabIndex;
  /**
   * Created in initView even when expandContainer is missing. Receivers, scrolling and purchases
   * call into it.
   */
  public DetailExpand detailExpand;
  public FrameLayout pageContainer;
  public long enterTime;
  public int lastScrollY;
  public final int thresholdDistance;
  /**
   * Set by onThemeChangeClick. refreshTheme passes it to every applyTheme call and clears it
   * afterwards.
   */
  public boolean isNeedUseAnimation;
  /**
   * Defaults to -1. openOtherChapter stores its percent here only for type-2 articles in page
   * mode.
   */
  public double pageStartPercent;
  /**
   * Despite the name, this holds the read's start time, stamped by reportReadStart. It is sent in
   * the progress reports of reportReadProgress and showNavBars.
   */
  public long lastClickTime;
  public LikeManager likeManager;
  public boolean isLoaded;
  public boolean isInitialized;
  public int articleType;
  public boolean isFirstLoad;
  public boolean isAdShown;
  public boolean isFromShelf;
  public int selectedIndex;
  /**
   * Defaults to "0" and is replaced by the "categoryId" extra. It is sent as a request and report
   * parameter, and reportReadProgress restores "0" when it is empty.
   */
  public String authorId;
  public boolean isCommentEnabled;
  /**
   * refreshTheme clears this on entry, so that method's body runs once per instance.
   */
  public boolean isFirstDraw;
  public boolean isFirstResume;
  /**
   * Guards the like request: onReactionClickImple sets it for reaction type 1 and ignores further
   * taps while it is set. clearPendingReset clears it when a LikeManager callback reports id 1.
   */
  public boolean isPayVisible;
  /**
   * Guards registerBatteryReceiver against registering twice and unregisterDismissReceiver against
   * unregistering twice.
   */
  public boolean dismissReceiverRegistered;
  public boolean isAdReceiverRegistered;
  public ReaderManager readerManager;
  public ReadStatsRecorder readStatsRecorder;
  public ReadStatsReporter readStatsReporter;
  public boolean isNightMode;
  public int pageCount;
  public ArrayList<Integer> readPositions;
  /**
   * Read from AppPrefs at construction. changeReadMode maps menu position 0 to 1, position 1 to 2
   * and anything else to 0, then copies the result into displayMode.
   */
  public int readMode;
  /**
   * Set by onUserLeaveHint. The next onResume that already holds an article refreshes the follow
   * state in the title header and clears it.
   */
  public boolean isBlocked;
  /**
   * scrollViewOnScroll sets this to -1 whenever the scroll offset is at or above it.
   */
  public int currentPage;
  public boolean isCommentOpen;
  public int firstVisibleIndex;
  /**
   * The button state bindArticleData copied from the article, which decides the pay-tip layout.
   * isAtTopForSwipe also reads it.
   */
  public int pageType;
  public boolean isTitleHeaderVisible;
  public boolean fullscreenFlag;
  public String shelfItemName;
  /**
   * Stamped in onCreate.
   */
  public long loadStartTime;
  /**
   * The time of the last accepted tap for isFastClick.
   */
  public long lastTapTime;
  public int minPercent;
  public int maxPercent;
  public boolean hasReported;
  /**
   * Read once at construction. 2 selects DetailAdLoader with ad views between paragraphs; any
   * other value uses AdLoader express ads.
   */
  public final int adStyle;
  /**
   * Installed on scrollView by initView. It is the only path from raw scroll events to
   * scrollViewOnScroll and scrollViewOnSmoothingMove.
   */
  public CustomScrollView.ScrollableListener contentScrollListener;
  /**
   * Also reachable as dislikeRcmdReceiver. registerDislikeRcmdReceiver registers it for
   * "dislikeRcmdArticle".
   */
  public final BroadcastReceiver expandReceiver;
  /**
   * Also reachable as adReceiver. registerDislikeDetailAdReceiver registers it for
   * "dislikeDetailAd", and it removes the ad at the broadcast position.
   */
  public final BroadcastReceiver commentIndexReceiver;
  /**
   * Also reachable as commentActionReceiver, registered for paragraph-comment additions.
   */
  public BroadcastReceiver paragraphCommentReceiver;
    public RelativeLayout themeFooterLayout;
    public ImageView errorIconView;
    public TextView followTextView;
    public int appSceneType;
    public TextView fullscreenTimeView;
    public View bottomMaskView;
    public View mockStatusBarView;
    public LinearLayout commentLayout;
    public LinearLayout fullscreenTopBar;
    public FrameLayout frameContainer;
    public RelativeLayout relatedTitleLayout;
    public View relatedTopDivider;
    public TextView guideTitleView;
    /**
     * Created by initPresenters, which requestDetail calls before every use.
     */
    public DetailLoader detailPresenter;
    public DetailViewBinder detailViewBinder;
    public boolean isPageReady;
    public DetailSupport detailSupport;
    public DetailSupportConfig detailSupportConfig;
    public BroadcastReceiver statusReceiver;
    public TextView articleTitleView;
    public TextView countLabel;
    public TextView editorEmailView;
    /**
     * From the "isAnimPage" extra. When true, bindArticleData renders the content through
     * CartoonFragment, refuses page mode, and gives the series tip an empty label.
     */
    public boolean hasPendingPayment;
    public FrameLayout expandContainer;
    public Animation animation;
    // the top bar layout
    public DetailTopBarLayout topBarLayout;
    public FrameLayout dropSeriesContainer;
    public int activityId;
    /**
     * 数据列表
     */
    public List<DetailHeader> headers;
    // 0：为原始流，1：为单页模式
    public int displayMode;
    /**
     * When false, onDestroy clears the reading-record preferences that onUserLeaveHint wrote.
     */
    public boolean fromShelf;
    public final BroadcastReceiver commentActionReceiver;
    public BroadcastReceiver updateReceiver;
    public boolean isAdLoaded;
    public VipSeriesPreviewTipLayout vipseriesPreviewTips;
    public TextView actionText;
    public View dividerView;
    public AudioPlayerController adManager;
    public RelativeLayout bottomAreaLayout;
    /**
     * refreshTheme resets its ticket. onOutClick and onElroLioSuccess dismiss it, and
     * addTicketUser rebinds it with the updated article.
     */
    public ElroLioDialog chapterPlayerHelper;
    public Runnable hideRunnable;
    public RelativeLayout detailRootLayout;
    public MultiTypeAdapter adapter;
    public RelatedArticlesFgm relatedArticlesFragment;
    /**
     * Filled by initPageRatios with percentage thresholds. On every scroll, updateAnchorTitles
     * calls handleTrackEvent for each key whose threshold the visible bottom edge has passed.
     */
    public Map<String, Integer> anchorPositions;
    public boolean isHeaderShown;
    public boolean isThemeClicked;
    // 广告 View 列表
    public List<DetailAdView> adViews;
    public int fontSizeIndex;
    public CustomScrollView.ScrollableListener scrollListener;
    public BroadcastReceiver commentCountReceiver;
    public String chapterId;
    public boolean isOpenBook;
    public ResponseCallback<Article> articleCallback;
    public String articleTitle;
    /**
     * Appended to the read start and progress reports.
     */
    public int readSource;
    public RelativeLayout freeReadLayout;
    public TextView freeReadDayText;
    public TextView freeReadTimesText;
    public TextView tipText;
    public DetailHelper detailHelper;
    public FrameLayout fragmentContainer;
    public Items commentItems;
    /**
     * 阅读百分比上次
     */
    public int startPercent;
    /**
     * The LikeManager created on the first like or unlike. It answers through onAddSuccess,
     * onAddFails, onDeleteSuccess and onDeleteFails.
     */
    public LikeManager commentController;
    public boolean isNewUser;
    public static final String PERCENT80_TO_GET_RELATIVE_AD = "percent80ToGetRelativeAd";
    public static final String PERCENT10_TO_POST = "percent10ToPost";
    public RelativeLayout authorLayout;
    public int maxScrollRange;
    public ImageView footerIcon;
    public TextView tailText;
    public View footerView;
    public TextView pageCountView;
    public FrameLayout fullscreenContainer;
    public ReadingHelper readingHelper;
    public LinearLayout extraInfoLayout;
    public DisplayHelper displayHelper;
    public LinearLayout extraInfoContainer;
    public TextView footerText;
    public ImageView tipIcon;
    public PageState pageState;
    public LinearLayout actionLayout;
    public PageSettings pageSettings;
    public Items items;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public long mStartTime;
    public boolean isPageLoaded;
    public String sourceTag;
    public BookPurchaseManager bookPurchaseManager;
    public ArticlePurchaser articlePurchaser;
    public boolean skeletonEnabled;
    public Intent lastResultIntent;
    public boolean isDropSeriesShown;
    public DetailManager detailManager;
    public int pageIndex;
    public boolean isCommentShown;
    /**
     * The BookPurchaseManager created by initCommentPresenter. It buys chapters in clickBuySeries
     * and unlocks them by ad in onRewardVideoPlayComplete.
     */
    public BookPurchaseManager commentPresenter;
    public ArticlePurchaser purchaser;
    public BroadcastReceiver adReceiver;
    public View anchorView;
    /**
     * Makes finishWithSubscribeNotice act only on its first call.
     */
    public boolean isExitNoticeChecked;
    public boolean isArticleLoaded;
    public RelativeLayout relatedHeaderLayout;
    public View relatedLineView;
    public TextView relatedTitleView;
    public View relatedDivider;
    public LinearLayout endInfoLayout;
    public TextView statusTextView;
    public DetailAdLoader detailAdLoader;
    public Runnable timeRunnable;
    public boolean isFirstTick;
    /**
     * Returned to the caller as "boughtChapters" in finish.
     */
    public ArrayList<Integer> boughtChapterIds;
    /**
     * Gates comments in detailCommentOnClick and downloads in downloadClick for readers who are
     * not the author.
     */
    public int vipLimitType;
    /**
     * isEndRead returns the "type-id" key only while this is below 99.
     */
    public long endTime;
    public boolean isNetworkReceiverRegistered;
    public int BAR_HEIGHT;
    /**
     * Built on the first ticket success and then reused.
     */
    public ElroLioSuccessDialog chapterController;
    public AdLoader adLoader;
    public BroadcastReceiver commentReceiver;
    public boolean isAnimating;
    public Runnable pendingTask;
    public boolean isHeaderNeedReload;
    public int[] locationOnScreen;
    public boolean isExpandRefresh;
    /**
     * The total comment count from the tail-comment answer, shown in the footer row.
     */
    public int moreCommentCount;
    public int initialMode;
    public boolean firstLoadFlag;
    public boolean isCommentLoading;
    /**
     * refreshDetialBgTheme resets it to -1, and each refreshCommentCount call adds one before
     * handing it to the bottom settings.
     */
    public int bgThemeState;
    public BroadcastReceiver dismissReceiver;
    public int[] positions;
    /**
     * openOtherChapter clears it.
     */
    public Items disposable;
    public boolean isExpanded;
    /**
     * Set by onPause after saving. The next onResume reloads the article and its comments, then
     * clears it.
     */
    public boolean hasSavedState;
    public boolean hasLoaded;
    public long resumeTime;
    public boolean isScrolling;
    public ImageView imageView;
    public ParagraphCommentModel paragraphComment;
    public RelativeLayout retryLayout;
    /**
     * In fullscreen mode this turns true once the bottom area is reached. While true,
     * scrollViewOnSmoothingMove and onResume leave the bars shown.
     */
    public boolean isGuideShown;
    public boolean isFollow;
    public boolean isContentReady;
    public RelativeLayout topContainer;
    public boolean isEditMode;
    public RelativeLayout floatLayout;
    public int seriesIndex;
    public app.vip.DetailHandler detailHandler;
    public dialog.DetailController detailController;
    public DetailTracker detailTracker;
    public DetailLoader detailLoader;
    public boolean isShareAnimPlayed;
    /**
     * Sent in the 100-percent progress report of showNavBars.
     */
    public int reportedChapterIndex;
    public int rowIndex;
    public String chapterTitle;
    public final BroadcastReceiver dislikeRcmdReceiver;
    public int pageSize;
    public int maxPageSize;
    public boolean voteSubmitted;
    public boolean voteRefreshPending;
    public boolean scrolledToTop;
    public BroadcastReceiver mBatInfoReceiver;
    public Animation mAnimation;
    public Animation mExitAnimation;
    public int itemCount;
    public boolean isClosing;

    public CustomScrollView.ScrollableListener mScrollableListener;

    public boolean firstComplete;
    public DoubleClickLoveRelativeLayout loveLayout;
    public Map<String, Integer> countMap;

  @Override
  public void onCancel() {

  }

  @Override
  public void onCancel(int type) {
    // Used when a dialog or loader is cancelled: the screen closes 500 ms later through
    // finishDelayed.
    finishDelayed();
  }

  /**
   * Read mode and ad style come from AppPrefs here, before onCreate. A change to either preference
   * therefore reaches only screens opened later, except for read mode, which changeReadMode
   * updates itself. The anonymous receivers reach activity state through the static accessors.
   */
  public DetailActivity() {
    thresholdDistance = 110;
    isNeedUseAnimation = false;
    pageStartPercent = -1.0;
    lastClickTime = 0L;
    likeManager = null;
    isLoaded = false;
    isInitialized = false;
    headers = new ArrayList<>();
    adViews = new ArrayList<>();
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
    lastTapTime = 0L;
    minPercent = 50;
    maxPercent = 100;
    hasReported = false;
    adStyle = AppPrefs.getAdStyle();
    contentScrollListener = new CustomScrollView.ScrollableListener() {
      @Override
      public boolean onInterceptTouch(MotionEvent ev) {
        return false;
      }

      @Override
      public void onScrolled(int dx, int dy) {
        // The first value is handed to scrollViewOnScroll as the scroll offset, which drives
        // anchors, the reading record and the fullscreen bars.
        DetailActivity.this.scrollViewOnScroll(dx);
        // Example: (5, 20) returns here because 5 is below 10. (300, 0) calls
        // scrollViewOnSmoothingMove(true), which in fullscreen mode hides the bars and shows the
        // slim top bar. (300, 40) shows the bars again.
        if (dy < 0 || dx < 10) {
          return;
        }
        DetailActivity.this.scrollViewOnSmoothingMove(dy == 0);
      }
    };
    expandReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // The dislike state is redrawn only when all three are present; otherwise the broadcast is
        // ignored.
        if (DetailActivity.getCommentDismissReceiver(DetailActivity.this) != null && context != null
            && DetailActivity.getDetailExpand(DetailActivity.this) != null) {
          DetailActivity.getDetailExpand(DetailActivity.this).updateDislikeState();
        }
      }
    };
    commentIndexReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        try {
          if (DetailActivity.getCommentIndexReceiver(DetailActivity.this) != null && context != null) {
            // A missing "position" extra arrives as -1, and refreshHeaderAt receives it
            // unchanged.
            int position = intent.getIntExtra("position", -1);
            // refreshHeaderAt hides the ad at this position, or removes its page in page mode.
            DetailActivity.this.refreshHeaderAt(position);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    paragraphCommentReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getAction())) {
          String action = intent.getAction();
          // Only the add action is handled. The article's paragraph-comment count is raised for
          // pId, then saved to DetailConfig and ArticleCache so the count survives a reload.
          if (action.equals("add_paragraph_comment_success")) {
            String paragraphId = intent.getStringExtra("pId");
            if (DetailActivity.getArticle(DetailActivity.this) != null && paragraphId != null) {
              DetailActivity.getArticle(DetailActivity.this).addParagraphComment(paragraphId);
            }
            // Saved even when pId is missing, in which case the article is unchanged.
            DetailActivity.getCacheManager(DetailActivity.this).saveDetail(DetailActivity.getArticle(DetailActivity.this), "detail");
            ArticleCache.getInstance().saveArticle(DetailActivity.getArticle(DetailActivity.this));
            // In page reading mode the page fragment redraws the article itself
            if (DetailActivity.getReadMode(DetailActivity.this) == 1 && DetailActivity.getPageDetailFragment(DetailActivity.this) != null
                && DetailActivity.getArticle(DetailActivity.this).getPayType() == 0
                && !DetailActivity.getCartoonMode(DetailActivity.this)) {
              DetailActivity.getPageDetailFragment(DetailActivity.this)
                  .setData(DetailActivity.getArticle(DetailActivity.this), DetailActivity.getCacheManager(DetailActivity.this),
                      DetailActivity.getBatteryLevel(DetailActivity.this), DetailActivity.getLoadingDialog(DetailActivity.this),
                      DetailActivity.getArticleLoadingTip(DetailActivity.this));
              return;
            }
            // In scroll mode, the headers are re-rendered with the current batteryLevel as the
            // mode, so the new paragraph count appears. Without a pId nothing is redrawn.
            if (paragraphId != null) {
              DetailActivity activity = DetailActivity.this;
              DetailActivity.bindDetailContent(activity, DetailActivity.getArticle(activity),
                  DetailActivity.getCacheManager(DetailActivity.this), DetailActivity.getBatteryLevel(DetailActivity.this));
            }
          }
        }
      }
    };
    // The comment panel swiped away (DetailCommentFragment sends DISMISS_COMMENT_ACTION) is hidden
    // as the back button hides it; the sort picked in the panel (CommentListFragment) is kept for
    // the panels opened later, and comments deleted there leave the count as in onActivityResult.
    commentBroadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if (UPDATE_COMMENT_LIST_INDEX_ACTION.equals(intent.getAction())) {
          if (DetailActivity.this.article != null) {
            // The extra defaults to 0, which selects the first sort.
            DetailActivity.this.article.listIndex = intent.getIntExtra("commentListIndex", 0);
          }
        } else if (DELETE_COMMENT_SUCCESS.equals(intent.getAction())) {
          if (DetailActivity.this.article != null && DetailActivity.this.bottomBar != null) {
            // deleteCount defaults to 1. Example: commentCount 12 with deleteCount 3 leaves 9, and
            // the bottom bar then redraws its counts.
            DetailActivity.this.article.commentCount -= intent.getIntExtra("deleteCount", 1);
            DetailActivity.this.bottomBar.refreshArticleInfo();
          }
        } else {
          DetailActivity.this.hideCommentFragment();
        }
      }
    };
    // The register and unregister calls name these receivers under their broadcast's sense.
    dislikeRcmdReceiver = expandReceiver;
    adReceiver = commentIndexReceiver;
    commentActionReceiver = paragraphCommentReceiver;
  }

  /**
   * Forwards to requestDetail. Purchase and retry handlers call it with (true, false), so comments
   * are not reloaded.
   */
  public static void applyLoadFlags(final DetailActivity activity, boolean cache, boolean getReplies) {
    activity.requestDetail(cache, getReplies);
  }

  /**
   * Like the other static setters here, this returns its argument so callers can use it inside an
   * expression.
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

  /**
   * Despite its name, this calls refreshCommentCount, which adds one to bgThemeState. The Glide
   * callbacks in refreshDetialBgTheme call it after each theme image finishes.
   */
  public static void updateFullscreenState(DetailActivity activity, boolean refreshCount) {
    activity.refreshCommentCount(refreshCount);
  }

  /**
   * Reloads the page fragment after vote info changes, but only in page mode, where the fragment
   * exists.
   */
  public static void refreshPageDetail(DetailActivity activity) {
    if (activity.pageDetailFragment != null) {
      activity.pageDetailFragment.reloadPages();
    }
  }

  /**
   * Goes through refreshTheme, whose body runs only once per instance.
   */
  public static void applyTheme(DetailActivity activity) {
    activity.refreshTheme();
  }

  private void reloadDetailData() {
    refreshNetDetailData();
  }

  /**
   * Returns articleSource, or "" when it is empty. onStop sets articleSource to "" and
   * openOtherChapter sets it to null, so later requests and reports send "".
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
    if (scrollView != null) {
      scrollView.smoothScrollTo(0, 0);
    }
  }

  /**
   * renderHeaders receives the position argument as its mode.
   */
  public static void bindDetailContent(final DetailActivity activity, ArticleDetailData detailModel, DetailConfig configModel, int position) {
    activity.renderHeaders(detailModel, configModel, position);
  }

  public static int setMaxPercent(DetailActivity activity, int percent) {
    activity.maxPercent = percent;
    return percent;
  }

  /**
   * The flag decides whether loadVoteInfo reloads the page fragment after answering.
   */
  public static void applyRefreshFlag(final DetailActivity activity, boolean autoOpenPanel) {
    activity.loadVoteInfo(autoOpenPanel);
  }

  public static CellImageView getCellImageView(DetailActivity activity) {
    return activity.cellImageView;
  }

  public static LinearLayout getDetailContainer(DetailActivity activity) {
    return activity.detailContainer;
  }

  /**
   * Shown by checkBlockedAuthor. The only button just dismisses the dialog.
   */
  private void showBlockedDialog() {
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

  public static int getArticleType(DetailActivity activity) {
    return activity.articleType;
  }

  public static CustomScrollView getScrollView(DetailActivity activity) {
    return activity.scrollView;
  }

  public static ParagraphCommentModel getParagraphCommentModel(DetailActivity activity) {
    return activity.paragraphCommentModel;
  }

  /**
   * Undoes the optimistic like made by onReactionClickImple after the server refuses it: one like
   * is removed and the follow state set to 0. appContext is null before initView, and nothing
   * changes then.
   */
  private void rollbackReaction() {
    if (this.appContext != null) {
      ArticleDetailData detail = this.article;
      detail.setLikeCount(detail.getLikeCount() - 1);
      this.article.setFollowState(0);
      refreshReactionsData();
      CommonUtils.showToastRes(com.ixberel.ixberel.R.string.add_error);
    }
  }

  public static boolean getChapterPaymentShowing(DetailActivity activity) {
    return activity.isChapterPaymentShowing;
  }

  /**
   * Restores the like that onReactionClickImple removed when the unlike request fails: one like is
   * added back, the state set to 1, and a toast shown.
   */
  private void revertFollowOnFailure() {
    if (this.appContext != null) {
      ArticleDetailData detail = this.article;
      detail.setLikeCount(detail.getLikeCount() + 1);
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
   * Type 1 is the comment tip and logs its event. Type 2 is the download tip. Any other type shows
   * the comment text without logging.
   */
  private void showVipDialog(final int type) {

    String tip = CommonUtils.getString(com.ixberel.ixberel.R.string.vip_tip_comment);
    if (type == 1) {
      EventTracker.logAppEvent("vipcomment");
    } else if (type == 2) {
      tip = CommonUtils.getString(com.ixberel.ixberel.R.string.vip_tip_dowmload);
    }
    String confirm = CommonUtils.getString(com.ixberel.ixberel.R.string.vip_to_open);

    AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(appContext);
    builder.setCancelable(true);
    builder.setNoTitle();
    builder.setMessage(tip);
    builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EventTracker.logAppEvent("vipcommentclick");
        // Type 1 opens the VIP page under the comment source label, and every other type under the
        // paywall label.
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

  /**
   * Despite its name, this opens the comment panel at the given tab. loadVoteInfo calls it once
   * votes arrive while isFollow is set.
   */
  public static void applyScrollPosition(final DetailActivity activity, int barLayout) {
    activity.showCommentFragment(barLayout);
  }

  public static DetailBottomSetting getBottomSetting(DetailActivity activity) {
    return activity.bottomSetting;
  }

  public static PopupWindow getPopupWindow(DetailActivity activity) {
    return activity.popupWindow;
  }

  public static int getCommentTabIndex(DetailActivity activity) {
    return activity.commentTabIndex;
  }

  /**
   * Despite its name, this opens the chapter payment page. onTitlePlayButtonClick calls it when
   * the audio needs paying for.
   */
  public static void applyScrollMode(final DetailActivity activity, int mode) {
    activity.showBuyError(mode);
  }

    /**
     * Every lookup depends on the current content view holding these ids. A missing id leaves its
     * field null, and initListener dereferences titleHeader and detailContainer without a check.
     */
    private void initViews() {
        rootLayout = find(R.id.detail_rootView);
        scrollView = find(R.id.detail_main_scollview);
        detailContainer = find(R.id.detailContainer);
        titleHeader = find(R.id.titleHeader);
        articleTitleView = find(R.id.tv_publish_time);
        countLabel = find(R.id.tv_publish_editor);
        editorEmailView = find(R.id.tv_publish_editor_email);

        maskView = find(R.id.detail_mask_view);
        waitView = find(R.id.detail_waitView);
        contentLayout = find(R.id.detail_scrollview_contentView);
        // detailRootLayout is the same view as contentLayout. refreshDetialBgTheme tiles the theme
        // image onto it, and the global layout listener measures its height.
        detailRootLayout = contentLayout;
        expandContainer = find(R.id.fl_expand_layout);

        vipPreviewTipLayout = find(R.id.vip_preview_shadows);
        // The pay-tip code reads this view as vipseriesPreviewTips.
        vipseriesPreviewTips = seriesPreviewTip = find(R.id.series_preview_shadows);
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
        errorIconView = find(R.id.iv_error_icon);
        bottomContainer = find(R.id.rl_fullscreen_topbar);
        fullscreenTimeView = find(R.id.tv_fullscreen_time);
        followTextView = this.<TextView>find(R.id.tv_fullscreen_title);
        cellImageView = find(R.id.iv_fullscreen_battery);
        fullscreenTopBar = find(R.id.ll_fullscreen_topbar);
        mockStatusBarView = find(R.id.view_mock_status_bar);
        recyclerView = find(R.id.rv_middle_comment_layout);
        frameContainer = find(R.id.fl_relative_story_container);
        // Under the story the related stories' list is a screen tall (CustomRecycleView's height),
        // so at the story's end it fills the screen and scrolls its own pages.
        frameContainer.getLayoutParams().height = CommonUtils.getScreenHeight(this);
        relatedTopDivider = find(R.id.relative_story_top_divider);
        relatedTitleLayout = find(R.id.rl_relative_story_title);
        guideTitleView = find(R.id.tv_guide_title);
        bottomDivider = find(R.id.view_guide_divider);
        // The related-stories title bar and line under the names setEndViewsHidden and
        // refreshRelatedHeaderTheme read them.
        relatedHeaderLayout = relatedTitleLayout;
        relatedTitleView = guideTitleView;
        relatedDivider = bottomDivider;
        relatedLineView = relatedTopDivider;
        // The related-stories title is fixed text, not a resource string.
        guideTitleView.setText("相关故事");
        bottomDivider.setVisibility(View.VISIBLE);
        relatedTitleLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        applyCommentAreaColors();
        commentContainer = find(R.id.fl_comment_container);

        cooperationLayout = find(R.id.ll_hezuo);
        bottomActionLayout = find(R.id.ll_hezuo_content);
        cooperationTextView = find(R.id.tv_hezuo);
        backgroundImage = find(R.id.iv_hezuo);
    }

    public static int setLastScrollY(DetailActivity activity, int lastScrollY) {
        activity.lastScrollY = lastScrollY;
        return lastScrollY;
    }

    public static Items getItemList(DetailActivity activity) {
        return activity.itemList;
    }

    public static int getScrollOffset(DetailActivity activity) {
        return activity.scrollOffset;
    }

    /**
     * Despite the name, this returns bottomContainer, the rl_fullscreen_topbar view.
     */
    public static RelativeLayout getFullscreenTopBar(DetailActivity activity) {
        return activity.bottomContainer;
    }

    /**
     * Runs last in onCreate. It paints the root and mask with the item background, then applies
     * the saved theme's images with the non-VIP lookup; bindArticleData repeats this with VIP
     * taken into account.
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
        activity.setLoadingStatus(loading);
    }

    public static String getFromPage(DetailActivity activity) {
        return activity.fromPage;
    }

    public static DetailPageAttributionFragment getAttributionFragment(DetailActivity activity) {
        return activity.attributionFragment;
    }

    /**
     * Request code 110. onActivityResult reads "comDataJson" back and decrements commentCount when
     * deleteFlag is 2. defaultTarget is sent only when it is non-empty.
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
        intent.putExtra("recommendSource", getNonEmptyDetailId());
        startActivityForResult(intent, 110);
    }

    public static View getDropSeriesMask(DetailActivity activity) {
        return activity.dropSeriesMask;
    }

    public static boolean isBottomSettingExpanded(DetailActivity activity) {
        return activity.bottomSettingExpanded;
    }

    public static void callCloseDropSeries(DetailActivity activity) {
        activity.removeDropSeries();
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

    public static BroadcastReceiver getCommentBroadcastReceiver(DetailActivity activity) {
        return activity.commentBroadcastReceiver;
    }

    // picks the item binder for a middle item by its type: 3 empty, 4 footer, others header
    public static Class selectItemBinder(int position, MessageItem item) {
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

    public static void onPlayerStatusRefresh(DetailActivity activity) {
        activity.updatePlayerStatus();
    }

    public static BottomBarLayout getBottomBar(DetailActivity activity) {
        return activity.bottomBar;
    }

    // Accessors the listeners and receivers above reach the activity's state through.
    public static ArticleDetailData getArticle(DetailActivity activity) {
        return activity.article;
    }

    public static ArticleDetailData getDetailData(DetailActivity activity) {
        return activity.article;
    }

    public static MultiTypeAdapter getAdapter(DetailActivity activity) {
        return activity.adapter;
    }

    /**
     * The comment rows shown by the adapter.
     */
    public static Items getPlayerController(DetailActivity activity) {
        return activity.items;
    }

    public static BottomBarLayout getBottomBarLayout(DetailActivity activity) {
        return activity.bottomBar;
    }

    public static RelativeLayout getBottomContainer(DetailActivity activity) {
        return activity.bottomContainer;
    }

    public static View getBottomMaskView(DetailActivity activity) {
        return activity.bottomMaskView;
    }

    public static DetailConfig getCacheManager(DetailActivity activity) {
        return activity.cacheManager;
    }

    public static BroadcastReceiver getCommentDismissReceiver(DetailActivity activity) {
        return activity.expandReceiver;
    }

    public static BroadcastReceiver getCommentIndexReceiver(DetailActivity activity) {
        return activity.commentIndexReceiver;
    }

    /**
     * The battery receiver checks itself through this accessor and ignores broadcasts once it has
     * been cleared.
     */
    public static BroadcastReceiver getCommentUpdateReceiver(DetailActivity activity) {
        return activity.networkReceiver;
    }

    public static LinearLayout getContainerLayout(DetailActivity activity) {
        return activity.detailContainer;
    }

    public static RelativeLayout getDetailRootLayout(DetailActivity activity) {
        return activity.detailRootLayout;
    }

    public static int getDisplayMode(DetailActivity activity) {
        return activity.displayMode;
    }

    public static int getLayoutMode(DetailActivity activity) {
        return activity.displayMode;
    }

    public static DetailMaskView getMaskView(DetailActivity activity) {
        return activity.maskView;
    }

    public static int getPageIndex(DetailActivity activity) {
        return activity.pageIndex;
    }

    public static FrameLayout getRootFrame(DetailActivity activity) {
        return activity.commentContainer;
    }

    public static CustomScrollView getScrollView2(DetailActivity activity) {
        return activity.scrollView;
    }

    /**
     * Returns 0 when no article is loaded. onActivityResult labels a VIP purchase as a series read
     * when this is above 0.
     */
    public static int getSeriesId(DetailActivity activity) {
        return activity.article == null ? 0 : activity.article.getBookId();
    }

    public static String getSourceTag(DetailActivity activity) {
        return activity.sourceTag;
    }

    public static int getSubjectId(DetailActivity activity) {
        return activity.subjectId;
    }

    public static Handler getTimeHandler(DetailActivity activity) {
        return activity.uiHandler;
    }

    public static TextView getTimeTextView(DetailActivity activity) {
        return activity.fullscreenTimeView;
    }

    public static boolean isFirstTimeTick(DetailActivity activity) {
        return activity.isFirstTick;
    }

    public static boolean setFirstTimeTick(DetailActivity activity, boolean firstTick) {
        activity.isFirstTick = firstTick;
        return firstTick;
    }

    public static boolean isLoadingComments(DetailActivity activity) {
        return activity.isCommentLoading;
    }

    public static boolean isFollowed(DetailActivity activity) {
        return activity.isFollow;
    }

    public static boolean setVoteSubmitted(DetailActivity activity, boolean submitted) {
        activity.voteSubmitted = submitted;
        return submitted;
    }

    public static boolean setVoteRefreshPending(DetailActivity activity, boolean pending) {
        activity.voteRefreshPending = pending;
        return pending;
    }

    public static boolean setScrolledToTop(DetailActivity activity, boolean scrolledToTop) {
        activity.scrolledToTop = scrolledToTop;
        return scrolledToTop;
    }

    /**
     * Stores the comment count the "more comments" row shows (read back by getMoreCommentCount).
     */
    public static int setMoreCommentCount(DetailActivity activity, int count) {
        activity.moreCommentCount = count;
        return count;
    }

    public static int getMoreCommentCount(DetailActivity activity) {
        return activity.moreCommentCount;
    }

    /**
     * Battery level and scale from ACTION_BATTERY_CHANGED, shown by the page-mode battery icon.
     */
    public static int setPageSize(DetailActivity activity, int level) {
        activity.pageSize = level;
        return level;
    }

    public static int getPageSize(DetailActivity activity) {
        return activity.pageSize;
    }

    public static int setMaxPageSize(DetailActivity activity, int scale) {
        activity.maxPageSize = scale;
        return scale;
    }

    public static int getMaxPageSize(DetailActivity activity) {
        return activity.maxPageSize;
    }

    public static View getTranslucentMaskView(DetailActivity activity) {
        return activity.dividerView;
    }

    public static PlayerListener getAudioPlayer(DetailActivity activity) {
        return activity.commentHelper;
    }

    public static Context getAppContext(DetailActivity activity) {
        return activity.appContext;
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Must run before initView, because initPresenters needs articleType from the intent and later
     * steps need cacheManager. Extras are read in a fixed order, so later ones override earlier
     * ones.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", 0);
            // The application keeps the id from the "articleId" extra even when an "id" extra
            // later changes articleId.
            TankeApplication.getInstance().openDetailId = articleId;
        }
        isFirstResume = intent.getBooleanExtra("isFromRecommend", false);
        if (intent.hasExtra("articleType")) {
            articleType = intent.getIntExtra("articleType", 1);
        }
        AppLog.error("detail_dev", "---articleType---" + articleType);

        if (intent.hasExtra("recommendSource")) {
            articleSource = intent.getStringExtra("recommendSource");
        }
        // Checked after "recommendSource", so "rcmdSource" wins when both extras are present.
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
        if (intent.hasExtra("id")) {
            // The "id" extra is a string parsed to an int. It is read after "articleId" and
            // replaces that value.
            articleId = StringUtils.parseInt(intent.getStringExtra("id"));
        }
        hasPendingPayment = false;
        if (intent.hasExtra("isAnimPage")) {
            hasPendingPayment = intent.getBooleanExtra("isAnimPage", false);
        }
        if (intent.hasExtra("searchTraceId")) {
            articleUrl = intent.getStringExtra("searchTraceId");
        }
        fromShelf = intent.getBooleanExtra("fromShelf", false);
        if (intent.hasExtra("shelfItemName")) {
            shelfItemName = intent.getStringExtra("shelfItemName");
        }
        isFirstLoad = intent.getBooleanExtra("isFromAttention", false);

        cacheManager = new DetailConfig();
        // A flag from the base class. Together with isShouldHideInput below, it decides which taps
        // close the keyboard.
        openTouchSpaceToCloseKeyboard = true;
        fromPage = intent.getStringExtra("fromPage");
        if (!TextUtils.isEmpty(fromPage)) {
            // Both branches log ArticleOpen with the read mode; "Source" is added only when
            // fromPage is set.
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
        batteryLevel = AppPrefs.getWifiSaveState();
        // Example: a saved state of 1 stays 1 when logging is on, and becomes 3 when logging is
        // off and Wi-Fi is connected.
        if (!AppLog.enabled && enabledWifi()) {
            batteryLevel = 3;
        }
        // Runs after articleType is known: type 2 gets a BookPurchaseManager and type 1 an
        // ArticlePurchaser.
        initPresenters();

        // add listener
        TankeApplication.getInstance().addNetListener(this);
    }

    /**
     * Runs after initView, because every listener target is a view looked up there.
     */
    private void initListener() {

        if (cooperationLayout != null) {
            cooperationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailActivity activity = DetailActivity.this;
                    // Flips the same flag updateEndLayout reads: expanded shows the content with
                    // the arrow at 0 degrees, collapsed hides it with the arrow at 180.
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

        titleHeader.setListener(this);
        if (detailExpand != null)
            detailExpand.setListener(this);

        // Built once per instance. Only status changes matter: they refresh the media indicators
        // in the top bar and title header.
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
        // The series preview tip reports pay-tip taps, VIP taps and data requests, all to this
        // activity.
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
        // detailContainer is dereferenced without a check, so it must exist in the layout.
        detailContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Set on every layout pass of detailContainer.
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

                @Override
                public void onAnimationEnd() {
                    // finish does not save the position by itself, so the swipe path saves it
                    // first.
                    saveReadingRecord();
                    finish();
                }
            });
        }
    }


    /**
     * Order matters: the window flags and theme come before setContentView, the view lookups need
     * the content view, and the animations and comment adapter must exist before any panel opens
     * or comments load.
     */
    private void initView() {

        // 背景和状态栏
        ThemeManager.applyActivityTheme(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 取消全屏
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Clears FLAG_FULLSCREEN while keeping the translucent status bar set above, so content
        // can draw under a still-visible status bar.
        attr.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//允许Layout绘制到虚拟按键区域
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_detail2);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        // Set here, so dialogs built from appContext (VIP, login expiry, chapter purchase) need
        // initView to have run.
        appContext = this;
        initViews();
        showSimulationStatusBar(true, 1);

        // When expandContainer is null the expand view is still created and bound later, but it is
        // never attached to the screen.
        detailExpand = new DetailExpand(appContext);
        if (expandContainer != null) {
            FrameLayout.LayoutParams adFpLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            detailExpand.setLayoutParams(adFpLp);
            expandContainer.addView(detailExpand);
        }
        // 默认隐藏评论容器
        if (commentContainer != null) {
            commentContainer.setVisibility(View.GONE);
        }

        scrollView.smoothScrollTo(0, 0);
        // On a fresh instance headers is still empty here.
        for (DetailHeader v : headers) {
            v.setContext(this);
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        scrollView.setScrollableListener(contentScrollListener);

        // fadeInAnimation and fadeOutAnimation must exist before showCommentFragment or
        // hideCommentFragment run.
        initBottomBarAnimations();
        // the comments under the text (and, logged in, who blocked whom)
        initCommentAdapter();

        // In the day theme the status and navigation icons are dark; in the night theme they are
        // light, on a dark navigation bar.
        ImmersionBar.with(this)//
                .fullScreen(false)//
                .transparentBar()//
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)//
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")//
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)//
                .init();
    }


    /**
     * Colours the comment area. On the first call from initViews the comment container is not
     * looked up yet and is skipped.
     */
    private void applyCommentAreaColors() {
        if (commentContainer != null) {
            commentContainer.setBackgroundColor(ContentTextHelper.getInputBgColor());
        }
    }

    /**
     * Brings the media indicators of the top bar and the title header in line with the player.
     */
    private void updatePlayerStatus() {
        if (topBarLayout != null) {
            topBarLayout.refreshMediaRoundView();
        }
        if (titleHeader != null) {
            titleHeader.refreshMediaBar();
        }
    }

    /**
     * Opens the comment input screen. Its result comes back under request code 10033 and is
     * posted through sendComment.
     */
    private void openCommentActivity(boolean needDefaultCheck, boolean needOpenCommentView, String source) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("needDefaultCheck", needDefaultCheck);
        intent.putExtra("needOpenCommentView", needOpenCommentView);
        intent.putExtra("source", source);
        // the editor offers the forward to the story circle (a video's list turns it off), and the
        // story's author its vote, link and pin buttons (CommentBar.setVoteEnabled)
        intent.putExtra("showForward", true);
        // The pin option is offered only when the current user is the article's author.
        intent.putExtra("showTop", article != null && article.authorId == UserInfo.getInstance().userId);
        intent.putExtra("isTopCommentExist", isTopCommentExist);
        startActivityForResult(intent, 10033);
    }

    /**
     * Redraws the shelf (push) state of the bottom settings after a push request ends.
     */
    private void refreshPushState() {
        if (bottomSetting != null) {
            bottomSetting.updateShelfState();
        }
    }

    /**
     * Requests the article from the server; the result reaches articleLoader. cache is passed as
     * the loader's tip flag, and getReplies also reloads the tail comments.
     */
    private void requestDetail(boolean cache, boolean getReplies) {
        // Makes sure detailPresenter exists, because onNetWork and purchase callbacks can reach
        // this before any other load.
        initPresenters();
        detailPresenter.loadDetailTracked(this, displayMode, pageIndex, articleType, articleId, cache, articleUrl, getNonEmptyDetailId(), loadState, authorId, false, articleLoader);
        if (getReplies) {
            // Rebuilds the comment rows from scratch.
            loadComments();
        }
    }

    private void initCommentPresenter() {
        commentPresenter = new BookPurchaseManager(this);
    }

    /**
     * The slim fullscreen top bar (title, time, battery) stands in for the top and bottom bars
     * while they are hidden.
     */
    private void toggleBottomSection(boolean barsShown) {
        if (bottomContainer != null) {
            bottomContainer.setVisibility(barsShown ? View.GONE : View.VISIBLE);
        }
    }

    private void showLoadingView() {
        if (waitView != null) {
            waitView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoadingView() {
        if (waitView != null) {
            waitView.setVisibility(View.GONE);
        }
    }

    /**
     * How far down the content the visible bottom edge reaches at scroll offset scrollY, in
     * percent; 0 before the content is laid out.
     */
    private float getScrollPercent(int scrollY) {
        if (contentLayout == null || scrollView == null || contentLayout.getHeight() <= 0) {
            return 0;
        }
        return (scrollY + scrollView.getHeight()) * 100f / contentLayout.getHeight();
    }

    /**
     * Claims the VIP reading right for this article. On success the article is requested again so
     * the unlocked content shows; a refusal shows the server's message.
     */
    private void receiveVip() {
        // Called from the VIP preview tip, or from onResume after a login started by it.
        app.api.ArticleApi3.claimVipExperience(articleId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.getBooleanValue("success")) {
                    // The reload passes true as its cache flag and leaves comments alone.
                    requestDetail(true, false);
                } else if (json != null && json.getJSONObject("error") != null) {
                    CommonUtils.showShortToast(json.getJSONObject("error").getString("message"));
                }
            }

            @Override
            public void onError(HttpException exception, String message) {
                CommonUtils.showShortToast(message);
            }
        });
    }

    /**
     * Posts the comment typed on the comment screen. A cancelled input only keeps its text as the
     * article's draft. A posted comment goes to commentBarCommentOnSuccessDeal, and the comment
     * page opens when the input asked for it. A forward to the story circle is the comment with
     * the "transforTrend" key (as CommentSubmitter tells a forward). The vote the comment bar
     * shows for this article goes with the comment (its uvId) and is the bar's no more; a comment
     * asked to be pinned is pinned as the author pins one from its menu.
     */
    private void sendComment(boolean isCancel, String commentInfo, boolean needForward, boolean needOpenCommentView, boolean needTopComment, String source) {
        if (isCancel) {
            article.setCommentDraft(commentInfo);
            return;
        }
        // The callback below reads this map again to see whether a vote went with the comment.
        Map<String, String> params = new HashMap<String, String>();
        if (needForward) {
            params.put("transforTrend", "1");
        }
        VoteInfoModel vote = AppPrefs.getCurrentVoteInfo();
        // A vote stored for a different article is not sent.
        if (vote != null && vote.getArticleId() == articleId) {
            params.put("uvId", String.valueOf(vote.getUvId()));
        }
        CommentApi.postComment(0, articleId, commentInfo, getNonEmptyDetailId(), params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String message) {
                ToastUtils.showToast(DetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.getBooleanValue("success")) {
                    JSONObject posted = json.getJSONObject("CommentInfo");
                    // The sent vote is used up: it is cleared and vote info reloaded without
                    // reloading the page.
                    if (params.containsKey("uvId")) {
                        AppPrefs.setCurrentVoteInfo(null);
                        loadVoteInfo(false);
                    }
                    if (needTopComment) {
                        // The local copy is marked pinned right away, before the server answers; a
                        // failure only shows a toast.
                        CommentApi.setTopComment(articleId, posted.getIntValue("commentId"), article.authorId, new ResponseCallback<String>() {
                            @Override
                            public void onResponse(Result<String> pinned) {
                            }

                            @Override
                            public void onError(HttpException exception, String message) {
                                CommonUtils.showShortToast(message);
                            }
                        });
                        posted.put("isTop", 1);
                        isTopCommentExist = true;
                    }
                    commentBarCommentOnSuccessDeal(posted);
                    if (needOpenCommentView) {
                        // Opens the panel on its first tab.
                        showCommentFragment(0);
                    }
                } else if (json != null && json.getJSONObject("error") != null) {
                    CommonUtils.showShortToast(json.getJSONObject("error").getString("message"));
                }
            }
        });
    }

    /**
     * Shows the chapter payment page over the reader. Until a purchase or a key press pops it
     * again, the bottom bar stays hidden (see onKeyDown and onDataSuccessGet).
     */
    private void openChapterPayment(int errorCode) {
        chapterPaymentFragment = ChapterPaymentFragment.newInstanceFromDetail(article);
        chapterPaymentFragment.setActionListener(this);
        // Added on top of detail_rootView with a back-stack entry, so a popBackStack after
        // purchase or a key press removes it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.detail_rootView, chapterPaymentFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        if (bottomBar != null) {
            bottomBar.setBottomBarHidden(true);
        }
        isChapterPaymentShowing = true;
    }

    /**
     * Keeps the current article for offline reading: a row in the download table (in place of an
     * older one), the detail in the cache, and the downloaded state shown by the bottom settings.
     */
    private void startDownload() {
        ContentValues values = new ContentValues();
        values.put(DownloadDetailTable.COLUMN_ARTICLE_ID, article.articleId);
        values.put(DownloadDetailTable.COLUMN_ARTICLE_TYPE, article.getArticleType());
        values.put(DownloadDetailTable.COLUMN_TITLE, article.getTitle());
        values.put(DownloadDetailTable.COLUMN_BRIEF, article.brief);
        values.put(DownloadDetailTable.COLUMN_TIME, System.currentTimeMillis());
        values.put(DownloadDetailTable.COLUMN_BOOK_ID, article.getBookId());
        // Logged-out downloads are stored with user id -1.
        values.put(DownloadDetailTable.COLUMN_USER_ID, UserInfo.getInstance().isLogin() ? UserInfo.getInstance().userId : -1);
        AccountManager.getInstance().deleteDownloadedArticle(article.articleId);
        AccountManager.getInstance().getWritableDatabase().insert(DownloadDetailTable.TABLE_NAME, null, values);
        article.setDownloadState(1);
        cacheManager.saveDetail(article, "detail");
        if (bottomSetting != null) {
            bottomSetting.updateOfflineState(article);
        }
    }

    /**
     * The cooperation line at the end of the article reads the article's cooperation info.
     */
    private void updateEndTitle() {
        cooperationTextView.setText(article.cooperation);
    }

    /**
     * The cooperation content shows only while it is expanded, with its arrow turned to match (as
     * the tap on the cooperation line sets them).
     */
    private void updateEndLayout() {
        bottomActionLayout.setVisibility(bottomSettingExpanded ? View.VISIBLE : View.GONE);
        backgroundImage.setRotation(bottomSettingExpanded ? 0 : 180);
    }

    /**
     * Despite its name, this opens login or one-tap login. Callers use it wherever an action needs
     * a logged-in user.
     */
    private void applyStatusBarStyle() {
        Navigator.openLoginOrOneTap(this);
    }

    /**
     * The one render path that cached loads, network loads, ad completion, mode switches and
     * chapter changes all end in, so it must work when called repeatedly. It binds the bars,
     * related stories and expand view, sets the pay-tip layout from the button state, lays out the
     * chosen display mode, renders the content, and fills the footer lines.
     */
    private void bindArticleData() {
        hideHeaderLayout();
        if (article == null) return;
        List<Integer> featuredData = article.voteList;
        if (featuredData != null && !featuredData.isEmpty()) {
            int id = featuredData.get(0);
            // Only the first vote id is offered, and at most once per article and vote pair.
            if (!AppPrefs.isVoteTipShown(article.articleId, id)) {
                showVoteTips(id);
            }
        }
        double i = 0;
        if (displayMode == 0) {
            i = getReadingRecord();
        } else {
            if (pageDetailFragment != null) {
                i = pageDetailFragment.currentProgress();
            }
        }
        // A positive progress is saved before the screen is rebound, so a refresh after reload
        // does not lose the position.
        if (i > 0) {
            saveReadingRecord();
        }
        String titleName;
        // Type-2 articles are titled by book name, all others by their own title.
        if (2 == article.getArticleType()) {
            titleName = article.getBookName();
        } else {
            titleName = article.getTitle();
        }
        if (topBarLayout != null) {
            topBarLayout.setArticleType(article.getArticleType());
            topBarLayout.setTopTitle(titleName);
            topBarLayout.bindDetail(article, displayMode, cacheManager);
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

        if (detailExpand != null) {
            detailExpand.updateChapterNav(false);
        }
        article.updateButtonState();

        VipInfo vipInfo = article.getVipInfo();
        if (vipInfo != null) {
            refreshDetialBgTheme(ThemeManager.loadCurrentTheme(vipInfo.vip == 1));
        }

        // The page type is the pay state updateButtonState just worked out (1/9 VIP preview, 5/6/8
        // pay tips, 7 VIP reader).
        pageType = article.getButtonState();

        if (detailExpand != null) {
            detailExpand.bind(article, getNonEmptyDetailId());
        }

        // An error code shows the error page, but binding still continues below.
        if (article.getErrorCode() > 0) {
            refreshErrorView();
        } else {
            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
            }
        }

        setCanBack(true);
        if (displayMode == 1) {
            // Page mode is allowed only when the page limit is 0 and no payment is pending.
            // Otherwise a toast says so, the battery receiver and clock stop, and the scroll
            // layout below is used.
            if (article.getPageLimit() == 0 && !hasPendingPayment) {
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
                fullscreenTopBar.setVisibility(View.GONE);
                // The page fragment takes over, and the scroll-mode setup below is skipped.
                showDetailPage();
                return;
            } else {
                ToastUtils.show(this, CommonUtils.getString(R.string.not_allow_page_mode),
                        ToastUtils.ToastType.Clear);
                unregisterDismissReceiver();
                cancelDelayedRunnable();
            }
        } else if (displayMode == 2) {
            // Fullscreen mode: both bars hide, the slim bar shows the title, and the battery
            // receiver and minute clock start.
            bottomBar.setBottomBarHidden(true);
            topBarLayout.animateTopBar(true);
            toggleBottomSection(false);
            followTextView.setText(titleName);
            cellImageView.setBackgroundDrawable(CommonUtils.getDrawable(ThemeManager.colorF5to22));
            registerBatteryReceiver();
            startClock();
            if (cartoonContainer != null && cartoonContainer.getVisibility() == View.VISIBLE) {
                cartoonContainer.setVisibility(View.GONE);
            }
        } else {
            // Plain scroll mode shows both bars and stops the battery receiver and clock that
            // fullscreen mode started.
            bottomBar.setBottomBarHidden(false);
            topBarLayout.animateTopBar(false);
            toggleBottomSection(true);
            if (cartoonContainer != null && cartoonContainer.getVisibility() == View.VISIBLE) {
                cartoonContainer.setVisibility(View.GONE);
            }
            unregisterDismissReceiver();
            cancelDelayedRunnable();
        }

        applyStatusBarFlags();
        if (detailExpand != null) {
            detailExpand.onDataBound();
        }
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
        if (cartoonContainer != null) {
            cartoonContainer.setVisibility(View.GONE);
        }
        scrollView.setVisibility(View.VISIBLE);
        // Clears any touch blocker left by an earlier bind; the pay-tip branches below may install
        // it again.
        scrollView.setOnTouchListener(null);
        // Example: button state 5 on a type-1 article shows the article pay tip and lets the text
        // scroll. On other types it shows the series tip with purchase type 0 and blocks
        // scrolling. States 6 and 8 block scrolling for unpaid readers who are not the author.
        if (pageType == 1) {
            if (article.getReadLimit() > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vipPreviewTipLayout.getLayoutParams();
                // When the article has a read limit, the VIP tip is pulled 28dp down.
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
            // A paid reader or the author sees no pay tip and can scroll freely.
            if (!article.isPaid() && article.authorId != UserInfo.getInstance().userId) {
                vipPreviewTipLayout.setVisibility(View.GONE);
                bottomBarContainer.setVisibility(View.VISIBLE);
                articlePayTipLayout.setVisibility(View.GONE);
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
            if (!article.isPaid() && article.authorId != UserInfo.getInstance().userId) {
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
            // The VIP reader toast appears once per article id.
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
        // A render failure is only logged, and binding continues with the footer lines.
        try {
            if (flCartoonContainer == null) {
                flCartoonContainer = (FrameLayout) find(R.id.fl_cartoon_container);
            }
            // With a pending payment, the content is rendered from cartoon HTML in
            // flCartoonContainer instead of detailContainer.
            if (hasPendingPayment) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flCartoonContainer.getLayoutParams();

                // CartoonFragment keeps its scroll state in static fields, so both are reset
                // before new content is shown.
                CartoonFragment.scrollState = 0;
                CartoonFragment.scrollStatePrev = 0;
                detailContainer.setVisibility(View.GONE);
                flCartoonContainer.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("cartoonHtml", article.getContentHtml());
                // The first time, the fragment gets the HTML as an argument. Later binds refresh
                // the content and scroll to an edge; the fragment is put back into the container
                // each time.
                if (cartoonFragment == null) {
                    cartoonFragment = new CartoonFragment();
                    cartoonFragment.setArguments(bundle);
                } else {
                    cartoonFragment.refreshContent(article.getContentHtml());
                    cartoonFragment.scrollToEdge(true);
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_cartoon_container, cartoonFragment).commit();
                scrollView.scrollTo(0, 0);
                // The cartoon path reports first display directly, which starts position restore
                // and records the read.
                firstDisplayFinish();
            } else {
                detailContainer.setVisibility(View.VISIBLE);
                flCartoonContainer.setVisibility(View.GONE);
                AppLog.info("detail", "show detail header");
                renderHeaders(article, cacheManager, batteryLevel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) articleTitleView.getLayoutParams();
        // The publish time line sits below detailContainer.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.detailContainer);

        article.setSource(articleSource);
        titleHeader.bind(article, cacheManager);
        articleTitleView.setText(TimeUtils.formatPublishTime(article.finalizedTime));
        // With no responsible editor the editor line is hidden.
        if (TextUtils.isEmpty(article.responsible)) {
            countLabel.setVisibility(View.GONE);
        } else {
            countLabel.setText("责任编辑：" + article.responsible);
        }
        showEditorEmail();
        refreshExtraInfo();
        if (autoPlayEnabled) {
            onTopBarPlayButtonClick();
        }

        if (vipPreviewTipLayout != null) {
            vipPreviewTipLayout.setData(article);
        }
        if (vipseriesPreviewTips != null) {
            // The series tip label is empty while a payment is pending.
            vipseriesPreviewTips.setPurchaseTips(hasPendingPayment ? "" : "文字版");
            vipseriesPreviewTips.bindData(article);
        }
        if (articlePayTipLayout != null) {
            articlePayTipLayout.bindArticle(article);
        }
        // End-of-article views hide only while the type-1 article pay tip covers the end of the
        // text.
        setEndViewsHidden(this.pageType == 5 && article.getArticleType() == 1 && articlePayTipLayout != null && articlePayTipLayout.getVisibility() == View.VISIBLE);
        refreshCommentLayoutHeight();
    }

    /**
     * The body runs once per instance: isFirstDraw is cleared on entry, so later calls through
     * applyTheme do nothing.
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
            ColorTransitions.fadeTextColor(editorEmailView, ThemeManager.subTextLightGray);
            if (backgroundImage != null) {
                backgroundImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_zhengwen_hezuo_xiala_y_night : R.drawable.icon_zhengwen_hezuo_xiala);
            }
            refreshExtraInfo();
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
                if (ThemeManager.isNightTheme) {
                    dividerView.setAlpha(0.7F);
                } else {
                    dividerView.setAlpha(0.6F);
                }
            }
            if (pageDetailFragment != null) {
                pageDetailFragment.applyTheme(isNeedUseAnimation);
            }
            if (CustomToast.manager.getCurrent() != null) {
                CustomToast.manager.getCurrent().applyTheme(isNeedUseAnimation);
            }
            // Cleared before refreshDetialBgTheme runs, so refreshCommentCount there never
            // requests a comment refresh.
            isThemeClicked = false;
            refreshDetialBgTheme(ThemeManager.loadCurrentTheme(false));
            applyErrorViewColors();
            // Reset only after every applyTheme call above has read it.
            isNeedUseAnimation = false;
            if (followTextView != null) {
                followTextView.setTextColor(ContentTextHelper.getPlaceholderColor());
            }

            if (fullscreenTimeView != null) {
                fullscreenTimeView.setTextColor(ContentTextHelper.getPlaceholderColor());
            }

            applyCommentAreaColors();
            if (recyclerView != null) {
                recyclerView.setBackgroundColor(ContentTextHelper.getInputBgColor());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (commentFragment != null) {
                commentFragment.applyTheme();
            }
        }
    }


    /**
     * Rebuilds the middle list: a type-2 header row, then either comment rows with a type-4 "more"
     * footer, or a single type-3 empty row. With no article id only the header remains, and the
     * adapter is not notified here.
     */
    public final void loadComments() {
        items.clear();
        items.add(new MessageItem(2, "评论"));
        // The local copy of the static id is the article whose comments are requested.
        int articleId = DetailActivity.articleId;
        if (articleId != 0) {
            CommentApi.getTailComments(articleId, new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> result) {
                    JSONObject jsonObject = JSON.parseObject(result.data);
                    if (jsonObject != null && jsonObject.containsKey("success")) {
                        if (jsonObject.getBooleanValue("success")) {
                            setMoreCommentCount(DetailActivity.this, jsonObject.getIntValue("count"));
                            JSONArray jsonArray = jsonObject.getJSONArray("comments");
                            if (jsonArray == null || jsonArray.isEmpty()) {
                                getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                            } else {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    ParagraphCommentModel model = new ParagraphCommentModel(object);
                                    if (model.getIsTop() == 1) {
                                        // The flag is passed to the comment editor as
                                        // "isTopCommentExist".
                                        isTopCommentExist = true;
                                    }
                                    // Only top-level comments (reply id 0) get a vote, from the
                                    // first vote whose comment id matches.
                                    if (mVoteList != null && !mVoteList.isEmpty() && model.getReplyId() == 0) {
                                        for (VoteInfoModel voteInfoModel : mVoteList) {
                                            if (voteInfoModel != null && voteInfoModel.getCommentId() == model.getCommentId()) {
                                                model.setVoteInfoJson(JSON.toJSONString(voteInfoModel));
                                                break;
                                            }
                                        }
                                    }
                                    getPlayerController(DetailActivity.this).add(model);
                                    setScrollOffset(DetailActivity.this, model.getCommentType());
                                }
                                // Example: a count of 37 formats the footer text with 37. The row
                                // also carries the last comment's type from scrollOffset.
                                getPlayerController(DetailActivity.this).add(new MessageItem(4, String.format(getString(com.ixberel.ixberel.R.string.middle_more_comment), getMoreCommentCount(DetailActivity.this)), getScrollOffset(DetailActivity.this)));
                            }
                        } else {
                            getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                        }
                    } else {
                        getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                    }
                    // Whatever the answer, the adapter is notified once at the end.
                    getAdapter(DetailActivity.this).notifyDataSetChanged();
                }

                @Override
                public void onError(HttpException exception, String message) {
                    getPlayerController(DetailActivity.this).add(new MessageItem(3, null));
                    getAdapter(DetailActivity.this).notifyDataSetChanged();
                }
            });
        }
    }

    // ---------------------------------Stats---------------------------
    public final void reportReadProgress(int id) {
        if (id > 0) {
            // Example: a record of 0.4567 gives 45, because the cast truncates. A finished read
            // (100) is not sent here; showNavBars sends its own 100 report.
            int percent = (int) (getReadingRecord() * 100.0f);
            if (percent > 99) {
                return;
            }

            if (CommonUtils.isEmpty(authorId)) {
                authorId = "0";
            }

            // The payload is comma-joined: id, percent, start percent, read start time, source,
            // authorId and readSource.
            Analytics.reportEvent("1104",
                    "/articles," + id + "," + percent + "," + startPercent + "," +
                            lastClickTime + "," + getNonEmptyDetailId() + "," +
                            authorId + "," + readSource);
        }
    }

    /** The dislike reasons offered for this article, handed to DislikeActivity. */
    public ArrayList<DislikeItemModel> getDislikeItems() {
        return detailExpand.getDislikeData();
    }

    /**
     * True for a tap that comes within 500 ms of the previous one, which the comment buttons
     * ignore.
     */
    public final boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime holds the read's start (reportReadStart); clicks are timed apart from it.
        if (now - lastTapTime < 500L) {
            return true;
        }
        lastTapTime = now;
        return false;
    }

    /**
     * Keeps the reading position on the article while the page scrolls; saveReadingRecord stores it.
     */
    public final void reportReadingRecord(int lastPos) {
        // Overwrites the in-memory record on every scroll; the lastPos argument does not affect
        // it.
        this.article.readRecord = getReadingRecord();
    }

    /**
     * Stores progress on the article, adds a history row unless history is hidden, and updates the
     * shelf row of the book or of each subject with the last read chapter.
     */
    public final void saveReadingRecord() {
        if (article != null && article.articleId > 0) {
            double record = 0;
            if (displayMode == 0) { //阅读页
                record = getReadingRecord();
            } else if (pageDetailFragment != null) {
                record = pageDetailFragment.currentProgress();
            }
            // Example: a finished short article (record 1, type 1) stores 0, so it reopens at the
            // top. A finished chapter of type 2 keeps 1.
            if (record == 1 && article.getArticleType() != 2) {
                record = 0;
            }

            this.article.readRecord = record;
            this.article.readUserId = UserInfo.getInstance().userId;

            if (article.getHideHistory() == 0) {
                RankedItem rankedItem = new RankedItem();
                // For type-2 rows, the title field holds the book name and the author field holds
                // the chapter title.
                if (article.getArticleType() != 2) {
                    rankedItem.setRank(article.articleId);
                    rankedItem.setIndex(article.getArticleType());
                    rankedItem.setTitle(article.getTitle());
                    rankedItem.setAuthor(article.authorName);
                    rankedItem.setTimestamp(System.currentTimeMillis());
                    rankedItem.setType(CommonUtils.isEmpty(article.audioJson) ? 0 : 1);
                    rankedItem.setLevel(article.getDisplayLevel());
                    rankedItem.setUpdateTime(article.finalizedTime);
                    rankedItem.setSummary(article.brief);
                } else {
                    rankedItem.setRank(article.articleId);
                    rankedItem.setIndex(article.getArticleType());
                    rankedItem.setTitle(article.getBookName());
                    rankedItem.setAuthor(article.getTitle());
                    rankedItem.setCount(article.getBookId());
                    rankedItem.setTimestamp(System.currentTimeMillis());
                    rankedItem.setType(CommonUtils.isEmpty(article.audioJson) ? 0 : 1);
                    rankedItem.setLevel(article.getDisplayLevel());
                    rankedItem.setUpdateTime(article.finalizedTime);
                    rankedItem.setSummary(article.brief);
                }
                AccountManager.getInstance().insertHistory(rankedItem);
            }

            // A book gets one shelf row, found by book name, and is created as type 2 when
            // missing.
            if (article.getBookId() > 0) {
                ImageAttach imageAttach = article.getCoverImage();

                ArrayList<ImageAttach> cover = new ArrayList<>();
                cover.add(imageAttach);

                ShelfModel shelfModel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());

                if (shelfModel == null) {
                    shelfModel = new ShelfModel();
                    shelfModel.setName(article.getBookName());
                    shelfModel.setType(2);
                    shelfModel.setCover(cover);
                    shelfModel.setId(article.getBookId());
                }

                shelfModel.setLastReadId(article.articleId);
                shelfModel.setLastReadTime(System.currentTimeMillis());
                shelfModel.setLastReadTitle(article.getTitle());
                // A subscribed book keeps no read list.
                if (article.sub == 1) {
                    shelfModel.setSub(1);
                } else {
                    //连载
                    String id = String.valueOf(article.articleId);
                    List<String> list = null;
                    String hasReadChapterId = shelfModel.getHasReadChapterId();
                    if (TextUtils.isEmpty(hasReadChapterId)) {
                        list = new ArrayList<>();
                        list.add(id);
                        AppLog.error("devtrace", "--连载0-->" + id);
                    } else {
                        list = JSON.parseArray(hasReadChapterId, String.class);
                        // The list is capped at three: an id is added only if it is new and fewer
                        // than three are stored. ["11","12"] plus 13 gives three entries, and a
                        // fourth id is ignored. Three entries is what triggers the shelf prompt on
                        // leaving.
                        if (list != null && !list.contains(id) && list.size() < 3) {
                            list.add(id);
                            AppLog.error("devtrace", "--连载-->" + id);
                        }
                    }
                    AppLog.error("devtrace", "--连载-->本次id-->" + id + "--总的-->" + JSON.toJSONString(list));
                    shelfModel.setHasReadChapterId(JSON.toJSONString(list));
                }
                shelfModel.save();
            } else if (article.getSubjects() != null && article.getSubjects().size() > 0) {//系列下面的
                // An exception ends the loop, so subjects after a failing one are not updated.
                try {
                    for (DetailSubjectModel subjectModel : article.getSubjects()) {
                        ArrayList<ImageAttach> cover = new ArrayList<>();
                        cover.add(subjectModel.getSubjectCover());
                        ShelfModel shelfModel = ShelfDbHelper.Companion.getInstance().findByName(subjectModel.getSubjectName());

                        if (shelfModel == null) {
                            shelfModel = new ShelfModel();
                            shelfModel.setName(subjectModel.getSubjectName());
                            shelfModel.setType(1);
                            shelfModel.setId(subjectModel.getsId());
                            shelfModel.setCover(cover);
                        }

                        shelfModel.setLastReadId(article.articleId);
                        shelfModel.setLastReadTime(System.currentTimeMillis());
                        shelfModel.setLastReadTitle(article.getTitle());
                        if (subjectModel.getSub() == 1) {
                            shelfModel.setSub(1);
                        } else {
                            String three = shelfModel.getHasReadSubjectId();
                            List<String> list = null;
                            String id = String.valueOf(article.articleId);
                            if (TextUtils.isEmpty(three)) {
                                list = new ArrayList<>();
                                list.add(id);
                                AppLog.error("devtrace", "--系列0-->" + id);
                            } else {
                                list = JSON.parseArray(three, String.class);
                                if (list != null && !list.contains(id) && list.size() < 3) {
                                    AppLog.error("devtrace", "--系列-->" + id);
                                    list.add(id);
                                }
                            }
                            AppLog.error("devtrace", "--系列-->本次id-->" + id + "--总的-->" + JSON.toJSONString(list));
                            shelfModel.setHasReadSubjectId(JSON.toJSONString(list));
                        }
                        shelfModel.save();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    public final void reportReadStart(int id) {
        if (id > 0) {
            // The stamp is sent later in the progress reports.
            lastClickTime = System.currentTimeMillis();
            Analytics.reportEvent("1103",
                    "/articles," + id + "," +
                            getNonEmptyDetailId() + "," + readSource);
        }
    }

    /**
     * Reads the static id, so it follows openOtherChapter's change. Success replaces mVoteList,
     * while an answer without voteInfos keeps the previous list.
     */
    public final void loadVoteInfo(final boolean refreshPage) {
        int articleId = DetailActivity.articleId;
        if (articleId <= 0) {
            return;
        }
        VoteApi.getVoteStatus(articleId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                JSONObject jsonObject = JSON.parseObject(result.data);
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                    // 获取投票信息
                    JSON voteInfos = jsonObject.getJSONArray("voteInfos");
                    if (voteInfos != null) {
                        String voteJson = voteInfos.toJSONString();
                        mVoteList = JSON.parseArray(voteJson, VoteInfoModel.class);
                    }
                }
                // When isFollow is set, the comment panel opens on its first tab once votes
                // arrive.
                if (isFollowed(DetailActivity.this)) {
                    setVoteRefreshPending(DetailActivity.this, false);
                    applyScrollPosition(DetailActivity.this, 0);
                }
                // The page fragment reloads on both success and error when asked to.
                if (refreshPage) {

                    refreshPageDetail(DetailActivity.this);

                }
            }

            @Override
            public void onError(HttpException exception, String message) {
                if (refreshPage) {
                    refreshPageDetail(DetailActivity.this);
                }
            }
        });
    }

    public final void restoreReadingPosition() {
        if (article == null) {
            return;
        }
        // A record saved by another user is not restored; the view scrolls to the top instead.
        if (article.readUserId == UserInfo.getInstance().userId) {
            double record = article != null ? article.readRecord : 0;
            AppLog.error("detail", "启动阅读记录:record:" + record);
            if (record >= 0 && record <= 1) {
                startPercent = (int) (record * 100);
                // Page mode keeps only startPercent; the page fragment places itself.
                if (displayMode == 0) {
                    int pageHeight = detailContainer.getHeight();

                    if (pageHeight > 0) {
                        // Example: a content height of 6000 with record 0.25 scrolls to 1500.
                        // Record 1 on a 2000 px screen scrolls to 6000 − 1000 = 5000.
                        int scrollY = (int) (pageHeight * record);
                        if (record == 1) {
                            AppLog.info("detail", "record = 1");
                            scrollY = (int) (scrollY - CommonUtils.getScreenHeight(DetailActivity.this) * 0.5f);
                        }
                        try {
                            AppLog.error("detail", "启动阅读记录:position:" + scrollY + " startPercent:" + startPercent);
                            //让滚动到这个位置
                            if (scrollView != null) {
                                scrollView.smoothScrollTo(0, scrollY);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (getScrollView2(DetailActivity.this) != null) {
                        getScrollView2(DetailActivity.this).smoothScrollTo(0, 0);
                    }
                }
            });
        }
    }

    // 显示额外信息列表，点击可复制对应内容
    public final void refreshExtraInfo() {
        ArticleDetailData detailData = this.article;
        if (detailData == null) {
            return;
        }
        // activity_detail2 holds no extra-info section (its binding names none): nothing to fill.
        if (extraInfoLayout == null) {
            return;
        }
        String json = detailData.getExtraInfoJson();

        // 判断是否有额外信息
        if (TextUtils.isEmpty(json)) {
            extraInfoLayout.setVisibility(View.GONE);
            return;
        }

        // 解析额外信息的Json字符串为JsonArray对象
        JSONArray extraInfo = JSON.parseArray(json);
        if (extraInfo == null || extraInfo.isEmpty()) {
            this.extraInfoLayout.setVisibility(View.GONE);
            return;
        }
        // 显示额外信息
        extraInfoLayout.setVisibility(View.VISIBLE);
        // 清空已有信息并重新添加
        this.extraInfoContainer.removeAllViews();
        for (int i = 0; i < extraInfo.size(); i++) {
            JSONObject extraItem = extraInfo.getJSONObject(i);
            if (extraItem == null) {
                // 条目不存在,跳过
                continue;
            }
            // Entries missing either "title" or "value" are skipped.
            if (!extraItem.containsKey("title") || !extraItem.containsKey("value")) {
                continue;
            }

            String titleText = extraItem.getString("title");
            String valueText = extraItem.getString("value");

            final TextView titleTextView = new TextView(this);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            titleTextView.setGravity(Gravity.END);
            titleTextView.setTextColor(Color.parseColor("#FF206CCA"));
            titleTextView.setPadding(0, CommonUtils.dpToPx(5.0f), 0, CommonUtils.dpToPx(5.0f));
            // 标题部分单独着色
            ContentTextHelper.setClickableKeywords(this, titleText + " " + valueText, titleTextView, null, ThemeManager.subTextLightGray, titleText);
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 复制到文本剪贴板
                    ((ClipboardManager) DetailActivity.this.getSystemService("clipboard")).setText(valueText);
                    // 显示提示信息
                    ToastUtils.show(DetailActivity.this, "邮箱地址已复制");
                }
            });
            extraInfoContainer.addView(titleTextView);
        }
    }

    /**
     * 显示登陆过期对话框
     */
    public final void showLoginExpiredDialog() {
        // 记录登录过期事件
        Map<String, String> parameters = new HashMap<>();
        parameters.put("FunctionName", "登录过期");
        EventTracker.logEventWithParams("AppError", parameters);
        // 获得对话框消息内容
        String message = CommonUtils.getString(com.ixberel.ixberel.R.string.error_login_token_invalid);
        String loginText = CommonUtils.getString(com.ixberel.ixberel.R.string.to_login);
        String cancelText = CommonUtils.getString(com.ixberel.ixberel.R.string.need_not);
        // 创建对话框
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(appContext);
        // Cannot be dismissed by tapping outside, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setNoTitle();
        builder.setMessage(message);
        // 给对话框添加 "去登录" 按钮,并设置按钮的行为
        builder.setPositiveButton(loginText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Logging out is left to the application.
                TankeApplication.instance().logout(DetailActivity.this, true, false);
            }
        });
        // 给对话框添加 "不需要" 按钮,并设置按钮行为
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示 "投稿邮箱" 信息
     */
    public final void showEditorEmail() {
        ArticleDetailData detailData = this.article;
        if (detailData == null) {
            return;
        }
        // 判断是否有编辑邮箱
        final String email = detailData.responsibleMail;
        // 没有编辑邮箱,则隐藏
        if (TextUtils.isEmpty(email)) {
            editorEmailView.setVisibility(View.GONE);
            return;
        }
        // 显示编辑邮箱
        editorEmailView.setVisibility(View.VISIBLE);
        editorEmailView.setTextColor(Color.parseColor("#FF206CCA"));
        // 设置前缀文字的颜色
        ContentTextHelper.setClickableKeywords(this, "编辑投稿邮箱： " + email, editorEmailView, null, ThemeManager.subTextLightGray, "编辑投稿邮箱：");
        editorEmailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制到文本剪贴板
                ((ClipboardManager) DetailActivity.this.getSystemService("clipboard")).setText(email);
                // 显示提示信息
                ToastUtils.show(DetailActivity.this, "邮箱地址已复制");
            }
        });
    }

    /**
     * 隐藏header并关闭等待视图
     */
    public final void hideHeaderLayout() {
        // The error page is looked up (initErrorViews) only when it is first shown.
        if (headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
            headerLayout.setFocusable(false);
        }
        // dealWaitView only re-enables comments.
        dealWaitView(false);
    }

    @Override
    public void OnSubscribeClick() {
        DetailBottomSetting setting = bottomSetting;
        if (setting != null) {
            // Forwards to the shelf action in the bottom settings.
            setting.onShelfClick();
        }
    }

    @Override
    public void OnTagClick(String tagName, int tagId) {
        if (!StringUtils.isBlank(tagName)) {
            // Example: "love" is reported as "#love", and "#love" is reported unchanged. Blank tag
            // names do nothing.
            Analytics.reportEvent("1121", "/null,0," + (!tagName.startsWith("#") ? "#" + tagName : tagName));
            // 记录标签点击事件
            EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {
                {
                    put("Source", "短篇正文页");
                    put("TagsId", String.valueOf(tagId));
                }
            });
            Navigator.openTopicWithResult(this, tagId);
        }
    }

    // 隐藏评论区域
    public final void hideCommentFragment() {
        View container = this.commentContainer;
        if (container != null && container.getVisibility() == View.VISIBLE) {
            // The container stays visible until the fade ends; the listener set in
            // initBottomBarAnimations then clears and hides it.
            this.commentContainer.startAnimation(this.fadeOutAnimation);
        }
        // Lets swipe-back work again, after showCommentFragment turned it off.
        setCanBack(true);
    }

    /**
     * 隐藏系统UI
     */
    public final void hideSystemUi() {
        // The bars are hidden and content is laid out under them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * 显示评论页
     */
    public final void showCommentFragment(int pageIndex) {
        if (this.article == null || this.article.articleId == 0) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commentFragment is nulled when the panel closes, so each opening builds a new panel with
        // current arguments. The show branch is used only while a panel is still attached.
        if (this.commentFragment == null) {
            Bundle args = new Bundle();
            args.putInt("pageIndex", pageIndex);
            if (this.article != null) {
                args.putInt("articleId", this.article.articleId);
                args.putString("articleTitle", this.article.getTitle());
                // commentNum is a string on the article and is parsed here.
                args.putInt("commentNum", StringUtils.parseInt(this.article.commentNum));
                // 传递段落评论数量
                args.putInt("paragraphCommentNum", this.article.getParagraphCommentCount());
                args.putInt("authorId", this.article.authorId);
                args.putInt("commentListIndex", this.article.listIndex);
                // 传递投票相关信息
                if (this.mVoteList != null && !this.mVoteList.isEmpty()) {
                    args.putString("voteList", JSON.toJSONString(this.mVoteList));
                }
            }
            // 传递段落评论模型参数
            if (this.paragraphCommentModel != null) {
                args.putParcelable("commentModel", this.paragraphCommentModel);
            }
            this.commentFragment = DetailCommentFragment.newInstance(args);
            transaction.add(com.ixberel.ixberel.R.id.fl_comment_container, this.commentFragment);
        } else {
            transaction.show(this.commentFragment);
        }
        transaction.commitAllowingStateLoss();
        // the panel comes in over the text (hideCommentFragment fades it out and hides it again)
        this.commentContainer.setVisibility(View.VISIBLE);
        this.commentContainer.startAnimation(this.fadeInAnimation);
        // Turns swipe-back off while the panel is open.
        setCanBack(false);

        // 段落评论模型置空
        this.paragraphCommentModel = null;
    }

    /**
     * 初始化评论区的进出动画
     */
    public final void initBottomBarAnimations() {
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, com.ixberel.ixberel.R.anim.detail_bottombar_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this, com.ixberel.ixberel.R.anim.detail_bottombar_out);
        this.fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 退出动画结束后移除评论页
                DetailActivity.getRootFrame(DetailActivity.this).removeAllViews();
                DetailActivity.setCommentFragment(DetailActivity.this, null);
                DetailActivity.getRootFrame(DetailActivity.this).setVisibility(View.GONE);
                // In page mode the bottom bar's seek bar returns after the panel closes.
                if (DetailActivity.getLayoutMode(DetailActivity.this) == 1 && DetailActivity.getBottomBarLayout(DetailActivity.this) != null) {
                    DetailActivity.getBottomBarLayout(DetailActivity.this).showSeekBarContainer();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 显示页面内容信息
     */
    public final void showDetailPage() {
        // Replaces the scroll view with the page fragment in flDetailPage.
        this.fragmentTransaction = getSupportFragmentManager().beginTransaction();
        View coverView = this.scrollView;
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        // 如果pageDetailFragment为空则创建,否则更新数据
        PageDetailFragment fragment = this.pageDetailFragment;
        if (fragment == null) {
            // A new fragment gets article, displayMode and batteryLevel. An existing one is
            // refreshed with the article, config, battery level and both ad loaders.
            this.pageDetailFragment = PageDetailFragment.newInstance(this, this.article, this.cacheManager, this.batteryLevel);
            // 添加事件监听
            this.pageDetailFragment.setNavListener(this, this);
        } else {
            fragment.setData(this.article, this.cacheManager, this.batteryLevel, this.loadingDialog, this.articleLoadingTip);
        }

        this.fragmentTransaction.replace(com.ixberel.ixberel.R.id.flDetailPage, this.pageDetailFragment);
        this.fragmentTransaction.commitAllowingStateLoss();

        // 显示内容容器
        View container = this.cartoonContainer;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }

        // 显示底部栏
        BottomBarLayout bottomBar = this.bottomBar;
        if (bottomBar != null) {
            // The bottom bar is hidden in page mode.
            bottomBar.setBottomBarHidden(true);
        }
        // 动态调整顶部栏
        DetailTopBarLayout topBarLayout = this.topBarLayout;
        if (topBarLayout != null) {
            topBarLayout.setArticleType(this.article.getArticleType());
        }
        CustomToast.manager.dismissAll();
        DetailBottomSetting detailBottomSetting = this.bottomSetting;
        if (detailBottomSetting != null) {
            detailBottomSetting.updateOfflineState(this.article);
        }
        // 隐藏相关信息视图
        this.authorLayout.setVisibility(View.GONE);
        this.vipPreviewTipLayout.setVisibility(View.GONE);
        // Shows the slim fullscreen top bar.
        toggleBottomSection(false);
    }

    /**
     * 初始化数据加载和购买相关的处理器
     */
    public final void initPresenters() {
        if (this.detailPresenter == null) {
            this.detailPresenter = new DetailLoader();
        }
        // Each purchase manager is created only for its matching article type; a call after
        // articleType changes adds the other one.
        if (this.bookPurchaseManager == null && this.articleType == 2) {
            this.bookPurchaseManager = new BookPurchaseManager(this);
        }
        if (this.articlePurchaser == null && this.articleType == 1) {
            this.articlePurchaser = new ArticlePurchaser(this);
        }
    }

    /**
     * 确认框：添加到书架
     */
    public final void confirmAddToShelf(BookLoader.PushListener listener) {
        // Shown on leaving a series after its third chapter. Accepting subscribes the series and
        // keeps the screen open; declining closes it.
        try {
            EventTracker.logEventWithParams("bookshelfadd_request", new HashMap<String, String>() {
                {
                    put("type", "离开作品");
                }
            });
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setNoTitle();
            builder.setMessage("是否加入书架，方便之后查找和阅读？");
            builder.setPositiveButton("加入书架", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    new FollowController(DetailActivity.this, DetailActivity.getSourceTag(DetailActivity.this))
                            .subscribeSeriesWithListener(DetailActivity.getDetailData(DetailActivity.this).getBookId(), true, DetailActivity.this, true,
                                    DetailActivity.getDetailData(DetailActivity.this).getBookName(),
                                    DetailActivity.getDetailData(DetailActivity.this).authorId,
                                    DetailActivity.getDetailData(DetailActivity.this).getRcmdSource(), listener);
                }
            });
            builder.setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    DetailActivity.this.finish();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化评论适配器相关配置
     */
    public final void initCommentAdapter() {
        // The comment list under the text. Row taps need login: reply opens the comment editor,
        // and a vote option is submitted and then refreshes vote info.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new MultiTypeAdapter();
        // 中间部分的评论卡片
        this.adapter.register(ParagraphCommentModel.class, new MiddleCommentItemViewBinder(this, 0, new ItemCommentCard.ActionListener() {
            @Override
            public void onReply(int pos, ParagraphCommentModel model) {
                // 未登录->登录
                if (!UserInfo.getInstance().isLogin()) {
                    DetailActivity.this.applyStatusBarStyle();
                    return;
                }
                DetailActivity.this.commentOnClick(null);
            }

            @Override
            public void onVoteOptionSelected(int pos, ParagraphCommentModel model, VoteOptionInfo option, boolean isVote) {
                if (!UserInfo.getInstance().isLogin()) {
                    DetailActivity.this.applyStatusBarStyle();
                    return;
                }
                // A tap without an article, comment or option is ignored.
                if (DetailActivity.getDetailData(DetailActivity.this) == null || model == null || option == null) {
                    return;
                }
                // 投票参数
                HashMap<String, String> params = new HashMap<>();
                params.put("commentId", String.valueOf(model.getCommentId()));
                params.put("articleId", String.valueOf(DetailActivity.getDetailData(DetailActivity.this).articleId));
                params.put("uvId", String.valueOf(option.getUvId()));
                params.put("voId", String.valueOf(option.getVoId()));
                VoteApi.submitVoteOption(isVote, params, new ResponseCallback<String>() {

                    @Override
                    public void onError(HttpException httpException, String message) {
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        JSONObject parseObject = JSON.parseObject(result.data);
                        if (parseObject != null && parseObject.containsKey("success") && parseObject.getBoolean("success")) {
                            if (isVote) {
                                EventTracker.logEventWithParams("voteparticipation", new HashMap<String, String>() {
                                    {
                                        put("articleid", String.valueOf(DetailActivity.getDetailData(DetailActivity.this).articleId));
                                        put("articlename", DetailActivity.getDetailData(DetailActivity.this).getTitle());
                                        put("commentid", String.valueOf(model.getCommentId()));
                                    }
                                });
                            }
                            // Records whether this answer was a vote or a withdrawal.
                            DetailActivity.setVoteSubmitted(DetailActivity.this, isVote);
                        } else {
                            DetailActivity.setVoteSubmitted(DetailActivity.this, false);
                            // 投票信息已失效时刷新该卡片
                            if (parseObject != null && parseObject.getJSONObject("error") != null
                                    && parseObject.getJSONObject("error").getInteger("code").intValue() == 4104) {
                                model.setVoteInfoJson(null);
                                DetailActivity.getAdapter(DetailActivity.this).notifyItemChanged(pos);
                            } else {
                                CommonUtils.showShortToast("操作失败！");
                            }
                        }
                        // Vote info reloads after every answer, without reloading the page.
                        DetailActivity.applyRefreshFlag(DetailActivity.this, false);
                    }
                });
            }
        }));
        // MessageItem rows are split by type through selectItemBinder: type 3 is the empty row
        // (tap opens the editor), type 4 the footer (tap opens the panel), and everything else a
        // header.
        this.adapter.register(MessageItem.class)
                .to(
                        new CommonHeaderItemViewBinder(),
                        new MiddleEmptyItemViewBinder(this, position -> onEndInputClick(position)),
                        new MiddleFooterItemViewBinder(this, position -> onEndCommentClick(position)))
                .withClassLinker((position, item) -> selectItemBinder(position, item));
        this.recyclerView.setAdapter(this.adapter);
        // Created here, so loadComments, which fills it, must not run before this method.
        this.items = new Items();
        this.adapter.setItems(this.items);
        // 加载投票信息
        loadVoteInfo(true);
        // 已登录时加载屏蔽用户列表
        if (UserInfo.getInstance().isLogin()) {
            BlockChecker.getInstance().loadBlockedUsers();
        }
    }

    /**
     * 显示付费章节购买提示
     */
    public final void showBuyChapterDialog(int actionType) {
        String tipMessage = "";
        // Only action types 1 and 2 get a message; other types show an empty one.
        if (actionType == 1 || actionType == 2) {
            tipMessage = "付费章节 购买后可参与评论";
        }
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this.appContext);
        builder.setCancelable(true);
        builder.setNoTitle();
        builder.setMessage(tipMessage);
        // 立即购买
        builder.setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Buying goes through the chapter payment page.
                DetailActivity.this.openChapterPayment(0);
            }
        });
        // 无文字的取消按钮
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // 创建对话框
        builder.create().show();
    }

    /**
     * 显示添加书架的提示
     */
    public final void showAddShelfPrompt() {
        // Shown on leaving a subject after its third article. Accepting follows the subject and
        // keeps the screen open; cancelling closes it.
        try {
            EventTracker.logEvent(this, "event_2065");
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setNoTitle();
            // 提示文字及按钮
            builder.setMessage("加入书架，下次继续看");
            builder.setPositiveButton("加入书架", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    EventTracker.logEvent(DetailActivity.this, "event_2066");
                    FollowController subscriptionController = new FollowController(DetailActivity.this, DetailActivity.getSourceTag(DetailActivity.this));
                    subscriptionController.followSubjectWithListener(DetailActivity.getSubjectId(DetailActivity.this),
                            DetailActivity.getDetailData(DetailActivity.this).authorId,
                            DetailActivity.getDetailData(DetailActivity.this).getCategoryName(),
                            DetailActivity.getDetailData(DetailActivity.this).getRcmdSource(), true, DetailActivity.this, DetailActivity.this);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    DetailActivity.this.finish();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化阅读进度节点(百分比)
     */
    public final void initPageRatios() {
        // Thresholds in percent of content height. updateAnchorTitles checks every key on every
        // scroll, so handleTrackEvent must guard against repeats itself.
        this.anchorPositions = new HashMap<>();
        this.anchorPositions.put(PERCENT10_TO_POST, 10);
        this.anchorPositions.put(PERCENT100_TO_GET_COMMENT_AND_RELATIVE_ARTICLE, 100);
        this.anchorPositions.put(PERCENT80_TO_GET_RELATIVE_AD, 80);
    }

    /**
     * 应用状态栏配置
     */
    public final void applyStatusBarFlags() {
        // Replaces the decor view's system UI flags with one of two fixed values chosen by the
        // night theme, overwriting any set earlier by hideSystemUi.
        getWindow().getDecorView().setSystemUiVisibility(ThemeManager.isNightTheme ? 1792 : 10000);
    }

    public final void showRelatedArticles() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        RelatedArticlesFgm fragment = this.relatedArticlesFragment;
        if (fragment == null) {
            // Added into fl_relative_story_container once, then only shown.
            transaction.add(R.id.fl_relative_story_container, this.relatedArticlesFragment = new RelatedArticlesFgm());
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        ArticleDetailData data = article;
        if (data != null) {
            int dataArticleId = data.articleId;
            if (dataArticleId > 0) {
                // Configured with the book id for type-2 articles, otherwise with the article id.
                // This is skipped until the article has a positive id.
                this.relatedArticlesFragment.configure(articleType == 2 ? data.getBookId() : dataArticleId,
                        article.getType(), cacheManager, loadingDialog);
            }
        }
    }

    public final void showDetailSkeletonView() {
        try {
            // Nothing is shown unless skeletonEnabled is set.
            if (skeletonEnabled) {
                topBarLayout.setBottomPanel(true, CommonUtils.getStatusBarHeight());
                skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(scrollView).load(R.layout.cover_skeleton_detail_page)
                        .duration(1500).shimmer(true)
                        .color(ThemeManager.isNightTheme ? R.color.guide_tcolm : R.color.share_back).show();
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

    public final boolean checkBlockedAuthor() {
        // When the author has blocked this user, a dialog is shown and callers stop.
        if (BlockInfoManager.getInstance().checkIsBlockedByUser(article.authorId)) {
            showBlockedDialog();
            return true;
        }
        return false;
    }

    /**
     * Splits the article into parts with splitContent, fills or reuses one DetailHeader per part,
     * places an ad view after a part when its ad is loaded, and trims extra headers. Ad views are
     * created once per index and never removed here.
     */
    public final void renderHeaders(ArticleDetailData article, DetailConfig cacheManager, int mode) {
        // Paragraph count, raised by one for every ad slot placed between paragraphs
        int loopEnd = 1;
        int flag = 0;
        if (article.authorAdStatus >= 1 && article.advertLimit > 0) {
            if (adStyle == 2) {
                for (int i = 0; i < article.advertLimit; i++) {
                    // Because && binds tighter than ||, the slot counts when either loader holds
                    // an ad at i. Example: advertLimit 3 with ads ready at 0 and 2 gives 3.
                    if (loadingDialog != null && loadingDialog.getExpressAdAt(i) != null || articleLoadingTip != null && articleLoadingTip.getAdView(i) != null) {
                        loopEnd++;
                    }
                }
            } else if (adStyle == 1 && (loadingDialog != null && loadingDialog.getExpressAdAt(0) != null || articleLoadingTip != null && articleLoadingTip.getAdView(0) != null)) {
                flag = 1;
            }
        }
        String title;
        if (article.getType() == 2) {
            title = article.getBookName();
        } else {
            title = article.getTitle();
        }

        if (title == null) {
            title = "作品名称未取到";
        }

        // The returned count is the number of parts to render.
        int itemCount = article.splitContent(loopEnd, this, cacheManager);

        for (int i = 0; i < itemCount; i++) {
            DetailHeader header;
            // Existing headers are reused by index, and new ones are appended to detailContainer.
            if (headers.size() > i) {
                header = headers.get(i);
            } else {
                header = new DetailHeader(this, null);
                headers.add(header);
                detailContainer.addView(header);
            }
            header.setListener(this);
            header.bindParagraph(article, cacheManager, mode, i);

            if (adStyle == 2) {
                // No ad follows the last part. Example: with three parts, ads can follow parts 0
                // and 1. The size check creates each slot once.
                if (i < itemCount - 1 && articleLoadingTip != null && articleLoadingTip.getAdView(i) != null && adViews.size() <= i) {
                    DetailAdView adView = new DetailAdView(this);
                    adViews.add(adView);
                    detailContainer.addView(adView);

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
                    detailContainer.addView(adView);

                    adView.bindAd(loadingDialog, i, title, 2);
                    LinearLayout.LayoutParams adViewLayoutParams = (LinearLayout.LayoutParams) adView.getLayoutParams();
                    adViewLayoutParams.topMargin = CommonUtils.dpToPx(20);
                    adViewLayoutParams.bottomMargin = CommonUtils.dpToPx(20);
                    adView.setLayoutParams(adViewLayoutParams);
                }
            }

        }

        // When the new content has fewer parts, the extra headers are removed; ad views stay.
        if (headers.size() > itemCount) {
            while (itemCount < headers.size()) {
                detailContainer.removeView(headers.get(itemCount));
                headers.remove(itemCount);
            }
        }
        if (flag == 1 && detailExpand != null) {
            if (adStyle == 2) {
                // The native ad taken is the one at the last slot, advertLimit − 1.
                detailExpand.addNativeExpressAd(articleLoadingTip.getAdView(article.advertLimit - 1));
            } else {
                detailExpand.addAdView(loadingDialog, 0, title);
            }

        }
    }


    public final boolean canShowCover(int i) {
        return true;
    }

    public final void showVoteTips(final int voteMode) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_detail_vote_tips, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(false);

            LinearLayout layout = view.findViewById(R.id.ll_vote_bg);
            layout.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getWhiteColor(), 0, 0, CommonUtils.dpToPx(6)));

            View arrow = view.findViewById(R.id.tips_arrow);
            arrow.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.arrow_22 : R.drawable.arrow_ff);

            // Measured with unspecified size first, so the offsets below can use its width and
            // height.
            view.measure(0, 0);

            // Example: a 1080 px screen and a 300 px popup give 1080 × 2.5 / 7 − 150 ≈ 235,
            // placing the tip above the bottom bar's second button area. The y offset lifts it
            // 40dp plus its own height.
            int offsetX = (int) ((CommonUtils.getScreenWidth(this) * 2.5F) / 7F - view.getMeasuredWidth() / 2F);
            int offsetY = -CommonUtils.dpToPx(40) - view.getMeasuredHeight();
            PopupWindowCompat.showAsDropDown(popupWindow, bottomBar, offsetX, offsetY, Gravity.START);
            TextView textView = view.findViewById(R.id.tv_vote_tips_desc);
            textView.setTextColor(ContentTextHelper.getSecondaryTextColor());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    getPopupWindow(DetailActivity.this).dismiss();
                    // Dismissing, by tap or by the 4 s timeout, records the tip as shown for this
                    // article and vote.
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
     * Toggles the subject drop-down. The fragment is built once with the article's subjects and
     * later refreshed, and the list slides in from 336dp above.
     */
    public void addDropSeries() {
        if (article == null || isDestroyed) {
            return;
        }

        if (isDropSeriesShown) {
            removeDropSeries();
        } else {
            try {
                if (attributionFragment != null) {
                    attributionFragment.updateSubjectModels(article.getSubjects());
                    getSupportFragmentManager().beginTransaction().show(attributionFragment).commitAllowingStateLoss();
                } else {
                    attributionFragment = new DetailPageAttributionFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subjectModels", article.getSubjects());
                    bundle.putString("rcmdSource", getNonEmptyDetailId());
                    attributionFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().add(R.id.flDropSeries, attributionFragment).commitAllowingStateLoss();
                }

                if (dropSeriesContainer != null && dropSeriesMask != null) {
                    dropSeriesMask.setVisibility(View.VISIBLE);
                    dropSeriesContainer.setVisibility(View.VISIBLE);
                }

                isDropSeriesShown = true;
                animInToDropSeries();
            } catch (Exception e) {
                e.printStackTrace();

                // A failure leaves the drop-down marked closed.
                isDropSeriesShown = false;
            }

        }
    }

    public void animInToDropSeries() {
        // Slides the container from 336dp above into place over 300 ms.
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

                    // Once the slide ends, the fragment and views are hidden on the main thread,
                    // and skipped if the activity was destroyed meanwhile.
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

    public final void clearPendingReset(int requestId) {
        if (requestId == 1) {
            isPayVisible = false;
        }
    }

    public void backOutlinesId(int parentId) {
        // An outline pick opens that chapter at its start.
        openOtherChapter(parentId, 0);
    }

    public final boolean tryLoadPage() {
        try {
            // Only the first call ever loads, and only when detailPresenter already exists.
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
        // Error code 5199 adds a toast over the payment page.
        if (article.getErrorCode() == 5199) {
            ToastUtils.showMessage(this, CommonUtils.getString(R.string.series_buy_error), ToastUtils.ToastType.Clear);
        }
    }

    @Override
    public void canShowDonationBtn(boolean canShow) {
        if(bottomBar != null){
            bottomBar.refreshBottomBarIcon(canShow);
        }

    }

    /**
     * Saves the position, switches mode, then destroys both ad loaders so the new layout loads its
     * own ads before binding.
     */
    @Override
    public void changeReadMode(int position) {
        // An open settings panel (state 2) is toggled closed, the same way onHiddenActivity does.
        if (bottomSetting != null && bottomSetting.animState == 2) {
            bottomSetting.setMenuVisible(true);
        }
        saveReadingRecord();

        if (position == 0) {
            readMode = 1;
            AppPrefs.setReadMode(1);
            EventTracker.logEvent(this,"event_807");
        }
        else if (position == 1) {
            readMode = 2;
            AppPrefs.setReadMode(2);
            CustomToast.manager.dismissAll();
            // Fullscreen mode drops the payment page reference.
            chapterPaymentFragment = null;
        } else {
            readMode = 0;
            AppPrefs.setReadMode(0);
        }
        displayMode = readMode;

        // 切换模式，销毁之前的条目
        if (loadingDialog != null) {
            loadingDialog.destroyAds();
            loadingDialog = null;
        }

        if (articleLoadingTip != null) {
            articleLoadingTip.destroyAds();
            articleLoadingTip = null;
        }



        if(article.authorAdStatus >= 1 && article.advertLimit > 0){
            showLoadingDialog(article.advertLimit);
        }else {
            bindArticleData();
        }

    }


    @Override
    public void changeTextSize(int fontSize) {
        // The new size is stored first, because the title, every paragraph and the page fragment
        // read it from cacheManager.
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
            // With the bar in state 2, it is hidden only when isAtTopForSwipe is true; every other
            // case shows it.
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
        // Without auto-buy checked, the coin page opens under request 10043, whose result may buy
        // directly.
        if (!isAutoBuyChecked || article == null) {
            Intent intent = new Intent();
            intent.putExtra("rcmdSource", getNonEmptyDetailId());
            intent.setClass(this, MyVirtualIconActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("articleId", article.articleId);
            startActivityForResult(intent, 10043);
        } else {
            // Type-1 articles buy through ArticlePurchaser, chapters through BookPurchaseManager.
            if (articleType == FLAG_SINGLE) {
                if (articlePurchaser == null) {
                    initPresenters();
                }
                ToastUtils.showProgress(this, getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
                articlePurchaser.purchaseStory(storyId, article, new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
                    @Override
                    public void onPageReady(int code, ArticleDetailData detailData) {

                    }

                    @Override
                    public void onSuccess(ArticleDetailData article) {
                        getDetailData(DetailActivity.this).setLockState(0);
                        ToastUtils.hideProgress(DetailActivity.this);
                        ToastUtils.showResult(DetailActivity.this, getString(R.string.series_buy_success), ToastUtils.ToastType.Black);
                        // After a purchase the article reloads with the cache flag set, and the
                        // payment page is popped.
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
                    initCommentPresenter();
                }
                ToastUtils.showProgress(this, getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
                commentPresenter.purchaseChapter(storyId, article.getBookId(), type, article, new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
                    @Override
                    public void onPageReady(int code, ArticleDetailData detailData) {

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
        intent.putExtra("title", R.string.series_purchase_agreement);
        intent.putExtra("loadUrl", R.string.series_agreement_url);
        CommonUtils.startActivitySafely(intent);
    }

    @Override
    public void clickToVip() {
        if (article != null) {
            if (article.getType() == 2) {
                app.util.EventTracker.followType = 1;
            } else {
                app.util.EventTracker.followType = 0;
            }
        }
        goToVipPage("vip文付费墙");
    }

    /**
     * Raises the count and clears the draft, then caches and redraws. While the panel is open, a
     * plain add broadcast is sent, plus a second one carrying a comment model filled with the
     * current user's profile, and the panel is switched to its first tab.
     */
    public void commentBarCommentOnSuccessDeal(JSONObject data) {
        ArticleDetailData detailData = article;
        detailData.commentCount++;
        detailData.setCommentDraft("");
        cacheManager.saveDetail(article, "detail");
        bottomBar.refreshArticleInfo();
        refreshCommentLayoutHeight();
        if (commentContainer != null && commentContainer.getVisibility() == View.VISIBLE) {//评论区展示状态，通过广播将评论添加至评论区
            Intent intent = new Intent();
            intent.setAction("add_comment_success");
            intent.putExtra("fromPage", "detail");
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
            if (data != null) {
                ParagraphCommentModel commentModel = new ParagraphCommentModel(data);
                commentModel.setAuthorId(article.authorId);
                commentModel.setNickName(UserInfo.getInstance().getNickname());
                commentModel.setVip(UserInfo.getInstance().getVip());
                commentModel.setHead(UserInfo.getInstance().getHead());
                commentModel.handleGiftComment();
                if (commentFragment != null) {
                    Intent addTopCommentIntent = new Intent();
                    addTopCommentIntent.setAction("add_comment_success_top");
                    addTopCommentIntent.putExtra("commentModel", commentModel);
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(addTopCommentIntent);
                    int curPosition = 0;
                    commentFragment.selectPage(curPosition);
                }
            }
        }
    }

    @Override
    public void commentOnClick(View view) {
        // Taps within 500 ms of the previous one are dropped.
        if (isFastClick()) {
            return;
        }
        EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {
            {
                put("functionname", "\u5e95\u90e8\u5bfc\u822a\u8f93\u5165\u6846");
            }
        });
        String from;
        if (commentContainer != null && commentContainer.getVisibility() == View.VISIBLE) {
            from = "\u8bc4\u8bba\u533a";
        } else {
            from = "\u5e95\u90e8\u5bfc\u822a\u8f93\u5165\u6846";
        }
        // The editor is asked to open the panel afterwards only when the panel is not already
        // showing; the label comparison is that test.
        openCommentActivity(false, TextUtils.equals(from, "\u5e95\u90e8\u5bfc\u822a\u8f93\u5165\u6846"), from);
    }

    /**
     * 退出前记录已读的连载章节或专栏文章，满三篇且未订阅时弹出一次订阅提示，否则直接关闭页面
     */
    public final void finishWithSubscribeNotice() {
        if (isExitNoticeChecked) {
            return;
        }
        isExitNoticeChecked = true;
        ArticleDetailData detailData = article;
        // Articles of type 2 look up their shelf entry by book name. Other articles are checked only
        // when they belong to at least one subject, and use the subject name as the key.
        if (detailData != null && detailData.getArticleType() == 2) {
            ShelfModel model = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());
            if (model != null) {
                String currentId = String.valueOf(article.articleId);
                String hasReadChapterId = model.getHasReadChapterId();
                List<String> list;
                if (TextUtils.isEmpty(hasReadChapterId)) {
                    list = new ArrayList<>();
                } else {
                    list = JSON.parseArray(hasReadChapterId, String.class);
                }
                if (list != null && !list.contains(currentId) && list.size() < 3) {
                    AppLog.debug("dev_trace", "--\u8fde\u8f7d-->\u6ca1\u8bfb\u8fc7\uff0c\u52a0\u5165\u8bb0\u5f55-->");
                    list.add(currentId);
                }
                model.setHasReadChapterId(JSON.toJSONString(list));
                model.save();
                // Example: stored ["5","6"] plus 7 reaches three. For an unsubscribed book that
                // was never prompted, the dialog opens and the prompt is marked shown; the method
                // then returns without finishing and the dialog decides.
                if (model.isSub() == 0 && model.getHasShowSeriesNotice() < 1 && list != null && list.size() >= 3) {
                    AppLog.debug("dev_trace", "--\u8fde\u8f7d-->\u6ee1\u8db3\u6761\u4ef6\uff0c\u89e6\u53d1\u5f39\u7a97-->");
                    confirmAddToShelf(this);
                    model.setHasShowSeriesNotice(1);
                    model.save();
                    return;
                }
            }
        } else {
            ArticleDetailData subjectData = article;
            if (subjectData != null && subjectData.getSubjectCount() > 0) {
                ShelfModel model = ShelfDbHelper.Companion.getInstance().findByName(article.getSubjectName());
                if (model != null) {
                    String currentId = String.valueOf(article.articleId);
                    String hasReadSubjectId = model.getHasReadSubjectId();
                    List<String> list;
                    if (TextUtils.isEmpty(hasReadSubjectId)) {
                        list = new ArrayList<>();
                    } else {
                        list = JSON.parseArray(hasReadSubjectId, String.class);
                    }
                    if (list != null && !list.contains(currentId) && list.size() < 3) {
                        AppLog.debug("dev_trace", "--\u7cfb\u5217-->\u6ca1\u8bfb\u8fc7\uff0c\u52a0\u5165\u8bb0\u5f55-->");
                        list.add(currentId);
                    }
                    model.setHasReadSubjectId(JSON.toJSONString(list));
                    model.save();
                    if (model.isSub() == 0 && model.getHasShowNotice() < 1 && list != null && list.size() >= 3) {
                        AppLog.debug("dev_trace", "--\u7cfb\u5217-->\u6ee1\u8db3\u6761\u4ef6\uff0c\u89e6\u53d1\u5f39\u7a97-->");
                        showAddShelfPrompt();
                        model.setHasShowNotice(1);
                        model.save();
                        return;
                    }
                }
            }
        }
        finish();
    }

    public final void unregisterNetworkReceiver() {
        if (networkReceiver != null && isNetworkReceiverRegistered) {
            isNetworkReceiverRegistered = false;
            getApplicationContext().unregisterReceiver(networkReceiver);
        }
    }

    public void dealWaitView(boolean isInit) {
        isCommentEnabled = true;
    }

    @Override
    public void detailCommentOnClick(View view) {
        if (isFastClick()) {
            return;
        }
        // The bottom comment button opens tab 0, and any other sender opens tab 1.
        int id = view.getId();
        int isAuthor = 0;
        int tab;
        if (id == com.ixberel.ixberel.R.id.fgmbottombar_toCommentBtn) {
            tab = 0;
        } else {
            tab = 1;
        }
        reportCommentClick(tab);
        if (article.authorId == UserInfo.getInstance().userId) {
            isAuthor = 1;
        }
        int limitType = vipLimitType;
        // For a non-author with vipLimitType 1 or 6 on a non-free article, the panel opens only
        // when lockState is 1; otherwise the VIP dialog shows.
        if (limitType != 1 && limitType != 6 || article.freeType != 0 || isAuthor != 0) {
            // vipLimitType 5 for a non-author opens the panel when lockState is 1, and otherwise
            // the chapter payment page.
            if (vipLimitType == 5 && isAuthor == 0) {
                ArticleDetailData detailData = article;
                if (detailData != null) {
                    if (detailData.getLockState() == 1) {
                        showCommentFragment(tab);
                    } else {
                        openChapterPayment(0);
                    }
                }
            } else {
                showCommentFragment(tab);
            }
        } else if (article.getLockState() == 1) {
            showCommentFragment(tab);
        } else {
            showVipDialog(1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every new touch first closes any open paragraph menu.
            for (DetailHeader header : headers) {
                header.dismissMenu();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void downloadClick() {
        ArticleDetailData detailData = article;
        if (detailData != null) {
            // A downloaded article offers deletion instead.
            if (detailData.getDownloadState() == 1) {
                deleteDownloadedArticle();
            } else {
                int isAuthor = article.authorId == UserInfo.getInstance().userId ? 1 : 0;
                // vipLimitType 1 blocks non-authors with the VIP download tip.
                if (vipLimitType == 1 && isAuthor == 0) {
                    showVipDialog(2);
                } else {
                    startDownload();
                }
            }
        }
    }

    public final void onEndInputClick(int position) {
        EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {
            {
                put("functionname", "\u6587\u672b\u8f93\u5165\u6846");
            }
        });
        openCommentActivity(false, true, "\u6587\u672b\u8f93\u5165\u6846");
    }

    /**
     * Hides or shows the end-of-article views together. Showing restores the cooperation line,
     * hidden again when empty, and its expand state.
     */
    public final void setEndViewsHidden(boolean hidden) {
        int visibility;
        if (hidden) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        guideTitleView.setVisibility(visibility);
        cooperationTextView.setVisibility(visibility);
        countLabel.setVisibility(visibility);
        // activity_detail2 holds no end-info section (its binding names none).
        if (endInfoLayout != null) {
            endInfoLayout.setVisibility(visibility);
        }
        frameContainer.setVisibility(visibility);
        recyclerView.setVisibility(visibility);
        relatedLineView.setVisibility(visibility);
        relatedHeaderLayout.setVisibility(visibility);
        adContainer.setVisibility(visibility);
        if (hidden) {
            bottomActionLayout.setVisibility(View.GONE);
        } else {
            // The cooperation line is hidden when the article has none.
            if (TextUtils.isEmpty(article.cooperation)) {
                cooperationTextView.setVisibility(View.GONE);
            }
            updateEndTitle();
            updateEndLayout();
        }
    }

    public final void onEndCommentClick(int position) {
        EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {
            {
                put("functionname", "\u6587\u672b\u8bc4\u8bba");
            }
        });
        showCommentFragment(position);
    }

    public final void refreshRelatedHeaderTheme() {
        View header = relatedHeaderLayout;
        if (header != null) {
            header.setBackgroundColor(ContentTextHelper.getPageBackgroundColor());
            relatedTitleView.setTextColor(ContentTextHelper.getTitleTextColor());
            relatedDivider.setBackgroundColor(ContentTextHelper.getDividerColor());
        }
        View line = relatedLineView;
        if (line != null) {
            line.setBackgroundColor(ContentTextHelper.getDividerColor());
        }
    }

    @Override
    public void finish() {

        try {
            // Pending requests are cleared so their callbacks do not land on a closing screen.
            RequestQueue.getInstance().clear();
            flCartoonContainer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        TankeApplication.getInstance().isDetailOpen = false;

        if (article != null) {
            // The result may reuse the intent the outline page returned, so its extras go back to
            // the caller too.
            if (lastResultIntent == null)
                lastResultIntent = new Intent();
            lastResultIntent.putExtra("articleId", "" + article.articleId);
            // Type-2 articles report commentNum, and others commentCount.
            lastResultIntent.putExtra("commentNum", "" + (article.getArticleType() == 2
                    ? (Object) article.commentNum : (Object) article.commentCount));
            lastResultIntent.putExtra("likeCount", article.getLikeCount());
            lastResultIntent.putExtra("reactionNum", article.getReactionNum());
            lastResultIntent.putExtra("clickNum", article.getClickNum());
            lastResultIntent.putExtra("singleLookCount", article.clickCount);
            lastResultIntent.putExtra("singleReactionCount", article.getLikeCount());
            lastResultIntent.putExtra("singleCommentCount", article.commentCount);
            lastResultIntent.putIntegerArrayListExtra("boughtChapters", boughtChapterIds);
            // The follow state of the book or matching subject, from getAttentionBaseOnArticleId.
            lastResultIntent.putExtra("attentionChange", getAttentionBaseOnArticleId());

            lastResultIntent.putExtra("shelfItemName", shelfItemName);
            if (articleType == 2) {
                lastResultIntent.putExtra("lastReadTitle", article.getTitle());
            } else {
                lastResultIntent.putExtra("lastReadTitle", article.getArticleTitle());
            }
            lastResultIntent.putExtra("lastReadId", article.articleId);
            lastResultIntent.putExtra("lastReadTime", System.currentTimeMillis());
            if (isFromPush) {
                lastResultIntent.putExtra("RESULT_UNLOCK_ALL_LOCK", "");
            }
            lastResultIntent.putExtra("likeStatus", article.isLiked());
            // Every close with an article returns result code 10002.
            setResult(10002, lastResultIntent);
        }


        super.finish();
    }

    @Override
    public void firstDisplayFinish() {
        AppLog.info("detail", "firstDisplayFinish()");
        // Position restore waits for layout on a background thread.
        waitForLayoutThenScroll();
        isCommentEnabled = true;
        ReadRecordManager.getInstance().addReadArticle(articleId);
        EventTracker.logEvent(this, "event_121");
    }

    /**
     * 刷新页面上的时间显示：首次对齐到下一整分钟，之后每分钟刷新一次
     */
    public final void startClock() {
        cancelDelayedRunnable();
        isFirstTick = true;
        // A new handler on the calling thread; cancelDelayedRunnable above removed the previous
        // tick.
        uiHandler = new Handler();
        (timeRunnable = new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                int minute = calendar.get(Calendar.MINUTE);
                // Minutes are zero-padded and hours are not: 9:05 shows "9" and "05".
                String minuteText = minute < 10 ? "0" + minute : "" + minute;
                String hourText = "" + calendar.get(Calendar.HOUR_OF_DAY);
                if (DetailActivity.getTimeTextView(DetailActivity.this) != null) {
                    DetailActivity.getTimeTextView(DetailActivity.this)
                            .setText(String.format(CommonUtils.getString(com.ixberel.ixberel.R.string.detail_page_time_placeholder),
                            hourText, minuteText));
                }
                if (DetailActivity.isFirstTimeTick(DetailActivity.this)) {
                    DetailActivity.setFirstTimeTick(DetailActivity.this, false);
                    int second = calendar.get(Calendar.SECOND);
                    // Example: at 14:07:42 the next tick comes 18 s later, on the minute, and then
                    // every 60 s.
                    DetailActivity.getTimeHandler(DetailActivity.this).postDelayed(this, (60 - second) * 1000);
                } else if (DetailActivity.getTimeHandler(DetailActivity.this) != null) {
                    DetailActivity.getTimeHandler(DetailActivity.this).postDelayed(this, 60000L);
                }
            }
        }).run();
    }

    /**
     * Type 2 returns the book's subscribed state. Other articles return the state of the subject
     * matching subjectId, or 0 when none matches.
     */
    public int getAttentionBaseOnArticleId() {

        if (article != null) {
            if (article.getArticleType() == 2) {//若是连载文章
                return article.subscribed;
            }
            else if (article.subjects() != null && article.subjects().size() > 0) {//若是专栏文章
                for (DetailSubjectModel detailSubjectModel : article.subjects()) {
                    if (detailSubjectModel != null && detailSubjectModel.getsId() == subjectId) {
                        return detailSubjectModel.getSub();
                    }
                }
            }
        }
        return 0;
    }

    public int getListViewTotalHegiht(ListView listView) {
        if (listView == null) {
            return 0;
        }
        int count = listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
        if (listView.getAdapter() == null) {
            return 0;
        }
        // More than nine rows count as a full screen height.
        if (count > 9) {
            return CommonUtils.getScreenHeight(appContext);
        }
        int totalHeight = 0;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View listItem = listView.getAdapter().getView(i, null, listView);

            if (listItem != null) {
                int holderHeight;
                try {
                    listItem.measure(0, 0);
                    holderHeight = listItem.getMeasuredHeight();
                } catch (Exception e) {
                    // A row that fails to measure counts as 200dp.
                    holderHeight = CommonUtils.dpToPx(200.0F);
                }

                totalHeight += holderHeight;
            }
        }
        return totalHeight;
    }

    /**
     * 阅读进度，0~1，保留四位小数
     */
    public float getReadingRecord() {
        View content = contentLayout;
        float record = 0.0F;
        if (content != null && topBarLayout != null && scrollView != null) {
            float contentHeight = content.getHeight();
            // While the top bar is in state 0, its height is taken off the scroll offset.
            float scrolled = topBarLayout.getAniStatus() == 0 && topBarLayout != null
                    ? scrollView.getScrollY() - topBarLayout.getHeight() : scrollView.getScrollY();
            if (contentHeight > 0.0F && scrolled > 0.0F) {
                // Example: scroll 1500 with a 150 px top bar in state 0 and content 5400 gives
                // 1350 / 5400 = 0.25. Reaching the full content height gives 1.
                record = scrolled < contentHeight
                        ? new BigDecimal(scrolled / contentHeight).setScale(4, 4).floatValue() : 1.0F;
            }
        }
        return record;
    }

    /**
     * Built on first use and kept.
     */
    public ArticlePurchase getSeriesMediaPaymentAgency() {
        if (presenter == null) {
            presenter = new ArticlePurchase();
        }
        return presenter;
    }

    @Override
    public Bitmap getShareBitmap() {
        // Both share bitmaps come from the first paragraph.
        if (headers.size() > 0) {
            return headers.get(0).getShareBitmap();
        }
        return null;
    }

    @Override
    public Bitmap getShareHeaderBitmap() {
        if (headers.size() > 0) {
            return headers.get(0).getShareBitmap();
        }
        return null;
    }

    /**
     * One intent is reused across calls. Audio in state 1 is paused before the VIP page opens
     * under request 10037.
     */
    public void goToVipPage(String source) {
        if (vipIntent == null)
            vipIntent = new Intent();

        if (article != null) {
            vipIntent.putExtra("articleId", article.articleId);
        }

        vipIntent.putExtra("rcmdSource", getNonEmptyDetailId());
        if (MediaPlayerManager2.getInstance().getPlayerState() == 1) {
            MediaPlayerManager2.getInstance().pausePlayback();
        }
        int type = article.getArticleType();
        String articalType;
        // The type label, and with it the analytics map, is added only for recognised article
        // types.
        if (type == 1) {
            // 短文
            articalType = "VIP短篇文章";
        } else if (type == 2) {//连载文
            if (article.getType() == 2) {
                articalType = "VIP连载文章";
            } else if (article.getType() == 1 && article.coinNum > 0) {
                articalType = "VIP+读点币连载文章";
            } else {
                articalType = "";
            }
        } else {
            articalType = "";
        }

        if (!TextUtils.isEmpty(articalType)) {
            HashMap<String, String> sourceMap = new HashMap<>();
            sourceMap.put("Articleid", String.valueOf(articleId));
            sourceMap.put("ArticleType", articalType);
            sourceMap.put("source", source);
            vipIntent.putExtra("sourceMap", sourceMap);
        }
        vipIntent.putExtra("type", 1);
        vipIntent.setClass(this, VipPageActivity.class);
        startActivityForResult(vipIntent, 10037);
    }

    /**
     * The AdLoader init callback: on success it loads advertLimit express ads and then returns to
     * onInitSuccess.
     */
    public final void loadDataIfNeeded(boolean needAddComment) {
        if (needAddComment)
            loadingDialog.loadExpressAd(article.advertLimit, 3000, this::onInitSuccess);
    }

    @Override
    public void handleBookmark() {
        PageDetailFragment fragment = pageDetailFragment;
        if (fragment != null) {
            fragment.loadBookmarkStatus();
        }
    }

    @Override
    public void hideNavBars() {
        DetailTopBarLayout topBar = topBarLayout;
        // Only bars that are in state 2 are hidden.
        if (topBar != null && topBar.getAniStatus() == 2) {
            topBarLayout.animateTopBar(true);
        }
        BottomBarLayout bottom = bottomBar;
        if (bottom != null && bottom.animState == 2) {
            bottom.setBottomBarHidden(true);
        }
        CustomToast.manager.dismissAll();
        hideSystemUi();
    }

    public void initMask() {
        // Queued as a MASK controller; when shown it fades the mask in to 0.6 alpha over 100 ms.
        // showSeriesOutlines calls this as the outline page opens.
        adManager = new AudioPlayerController(ControllerType.MASK, new ControllerCallback() {
            @Override
            public void onShow() {
                DetailActivity.getMaskView(DetailActivity.this).setVisibility(View.VISIBLE);
                DetailActivity.getMaskView(DetailActivity.this).setAlpha(0.0F);
                ObjectAnimator animator = ObjectAnimator.ofFloat(DetailActivity.getMaskView(DetailActivity.this), "alpha",
                        new float[]{0.0F, 0.6F});
                animator.setDuration(100L);
                animator.start();
            }
        });
        ControllerQueue.getInstance().add(adManager);
    }

    public String isEndRead() {
        if (endTime < 99) {
            // Keyed "type-id", e.g. "2-345".
            if (article != null && article.articleId > 0) {
                return (articleType + "-" + article.articleId);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    @Override
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int top = location[1];
            // Example: for a field whose top is at 1500 at density 3, taps with y up to 1524 hide
            // the keyboard.
            return !(event.getY() > top + CommonUtils.dpToPx(8.0F));
        }
        return false;
    }

    public final void refreshBarsTheme() {
        DetailTopBarLayout topBar = topBarLayout;
        if (topBar != null) {
            topBar.applyTheme(false);
        }
        DetailTitleHeader header = titleHeader;
        if (header != null) {
            header.applyTheme(false);
        }
        PageDetailFragment fragment = pageDetailFragment;
        if (fragment != null) {
            fragment.applyTheme(false);
        }
    }

    public final void refreshCommentCount(boolean refreshCount) {
        // The theme state goes up by one on every call. Comment refresh is requested only when
        // refreshCount and isThemeClicked are both true.
        bgThemeState++;
        if (bottomSetting != null) {
            bottomSetting.updateThemeItem(bgThemeState, refreshCount && isThemeClicked);
        }
    }

    public final void startMediaPlayback() {
        // Type-2 audio locked for VIP shows the VIP dialog instead of playing.
        MediaFileInfo info = article.getMediaFileInfo();
        // Set before the null check, so a missing media info still counts as fetched.
        hasFetchedInfo = true;
        if (info == null) {
            return;
        }

        info.setAuthorName(article.authorName);
        info.setArticleId(article.articleId);
        info.setArticleType(article.getArticleType());
        info.setCategoryId(article.getCategoryId());
        info.setSubjectId(subjectId);

        if (article.getArticleType() == 2) {

            if (CommonUtils.isLocked(info)) {
                PageActions.showVipDialog(this, article.textForVipSales, article.articleId, article.getRcmdSource());
                return;
            }

            info.setDetailTitle(article.getSubjectTitle());

            info.setSubjectId(article.getSubjectId());
        } else {
            info.setDetailTitle(article.getTitle());
            info.setIsVip(article.isVip);
        }

        MediaPlayerManager2 mediaHelper = MediaPlayerManager2.getInstance();
        if (mediaHelper == null) {
            return;
        }

        mediaHelper.setMediaInfo(info);
        mediaHelper.setDetailPage(article);
        // The listener is added before playing, so the state changes below refresh the indicators.
        mediaHelper.addListener(commentHelper);

        // 状态 2 时暂停，状态 0、3、4 时开始播放
        switch (mediaHelper.getPlayerState()) {
            case 0:
            case 4:
                if (article.getArticleType() == 2) {
                    if (article.getMediaFileInfo().getAudioVip() == 1) {
                        EventTracker.logEvent(this, "event_2152");
                    }
                    EventTracker.logEvent(this, "event_610");
                } else {
                    EventTracker.logEvent(this, "event_350");
                }
                EventTracker.logEvent(appContext, "event_1080");
                mediaHelper.playWithReport();
                break;
            case 3: {
                if (article.getArticleType() == 2) {
                    EventTracker.logEvent(this, "event_610");
                } else {
                    EventTracker.logEvent(this, "event_350");
                }
                EventTracker.logEvent(appContext, "event_1080");
                mediaHelper.playWithReport();
                break;
            }
            case 2:
                if (article.getArticleType() == 2) {
                    if (article.getMediaFileInfo().getAudioVip() == 1) {
                        EventTracker.logEvent(this, "event_2151");
                    }
                    EventTracker.logEvent(this, "event_611");
                } else {
                    EventTracker.logEvent(this, "event_351");
                }
                mediaHelper.pausePlayback();
                break;
        }
    }

    /**
     * Each block handles one request code independently; the share SDK sees every result first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 110 is the reply page. A deleteFlag of 2 removes one from the comment count.
        if (resultCode == RESULT_OK && requestCode == 110 && data != null && data.hasExtra("comDataJson")) {
            try {
                if (article == null) {
                    return;
                }
                CommentDataModel model = JSON.parseObject(data.getStringExtra("comDataJson"),
                        CommentDataModel.class);

                if (model != null && model.deleteFlag == 2) {
                    article.commentCount--;
                    if (bottomBar != null) {
                        bottomBar.refreshArticleInfo();
                    }
                }
            } catch (Exception e) {
                AppLog.errorWithCaller("返回错误:" + e.getMessage());
            }
        }

        // The editor's result is read whatever the result code. A missing "isCancel" counts as a
        // cancel, so the text is kept as a draft.
        if (requestCode == 10033
                && data != null) {
            String commentInfo = "";
            boolean isCancel = true;
            boolean needForward = false;
            if (!data.hasExtra("commentInfo")) {
                commentInfo = "";
            } else {
                commentInfo = data.getStringExtra("commentInfo");
            }

            if (data.hasExtra("isCancel")) {
                isCancel = data.getBooleanExtra("isCancel",
                        true);
            }
            if (data.hasExtra("needForward")) {
                needForward = data.getBooleanExtra("needForward",
                        false);
            }
            boolean needTopComment = data.getBooleanExtra(
                    "needTopComment", false);

            boolean needOpenCommentView = data.getBooleanExtra(
                    "needOpenCommentView", false);

            if (article != null) {
                sendComment(isCancel, commentInfo, needForward, needOpenCommentView, needTopComment, data.getStringExtra("source"));
            }
        }

        // Request 10050 is the outline page.
        if ((requestCode == 10050)
                && resultCode == 10051) {

            if (data != null && article != null) {
                if (data.hasExtra("index")) {
                    int index = data.getIntExtra("index", 0);

                    // An index opens that chapter at its start.
                    backOutlinesId(index);

                } else if (data.hasExtra("bookmarkPercent")) {
                    int bookmarkId = data.getIntExtra("bookmarkPercent", 0);

                    int bookmarkArticleId = data.getIntExtra("bookmarkArticleId", 0);

                    if (bookmarkArticleId == article.articleId) {
                        // The bookmark percent is in ten-thousandths: 2500 becomes 0.25. The same
                        // article seeks there, and another article opens starting there.
                        article.readPercent = (bookmarkId / 10000.0);
                        if (displayMode == 0) {
                            restoreReadingPosition();
                        } else if (pageDetailFragment != null) {
                            pageDetailFragment.seekToProgress(article.readPercent);
                        }
                    } else {
                        openOtherChapter(bookmarkArticleId, bookmarkId / 10000.0);
                    }
                } else if (data.hasExtra("deleteBookMarkList")) {
                    Bundle bundle = data.getBundleExtra("deleteBookMarkList");
                    ArrayList<Integer> deleteList = bundle.getIntegerArrayList("deleteBookMarkList");
                    if (pageDetailFragment != null) {
                        pageDetailFragment.removeBookmarks(deleteList);
                    }
                }
                if (data.hasExtra("attentionMessage")) {
                    int attentionMessage = data
                            .getIntExtra("attentionMessage", 3);
                    // 3 means unchanged; any other value updates the follow state and both
                    // subscribe displays.
                    if (attentionMessage != 3) {
                        article.setAttentionMessage(attentionMessage);
                        if (detailExpand != null) {
                            detailExpand.updateSubscribeVisibility();
                        }
                        if (bottomSetting != null) {
                            bottomSetting.updateShelfState();
                        }
                    }

                }
                lastResultIntent = data;
            }
        }

        // Request 10034 is the gift and ticket screen. A success adds the donor to the expand view
        // and is handled like a posted comment.
        if (requestCode == 10034
                && resultCode == 10035
                && data != null) {
            String commentInfoJson = data.getStringExtra("CommentInfo");
            if (!CommonUtils.isEmpty(commentInfoJson)) {
                try {
                    JSONObject infoJson = JSON.parseObject(commentInfoJson);
                    if (infoJson != null && infoJson.containsKey("success")
                            && infoJson.getBooleanValue("success")
                            && infoJson.containsKey("CommentInfo")) {
                        JSONObject commentJson = infoJson.getJSONObject("CommentInfo");
                        JSONObject tmpDic = (commentJson != null) ? commentJson
                                : null;

                        int articleId = StringUtils.getIntOrZero(tmpDic,
                                "articleID");

                        CommentDataModel commentDataModel = new CommentDataModel(tmpDic,
                                "postusername", articleId);
                        commentDataModel.type = 2;
                        commentDataModel.postTime = System.currentTimeMillis();

                        UserInfo info = UserInfo.getInstance();
                        commentDataModel.head = info.getHead();
                        commentDataModel.postusername = info.getNickname();

                        if (info.getVip() == 1) {
                            commentDataModel.userIsVip = true;
                        }
                        if (detailExpand != null) {
                            detailExpand.addDonationUser();
                        }

                        commentBarCommentOnSuccessDeal(tmpDic);
                    }

                } catch (Exception ignored) {
                }
            }
        }

        // Request 10037 is the VIP page. isCommentLoading holds the pay result:
        // waitForLayoutThenScroll skips restoring position while it is set, and onResume clears it
        // when it reloads.
        if (requestCode == 10037
                && resultCode == 10036) {
            isCommentLoading = data.getBooleanExtra("isPaySuccess",
                    false);
            if (isCommentLoading) {

                if (!TextUtils.isEmpty(fromPage)) {
                    HashMap<String, String> map = new HashMap<String, String>() {
                        {
                            put("source", DetailActivity.getFromPage(DetailActivity.this));
                            if (DetailActivity.getFromPage(DetailActivity.this)
                                    .contains("系列") || DetailActivity.getSeriesId(DetailActivity.this) > 0) {
                                put("type", "系列文");
                            } else if (DetailActivity.getFromPage(DetailActivity.this)
                                    .contains("连载") || DetailActivity.getPageIndex(DetailActivity.this) == 2) {
                                put("type", "连载");
                            } else if (DetailActivity.getFromPage(DetailActivity.this)
                                    .contains("短篇") || DetailActivity.getPageIndex(DetailActivity.this) == 1) {
                                put("type", "短篇");
                            }

                        }
                    };
                    EventTracker.logEventWithParams("viphomeincome", map);
                }

                AppLog.info("CHAPTER", "onActivityResult: 开通VIP成功");
                if (article != null && article.getPayType() != 0) {
                    VipInfo vipInfo = article.getVipInfo();
                    if (vipInfo != null) {
                        vipInfo.vip = 1;
                    }

                    // A type-2 purchase pops the payment page, marks the article free and reloads;
                    // isFromPush makes finish report the unlock.
                    if (article.getArticleType() == 2) {
                        isFromPush = true;
                        getSupportFragmentManager().popBackStack();
                        article.setPayType(0);
                        requestDetail(true, false);
                    } else {
                        if (chapterPaymentFragment != null) {
                            chapterPaymentFragment.setChapterInfo(article);
                        }

                    }
                }

            } else {
                AppLog.info("CHAPTER", "onActivityResult: 开通ddVIP失败");
            }

        }

        if (requestCode == 10041
                && resultCode == 10040) {
            isCommentLoading = data.getBooleanExtra("isPaySuccess",
                    false);
        }

        if (requestCode == 10043
                && resultCode == 10042
                && data != null
                && article != null) {
            // Request 10043 is the coin page. Example: balance 120 with coinNum 100 buys directly
            // while a pay view is showing; otherwise the pay tips rebind with the new balance.
            double userBalance = data.getDoubleExtra("userBalance", 0);
            if (userBalance > 0) {
                UserInfo.getInstance().setCoinNum(
                        (int) userBalance);
            }

            // 余额足够且有付费界面显示时直接购买，否则刷新付费提示
            if (userBalance >= article.coinNum && (chapterPaymentFragment != null
                    || (articlePayTipLayout != null && articlePayTipLayout.getVisibility() == View.VISIBLE))) {
                clickBuySeries(true, chapterPaymentFragment != null ? chapterPaymentFragment.autoBuyEnabled : 0, article.articleId);
            } else {
                if (seriesPreviewTip.getVisibility() == View.VISIBLE) {
                    seriesPreviewTip.bindData(article);
                }

                if (articlePayTipLayout != null && articlePayTipLayout.getVisibility() == View.VISIBLE) {
                    articlePayTipLayout.bindArticle(article);
                }
            }
        }

        if (requestCode == 10056
                && resultCode == 10057
                && data != null
                && article != null) {

            if (data.hasExtra("reaction")) {
                article.setReaction(data.getIntExtra("reaction", 0));
            }

            if (data.hasExtra("commentNumberChange")) {
                // Counts differing from the current one replace it and redraw the bar.
                int changedCommentCount = data.getIntExtra("commentNumberChange", article.commentCount);
                if (changedCommentCount != article.commentCount) {
                    article.commentCount = changedCommentCount;
                    if (bottomBar != null) {
                        bottomBar.updateCounts();
                    }
                }
            }

            if (bottomBar != null) {
                bottomBar.updateLikeIcon();
            }

        }

        // Request 30000 returns from notification settings; enabled notifications turn on author
        // alerts in the title header.
        if (requestCode == 30000
                && NotificationManagerCompat.from(TankeApplication.getInstance()).areNotificationsEnabled()) {
            EventTracker.logEventWithParams("pushopensuccess", new HashMap<String, String>() {
                {
                    put("Source", "关注作者");
                }
            });

            if (titleHeader != null) {
                titleHeader.onNotifyToggle(true);
            }
        }
    }

    @Override
    public void moveToRootView(int reactionType, boolean isSelected) {

    }

    @Override
    public void moveToScrollView() {

    }

    /**
     * Polls every 50 ms, at most 50 times, until the content and scroll view have height. It then
     * restores the position six times at gaps of 100, 90 … 50 ms, whether or not the heights
     * arrived.
     */
    public final void waitForLayoutThenScroll() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 等待布局初始化完成
                    int retryCount = 0;
                    boolean isEmpty = true;
                    final int maxRetries = 50;

                    while (retryCount < maxRetries && isEmpty) {
                        if (DetailActivity.getContainerLayout(DetailActivity.this) != null
                                && DetailActivity.getScrollView2(DetailActivity.this) != null
                                && DetailActivity.getContainerLayout(DetailActivity.this).getHeight() > 0
                                && DetailActivity.getScrollView2(DetailActivity.this).getHeight() > 0) {
                            isEmpty = false;
                        }
                        Thread.sleep(50);
                        retryCount++;
                    }
                    for (int i = 0; i < 6; i++) {
                        if (!DetailActivity.isLoadingComments(DetailActivity.this)) {
                            // Each restore runs on the UI thread and is skipped while
                            // isCommentLoading is set.
                            DetailActivity.this.runOnUiThread(DetailActivity.this::restoreReadingPosition);
                        }
                        Thread.sleep(100 - i * 10);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onAddSuccess(int id, int type, int reactionType) {
        EventTracker.logEvent(this, "event_123");
        clearPendingReset(id);
        refreshReactionsData();
        String detailId = getNonEmptyDetailId();
        if (StringUtils.isBlank(detailId)) {
            AppLog.errorWithCaller("[Rcmd Error]1146");
        }
        Analytics.reportEvent("1146", "/null," + type + "," + id + "," + reactionType + "," + detailId);
        CommonUtils.uploadLog();
    }

    @Override
    public void onAddFails(int code, int id) {
        clearPendingReset(id);

        // Code 5122 ends silently, code 5003 asks to log in again, and anything else undoes the
        // optimistic like.
        if (5122 == code) {
            return;
        }
        if (code == 5003) {
            TankeApplication.instance().logoutAlert(this);
            return;
        }

        rollbackReaction();
    }

    @Override
    public void lastChapterClick() {
        // >0说明上一章存在
        if (article != null) {
            // currentPosition keeps the last positive previous id; 0 is ignored by
            // openOtherChapter.
            if (article.lastId > 0) {
                currentPosition = article.lastId;
            }
        }
        openOtherChapter(currentPosition, 0.0);
    }

    @Override
    public void nextChapterClick() {
        if (article != null) {
            // >0说明下一章存在
            if (article.getNextId() > 0) {
                nextChapterId = article.getNextId();
            }
        }
        openOtherChapter(nextChapterId, 0.0);
    }

    public final boolean isPayRequired(int index) {
        if (article != null && article.commentCount == 0 && isArticleLoaded) {
            return true;
        }

        if (index == 0) {
            return false;
        }

        return canShowCover(index);
    }

    public final void finishDelayed() {
        // Gives a dialog or toast 500 ms before the screen closes.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                DetailActivity.this.finish();
            }
        }, 500L);
    }

    public final boolean isAtTopForSwipe() {
        // Outside the VIP preview in scroll mode this is true; inside it, true once the content
        // has scrolled 50dp.
        if (scrollView == null || pageType != 1 || displayMode != 0) {
            return true;
        }
        return scrollView.getScrollY() >= CommonUtils.dpToPx(50.0F);
    }

    @Override
    public void needScrollToButtom() {

        if (detailContainer == null || scrollView == null) {
            return;
        }

        final int height = detailContainer.getHeight();

        if (scrollView != null) {
            // Scrolls to the container's full height, which is the end of the text.
            scrollView.smoothScrollTo(0, height);
        }
    }

    public final void applyErrorViewColors() {
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(ThemeManager.bgWhite);
        }

        if (errorDescView != null) {
            errorDescView.setTextColor(ThemeManager.createColorList());
        }

        if (authorTextView != null) {
            authorTextView.setTextColor(ThemeManager.darkGreen);
        }

        if (authorView != null) {
            authorView.setTextColor(ThemeManager.darkGreen);
        }

    }

    public final void addTicketUser() {
        if (article == null) {
            return;
        }
        TicketModel ticketInfo = article.getTicketModel();
        ArrayList<TicketUserModel> users = ticketInfo.ticketUsers;

        final UserInfo mActivity = UserInfo.getInstance();
        final TicketUserModel newUser = new TicketUserModel();

        newUser.userId = mActivity.userId;
        newUser.articleId = article.articleId;
        newUser.head = mActivity.getHead();
        newUser.authorType = mActivity.authorType;

        // The current user goes first in the ticket list, the count rises by one, and both the
        // ticket header and the dialog redraw.
        users.add(0, newUser);

        ticketInfo.ticketUsers = users;
        ticketInfo.ticketNum++;
        article.setTicketModel(ticketInfo);
        article.setDetailId(getNonEmptyDetailId());
        if (detailExpand != null) {
            detailExpand.refreshTicketHeader();
        }
        if (chapterPlayerHelper != null) {
            chapterPlayerHelper.bindData(article);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAppriseCircleClick() {
        showSendGiftDialog();
    }


    /**
     * Closes an open panel first. Otherwise the shelf bookkeeping of onKeyDown runs, chapter
     * branch first, and a due prompt replaces the close.
     */
    @Override
    public void onBackClick() {
        if (commentContainer.getVisibility() == View.VISIBLE) {
            hideCommentFragment();
        } else {
            if (null != article && article.getDetailType() == 2) {
                ShelfModel shelfmodel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());
                if (null != shelfmodel) {
                    String id = String.valueOf(article.articleId);
                    List<String> readid = new ArrayList<>();
                    if (TextUtils.isEmpty(shelfmodel.getHasReadChapterId())) {
                        readid = new ArrayList<>();
                    } else {
                        readid = JSON.parseArray(shelfmodel.getHasReadChapterId(), String.class);
                    }
                    if (null != readid && !readid.contains(id) && readid.size() < 3) {
                        AppLog.error("readlog", "--连载-->没读过，加入记录-->");
                        readid.add(id);
                    }
                    shelfmodel.setHasReadChapterId(JSON.toJSONString(readid));
                    shelfmodel.save();
                    if (0 == shelfmodel.isSub() && shelfmodel.getHasShowSeriesNotice() < 1 && null != readid && readid.size() >= 3) {
                        AppLog.error("readlog", "--连载-->满足条件，触发弹窗-->");
                        confirmAddToShelf(this);
                        shelfmodel.setHasShowSeriesNotice(1);
                        shelfmodel.save();
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }
            } else if (null != article && article.getSubjectId() > 0) {

                ShelfModel shelfmodel = ShelfDbHelper.Companion.getInstance().findByName(article.getSubjectName());
                if (null != shelfmodel) {
                    String id = String.valueOf(article.articleId);
                    List<String> readid = new ArrayList<>();
                    if (TextUtils.isEmpty(shelfmodel.getHasReadSubjectId())) {
                        readid = new ArrayList<>();
                    } else {
                        readid = JSON.parseArray(shelfmodel.getHasReadSubjectId(), String.class);
                    }
                    if (null != readid && !readid.contains(id) && readid.size() < 3) {
                        AppLog.error("readlog", "--系列-->没读过，加入记录-->");
                        readid.add(id);

                    }
                    shelfmodel.setHasReadSubjectId(JSON.toJSONString(readid));
                    shelfmodel.save();
                    if (0 == shelfmodel.isSub() && shelfmodel.getHasShowNotice() < 1 && null != readid && readid.size() >= 3) {
                        AppLog.error("readlog", "--系列-->满足条件，触发弹窗-->");
                        showAddShelfPrompt();
                        shelfmodel.setHasShowNotice(1);
                        shelfmodel.save();
                    } else {
                        finish();
                    }

                } else {
                    finish();

                }

            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open panel is closed instead of leaving.
        if (commentContainer.getVisibility() == View.VISIBLE) {
            hideCommentFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBottomMoreSettingShow(boolean menuShow) {
        // Swipe-back is off while the settings menu shows.
        super.setCanBack(!menuShow);
    }

    @Override
    public void onBringNewClick() {
        // The help page needs a logged-in user id; others go to login.
        if (CommonUtils.isLoggedIn()) {
            Intent intent = new Intent(DetailActivity.this, ActivityWebView.class);
            intent.putExtra("url", "https://app.reading.example/viphelp?u=" + UserInfo.getInstance().userId);
            intent.putExtra("needFinish", true);
            startActivity(intent);
        } else {
            applyStatusBarStyle();
        }
    }

    @Override
    public void onButtonAttentionClick() {
        if (titleHeader != null) {
            titleHeader.followAuthor();
        }
    }

    @Override
    public void onButtonAuthorNameClick() {
        openOtherUserPage();
    }

    //标签跳转功能
    @Override
    public void onButtonTagClick() {
        if (article != null) {
            // Resets the tag and render mode to 0 and renders the paragraphs again.
            article.setSelectedTag(0);
            batteryLevel = 0;
            renderHeaders(article, cacheManager, 0);
        }
    }

    @Override
    public void onCenterClick() {
        // Only fullscreen mode toggles the bars by a center tap.
        if (displayMode != 2) return;
        if (topBarLayout != null && bottomBar != null) {
            // With both bars shown, they hide only when isAtTopForSwipe is true; otherwise the
            // bars are shown.
            if (topBarLayout.getAniStatus() == 2 && bottomBar.animState == 2) {
                toggleBottomSection(false);
                if (isAtTopForSwipe()) {
                    bottomBar.setBottomBarHidden(true);
                    topBarLayout.animateTopBar(true);
                } else {
                    bottomBar.setBottomBarHidden(false);
                    topBarLayout.animateTopBar(false);
                }
            } else {
                toggleBottomSection(true);
                topBarLayout.animateTopBar(false);
                bottomBar.setBottomBarHidden(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == dropSeriesMask) {
            removeDropSeries();
        }
    }

    @Override
    public void onCoverClick() {
        startSeriesPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout flags are set before super.onCreate.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        loadStartTime = System.currentTimeMillis();
        // Data comes first, then views, then listeners, because each step uses what the step
        // before it set up. Every receiver registered here is unregistered in onDestroy.
        initData();//初始化数据
        initView();//初始化View
        initListener();//初始化监听
        registerDislikeRcmdReceiver();
        registerParagraphCommentReceiver();
        registerDislikeDetailAdReceiver();
        IntentFilter commentFilter = new IntentFilter(DISMISS_COMMENT_ACTION);
        commentFilter.addAction(UPDATE_COMMENT_LIST_INDEX_ACTION);
        commentFilter.addAction(DELETE_COMMENT_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(commentBroadcastReceiver, commentFilter);
        applyThemeColors();
    }

    //段评的弹幕开关消息
    @Override
    public void onDanPingClick(boolean pinClick) {
        // Page mode uses the page fragment; otherwise every paragraph is switched.
        if (displayMode == 1 && null != pageDetailFragment && readMode == 0 && !hasPendingPayment) {
            pageDetailFragment.applyPageStart(pinClick);
        } else {
            for (DetailHeader header : headers) {
                header.onDanpinChanged(pinClick);
            }
        }

    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> code) {
        // Audio purchase success: the balance is saved, the article marked paid and cached, the
        // payment page popped and the bar restored, and playback starts.
        if (code.containsKey("MediaFileInfo")) {
            MediaFileInfo bean = (MediaFileInfo) code.get("MediaFileInfo");
            if (null != bean) {
                int balance = (int) code.get("coinNum");
                AppPrefs.setDudianbiBalance(balance);
                article.setMediaFileInfo(bean);
                article.setPaid(true);
                article.playbackStart = 0L;
                cacheManager.saveDetail(article, "detail");
                getSupportFragmentManager().popBackStack();
                if (bottomBar != null) {
                    bottomBar.setBottomBarHidden(false);
                }
                isChapterPaymentShowing = false;
                startMediaPlayback();
            }
        } else {
            if (code.containsKey("getArticleRelatedReads")) {
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }

    }

    // 删除成功
    @Override
    public void onDeleteSuccess(int oldId, int grade, int gradeId) {
        clearPendingReset(oldId);
        refreshReactionsData();
        Analytics.reportEvent("1164", "/null," + grade + "," + oldId + "," + gradeId + "," + getNonEmptyDetailId());

    }

    // 删除失败：5003 时提示重新登录
    @Override
    public void onDeleteFails(int failCode, int oldId) {
        clearPendingReset(oldId);
        // Code 5123 ends silently, 5003 asks to log in again, and anything else restores the like.
        if (5123 == failCode) {
            return;
        }
        if (failCode == 5003) {
            TankeApplication.instance().logoutAlert(this);
        } else {
            revertFollowOnFailure();
        }
    }

    @Override
    public void onDelSubscriptionsSuccess(int subId, int oldId) {
    }

    @Override
    public void onDelSubscriptionsError(int subId, int oldId) {
    }

    @Override
    public void onDestroy() {
        // Set first, so runnables posted earlier, such as the drop-down hide, skip their work.
        isDestroyed = true;
        if (commentBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentBroadcastReceiver);
        }
        if (commentCountReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentCountReceiver);
        }
        if (commentActionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentActionReceiver);
        }
        if (adReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(adReceiver);
        }
        if (dislikeRcmdReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dislikeRcmdReceiver);
        }
        unregisterDismissReceiver();
        cancelDelayedRunnable();

        // Ad views are released with the screen.
        if (loadingDialog != null) {
            loadingDialog.destroyAds();
        }
        if (articleLoadingTip != null) {
            articleLoadingTip.destroyAds();
        }
        // Unless the screen came from the shelf, the reading record from onUserLeaveHint is
        // cleared.
        if (!fromShelf) {
            SharedPreferences.Editor editor = TankeApplication.getInstance().readingRecode_sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
        TankeApplication.getInstance().isDetailOpening = false;
        if (null != MediaPlayerManager2.getCurrent()) {
            MediaPlayerManager2.getCurrent().removeListener(commentHelper);
        }
        clearViewCache();
        TankeApplication.getInstance().removeNetListener(this);//移除网络状态监听
        super.onDestroy();
    }

    @Override
    public void onDislikeClick() {
        EventTracker.logEvent(appContext, "event_1016");//点击不感兴趣按钮
        // Started from the current top activity under request 10099, sliding up.
        Activity activity = ActivityStack.getCurrentActivity();
        Intent intent = new Intent(appContext, DislikeActivity.class);
        Bundle bundles = new Bundle();
        bundles.putParcelableArrayList("tags", getDislikeItems());
        bundles.putInt("articleId", article.articleId);
        bundles.putString("rcmdSource", getNonEmptyDetailId());
        intent.putExtras(bundles);
        activity.startActivityForResult(intent, 10099);
        ActivityStack.getCurrentActivity().overridePendingTransition(com.ixberel.ixberel.R.anim.translate_up_current, 0);
    }

    @Override
    public void onDonationBtnClick(View v) {
        showSendGiftDialog();
    }

    @Override
    public void onDropSeriesClick() {
        if (isDropSeriesShown) {
            removeDropSeries();
        } else {
            addDropSeries();
        }
    }

    @Override
    public void onFailed(int errorCode) {
        // Only failure code 10 shows a toast.
        if (10 == errorCode) {
            ToastUtils.showToast(this, "购买失败，请稍后重试");
        }
    }

    @Override
    public void onForwardClick() {
        if (UserInfo.getInstance().isLogin()) {
            openCommentActivity(true, false, "转发到故事圈");
        } else {
            applyStatusBarStyle();
        }
    }

    /**
     * 书籍收藏回调
     *
     * @param isCollected
     */
    @Override
    public void onHandleBookmark(boolean isCollected) {
        if (bottomSetting != null && article != null && article.getDetailType() == 2) {
            bottomSetting.setCollectDesc(isCollected);
        }
    }

    @Override
    public void onHiddenActivity() {
        if (bottomSetting == null) return;
        // Toggles the settings panel: state 0 opens it, state 2 closes it.
        int state = bottomSetting.animState;
        if (state == 0) {
            bottomSetting.setVisibility(View.VISIBLE);
            bottomSetting.setMenuVisible(false);
        } else if (state == 2) {
            bottomSetting.setMenuVisible(true);
        }
    }

    @Override
    public void onImageLoadCancel() {
    }

    @Override
    public void onImageLoadFail(Exception e, int progress) {
        refreshCommentCount(true);

    }

    @Override
    public void onImageLoadStart() {
    }

    @Override
    public void onImageLoadSuccess(Bitmap bitmap) {
        refreshCommentCount(true);

    }

    /**
     * The page-mode ad chain. The first call creates a loader for the ad style and returns here
     * once it loads, directly for style 2 or through loadDataIfNeeded otherwise. A call with a
     * loader present hands the data to the page fragment.
     */
    @Override
    public void onInitSuccess() {
        if (pageDetailFragment != null) {
            // Ads load only when the article has chapters and an ad limit.
            if (loadingDialog == null && articleLoadingTip == null && article.chapterNum != 0 && article.advertLimit != 0) {
                if (adStyle == 2) {
                    articleLoadingTip = new DetailAdLoader(this);
                    String title = null;
                    if (article.getDetailType() == 2) {
                        title = article.getBookName();
                    } else {
                        title = article.getAuthorName();
                    }
                    if (title == null) {
                        title = "作品名称未取到";
                    }
                    articleLoadingTip.loadAd(title, article.advertPosition);

                    articleLoadingTip.requestAds(article.advertLimit, 3000, this::onInitSuccess);
                } else {
                    loadingDialog = new AdLoader(this);
                    loadingDialog.initAdSdk(false, false, this::loadDataIfNeeded);
                }
            } else {
                pageDetailFragment.setData(article, cacheManager, batteryLevel, loadingDialog, articleLoadingTip);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The payment page consumes any key press.
        if (isChapterPaymentShowing) {
            getSupportFragmentManager().popBackStack();
            if (bottomBar != null) {
                bottomBar.setBottomBarHidden(false);
            }
            isChapterPaymentShowing = false;
            return true;
        }

        if (bottomSetting != null) {
            // With the settings panel in state 2, back closes it; in state 0, menu opens it.
            if (bottomSetting.animState == 2 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onHiddenActivity();
                return true;
            } else if (bottomSetting.animState == 0 && keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
                onHiddenActivity();
                return true;
            }
        }
        if (isDropSeriesShown) {
            removeDropSeries();
            return true;
        }
        // These shelf steps run for the back key only. Unlike onBackClick, the subject branch comes
        // before the chapter branch here. When no guide is due, the event still falls through to
        // the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != article && article.getSubjectId() > 0) {

            ShelfModel shelfmodel = ShelfDbHelper.Companion.getInstance().findByName(article.getSubjectName());
            if (null != shelfmodel) {

                String id = String.valueOf(article.articleId);
                List<String> readid = new ArrayList<>();
                if (TextUtils.isEmpty(shelfmodel.getHasReadSubjectId())) {
                    readid = new ArrayList<>();
                } else {
                    readid = JSON.parseArray(shelfmodel.getHasReadSubjectId(), String.class);
                }
                if (null != readid && !readid.contains(id) && readid.size() < 3) {
                    AppLog.error("readlog", "--系列-->没读过，加入记录-->");
                    readid.add(id);

                }
                shelfmodel.setHasReadSubjectId(JSON.toJSONString(readid));
                shelfmodel.save();
                if (0 == shelfmodel.isSub() && shelfmodel.getHasShowNotice() < 1 && null != readid && readid.size() >= 3) {
                    AppLog.error("readlog", "--系列-->满足条件，触发弹窗-->");
                    showAddShelfPrompt();
                    shelfmodel.setHasShowNotice(1);
                    shelfmodel.save();
                    return true;
                }


            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && null != article && article.getDetailType() == 2) {

            ShelfModel shelfmodel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());
            if (null != shelfmodel) {
                String id = String.valueOf(article.articleId);
                List<String> readid = new ArrayList<>();
                if (TextUtils.isEmpty(shelfmodel.getHasReadChapterId())) {
                    readid = new ArrayList<>();
                } else {
                    readid = JSON.parseArray(shelfmodel.getHasReadChapterId(), String.class);
                }
                if (null != readid && !readid.contains(id) && readid.size() < 3) {
                    AppLog.error("readlog", "--连载-->没读过，加入记录-->");
                    readid.add(id);
                }
                shelfmodel.setHasReadChapterId(JSON.toJSONString(readid));
                shelfmodel.save();
                if (0 == shelfmodel.isSub() && shelfmodel.getHasShowSeriesNotice() < 1 && null != readid && readid.size() >= 3) {
                    AppLog.error("readlog", "--连载-->满足条件，触发弹窗-->");
                    confirmAddToShelf(this);
                    shelfmodel.setHasShowSeriesNotice(1);
                    shelfmodel.save();
                    return true;
                }

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击上一篇文章
     */
    @Override
    public void onLastArticleClick() {
        lastChapterClick();
    }


    @Override
    public void onLastChapterClick() {
        lastChapterClick();
    }

    @Override
    public void onLikeClick(boolean isLike) {
        onReactionClickImple(1, isLike);
    }

    @Override
    public void onLoadCommentSuccess(int position, int firstVisibleItem) {
    }

    @Override
    public void onMaskItemClick(int position) {
        switch (position) {
            case 0:
                showMenu();
                break;
            case 1:
                showMenu();
                break;
        }
    }

    /**
     * Runs only after an offline start (onResume set inputOpened). The placeholder is dropped and
     * onResume runs again to load.
     */
    @Override
    public void onNetWork() {
        try {
            if (inputOpened) {
                hideHeaderLayout();
                article = null;
                scrollToTop();
                onResume();
                inputOpened = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击下一篇文章
     */
    @Override
    public void onNextArticleClick() {
        nextChapterClick();
    }


    @Override
    public void onNextChapterClick() {
        nextChapterClick();
    }


    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onNoticeClick() {
        if (titleHeader != null) {
            titleHeader.onNotifyToggle(false);
        }
    }

    @Override
    public void onOutClick() {
        if (chapterPlayerHelper != null) {
            chapterPlayerHelper.dismiss();
        }
    }

    @Override
    public void onPageChange(int position) {
        if (displayMode == 1 && pageDetailFragment != null) {
            pageDetailFragment.updatePageIndicator(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPause() {
        TankeApplication.getInstance().isDetailOpening = false;
        super.onPause();
        SwipeBackLayout.reset();
        isExpandRefresh = true;
        // A pause during a transition animation saves nothing and clears the animation flag.
        if (!isAnimating) {
            if (article != null) {
                saveReadingRecord();
                if (article.getDetailType() == 2) {
                    // For series, the last chapter read is kept per book id in "BookInfo".
                    SharedPreferences bookpre = TankeApplication.getInstance().getSharedPreferences("BookInfo", MODE_PRIVATE);
                    if (null != bookpre) {
                        bookpre.edit().putInt("" + article.getBookId(), article.articleId).commit();
                    }
                }
                // Makes the next onResume reload the article and comments.
                hasSavedState = true;
            }
        } else {
            isAnimating = false;
        }
        CustomToast.manager.dismissAll();
    }

    @Override
    public void onPriveSubscribeChange() {
        if (detailExpand != null) {
            detailExpand.updateSubscribeVisibility();
        }
    }

    @Override
    public void onPushError(int errorCode) {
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
            // Further like taps are ignored until a like callback clears isPayVisible.
            if (isPayVisible) {
                return;
            }
            isPayVisible = true;
        }

        if (article != null) {
            if (isLike) {
                Map<String, String> map = new HashMap<>();
                if (articleType == 2) {
                    map.put("source", "连载");
                } else if (articleType == 1) {
                    map.put("source", "短篇");
                }
                EventTracker.logEventWithParams("like", map);

                // The count and like state change before the request; the fail callbacks undo
                // them.
                article.setLikeCount(article.getLikeCount() + 1); // 更新内存数据
                article.setLiked(1);
                if (getApplicationContext() != null) {
                    EventTracker.logEvent(getApplicationContext(), "event_127");
                    switch (reactionType) {
                        case 1:
                            EventTracker.logEvent(getApplicationContext(), "event_123");
                            break;
                        default:
                            break;
                    }
                }
                if (commentController == null) {
                    commentController = new LikeManager();
                }
                commentController.addLike(article.articleId, reactionType, getNonEmptyDetailId(), DetailActivity.this);
                app.util.EventTracker.trackArticlePage(2);
            } else {

                article.setLikeCount(article.getLikeCount() - 1); // 更新内存数据
                article.setLiked(0);
                if (commentController == null) {
                    commentController = new LikeManager();
                }
                app.util.EventTracker.trackArticlePage(3);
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
        // isFullScreen is set only when a logged-out reader taps the VIP preview tip on a state-9
        // article and is sent to login. On return, if login succeeded, the VIP claim resumes. The
        // flag is then cleared on every resume, so a later resume never repeats the claim.
        if (isFullScreen && UserInfo.getInstance().isLogin()) {
            receiveVip();
        }
        isFullScreen = false;
        // With no article held, a cached article is shown and refreshed, or the article is
        // requested, or the offline error page shows.
        if (article == null) {

            boolean hasNetwork = enabledNetwork() || enabledWifi(); // 网络是否可用
            // The static id chooses the cached article.
            article = cacheManager.getDetail(articleId);
            isCommentShown = true;
            showDetailSkeletonView(); // 骨架展示
            if (article != null) {
                // A cached article that needs no reload is the current one too (see onSuccess).
                UserSession.getInstance().setDetailPage(article);
                article.updateButtonState();
                // A cached article with chapters, or with button state 6 or 8, is shown at once
                // and then refreshed from the server.
                if (article.chapterNum > 0 ||
                        article.getButtonState() == 6 ||
                        article.getButtonState() == 8) {
                    // 显示作品
                    bindArticleData(); // 显示作品
                    requestDetail(true, false);  // 请求数据
                } else {
                    // 正文数据为空 显示加载
                    if (article.authorAdStatus < 1 || article.advertLimit <= 0) {
                        bindArticleData(); // 显示作品
                    } else {
                        showLoadingDialog(article.advertLimit); // 显示加载以及作品详情
                    }
                    reloadDetailData(); // 更新正文
                }
            } else {
                // 网络数据没有获取到
                article = new ArticleDetailData();
                if (hasNetwork) {
                    requestDetail(true, false);
                } else {
                    inputOpened = true;
                    ToastUtils.showToast(this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
                    refreshErrorView();
                }
            }
        } else {
            if (isBlocked) {
                if (titleHeader != null) {
                    titleHeader.refreshFollowState();
                }
                isBlocked = false;
            }
            if (detailExpand != null && isExpandRefresh) {

                if (article.acceptDonation == 1) {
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
            // In fullscreen mode, returning with the panel closed and the guide not reached hides
            // the bars again.
            if (displayMode == 2 &&
                    !isGuideShown &&
                    commentContainer.getVisibility() == View.GONE) {
                toggleBottomSection(false);
                topBarLayout.animateTopBar(true);
                bottomBar.setBottomBarHidden(true);
            }
        }

        // Every resume reports a read start.
        reportReadStart(articleId);
        if (hasSavedState) {

            // After a pause the article and its comments reload without the cache flag.
            if (article != null && (article.articleId > 0 || isCommentLoading)) {
                isCommentLoading = false;
                requestDetail(false, true);
            }
            hasSavedState = false;
        }

        if (articleType == 2) {
            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "连载正文页");
                }
            });
        } else {
            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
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
            if (commentPresenter == null) {
                initCommentPresenter();
            }
            ToastUtils.showLoadingToast(this, getString(R.string.please_wait_a_moment), ToastUtils.ToastType.Black);
            // The chapter is unlocked by a watched ad; onPageReady is treated as a failure here.
            commentPresenter.purchaseChapterByAd(article.articleId,
                    article.getId(), article, new CallbackContracts.SingleResultCallback<ArticleDetailData>() {
                        @Override
                        public void onPageReady(int articleDataId, ArticleDetailData articleDetailData) {
                            ToastUtils.dismissLoading(DetailActivity.this);
                            CommonUtils.showShortToast(getString(R.string.series_buy_error));
                        }

                        @Override
                        public void onSuccess(final ArticleDetailData dataBuy) {
                            getDetailData(DetailActivity.this).setBuyState(0);
                            ToastUtils.dismissLoading(DetailActivity.this);
                            CommonUtils.showShortToast(CommonUtils.getStringFormat(R.string.get_free_coins_num, dataBuy.coinNum));
                            applyLoadFlags(DetailActivity.this, true, false);
                        }


                        @Override
                        public void onFailure(int errorCode) {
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
        EventTracker.logEventWithParams("share", map);
    }

    @Override
    public void onStart() {
        super.onStart();
        // In scroll mode, articles with chapters start with the bottom bar hidden.
        if (bottomBar != null && displayMode == 0) {
            if (article != null && article.chapterNum > 0) {
                bottomBar.setBottomBarHidden(true);
            } else {
                bottomBar.setBottomBarHidden(false);
            }
        }
    }

    @Override
    public void onStop() {
        // Saved on every stop, so a later cache lookup finds the latest counts.
        cacheManager.saveDetail(article, "detail"); //外层保存一份
        // Later requests and reports send "" as the source.
        articleSource = "";
        if (article != null) {
            reportReadProgress(article.articleId);
        }
        super.onStop();
    }

    @Override
    public void onSubjectError(boolean isCancel, int opType, int errorCode) {
        finish();
    }

    @Override
    public void onSubjectSuccess(boolean isCancel) {
        article.setSubscribed(1);
        if (article.getSubjectList() != null && article.getSubjectList().size() > 0) {
            for (DetailSubjectModel detailSubjectModel : article.getSubjectList()) {
                if (detailSubjectModel != null && detailSubjectModel.getType() == 2) {
                    detailSubjectModel.setSub(1);
                }
            }
        }
        ToastUtils.showSuccessToast(this, CommonUtils.getString(R.string.add_to_shelf_success), ToastUtils.ToastType.Clear);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(new Intent("com.ixberel.subscriptions"));
        app.util.EventTracker.trackBookshelfAdd("离开作品", "系列文");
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
        // Code 5145 is treated as already subscribed: the shelf row is created or marked
        // subscribed, and the screen closes.
        if (errorCode == 5145) {
            if (article != null) {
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
                    shelfModel.setLastReadTitle(article.getTitle());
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
            shelfModel.setLastReadTitle(article.getTitle());
        }

        shelfModel.setSub(1);
        shelfModel.save();
        ToastUtils.showSuccessToast(this, CommonUtils.getString(R.string.add_to_shelf_success), ToastUtils.ToastType.Clear);
        app.util.EventTracker.trackBookshelfAdd("离开作品", "连载");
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
        isThemeClicked = true;
        ThemeManager.saveTheme(themeModel);
        refreshDetialBgTheme(themeModel);
    }

    @Override
    public void onTitlePlayButtonClick() {

        try {

            if (article != null) {

                // Paid audio of content type 2 is fetched once before playing, and requires login.
                if (article.getMediaInfo().getAudioVip() == 2 &&
                        article.getContentType() == 2 && !hasFetchedInfo) {

                    if (!UserInfo.getInstance().isLogin()) {
                        Navigator.openLoginOrOneTap(this);
                        return;
                    }

                    ArticlePurchase.fetchPaidArticle(article.getBookId(), new DislikeDataCallback() {
                        @Override
                        public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                            try {

                                MediaFileInfo mediaFileInfo = (MediaFileInfo) map.get("MediaFileInfo");


                                if (mediaFileInfo != null) {

                                    int audioAuto = (Integer) map.get("audioAuto");

                                    getDetailData(DetailActivity.this).setMediaInfo(mediaFileInfo);
                                    getDetailData(DetailActivity.this).setAutoPlay(false);
                                    int result = ArticlePurchase.chargeForArticle(
                                            mediaFileInfo.getAudioVip(),
                                            (((Integer) map.get("audioPurchase")) == 1),
                                            (audioAuto == 1),
                                            StringUtils.parseInt(mediaFileInfo.getAudioId()),
                                            mediaFileInfo.getBookId(), DetailActivity.this);

                                    // Result 1 opens the payment page, 2 does nothing, and any
                                    // other value refreshes the player indicators.
                                    if (result == 1) {
                                        applyScrollMode(DetailActivity.this, 1);
                                    } else if (result == 2) {
                                        return;
                                    } else {
                                        DetailActivity.this.updatePlayerStatus();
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
                // The audio's author plays without any VIP check.
                if (article.getMediaInfo().getAuthorId() == UserInfo.getInstance().userId) {
                    startMediaPlayback();
                    return;
                }
            }
            // VIP-only audio without an audition opens the VIP dialog for non-VIP users.
            if (article.getMediaInfo().getIsAuditionStatus() == 0 &&
                    article.getMediaInfo().getIsVip() == 1 &&
                    !UserInfo.getInstance().checkIsVip()) {
                // 会员弹窗
                PageActions.showVipDialog(this, article.getMediaInfo().getAudioId(), article.articleId, article.getRcmdSource());
            } else {
                startMediaPlayback();
            }
        }
    }


    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stores the article id and type in reading-record preferences; onDestroy clears them
        // unless the screen came from the shelf.
        SharedPreferences.Editor recodeEditor = TankeApplication.getInstance().readingRecode_sharedPreferences.edit();
        recodeEditor.putInt("articleId", articleId);
        recodeEditor.putInt("articleType", articleType);
        recodeEditor.commit();
        // isBlocked makes the next resume refresh the follow state.
        isExpanded = true;
        isBlocked = true;
    }

    /*VIP 预览点击*/
    @Override
    public void onVipPreviewTipClick() {
        if (article != null) {
            // Button state 9 claims VIP, or sends the user to login and remembers the intent
            // through isFullScreen. States 5 and 8 show the purchase error. Every other state opens
            // the VIP page.
            switch (article.getButtonState()) {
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
        // The success dialog shows 200 ms after the ticket dialog is dismissed.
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
        app.util.EventTracker.trackArticlePage(1);
        if (article == null) {
            return;
        }

        if (UserInfo.getInstance().isLogin()) {
            // Opens the gift and ticket screen on its second page under request 10034.
            Intent intent = new Intent(this, SendGiftsAndTicketsAcitivty.class);
            intent.putExtra("canSendGift", article.acceptDonation > 0);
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
            Bundle ticketBundle = new Bundle();
            ticketBundle.putString("articleTitle", article.getArticleTitle());
            ticketBundle.putString("articleAuthor", article.authorName);
            ticketBundle.putInt("authorId", article.authorId);
            ticketBundle.putInt("localModel", article.articleId);
            ticketBundle.putBoolean("isSubjectPage", article.getArticleType() == 1);
            ticketBundle.putString("bookName", article.getBookName());
            ticketBundle.putString("prefix", article.getPrefix());
            ticketBundle.putString("bookId", article.getPrefix());
            ticketBundle.putString("rcmdSource", getNonEmptyDetailId());
            if (article.getContentType() == 2) {
                TicketInfo ticketInfo = new TicketInfo(article.getTicketModel());
                ticketInfo.setTicketAmount(article.articleId);
                ticketInfo.setDailyLimit(article.getTicketFlag());
                ticketInfo.setPageLimit(article.vote);
                ticketInfo.setTicketStatus(1);
                ticketBundle.putSerializable("ticketAllParamsModel", ticketInfo);
            }
            intent.putExtra("sendGiftData", bundle);
            intent.putExtra("sendTicketData", ticketBundle);
            intent.putExtra("viewPagerPosition", 1);
            startActivityForResult(intent, 10034);
            overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
        } else {
            applyStatusBarStyle();
        }
    }

    /**
     * Switches to another article in place: saves position, resets state, reloads votes, then
     * shows it from cache or the network, as onResume does. An id of 0 is ignored.
     */
    public void openOtherChapter(int articleId, double pageStartPercent) {
        if (articleId == 0) {
            return;
        }
        if (this.article != null) {
            saveReadingRecord();
        }
        // The start percent is kept only for series in page mode.
        if (this.displayMode == 1 && this.articleType == 2) {
            this.pageStartPercent = pageStartPercent;
        }
        this.fullscreenFlag = false;
        if (this.scrollView != null) {
            this.scrollView.scrollTo(0, 0);
        }
        // The static id changes before loading, so votes and comments follow the new article.
        DetailActivity.articleId = articleId;
        this.article = null;
        this.articleSource = null;
        this.isCommentOpen = false;
        if (this.disposable != null) {
            this.disposable.clear();
        }
        Iterator<DetailHeader> it = this.headers.iterator();
        while (it.hasNext()) {
            it.next().firstDisplayFinished = false;
        }
        loadVoteInfo(true);
        if (this.article == null) {
            boolean hasNetwork = enabledNetwork() || enabledWifi();
            this.article = this.cacheManager.getDetail(DetailActivity.articleId);
            if (this.article != null) {
                if (pageStartPercent != 0.0d) {
                    this.article.startPercent = pageStartPercent;
                }
                // A cached article with content is shown and refreshed. Otherwise the ads or
                // direct bind run first and reloadDetailData decides whether to refresh.
                if (this.article.getContentBody().length() > 0) {
                    bindArticleData();
                    requestDetail(true, false);
                } else {
                    if (this.article.status >= 1 && this.article.advertLimit > 0) {
                        showLoadingDialog(this.article.advertLimit);
                    } else {
                        bindArticleData();
                    }
                    reloadDetailData();
                }
                onScrollOffsetChanged(-1);
            } else {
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
        // Reports a read start for the new article.
        reportReadStart(DetailActivity.articleId);
    }

    public final void restartIfViewsMissing() {
        // Any core view missing from the layout restarts the application. onResume checks this
        // every time.
        if (this.rootLayout == null || this.scrollView == null || this.detailContainer == null || this.titleHeader == null || this.articleTitleView == null || this.countLabel == null || this.maskView == null || this.waitView == null) {
            AppLog.error("temp", "正文，重启中...");
            TankeApplication.getInstance().restartApp();
        }
    }

    public void registerDislikeDetailAdReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dislikeDetailAd");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.adReceiver, intentFilter);
    }

    public final boolean isWithinLimit(int offset) {
        // Example: with a 2000 px screen, offsets from −2000 upward pass.
        return offset >= 0 - UserSession.getInstance().getScreenHeight();
    }

    public void registerDislikeRcmdReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dislikeRcmdArticle");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.dislikeRcmdReceiver, intentFilter);
    }

    public final void onScrollOffsetChanged(int offset) {
    }

    public final void setErrorViewClickListeners() {
        if (this.headerLayout != null) {
            this.headerLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Retry works only with a network and errorType 0; removed or deleted articles
                    // do not retry.
                    if (DetailActivity.this.enabledNetwork() || DetailActivity.this.enabledWifi()) {
                        if (DetailActivity.getDetailData(DetailActivity.this) != null && DetailActivity.getDetailData(DetailActivity.this).errorType == 0) {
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

    public void refreshDetialBgTheme(ThemeModel themeModel) {
        if (themeModel != null) {
            // Starts the counter at −1 so the call below brings it to 0, and each image load
            // raises it again.
            this.bgThemeState = -1;
            refreshCommentCount(true);
            // The body image is tiled onto the root, the page fragment, the fullscreen bar and the
            // mask.
            if (!CommonUtils.isEmpty(themeModel.getBodyImg())) {
                String strPngThumbnailWidthUrl = ImageUrls.pngThumbnailWidthUrl(themeModel.getBodyImg(), CommonUtils.dpToPx(69.0f));
                Glide.with(this).asBitmap().load(strPngThumbnailWidthUrl).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable repeatDrawable = BitmapTools.toRepeatDrawable(bitmap);
                        BitmapDrawable bottomRepeatDrawable = BitmapTools.toRepeatDrawable(bitmap);
                        if (DetailActivity.getDetailRootLayout(DetailActivity.this) != null) {
                            DetailActivity.getDetailRootLayout(DetailActivity.this).setBackgroundDrawable(repeatDrawable);
                        }
                        if (DetailActivity.getDisplayMode(DetailActivity.this) != 0 && DetailActivity.getPageDetailFragment(DetailActivity.this) != null) {
                            DetailActivity.getPageDetailFragment(DetailActivity.this).applyBackground(repeatDrawable);
                        }
                        if (DetailActivity.getDisplayMode(DetailActivity.this) == 2) {
                            DetailActivity.getBottomContainer(DetailActivity.this).setBackground(bottomRepeatDrawable);
                            DetailActivity.getBottomMaskView(DetailActivity.this).setBackground(bottomRepeatDrawable);
                        }
                        if (DetailActivity.this.maskView != null) {
                            DetailActivity.this.maskView.setBackgroundDrawable(BitmapTools.toRepeatDrawable(bitmap));
                        }
                        DetailActivity.updateFullscreenState(DetailActivity.this, true);
                    }
                });
            } else {
                refreshCommentCount(false);
                if (this.bottomAreaLayout != null) {
                    this.bottomAreaLayout.setBackgroundColor(0);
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
                String headerImageUrl = ImageUrls.pngThumbnailWidthUrl(themeModel.getHeaderImg(), screenWidth);
                // A readable file in the image cache named by the URL's hash means the image is
                // already cached.
                if (FileUtils.isReadable(AppPaths.getImageCacheDir(this.appContext) + headerImageUrl.hashCode())) {
                    refreshCommentCount(false);
                }
                if (this.coverImage != null) {
                    Glide.with(this).load(headerImageUrl).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.coverImage);
                }
                if (this.displayMode != 0 && this.pageDetailFragment != null && this.pageDetailFragment.getThemeHeadImage() != null) {
                    Glide.with(this).load(headerImageUrl).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.pageDetailFragment.getThemeHeadImage());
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
                int screenWidth = CommonUtils.getScreenWidth(this.appContext);
                String footerImageUrl = ImageUrls.pngThumbnailWidthUrl(themeModel.getFooterImg(), screenWidth);
                if (FileUtils.isReadable(AppPaths.getImageCacheDir(this.appContext) + footerImageUrl.hashCode())) {
                    refreshCommentCount(false);
                }
                if (this.bottomBgImage != null) {
                    Glide.with(this).load(footerImageUrl).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.bottomBgImage);
                }
                if (this.displayMode != 0 && this.pageDetailFragment != null && this.pageDetailFragment.getThemeFootImage() != null) {
                    Glide.with(this).load(footerImageUrl).listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable drawable, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            DetailActivity.updateFullscreenState(DetailActivity.this, true);
                            return false;
                        }
                    }).into(this.pageDetailFragment.getThemeFootImage());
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
            if (this.bottomAreaLayout != null) {
                this.bottomAreaLayout.setBackgroundColor(0);
            }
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

    public void refreshNetDetailData() {
        // Online only. A cache that is still valid just hides the header and records the time,
        // unless fullscreenFlag is set; otherwise the article is requested without the cache flag.
        if (enabledNetwork() || enabledWifi()) {
            boolean needRefreshContent = !this.article.isCacheValid();
            AppLog.info("DetailActivity", "needRefreshContent:" + needRefreshContent);
            if (this.article.cacheTimestamp > 0 && !needRefreshContent) {
                if (!this.fullscreenFlag) {
                    hideHeaderLayout();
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
    public void refreshSeekBar(int totalPages, int currentPage) {
        if (this.bottomBar != null) {
            this.bottomBar.updatePageProgress(totalPages, currentPage);
        }
    }

    public void removeDropSeries() {
        // Animates out only when open with a fragment; the flag is cleared regardless.
        if (this.isDropSeriesShown && this.attributionFragment != null) {
            animOutToDropSeries();
        }
        this.isDropSeriesShown = false;
    }

    public final void updateAnchorTitles(int scrollY) {
        // Example: at the 80 percent point both the 10 and 80 anchors fire; at 100 all three do.
        float fBottomEdgePercent = getScrollPercent(scrollY);
        if (this.anchorPositions != null) {
            for (String key : this.anchorPositions.keySet()) {
                if (key != null && fBottomEdgePercent >= this.anchorPositions.get(key).intValue()) {
                    handleTrackEvent(key);
                }
            }
        }
    }

    /**
     * Called on the first error, so these views stay null until then.
     */
    public final void initErrorViews() {
        this.headerLayout = (RelativeLayout) findViewById(R.id.rl_error_page);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.rl_error_detail_last_chapter);
        this.errorRetryLayout = (RelativeLayout) findViewById(R.id.rl_error_detail_next_chapter);
        this.errorDescView = (TextView) findViewById(R.id.error_desc);
        this.actionText = (TextView) findViewById(R.id.tv_net_error_reload);
        this.authorTextView = (TextView) findViewById(R.id.tv_error_detail_last_chapter);
        this.authorView = (TextView) findViewById(R.id.tv_error_detail_next_chapter);
        setErrorViewClickListeners();
        applyErrorViewColors();
    }

    @Override
    public void scrollViewOnScroll(int scrollY) {
        if (this.displayMode == 2 && this.bottomAreaLayout != null) {
            // Example at density 3 with a 72 px status bar: a 3000 px bottom area shows the bars
            // from scroll 2621 onwards (297 + 2621 + 72 + 10 = 3000).
            if (CommonUtils.dpToPx(99.0f) + scrollY + CommonUtils.getStatusBarHeight() + 10 >= this.bottomAreaLayout.getHeight()) {
                toggleBottomSection(true);
                this.topBarLayout.animateTopBar(false);
                this.bottomBar.setBottomBarHidden(false);
                this.isGuideShown = true;
            } else {
                this.isGuideShown = false;
            }
            // Within 10 px of the top, the bars hide again.
            if (scrollY < 10) {
                toggleBottomSection(false);
                this.topBarLayout.animateTopBar(true);
                this.bottomBar.setBottomBarHidden(true);
            }
        }
        if (this.article != null) {
            if (scrollY <= this.currentPage) {
                this.currentPage = -1;
            }
            reportReadingRecord(this.article.lastReadPos);
        }
        updateAnchorTitles(scrollY);
        // The forward tip shows the first time the expand view scrolls into view, and closes after
        // 4 s.
        if (!AppPrefs.isDetailForwardTipsShown() && this.detailExpand != null && ContentTextHelper.isViewVisibleInWindow(this, this.detailExpand, scrollY)) {
            AppPrefs.setDetailForwardTipsShown(true);
            this.detailExpand.showForwardTips();
            CommonUtils.runDelayed(new Runnable() {

                @Override
                public void run() {
                    if (DetailActivity.this.isDestroyed() || DetailActivity.this.isFinishing()) {
                        return;
                    }
                    DetailActivity.getDetailExpand(DetailActivity.this).dismissForwardTips();
                }
            }, 4000L);
        }
        if (this.isAdShown) {
            onScrollOffsetChanged(scrollY);
        }
    }

    @Override
    public void scrollViewOnSmoothingMove(boolean showBars) {
        // In fullscreen mode, and only before the guide is reached: true hides the bars, false
        // shows them.
        if (this.displayMode == 2 && !this.isGuideShown) {
            if (showBars) {
                toggleBottomSection(false);
                this.topBarLayout.animateTopBar(true);
                this.bottomBar.setBottomBarHidden(true);
            } else {
                toggleBottomSection(true);
                this.topBarLayout.animateTopBar(false);
                this.bottomBar.setBottomBarHidden(false);
            }
        }
    }

    @Override
    public void scrollViewOnTouchMove(boolean moving) {
        if (this.article != null) {
            this.article.getContentBody().length();
        }
    }

    @Override
    public void sendInfo(boolean send) {
    }

    public void setChapterPaymentFragment(ChapterPaymentFragment chapterPaymentFragment) {
        // Null is ignored.
        if (chapterPaymentFragment != null) {
            this.chapterPaymentFragment = chapterPaymentFragment;
        }
    }

    @Override
    public void showMenu() {
        if (this.bottomSetting == null) {
            return;
        }
        // Sets display type 2, then toggles like onHiddenActivity.
        this.bottomSetting.setDialogDisplayType(2);
        if (this.bottomSetting.animState == 0) {
            this.bottomSetting.setVisibility(View.VISIBLE);
            this.bottomSetting.setMenuVisible(false);
        } else if (this.bottomSetting.animState == 2) {
            this.bottomSetting.setMenuVisible(true);
        }
    }

    @Override
    public void showNavBars() {
        if (this.topBarLayout != null && this.topBarLayout.getAniStatus() == 0) {
            this.topBarLayout.animateTopBar(false);
        }
        if (this.bottomBar != null && this.bottomBar.animState == 0) {
            this.bottomBar.setBottomBarHidden(false);
        }
        // Showing the bars also reports a 100-percent read with the chapter index.
        toggleBottomSection(true);
        StringBuilder sb = new StringBuilder();
        sb.append("/articles,");
        sb.append(articleId);
        sb.append(",100,");
        sb.append(this.reportedChapterIndex);
        sb.append(",");
        sb.append(this.lastClickTime);
        sb.append(",");
        sb.append(getNonEmptyDetailId());
        sb.append(",");
        sb.append(this.authorId);
        Analytics.reportEvent("1104", sb.toString());
        CommonUtils.uploadLog();
    }

    @Override
    public void showSeriesOutlines() {
        if (article != null) {
            Intent intent = new Intent(DetailActivity.this, SeriesDetailOutlinesActivity.class);
            int bookId = article.getBookId();
            intent.putExtra("bookId", bookId);
            intent.putExtra("articleId", article.articleId);
            intent.putExtra("rcmdSource", getNonEmptyDetailId());
            startActivityForResult(intent, 10050);
            // The mask fades in behind the outline page.
            initMask();
        }
    }

    public void showSimulationStatusBar(boolean b, float v) {
        CommonUtils.getStatusBarHeightOf(appContext);
    }

    @Override
    public void startAct(View iv, ImageSpan imageSpan, int width, int height, String[] urls, int locationX, int locationY, String currentUrl) {
        // The viewer gets the current URL twice as its list.
        String[] currentUrls = new String[2];
        currentUrls[0] = currentUrl;
        currentUrls[1] = currentUrl;
        Intent picture = new Intent(DetailActivity.this, DetilePictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentUrl", currentUrl);
        bundle.putInt("locationX", locationX);
        bundle.putInt("locationY", locationY);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putStringArray("urls", currentUrls);
        bundle.putBoolean("isFromDetail",true);
        picture.putExtras(bundle);
        startActivity(picture);
        DetailActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    public void startSeriesPage() {

        if (article != null) {
            int bookId = article.getBookId();
            // A series with a book id opens the series page, and an article with a subject opens
            // the subject page; both can open.
            if (article.getArticleType() == 2 && bookId > 0) {
                if (article.getArticleType() == 2) {
                    Intent intent = new Intent(DetailActivity.this, SeriesPageActivity.class);
                    intent.putExtra("bookId", bookId);
                    intent.putExtra("rcmdSource", article.getRcmdSource());
                    startActivity(intent);
                }

            }

            int subjectId = article.getSubjectId();
            if (subjectId > 0) {
                EventTracker.logEvent(appContext, "event_803");
                Intent intent = new Intent(DetailActivity.this, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", subjectId);
                startActivity(intent);
            }
        }

    }

    @Override
    public void startToPreViewAct() {
        Intent intent=new Intent();
        intent.setClass(DetailActivity.this, PreViewActivity.class);
        intent.putExtra("articleId",articleId);
        startActivity(intent);
    }

    @Override
    public void startToUSApage(String href) {
        // The route code depends on the article type.
        new UrlRoute(href).navigate(this, articleType == 1 ? 213 : 210);
    }

    public void swipeMenuListViewOnRelease(float velocityY) {

    }

    public final void showSendGiftDialog() {
        app.util.EventTracker.trackArticlePage(0);
        if (!UserInfo.getInstance().isLogin()) {
            Navigator.openLoginOrOneTap(this);
            return;
        }
        // Only for articles that accept donations; opens the gift screen on its default page under
        // request 10034.
        if (article != null && article.acceptDonation > 0) {
            if (CommonUtils.isLoggedIn()) {
                Intent intent = new Intent(DetailActivity.this, SendGiftsAndTicketsAcitivty.class);
                if (article.acceptDonation > 0) {
                    intent.putExtra("canSendGift", true);
                } else {
                    intent.putExtra("canSendGift", false);
                }
                intent.putExtra("canSendTicket", true);
                Bundle b = new Bundle();
                b.putInt("articleId", article.articleId);
                b.putInt("authorId", article.authorId);
                b.putString("title", article.getTitle());
                b.putString("bookName", article.getTitle());
                b.putString("nickName", article.authorName);
                b.putString("prefix", article.getPrefix());
                b.putParcelableArrayList("likeUsers", article.getLikeUsers());
                b.putInt("endNum", article.isEnd);
                b.putString("rcmdSource", getNonEmptyDetailId());
                Bundle ticketBundle = new Bundle();
                ticketBundle.putString("articleTitle", article.getTitle());
                ticketBundle.putString("articleAuthor", article.authorName);
                ticketBundle.putInt("authorId", article.authorId);
                ticketBundle.putInt("localModel", article.articleId);
                ticketBundle.putBoolean("isSubjectPage", article.getArticleType() == 1);
                ticketBundle.putString("bookName", article.getBookName());
                ticketBundle.putString("prefix", article.getPrefix());
                ticketBundle.putString("rcmdSource", getNonEmptyDetailId());
                if (article.getArticleType() == 2) {
                    TicketInfo ticketInfo = new TicketInfo(article.getTicketModel());
                    ticketInfo.setTicketAmount(article.articleId);
                    ticketInfo.setDailyLimit(article.getTicketFlag());
                    ticketInfo.setPageLimit(article.vote);
                    ticketInfo.setTicketStatus(1);
                    ticketBundle.putSerializable("ticketAllParamsModel", ticketInfo);
                }
                intent.putExtra("sendGiftData", b);
                intent.putExtra("sendTicketData", ticketBundle);
                startActivityForResult(intent, 10034);
                overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
            } else {
                Navigator.openLoginOrOneTap(this);
            }
        }

    }



    public void registerParagraphCommentReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("add_paragraph_comment_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(commentActionReceiver, filter);
    }
    @Override
    public void toAllHotComment() {
        if (article==null){
            return;
        }
        Intent intent = new Intent(this, AllCommentActivityOld.class);
        intent.putExtra("articleType", article.getArticleType());
        intent.putExtra("type", 3);
        intent.putExtra("recommendSource", getNonEmptyDetailId());
        intent.putExtra("articleId", articleId);
        CommonUtils.startActivitySafely(intent);
    }

    @Override
    public void toMoreReplyPage(CommentDataModel model, String replyCommentId, boolean disposableReplyBox) {
        if (model == null) {
            return;
        }
        try {
            String fatherCommentStr = JSON.toJSONString(model);
            if (StringUtils.isBlank(fatherCommentStr)) {
                return;
            }
            // Opening replies without a target needs no login; replying to a specific comment
            // does.
            if (StringUtils.isBlank(replyCommentId)) {
                openMoreReply(replyCommentId, disposableReplyBox, fatherCommentStr);
            } else {
                if (UserInfo.getInstance().isLogin()) {
                    openMoreReply(replyCommentId, disposableReplyBox, fatherCommentStr);
                } else {
                    applyStatusBarStyle();
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void toggleNavBars() {
        if (topBarLayout == null || bottomBar == null) {
            return;
        }
        // Both bars in state 2 hide; any other combination shows both.
        if (topBarLayout.getAniStatus() == 2 && bottomBar.animState == 2) {
            bottomBar.setBottomBarHidden(true);
            topBarLayout.animateTopBar(true);
            CustomToast.manager.dismissAll();
            toggleBottomSection(false);
        } else {
            toggleBottomSection(true);
            topBarLayout.animateTopBar(false);
            bottomBar.setBottomBarHidden(false);
        }

    }

    @Override
    public void topBarAnimationToShow(boolean isShow) {

    }

    @Override
    public void topClick() {
        scrollToTop();
    }

    public final void openOtherUserPage() {
        // 跳转到他人详情页
        Intent intent = new Intent();
        intent.putExtra("otherUserId", article.authorId);
        intent.putExtra("statusValue", article.getFollowStatus().getValue());
        intent.putExtra("name", article.authorName);
        intent.setClass(DetailActivity.this, OtherActivity2.class);
        startActivity(intent);
        // Marks the detail screen as closed while the user page is in front.
        TankeApplication.getInstance().isDetailOpen = false;
    }

    public void upDataReaction(int count, boolean animation) {

    }


    public final void deleteDownloadedArticle() {
        ActionSheet.show(DetailActivity.this, new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int choice) {
                // Choice 1 deletes the download row and its cached media, then redraws the offline
                // state.
                if (choice == 1) {
                    if (getDetailData(DetailActivity.this) != null) {
                        AccountManager.getInstance().deleteDownloadedArticle(getDetailData(DetailActivity.this).articleId);
                        MediaFileInfo mediaFileInfo = MediaCacheDao.getInstance().getMediaFileInfoByDetailId(getDetailData(DetailActivity.this).articleId);
                        if (mediaFileInfo != null) {
                            MediaCacheDao.getInstance().deleteMediaFileInfo(getAppContext(DetailActivity.this), mediaFileInfo, true);
                        }
                        getDetailData(DetailActivity.this).setDownloadState(0);

                        if (getBottomSetting(DetailActivity.this) != null)
                            getBottomSetting(DetailActivity.this).updateOfflineState(getDetailData(DetailActivity.this));

                        ToastUtils.showToast(
                                getAppContext(DetailActivity.this), CommonUtils.getString(R.string.downLoad_delete_success), ToastUtils.ToastType.Clear);


                    }
                    EventTracker.logEvent(DetailActivity.this, "event_336");
                }

            }
        }, new String[]{});
    }

    /**
     * Stops the battery updates registerBatteryReceiver started for the page mode's battery icon.
     */
    public final void unregisterDismissReceiver() {
        if (dismissReceiverRegistered && networkReceiver != null) {
            dismissReceiverRegistered = false;
            getApplicationContext().unregisterReceiver(networkReceiver);
        }
    }

    public final void registerBatteryReceiver() {
        if (dismissReceiverRegistered) {
            return;
        }
        // Built fresh on every registration, because unregistering releases the previous one.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getCommentUpdateReceiver(DetailActivity.this) == null || context == null) {
                    return;
                }

                // 当前电量
                if (intent != null) {
                    setPageSize(DetailActivity.this, intent.getIntExtra("level", 0));
                    // 总电量
                    setMaxPageSize(DetailActivity.this, intent.getIntExtra("scale", 0));
                }

                if (getCellImageView(DetailActivity.this) == null || getMaxPageSize(DetailActivity.this) == 0) {
                    return;
                }
                // Example: level 45 and scale 100 fill the battery icon to 0.45. A scale of 0
                // leaves it unchanged.
                getCellImageView(DetailActivity.this).setReadProgress(
                        getPageSize(DetailActivity.this) * 1.0f / getMaxPageSize(DetailActivity.this));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once.
        getApplicationContext().registerReceiver(networkReceiver, filter);
        dismissReceiverRegistered = true;
    }

    public final void refreshHeaderAt(int position) {
        // Removes a disliked ad. Layout mode 2 in scroll mode hides ad view i and adds a newline
        // to paragraph i; page mode removes its ad page. Layout mode 1 removes the end ad.
        if (article.getLayoutMode() == 2) {
            if (displayMode == 0) {
                if (position >= 0 && adViews.size() > position) {
                    DetailAdView view = adViews.get(position);
                    view.setVisibility(View.GONE);
                }
                DetailHeader header = headers.get(position);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(header.getText());
                spanBuilder.append('\n');
                header.setText(spanBuilder);
            } else if (displayMode == 1) {
                if (pageDetailFragment != null) {
                    pageDetailFragment.removeAdPage(position);
                }
            }
        } else if (article.getLayoutMode() == 1) {
            if (displayMode == 0) {
                detailExpand.removeAdView();
            } else {
                if (pageDetailFragment != null) {
                    pageDetailFragment.removeAdPage(position);
                }
            }
        }
    }

    /**
     * 隐藏加载的头布局
     */
    public final void hideLoadingSkeleton() {
        try {
            // The skeleton is hidden only while isCommentShown is set.
            if (isCommentShown) {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void refreshErrorView() {
        if (article == null) {
            return;
        }
        hideLoadingSkeleton();
        // The views are looked up on the first error, and the retry button gets its outline then.
        if (headerLayout == null) {
            initErrorViews();
            actionText.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                    ThemeManager.textColorA0to66, 2, CommonUtils.dpToPx(15.0F)));
        }

        int statusBarHeight = CommonUtils.getStatusBarHeightOf(appContext);
        if (headerLayout != null) {
            ConstraintLayout.LayoutParams errorLayLP = (ConstraintLayout.LayoutParams) headerLayout.getLayoutParams();
            if (errorLayLP != null) {
                // Example at density 3: 132 + 72 = 204 px below the top.
                errorLayLP.topMargin = CommonUtils.dpToPx(44.0F) + statusBarHeight;
            }
        }
        // The icon depends on network availability.
        if (CommonUtils.isNetworkAvailable()) {
            errorIconView.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(this, R.drawable.img_jiazaishibai_night)
                    : ContextCompat.getDrawable(this, R.drawable.img_jiazaishibai));
        } else {
            errorIconView.setBackground(ThemeManager.isNightTheme ? ContextCompat.getDrawable(this, R.drawable.img_wangluobukeyong_night)
                    : ContextCompat.getDrawable(this, R.drawable.img_wangluobukeyong));
        }
        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.setFocusable(true);
        if (article.getCommentCount() < 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        if (article.getLikeCount() < 1) {
            errorRetryLayout.setVisibility(View.GONE);
        } else {
            errorRetryLayout.setVisibility(View.VISIBLE);
        }
        if (errorDescView != null) {
            switch (article.errorType) {
                // errorType 1 is a removed article, with separate text for series; 2 is a deleted
                // one. Both hide retry.
                case 1:
                    if (articleType == 2) {
                        errorDescView.setText(R.string.error_detail_books_article_down);
                    } else {
                        errorDescView.setText(R.string.error_detail_down);
                    }
                    ViewUtils.setLayoutSize(errorIconView, CommonUtils.dpToPx(50.0F), CommonUtils.dpToPx(50.0F));
                    errorIconView.setBackgroundResource(R.drawable.icon_warning_grey);
                    actionText.setVisibility(View.GONE);
                    break;
                case 2:
                    errorDescView.setText(R.string.error_detail_delete);
                    ViewUtils.setLayoutSize(errorIconView, CommonUtils.dpToPx(50.0F), CommonUtils.dpToPx(50.0F));
                    errorIconView.setBackgroundResource(R.drawable.icon_warning_grey);
                    actionText.setVisibility(View.GONE);
                    break;
                default:
                    if (StringUtils.isBlank(article.getErrorMessage())) {
                        if (CommonUtils.isNetworkAvailable()) {
                            errorDescView.setText("");
                        } else {
                            errorDescView.setText("当前网络不可用，内容加载失败了");
                        }
                        errorDescView.setDuplicateParentStateEnabled(true);
                        errorDescView.setTextColor(ThemeManager.createColorList());
                    } else {
                        // An error message from the server hides the error page again.
                        headerLayout.setVisibility(View.GONE);
                        headerLayout.setFocusable(false);
                    }
                    break;
            }
        }
    }



    public final void cancelDelayedRunnable() {
        if (uiHandler != null && timeRunnable != null) {
            uiHandler.removeCallbacks(timeRunnable);
            timeRunnable = null;
        }
        // The handler is dropped only when a hideRunnable was also pending.
        if (uiHandler != null && hideRunnable != null) {
            uiHandler.removeCallbacks(hideRunnable);
            uiHandler = null;
            hideRunnable = null;
        }
    }

    public final void handleTrackEvent(String anchorKey) {
        if ("Percent100ShareAnim".equals(anchorKey)) {
            // The share animation plays once per screen.
            if (!isShareAnimPlayed) {
                if (bottomBar != null) {
                    bottomBar.animateShareButton();
                    isShareAnimPlayed = true;
                }
            }
        } else if ("".equals(anchorKey)) {
            if (!isHeaderShown) {
                if (System.currentTimeMillis() - loadStartTime > 10 * 1000) {
                    if (article != null) {
                        isHeaderShown = true;
                        Analytics.reportArticleRead(PageActions.getCurrentUserId(), article.articleId);
                    }
                }
            }
        } else if ("".equals(anchorKey)) {
            if (isLoadingMore) {
                return;
            }
            if (relatedArticlesFragment != null) {
                relatedArticlesFragment.loadData();
                isLoadingMore = true;
            }
        }
    }

    public final void reportCommentClick(final int type) {
        if (type == 0) {
            EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {{
                put("functionname", "");
            }});
        } else {
            EventTracker.logEventWithParams("commentclick", new HashMap<String, String>() {{
                put("functionname", "");
            }});
        }

        UserInfo userInfo = UserInfo.getInstance();
        boolean isCharged = false;
        // Type 2 counts as charged when getType() is above 0; others when payMode is not 0.
        if (article.getArticleType() == 2) {
            isCharged = article.getType() > 0;
        } else {
            isCharged = article.getPayMode() != 0;
        }
        // Sent as comma-joined user id, article id, tab, VIP state, charged flag and type.
        Analytics.reportEvent("1212", userInfo.userId + "," + article.articleId + "," +
                type + "," + userInfo.getVip() + "," + (isCharged ? 1 : 0) + "," + article.getArticleType());
    }

    public final void clearViewCache() {
        // Counts calls in the application's gcCount.
        TankeApplication.getInstance().gcCount += 1;
        if (getWindow() != null) {
            ViewGroup viewGroup = ((ViewGroup) getWindow().getDecorView());
            if (viewGroup != null) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i);
                }
            }
        }
    }

    /**
     * The parameter is the number of ads to load. The first call creates the loader for adStyle
     * and binds once it completes; later calls bind at once without loading new ads.
     */
    public final void showLoadingDialog(int isStatement) {
        if (adStyle == 2) {
            if (articleLoadingTip == null) {
                articleLoadingTip = new DetailAdLoader(this);
                String bookName;
                if (article.getArticleType() == 2) {
                    bookName = article.getBookName();
                } else {
                    bookName = article.getTitle();
                }

                if (bookName == null) {
                    // A fixed fallback name when the article has none.
                    bookName = "作品名称未取到";
                }
                articleLoadingTip.loadAd(bookName, article.advertPosition);
                articleLoadingTip.requestAds(isStatement, 3000, () -> bindArticleData());
            } else {
                bindArticleData();
            }
        } else {
            if (loadingDialog == null) {
                loadingDialog = new AdLoader(this);
                // Loads the requested number of express ads, passing 3000 and bindArticleData as
                // the completion callback.
                loadingDialog.loadExpressAd(isStatement, 3000, () -> bindArticleData());
            } else {
                bindArticleData();
            }
        }
    }}
