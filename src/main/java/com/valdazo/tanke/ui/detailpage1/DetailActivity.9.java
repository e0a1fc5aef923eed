package com.valdazo.tanke.ui.detailpage1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.imageload.ImageLoadListener;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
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
import com.valdazo.tanke.ui.detailpage1.bottom.RelatedArticlesFgm;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.mainpage.DislikeActivity;
import com.valdazo.tanke.ui.mainpage.dislike.DislikeItemModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfDbHelper;
import com.valdazo.tanke.ui.mypage.shelfpage.ShelfModel;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.elrolio.ElroLioListener;

import app.report.CustomToast;
import app.vip.ElroLioDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.util.AppPrefs;
import app.util.AppLog;
import app.util.Analytics;
import app.util.CommonUtils;
import app.model2.EventTracker;
import app.config4.ActivityStack;
import toast.ToastUtils;
import com.alibaba.fastjson.JSON;

import app.download.PlayerListener;

import app.reader.ReaderCallback;
import app.reader.LikeManager;
import app.mediabar.MediaPlayerManager2;

import app.comment.list.CommentInitListener;

import app.spans.TagClickListener;

import app.article3.ArticlePurchase;
import app.api.DislikeDataCallback;

import app.ads.AdLoader;
import app.ads.DetailAdLoader;

import me.drakeet.multitype.Items;

import me.drakeet.multitype.MultiTypeAdapter;
import org.jetbrains.annotations.NotNull;

import app.book.BookLoader;

import network2.NetworkListener;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;

