package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.ViewPager;

import app.imageload.ImageLoadListener;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetailTitleHeader;
import com.valdazo.tanke.ui.detailpage.DetailTopBarLayout;
import com.valdazo.tanke.ui.detailpage.chapterpayment.ChapterPaymentFragment;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailFragment;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageSeriesSwitchLayout;
import com.valdazo.tanke.ui.detailpage1.pay.ArticlePayTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipPreviewTipLayout;
import com.valdazo.tanke.ui.detailpage1.vip.view.VipSeriesPreviewTipLayout;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.valdazo.tanke.widget.scrollviewwithviewpager.CustomScrollView;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;
import com.umeng.socialize.UMShareAPI;

import app.elrolio.ElroLioListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import app.util.Analytics;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;

import app.model2.EventTracker;

import app.download.PlayerListener;

import app.reader.LikeManager;
import app.reader.ReaderCallback;

import me.drakeet.multitype.MultiTypeAdapter;

import app.comment.list.CommentInitListener;

import app.spans.TagClickListener;

import app.api.CallbackContracts;
import app.api.DislikeDataCallback;

import app.ads.AdLoader;
import app.ads.DetailAdLoader;

import network2.NetworkListener;
import subscription.SubjectCallback;
import subscription.SubscriptionCallback;
import app.book.BookLoader;
import app.purchase.BookPurchaseManager;
import app.vip.ElroLioDialog;
import dialog.ElroLioSuccessDialog;
import app.mediabar.MediaPlayerManager2;
import app.user.TicketModel;
import app.user.VipInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DetailActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener, ReaderCallback, BottomBarLayout.ActionListener,
        DetailTopBarLayout.TopBarListener, TagClickListener, DetailRelativeLayout.DetailLayoutListener, FgmDetailCommentList.CommentListener, SwipeMenuListView.OnMenuItemClickListener,
        DetailTitleHeader.HeaderListener, View.OnClickListener, Animation.AnimationListener, DetailExpand.DetailExpandListener,
        VipPreviewTipLayout.VipPreviewTipListener, ElroLioListener, LikeManager.LikeListener, ChapterPaymentFragment.PaymentActionListener, ImageLoadListener, PageDetailFragment.PageNavListener,
        PageSeriesSwitchLayout.SeriesActionListener, DetailGuideMask.MaskItemClickListener, CommentInitListener, SubjectCallback, DislikeDataCallback, NetworkListener, SubscriptionCallback, BookLoader.PushListener {

    public static final String ADD_COMMENT_SUCCESS_ACTION = "add_comment_success";
    public ImageView backgroundImage;
    public ParagraphCommentModel paragraphCommentModel;
    public String fromPage;
    public RelativeLayout bottomLayout;
    public String authorId;
    public boolean hasFetchedInfo;
    public VipSeriesPreviewTipLayout seriesPreviewTip;
    public DoubleClickLoveRelativeLayout doubleClickLoveLayout;
    public ArticleDetailData article;
    public ArticlePayTipLayout articlePayTipLayout;
    public CallbackContracts.DataCallback<ArticleDetailData> articleCallback;
    public boolean isHeaderShown;
    public boolean isFromPush;
    public int currentPosition;
    public int nextChapterId;
    public String articleUrl;
    public TextView followTextView;
    public RelativeLayout headerLayout;
    public RelativeLayout contentLayout;
    public Intent lastResultIntent;
    public TextView errorDescView;
    public TextView authorTextView;
    public TextView authorView;
    public ChapterPaymentFragment chapterPaymentFragment;
    public int subjectId;
    public View bottomDivider;
    public DirectionSwipeBackLayout swipeBackLayout;
    public ElroLioDialog chapterPlayerHelper;
    public LinearLayout bottomActionLayout;
    public ElroLioSuccessDialog chapterController;
    public LinearLayout bottomLayout2;
    public ImageView coverImage;
    public ConstraintLayout rootLayout;
    public PlayerListener commentHelper;
    public CustomScrollView scrollView;
    public AdLoader adLoader;
    public LinearLayout contentLayout2;
    public DetailAdLoader detailAdLoader;
    public BroadcastReceiver commentReceiver;
    public boolean isAnimating;
    public DetailTitleHeader titleHeader;
    public TextView articleTitleView;
    public Runnable pendingTask;
    public TextView authorView2;
    public boolean isHeaderNeedReload;
    public MultiTypeAdapter adapter;
    public Context appContext;
    public int[] locationOnScreen;
    public boolean isArticleLoaded;
    public DetailCommentFragment commentFragment;
    public BottomBarLayout bottomBar;
    public Map<String, Integer> anchorPositions;
    public DetailBottomSetting bottomSetting;
    public PageDetailFragment pageDetailFragment;
    public boolean isExpandRefresh;
    public DetailExpand detailExpand;
    public long endTime;
    public int commentCount2;
    public final int initialMode;
    public long lastClickTime;
    public LikeManager commentController;
    public boolean isCommentEnabled2;
    public boolean isCommentEnabled;
    public int currentPage;
    public String articleSource;
    public boolean fromShelf;
    public boolean isFirstLoad2;
    public BookPurchaseManager commentPresenter;
    public boolean isCommentLoading;
    public int displayMode;
    public int pageType;
    public int bgThemeState;
    public boolean hasPendingPayment;
    public String shelfItemName;
    public long loadStartTime;
    public long lastClickTime2;
    public int lastScrollY;
    public int fontSizeIndex;

    public final void refreshCommentCount(boolean refreshCount) {
        // The theme state goes up by one on every call. Comment refresh is requested only when
        // refreshCount and isCommentEnabled2 are both true.
        bgThemeState++;
        if (bottomSetting != null) {
            bottomSetting.updateThemeItem(bgThemeState, refreshCount && isCommentEnabled2);
        }
    }

    /**
     * Sets hasFetchedInfo before the null check, so it becomes true even when the article has no
     * media. For type 2 articles a locked file opens the VIP dialog and returns before the player
     * receives any info.
     */
    public final void startMediaPlayback() {
        MediaFileInfo info = article.getMediaFileInfo();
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
                PageActions.showVipDialog(this, article.getVipTipText(), article.articleId, article.getVipSource());
                return;
            }

            info.setDetailTitle(article.getSubjectTitle());

            // For type 2, the article's own subject id replaces the subjectId field set above.
            info.setSubjectId(article.getSubjectId());
        } else {
            info.setDetailTitle(article.getTitle());
            info.setIsVip(article.getVipFlag());
        }

        MediaPlayerManager2 mediaHelper = MediaPlayerManager2.getInstance();
        if (mediaHelper == null) {
            return;
        }

        mediaHelper.setMediaInfo(info);
        mediaHelper.setDetailPage(article);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 110 && data != null && data.hasExtra("comDataJson")) {
            try {
                if (article == null) {
                    return;
                }
                CommentDataModel model = JSON.parseObject(data.getStringExtra("comDataJson"),
                        CommentDataModel.class);

                // deleteFlag 2 lowers the local count by exactly one per result. The lower bound
                // is not checked here.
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

        // This branch does not check resultCode. Missing extras fall back to an empty commentInfo,
        // isCancel true and needForward false.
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

        if ((requestCode == 10050)
                && resultCode == 10051) {

            if (data != null && article != null) {
                if (data.hasExtra("index")) {
                    int index = data.getIntExtra("index", 0);

                    backOutlinesId(index);

                } else if (data.hasExtra("bookmarkPercent")) {
                    // The bookmark percent arrives as an integer scaled by 10000, so 2500 becomes
                    // a readPercent of 0.25.
                    int bookmarkId = data.getIntExtra("bookmarkPercent", 0);

                    int bookmarkArticleId = data.getIntExtra("bookmarkArticleId", 0);

                    if (bookmarkArticleId == article.articleId) {
                        article.readPercent = (bookmarkId / 10000.0);
                        // Display mode 0 restores the scroll position. Any other mode seeks the
                        // paged fragment to the same fraction.
                        if (displayMode == 0) {
                            restoreReadingPosition();
                        } else if (pageDetailFragment != null) {
                            pageDetailFragment.seekToProgress(article.readPercent);
                        }
                    } else {
                        // A bookmark in another chapter opens that chapter at the bookmark's
                        // fraction instead.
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
                    // 3 is the default when the extra has no usable value, and it is treated as no
                    // change.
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
                // Kept for every 10050/10051 result that arrives while an article is loaded,
                // whichever extras it held.
                lastResultIntent = data;
            }
        }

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

        if (requestCode == 10037
                && resultCode == 10036) {
            // isCommentLoading holds the payment-success flag from this result.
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

                    // Type 2 articles drop the top fragment, clear the pay type and request the
                    // detail again. Other articles only rebind the payment fragment with the
                    // unlocked article.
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
            double userBalance = data.getDoubleExtra("userBalance", 0);
            // Only a positive balance is stored, truncated to int, so 12.7 becomes 12.
            if (userBalance > 0) {
                UserInfo.getInstance().setCoinNum(
                        (int) userBalance);
            }

            // 余额足够且有付费界面显示时直接购买，否则刷新付费提示
            if (userBalance >= article.getPrice() && (chapterPaymentFragment != null
                    || (articlePayTipLayout != null && articlePayTipLayout.getVisibility() == View.VISIBLE))) {
                // Without a payment fragment the auto-buy flag passed is 0.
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
                // Defaults to the current count, so an unreadable value leaves the count and the
                // bottom bar untouched.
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

        // The result code is ignored. Success is judged only by whether notifications are now
        // enabled.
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
     * Polls on a background thread until both the container and the scroll view report a non-zero
     * height. It tries at most 50 times, 50 ms apart, so it waits about 2.5 s at most. The update
     * passes below run even if the layout never becomes ready.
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
                    // Six update passes sleep 100, 90, 80, 70, 60 and 50 ms, about 450 ms in all.
                    // A pass is skipped while comments are loading, but its sleep still happens.
                    for (int i = 0; i < 6; i++) {
                        if (!DetailActivity.isLoadingComments(DetailActivity.this)) {
                            DetailActivity.updateAll(DetailActivity.this);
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
        // The pending reset is cleared before anything else, on success and failure alike.
        clearPendingReset(id);
        refreshReactionsData();
        String detailId = getNonEmptyDetailId();
        // A blank detail id is logged as an error, but the report below is still sent with it.
        if (StringUtils.isBlank(detailId)) {
            AppLog.errorWithCaller("[Rcmd Error]1146");
        }
        // Report line format: "/null,<type>,<id>,<reactionType>,<detailId>".
        Analytics.reportEvent("1146", "/null," + type + "," + id + "," + reactionType + "," + detailId);
        CommonUtils.uploadLog();
    }

    @Override
    public void onAddFails(int code, int id) {
        // Cleared for every failure code, including the two early returns below.
        clearPendingReset(id);

        // 5122 keeps the optimistic reaction without rolling back.
        if (5122 == code) {
            return;
        }
        // 5003 shows the logout alert instead of rolling back.
        if (code == 5003) {
            TankeApplication.instance().logoutAlert(this);
            return;
        }

        rollbackReaction();
    }

    /**
     * If there is no previous chapter (id <= 0) or no article, currentPosition keeps its last
     * value, and that chapter is opened anyway.
     */
    @Override
    public void lastChapterClick() {
        // >0说明上一章存在
        if (article != null) {
            if (article.getPreviousChapterId() > 0) {
                currentPosition = article.getPreviousChapterId();
            }
        }
        openOtherChapter(currentPosition, 0.0);
    }

    @Override
    public void nextChapterClick() {
        if (article != null) {
            // >0说明下一章存在
            if (article.getNextChapterId() > 0) {
                nextChapterId = article.getNextChapterId();
            }
        }
        // Same rule as above: with no next chapter, the last stored nextChapterId is reused.
        openOtherChapter(nextChapterId, 0.0);
    }

    /**
     * A loaded article with zero comments returns true for every index. Otherwise index 0 is false
     * and other indexes depend on canShowCover.
     */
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
        // Finishes 500 ms later instead of right away.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                DetailActivity.this.finish();
            }
        }, 500L);
    }

    /**
     * Outside page type 1 with display mode 0 this always returns true. Inside it, it returns true
     * only once the scroll reaches at least 50 dp.
     */
    public final boolean isAtTopForSwipe() {
        if (scrollView == null || pageType != 1 || displayMode != 0) {
            return true;
        }
        return scrollView.getScrollY() >= CommonUtils.dpToPx(50.0F);
    }

    @Override
    public void needScrollToButtom() {

        if (contentLayout2 == null || scrollView == null) {
            return;
        }

        // Scrolls to the content layout's full height, read at the time of the call.
        final int height = contentLayout2.getHeight();

        if (scrollView != null) {
            scrollView.smoothScrollTo(0, height);
        }
    }

    public final void applyThemeColors3() {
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

    /**
     * Every call prepends the current user at index 0 and adds one to ticketNum. No existing entry
     * for the same user is looked up.
     */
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

        users.add(0, newUser);

        ticketInfo.ticketUsers = users;
        ticketInfo.ticketNum++;
        article.setTicketModel(ticketInfo);
        // The detail id is refreshed on the article after the ticket model is written back, and
        // before the header and dialog rebind.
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
}