public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback, BottomBarLayout.ActionListener,
        DetailTopBarLayout.TopBarListener, TagClickListener, DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener, SwipeMenuListView.OnMenuItemClickListener,
        DetailTitleHeader.HeaderListener,
        View.OnClickListener, Animation.AnimationListener, DetailExpand.DetailExpandListener,
        VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener, LikeManager.LikeListener,
        ChapterPaymentFragment.PaymentActionListener, ImageLoadListener, PageDetailFragment.PageNavListener,
        PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener,
        SubjectCallback, DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {
    // 删除段评
    public static final String DELETE_PARAGRAPH_COMMENT_SUCCESS = "delete_paragraph_comment_success";
    // 删除评论
    public static final String DELETE_COMMENT_SUCCESS = "delete_comment_success";
    public static final String PERCENT_100_SHARE_ANIM = "Percent100ShareAnim";
    public static final String PERCENT100_TO_GET_COMMENT_AND_RELATIVE_ARTICLE = "percent100ToGetCommentAndRelativeArticle";
    public ImageView coverImage;
    public View dropSeriesMask;
    public BroadcastReceiver commentBroadcastReceiver;
    public ArticlePurchase presenter;
    public int batteryLevel;
    public boolean dismissReceiverRegistered;
    public boolean isFullScreen;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public ArticleDetailData article;
    public boolean inputOpened;
    public DetailConfig cacheManager;
    public RelativeLayout bottomContainer;
    public LinearLayout bottomLayout;
    public boolean isDropSeriesShown;
    public View dividerView;
    public DirectionSwipeBackLayout swipeBackLayout;
    public FrameLayout commentContainer;
    public ElroLioDialog chapterPlayerHelper;
    public LinearLayout contentLayout;
    public ConstraintLayout rootLayout;
    public PlayerListener commentHelper;
    public ArrayList<DislikeItemModel> dislikeItems;
    public AdLoader loadingDialog;
    public boolean isDestroyed;
    public LinearLayout headerLayout;
    public DetailAdLoader articleLoadingTip;
    public BroadcastReceiver dismissReceiver;
    public DetailTitleHeader titleHeader;
    public boolean isCommentEnabled;
    public TextView titleView;
    public boolean hasPendingPayment;
    public MultiTypeAdapter multiTypeAdapter;
    public Context appContext;
    public int[] positions;
    public Items disposable;
    public boolean isExpanded;
    public RelatedArticlesFgm relatedArticlesFragment;
    public BottomBarLayout bottomBar;
    public Map<String, Integer> anchorPositions;
    public DetailTopBarLayout topBarLayout;
    public Animation animation;
    public DetailBottomSetting bottomSetting;
    public PageDetailFragment pageDetailFragment;
    public DetailExpand detailExpand;
    public long loadStartTime;
    public boolean isFirstLoad;
    public boolean fromShelf;
    public List<DetailHeader> headers;
    public boolean hasSavedState;
    public boolean isAnimating;
    public boolean isExpandRefresh;
    public int displayMode;
    public boolean hasLoaded;
    public long resumeTime;
    public int fontSizeIndex;
    public boolean isScrolling;
    public final int adStyle;
    public final BroadcastReceiver commentCountReceiver;
    public final BroadcastReceiver adReceiver;
    public BroadcastReceiver commentActionReceiver;


    /**
     * The open comment panel always closes first. Otherwise, serial chapters (page type 2) and
     * articles that belong to a subject (subject id > 0) record this article id in their shelf
     * entry before the page closes. Page type 2 is tested first, so an article that matches both
     * only goes through the chapter branch.
     */
    @Override
    public void onBackClick() {
        if (commentContainer.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
        } else {
            if (null != article && article.getPageType() == 2) {
                ShelfModel shelfmodel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());
                if (null != shelfmodel) {
                    String id = String.valueOf(article.articleId);
                    List<String> readid = new ArrayList<>();
                    if (TextUtils.isEmpty(shelfmodel.getHasReadChapterId())) {
                        readid = new ArrayList<>();
                    } else {
                        readid = (List<String>) JSON.parseObject(shelfmodel.getHasReadChapterId(), String.class);
                    }
                    // The read list holds at most three ids and never stores one twice. For
                    // example, with ["11","12"] stored and article 13 open, it becomes
                    // ["11","12","13"]. A fourth id is dropped. Revisiting 11 changes nothing.
                    if (null != readid && !readid.contains(id) && readid.size() < 3) {
                        AppLog.error("readlog", "--连载-->没读过，加入记录-->");
                        readid.add(id);
                    }
                    // The list is saved back even when nothing was added, so an empty or missing
                    // field becomes a JSON list.
                    shelfmodel.setHasReadChapterId(JSON.toJSONString(readid));
                    shelfmodel.save();
                    // The guide shows only when the entry is not subscribed, its notice flag is
                    // below 1, and three ids are stored. Setting the flag to 1 makes it a one-time
                    // guide per shelf entry. When the guide shows, the activity stays open instead
                    // of finishing.
                    if (0 == shelfmodel.isSub() && shelfmodel.getHasShowSeriesNotice() < 1 && null != readid && readid.size() >= 3) {
                        AppLog.error("readlog", "--连载-->满足条件，触发弹窗-->");
                        showSeriesGuide(this);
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
                        readid = (List<String>) JSON.parseObject(shelfmodel.getHasReadSubjectId(), String.class);
                    }
                    if (null != readid && !readid.contains(id) && readid.size() < 3) {
                        AppLog.error("readlog", "--系列-->没读过，加入记录-->");
                        readid.add(id);

                    }
                    shelfmodel.setHasReadSubjectId(JSON.toJSONString(readid));
                    shelfmodel.save();
                    if (0 == shelfmodel.isSub() && shelfmodel.getHasShowNotice() < 1 && null != readid && readid.size() >= 3) {
                        AppLog.error("readlog", "--系列-->满足条件，触发弹窗-->");
                        showSubjectGuide();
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
        // The comment panel is closed before the default back handling. The shelf read-record
        // steps run in onKeyDown, not here.
        if (commentContainer.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBottomMoreSettingShow(boolean menuShow) {
        // Swiping back is blocked while the bottom menu is shown, so a swipe cannot close the page
        // under the open menu.
        super.setCanBack(!menuShow);
    }

    @Override
    public void onBringNewClick() {
        // The help page URL carries the user id, so it is opened only for a logged-in user.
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
            // The selected tag and batteryLevel are reset to 0 before the headers are rebuilt.
            // batteryLevel is later handed to the page fragment in onInitSuccess.
            article.setSelectedTag(0);
            batteryLevel = 0;
            renderHeaders(article, cacheManager, 0);
        }
    }

    @Override
    public void onCenterClick() {
        // Only display mode 2 reacts to a centre tap.
        if (displayMode != 2) return;
        if (topBarLayout != null && bottomBar != null) {
            // When both bars are in animation state 2, the bottom section is turned off and the
            // bars animate with isAtTopForSwipe() as argument. Otherwise the bottom section is
            // turned on and both bars animate with false.
            if (topBarLayout.getAniStatus() == 2 && bottomBar.animState == 2) {
                toggleBottomSection(false);
                if (isAtTopForSwipe()) {
                    bottomBar.animateBarShow(true);
                    topBarLayout.animateTopBar(true);
                } else {
                    bottomBar.animateBarShow(false);
                    topBarLayout.animateTopBar(false);
                }
            } else {
                toggleBottomSection(true);
                topBarLayout.animateTopBar(false);
                bottomBar.animateBarShow(false);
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
        // Window flags are added before super.onCreate and before any view is built.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
        loadStartTime = System.currentTimeMillis();
        // Data is prepared before the views, and listeners are attached after them. The receivers
        // are registered only once the views exist.
        initData();//初始化数据
        initView();//初始化View
        initListener();//初始化监听
        registerCommentReceiver();
        registerDislikeRcmdReceiver();
        registerParagraphCommentReceiver();
        registerDislikeDetailAdReceiver();
        applyThemeColors();
    }

    //段评的弹幕开关消息
    @Override
    public void onDanPingClick(boolean pinClick) {
        // Paged mode (display mode 1) handles the toggle itself, but only with a page fragment,
        // read mode 0 and no pending payment. In every other case each header is told instead.
        // article must be non-null here.
        if (displayMode == 1 && null != pageDetailFragment && article.getReadMode() == 0 && !hasPendingPayment) {
            pageDetailFragment.applyPageStart(pinClick);
        } else {
            for (DetailHeader header : headers) {
                header.onDanpinChanged(pinClick);
            }
        }

    }

    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> code) {
        if (code.containsKey("MediaFileInfo")) {
            MediaFileInfo bean = (MediaFileInfo) code.get("MediaFileInfo");
            if (null != bean) {
                // The result map must hold an Integer under "coinNum" whenever it holds
                // MediaFileInfo.
                int balance = (int) code.get("coinNum");
                AppPrefs.setDudianbiBalance(balance);
                article.setMediaFileInfo(bean);
                article.setPaid(true);
                // After a purchase the play offset goes back to 0L, so playback starts from the
                // beginning. The cached detail is saved with the paid state.
                article.playOffset = 0L;
                cacheManager.saveDetail(article, "detail");
                // The payment fragment is popped and the key-capture flag cleared before playback
                // starts.
                getSupportFragmentManager().popBackStack();
                if (bottomBar != null) {
                    bottomBar.animateBarShow(false);
                }
                dismissReceiverRegistered = false;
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
        // The pending reset for oldId is cleared before the reactions are refreshed.
        clearPendingReset(oldId);
        refreshReactionsData();
        Analytics.reportEvent("1164", "/null," + grade + "," + oldId + "," + gradeId + "," + getNonEmptyDetailId());

    }

    // 删除失败：5003 时提示重新登录
    @Override
    public void onDeleteFails(int failCode, int oldId) {
        clearPendingReset(oldId);
        // Code 5123 clears the pending state and ends silently. Code 5003 asks the user to log in
        // again. Every other code reverts the follow state.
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
        // The destroyed flag is set first, so callbacks arriving during teardown can check it.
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
        unregisterDismissReceiver();
        cancelDelayedRunnable();

        if (loadingDialog != null) {
            loadingDialog.destroyAds();
        }
        if (articleLoadingTip != null) {
            articleLoadingTip.destroyAds();
        }
        // When the page was not opened from the shelf, the whole reading-record preferences file
        // is cleared, not only this article's entry. commit() writes it synchronously.
        if (!fromShelf) {
            SharedPreferences.Editor editor = TankeApplication.getInstance().readingRecode_sharedPreferences.edit();
            editor.clear();
            editor.commit();
        }
        TankeApplication.getInstance().isDetailOpening = false;
        if (null != MediaPlayerManager2.getCurrent()) {
            // The player listener is detached so the current player no longer calls into this
            // finished activity.
            MediaPlayerManager2.getCurrent().removeListener(commentHelper);
        }
        clearViewCache();
        TankeApplication.getInstance().removeNetListener(this);//移除网络状态监听
        // The base class is destroyed last, after every receiver and listener is gone.
        super.onDestroy();
    }

    @Override
    public void onDislikeClick() {
        EventTracker.logEvent(appContext, "event_1016");//点击不感兴趣按钮
        // The dislike screen is started from the current top activity with request code 10099. Its
        // result therefore goes to that activity.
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
        // Only error code 10 shows a message. Other codes fail silently.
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
        if (bottomSetting != null && article != null && article.getPageType() == 2) {
            bottomSetting.setCollectDesc(isCollected);
        }
    }

    @Override
    public void onHiddenActivity() {
        if (bottomSetting == null) return;
        // The bottom settings menu toggles by animation state. In state 0 the view is made visible
        // and setMenuVisible(false) is called. In state 2 setMenuVisible(true) is called. Other
        // states are ignored.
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

    @Override
    public void onInitSuccess() {
        if (pageDetailFragment != null) {
            // Ads are set up at most once, and only when there are chapters and a non-zero ad
            // width. In ad style 2 the loader calls back into this method. On that second pass the
            // loader exists, so the data goes to the fragment. For example: first call creates the
            // loader and requests ads; the callback re-enters; the else branch runs.
            if (loadingDialog == null && articleLoadingTip == null && article.getChapterCount() != 0 && article.getAdWidth() != 0) {
                if (adStyle == 2) {
                    articleLoadingTip = new DetailAdLoader(this);
                    String title = null;
                    if (article.getPageType() == 2) {
                        title = article.getBookName();
                    } else {
                        title = article.getAuthorName();
                    }
                    // A null book or author name is replaced with fixed text before loading the
                    // ad.
                    if (title == null) {
                        title = "作品名称未取到";
                    }
                    articleLoadingTip.loadAd(title, article.adPosition);

                    articleLoadingTip.requestAds(article.getAdWidth(), 3000, this::onInitSuccess);
                } else {
                    loadingDialog = new AdLoader(this);
                    // The other ad style continues in loadDataIfNeeded, not in this method.
                    loadingDialog.initAdSdk(false, false, this::loadDataIfNeeded);
                }
            } else {
                // The fragment receives whichever loaders exist, so one or both may be null.
                pageDetailFragment.setData2(article, cacheManager, batteryLevel, loadingDialog, articleLoadingTip);
            }
        }
    }

    /**
     * Handling runs in priority order, and each step that acts consumes the key. The order is:
     * open payment fragment, bottom settings menu, series drop-down, subject guide, then chapter
     * guide. Only after all of these does the default handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While this flag is set, any key pops the fragment back stack and re-shows the bottom bar
        // instead of reaching the rest of the page. onDataSuccessGet also clears it after a
        // purchase.
        if (dismissReceiverRegistered) {
            getSupportFragmentManager().popBackStack();
            if (bottomBar != null) {
                bottomBar.animateBarShow(false);
            }
            dismissReceiverRegistered = false;
            return true;
        }

        if (bottomSetting != null) {
            // A first BACK press with the menu in state 2, or a first MENU press with it in state
            // 0, goes to onHiddenActivity. Repeated key events are not handled here.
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
        // These shelf steps do not test keyCode. Unlike onBackClick, the subject branch comes
        // before the chapter branch here. When no guide is due, the event still falls through to
        // the default handling below.
        if (null != article && article.getSubjectId() > 0) {

            ShelfModel shelfmodel = ShelfDbHelper.Companion.getInstance().findByName(article.getSubjectName());
            if (null != shelfmodel) {

                String id = String.valueOf(article.articleId);
                List<String> readid = new ArrayList<>();
                if (TextUtils.isEmpty(shelfmodel.getHasReadSubjectId())) {
                    readid = new ArrayList<>();
                } else {
                    readid = (List<String>) JSON.parseObject(shelfmodel.getHasReadSubjectId(), String.class);
                }
                if (null != readid && !readid.contains(id) && readid.size() < 3) {
                    AppLog.error("readlog", "--系列-->没读过，加入记录-->");
                    readid.add(id);

                }
                shelfmodel.setHasReadSubjectId(JSON.toJSONString(readid));
                shelfmodel.save();
                if (0 == shelfmodel.isSub() && shelfmodel.getHasShowNotice() < 1 && null != readid && readid.size() >= 3) {
                    AppLog.error("readlog", "--系列-->满足条件，触发弹窗-->");
                    showSubjectGuide();
                    shelfmodel.setHasShowNotice(1);
                    shelfmodel.save();
                    return true;
                }


            }
        }
        if (null != article && article.getPageType() == 2) {

            ShelfModel shelfmodel = ShelfDbHelper.Companion.getInstance().findByName(article.getBookName());
            if (null != shelfmodel) {
                String id = String.valueOf(article.articleId);
                List<String> readid = new ArrayList<>();
                if (TextUtils.isEmpty(shelfmodel.getHasReadChapterId())) {
                    readid = new ArrayList<>();
                } else {
                    readid = (List<String>) JSON.parseObject(shelfmodel.getHasReadChapterId(), String.class);
                }
                if (null != readid && !readid.contains(id) && readid.size() < 3) {
                    AppLog.error("readlog", "--连载-->没读过，加入记录-->");
                    readid.add(id);
                }
                shelfmodel.setHasReadChapterId(JSON.toJSONString(readid));
                shelfmodel.save();
                if (0 == shelfmodel.isSub() && shelfmodel.getHasShowSeriesNotice() < 1 && null != readid && readid.size() >= 3) {
                    AppLog.error("readlog", "--连载-->满足条件，触发弹窗-->");
                    showSeriesGuide(this);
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
        // Positions 0 and 1 both open the menu. Any other position does nothing.
        switch (position) {
            case 0:
                showMenu();
                break;
            case 1:
                showMenu();
                break;
        }
    }

    @Override
    public void onNetWork() {
        try {
            // A reload runs only when inputOpened is set. The article is dropped and reloaded,
            // onResume is called directly, and then the flag is cleared so the next connectivity
            // event does not reload again. Any exception is printed and swallowed.
            if (inputOpened) {
                clearArticle();
                article = null;
                reloadContent();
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
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPause() {
        // The opening flag is cleared before the base pause.
        TankeApplication.getInstance().isDetailOpening = false;
        super.onPause();
        SwipeBackLayout.reset();
        isExpandRefresh = true;
        // A pause during an animation skips saving once and clears the animation flag, so the next
        // pause saves again.
        if (!isAnimating) {
            if (article != null) {
                saveReadingRecord();
                if (article.getPageType() == 2) {
                    SharedPreferences bookpre = TankeApplication.getInstance().getSharedPreferences("BookInfo", MODE_PRIVATE);
                    if (null != bookpre) {
                        // For page type 2 the "BookInfo" preferences map the book id, as a string,
                        // to the last article id. For example, book 42 with article 1001 stores
                        // "42" → 1001.
                        bookpre.edit().putInt("" + article.getBookId(), article.articleId).commit();
                    }
                }
                hasSavedState = true;
            }
        } else {
            isAnimating = false;
        }
        // Any custom toast still showing is dismissed when the page pauses.
        CustomToast.Companion.dismiss();
    }

}
