/*
 * Shows the full comment list for either an article or an audio item, picked by the "type" extra,
 * inside a swipe-back activity. Startup runs initView, then initData, then bindListeners, then
 * refreshTheme; initData reads the intent, inflates exactly one bottom bar and attaches the
 * comment-list fragment. When the fragment reports readiness through onInitSuccess,
 * applyBottomBar, getCommentData and refreshCommentList run in that order to bind data and load
 * the first page. Posting, like and donation actions update the shared articleData or mediaInfo
 * optimistically. Results from child screens come back through onActivityResult, and finish hands
 * the final comment total and reaction to the caller.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailDonationsListActivity;
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.detailpage1.FgmDetailCommentList;
import com.valdazo.tanke.ui.detailpage1.PreViewActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;
import com.valdazo.tanke.ui.morereplypage.MoreReplyBottomBar;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.report.LoadMoreFooter;
import app.mediabar.MediaPlayerManager2;
import app.db2.MediaCacheDao;
import app.config4.UserSession;
import app.model2.EventTracker;
import app.reader.LikeManager;
import app.util.Analytics;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;
import app.comment.list.CommentInitListener;
import app.comment.list.CommentItem;
import ui.richtext.UrlDrawable;
import toast.ToastUtils;
import dialog.AlertDialogBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Implements many listener interfaces so the fragment, both bottom bars, the like manager and the
 * IME helper all call back into this one activity; many of those callbacks are left empty here.
 */
@Deprecated
public class AllCommentActivityOld extends SwipeBackActivity implements CommentInitListener, FgmDetailCommentList.CommentListener, DetailHorizonHeaderLayout.DonationTicketListener, BottomBarLayout.ActionListener, FgmCommentBar.CommentBarListener, LikeManager.LikeListener, MoreReplyBottomBar.MoreReplyListener, CommentBar.CommentClickListener, ImeUtils.HeightChangeHandler {


    /**
     * Request code for MoreReplyActivity; onActivityResult matches replies against it.
     */
    private static final int MORE_REPLY = 110;
    public DetailConfig detailConfig;
    public String title;
    public String recommendSource;
    /**
     * Selects the content kind. 0 is an article that gets a BottomBarLayout, 1 is audio keyed by
     * audioId, and 2 is set when articleInnerType is 1. Every nonzero value gets a CommentBar
     * instead of the BottomBarLayout.
     */
    public int pageType = 0;
    public int articleId;
    public ArticleDetailData articleData;
    /**
     * Only one of bottomBarLayout and commentBar is inflated, chosen by pageType in initData, so
     * every use of either is null-checked.
     */
    public BottomBarLayout bottomBarLayout;
    public CommentBar commentBar;
    public boolean isFirst = true;


    /**
     * Reaction state returned to the caller in getReturnIntent; the like callbacks set it to 1 on
     * add and 0 on delete.
     */
    public int reaction;
    public UINavigationView navigationView;
    public FgmDetailCommentList commentList;
    public FragmentManager fragmentManager;
    public int articleType;
    public ImageView topShadow;
    public int articleInnerType = 0;
    public String articleInfo;
    public String pendingText;
    public String audioId;
    public Intent vipIntent;
    public FrameLayout frameRoot;
    public RelativeLayout relativeRoot;

    public LikeManager likeManager;
    public MediaFileInfo mediaInfo;
    /**
     * Computed once in initData by checkItCanDonation and later passed to the bottom bar in
     * applyBottomBar.
     */
    public boolean donationEnabled;
    public boolean pendingUpdate;
    /**
     * Set true in initData and cleared after the first load in refreshCommentList, so the
     * automatic first-page load happens once per initData run.
     */
    public boolean needsRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status-bar icons are requested only when the night theme is off.
        ViewUtils.applyStatusBar(this, 0, false, !ThemeManager.isNightTheme);
        setContentView(R.layout.activity_all_comment);
        // initView must run before initData, because initData sets the title on navigationView,
        // which is found here.
        initView();
        initData(savedInstanceState);
        bindListeners();
        // Runs after initData so the bar, fragment and roots it themes already exist.
        refreshTheme();
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        frameRoot = (FrameLayout) find(R.id.fl_all_comment_root);
        relativeRoot = (RelativeLayout) find(R.id.rl_all_comment_root);
        navigationView = (UINavigationView) find(R.id.uv_all_comment);
        topShadow = (ImageView) find(R.id.iv_all_comment_top_shadow);
        // Hides the top shadow in night theme and shows it otherwise.
        topShadow.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定监听
     */
    public final void bindListeners() {
        // Only the bar that initData inflated is non-null, so at most one listener is set here.
        if (bottomBarLayout != null) bottomBarLayout.setListener(this);
        if (commentList != null) commentList.setListener(this);
    }

    /**
     * 初始化Activity的整体数据
     */
    public final void initData(Bundle savedInstanceState) {
        // Arms the one-time first-page load that refreshCommentList performs.
        needsRefresh = true;
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            pageType = intent.getIntExtra("type", 0);
        } else {
            // finish() does not return, so the rest of the method still runs with pageType left at
            // 0.
            finish();
        }
        if (pageType != 1) {
            if (intent.hasExtra("articleInnerType")) {
                articleInnerType = intent.getIntExtra("articleInnerType", 0);
                // An articleInnerType of 1 switches the page to type 2. It still takes the article
                // branch here but gets a CommentBar below.
                if (articleInnerType == 1) pageType = 2;
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }

            if (intent.hasExtra("articleId")) {
                articleId = intent.getIntExtra("articleId", 0);
            } else {
                finish();
            }

            try {
                // getIntExtra yields the default 0 when the extra was stored as a String, so a
                // String articleId such as "123" is parsed as a fallback.
                if (articleId == 0 && intent.getStringExtra("articleId") != null) {
                    articleId = StringUtils.parseInt(intent.getStringExtra("articleId"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (intent.hasExtra("articleType")) {
                articleType = intent.getIntExtra("articleType", 1);
            }
            if (intent.hasExtra("recommendSource")) {
                recommendSource = intent.getStringExtra("recommendSource");
            }
            if (intent.hasExtra("articleInfo")) {
                articleInfo = intent.getStringExtra("articleInfo");
            }

            if (articleInfo == null) {
                articleInfo = "";
            }
            if (recommendSource == null) {
                recommendSource = "";
            }
            if (detailConfig == null) {
                detailConfig = new DetailConfig();
            }
            // Takes the article shared through UserSession by the opening screen, and falls back
            // to an empty ArticleDetailData so later code can read fields without a null check.
            articleData = UserSession.getInstance().getDetailPage();
            if (articleData == null) {
                articleData = new ArticleDetailData();
            }

            reaction = articleData.reaction;
        } else {
            if (intent.hasExtra("audioId")) {
                audioId = intent.getStringExtra("audioId");
            } else {
                finish();
            }
            // For audio pages, details come from the local media cache keyed by audioId; the
            // result may be null.
            mediaInfo = MediaCacheDao.getInstance().getMediaFileInfoByAudioId(audioId);
        }
        if (pageType != 0) {
            // Nonzero page types inflate the CommentBar stub, and type 0 inflates the
            // BottomBarLayout stub. Each ViewStub is inflated at most once here.
            commentBar = (CommentBar) ((ViewStub) find(R.id.vs_bottom_bar)).inflate();
            // On the audio path articleData is still null at this point, so the session's article
            // is tried before the bar gets the draft text and title.
            if (articleData == null) articleData = UserSession.getInstance().getDetailPage();
            if (articleData != null) commentBar.setCommentData(this, this, articleData.commentInfo, articleData.getTitle());

        } else {
            bottomBarLayout = (BottomBarLayout) ((ViewStub) find(R.id.vs_bottom_bar_layout)).inflate();
        }
        donationEnabled = checkItCanDonation();

        fragmentManager = getSupportFragmentManager();
        // On a fresh start a new fragment is created. After recreation the fragment saved in
        // onSaveInstanceState under the same key is restored and its init callback is reattached.
        if (savedInstanceState == null) {
            commentList = new FgmDetailCommentList(this);
        } else {
            commentList = (FgmDetailCommentList) fragmentManager.getFragment(savedInstanceState, "allCommentcommentList");
            if (commentList != null) {
                commentList.setInitCallback(this);
            }
        }
        if (fragmentManager != null && commentList != null) {
            // replace() swaps out any fragment already in the container, so a restored fragment is
            // not added twice.
            fragmentManager.beginTransaction().replace(R.id.fl_all_comment_root, commentList).commit();
        }

        navigationView.showGreyBackIcon();
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllCommentActivityOld.this.finish();
            }
        });
        // The title comes from the article or the media item, and a non-blank "title" extra then
        // overrides either one.
        if (pageType == 0) {
            navigationView.setTitle(articleData.getArticleTitle());
        } else {
            if (mediaInfo != null) navigationView.setTitle(CommonUtils.stripSeparator(mediaInfo.getDetailTitle(), true));
        }
        if (!StringUtils.isBlank(title)) navigationView.setTitle(title);

        CommonUtils.resetElevation(navigationView);

        // Created lazily; the like handlers also recreate it if it is still null.
        if (likeManager == null) likeManager = new LikeManager();
    }

    /**
     * 刷新主题
     */
    private void refreshTheme() {
        if (commentBar != null) commentBar.applyTheme();
        if (bottomBarLayout != null) bottomBarLayout.applyTheme(false);
        if (commentList != null) commentList.resetViews(true);
        if (relativeRoot != null) relativeRoot.setBackgroundColor(ThemeManager.bgWhite);
        if (frameRoot != null) frameRoot.setBackgroundColor(ThemeManager.bgWhite);
        if (navigationView != null) navigationView.refreshTheme();
    }


    @Override
    public void sendInfo(boolean textIsNull) {
    }

    /**
     * Reads the donation flag from the "userInfo" prefs when logged in and from "appConfiger"
     * otherwise. Donations are allowed only on page type 0 with articleData.acceptDonation exactly
     * 1, so a value of 2 or a missing article gives false.
     */
    public boolean checkItCanDonation() {
        boolean canGiveDonation = false;
        if (UserInfo.getInstance().isLogin()) {
            SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            canGiveDonation = preferences.getBoolean("isGiveDonation", false);
        } else {
            SharedPreferences preferences = getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
            canGiveDonation = preferences.getBoolean("isGiveDonation", false);
        }
        if (canGiveDonation && pageType == 0) {
            return articleData != null && articleData.acceptDonation == 1 ? true : false;
        } else {
            return false;
        }
    }

    @Override
    public void toMoreReplyPage(CommentDataModel model, String defaultTarget, boolean activeKeyBoard) {
        if (model == null) return;
        try {
            String jsonStr = JSON.toJSONString(model);
            if (StringUtils.isBlank(jsonStr)) return;

            if (StringUtils.isBlank(defaultTarget)) {
                openMoreReply(defaultTarget, activeKeyBoard, jsonStr);
            } else {
                if (UserInfo.getInstance().isLogin()) {
                    openMoreReply(defaultTarget, activeKeyBoard, jsonStr);
                } else {
                    goToLogin();
                }
            }
        } catch (Exception e) {
            return;
        }

    }

    private void openMoreReply(String defaultTarget, boolean activeKeyBoard, String jsonStr) {
        Intent intent = new Intent();
        intent.setClass(this, MoreReplyActivity.class);
        intent.putExtra("comDataJson", jsonStr);
        intent.putExtra("type", pageType);
        // && binds tighter than ||, so this reads as pageType 0, or pageType 3 with articleData
        // present. Type 0 relies on initData having always set articleData, and type 2 sends no
        // authorId.
        if (pageType == 0 || (pageType == 3) && articleData != null) {
            intent.putExtra("authorId", articleData.authorId);
        } else if (pageType == 1) {
            if (mediaInfo != null) intent.putExtra("authorId", mediaInfo.getAuthorId());
        }
        intent.putExtra("articleType", articleType);
        if (!StringUtils.isBlank(defaultTarget)) {
            intent.putExtra("defaultTarget", defaultTarget);
        }
        intent.putExtra("defaultActiveKeyBoard", activeKeyBoard);
        intent.putExtra("recommendSource", getRecommendSource());
        // The result comes back to onActivityResult under MORE_REPLY carrying the edited or
        // deleted comment.
        startActivityForResult(intent, MORE_REPLY);
    }

    public final void goToLogin() {
        Navigator.openLoginOrOneTap(this);
    }

    @Override
    public boolean onDisplayHeightChanged(int displayHeight) {
        // Forwards IME height changes only to the CommentBar; pages with the BottomBarLayout
        // report false.
        if (commentBar != null) return commentBar.notifyDisplayHeight(displayHeight);
        return false;
    }

    @Override
    public void refreshCommentLayoutHeight() {
    }

    @Override
    public void commentClick(String comment) {
        commentClick(comment, false);
    }

    @Override
    public void commentClick(String comment, boolean isCancel) {
        int id = -1;

        String rcmdSource = "";
        HashMap<String, String> params = new HashMap<>();

        if (pageType == 1) {
            id = StringUtils.parseInt(audioId);
            new CommentSubmitter().postComment(pageType, this, id, comment, getRecommendSource(), params, this);
        } else {
            id = articleId;
            rcmdSource = getRecommendSource();
            new CommentSubmitter().postComment(pageType, this, id, comment, rcmdSource, params, this);
        }
    }

    @Override
    public void needScrollToButtom() {
    }

    @Override
    public void moveToRootView(int padding, boolean move) {
    }

    @Override
    public void moveToScrollView() {
    }

    @Override
    public void atTopMove(float f) {
    }

    @Override
    public void commentOnClick(View v) {

        // A payType of 1 gets the VIP prompt instead of the editor. Otherwise the article is
        // placed in UserSession for CommentActivity to read, and the editor's result returns under
        // request code 10033.
        if (articleData != null) {
            if (1 == articleData.getPayType()) {
                showVipDialog(1);
            } else {
                Intent intent = new Intent(this, CommentActivity.class);
                UserSession.getInstance().setDetailPage(articleData);
                startActivityForResult(intent, 10033);
                overridePendingTransition(R.anim.search_alpha_out, 0);
            }

        }

    }

    @Override
    public void detailCommentOnClick(View v) {
        finish();
    }

    @Override
    public void onDonationBtnClick(View v) {
        onDonationBtnClick();
    }

    @Override
    public void onDonationBtnClick() {
        // Requires login, an article that accepts donations and a verified account; the first and
        // last checks fall back to the login flow. The gift screen receives two bundles, one for
        // gifts and one for tickets, and answers under request code 10034.
        if (UserInfo.getInstance().isLogin()) {
            if (articleData != null && articleData.acceptDonation > 0) {
                if (CommonUtils.isAccountVerified()) {
                    Intent intent = new Intent(this, SendGiftsAndTicketsAcitivty.class);
                    intent.putExtra("canSendGift", articleData.acceptDonation > 0);
                    intent.putExtra("canSendTicket", true);
                    Bundle giftData = new Bundle();
                    giftData.putInt("articleId", articleData.articleId);
                    giftData.putInt("authorId", articleData.authorId);
                    giftData.putString("title", articleData.getTitle());
                    giftData.putString("bookName", articleData.getTitle());
                    giftData.putString("nickName", articleData.authorName);
                    giftData.putString("prefix", articleData.getPrefix());
                    giftData.putString("rcmdSource", getRecommendSource());
                    Bundle ticketData = new Bundle();
                    ticketData.putString("articleTitle", articleData.getTitle());
                    ticketData.putString("articleAuthor", articleData.authorName);
                    ticketData.putInt("authorId", articleData.authorId);
                    ticketData.putInt("localModel", articleData.articleId);
                    // The ticket bundle marks a subject page when the article type is 1.
                    ticketData.putBoolean("isSubjectPage", articleData.getArticleType() == 1);
                    ticketData.putString("rcmdSource", getRecommendSource());
                    intent.putExtra("sendGiftData", giftData);
                    intent.putExtra("sendTicketData", ticketData);
                    startActivityForResult(intent, 10034);
                    overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
                } else {
                    Navigator.openLoginOrOneTap(this);
                }
            }
        } else {
            Navigator.openLoginOrOneTap(this);
        }
    }

    @Override
    public void onSendTicketClick() {
    }

    @Override
    public void onDonationMoreListClick() {
        if (articleData != null) {
            // Opens the donation list for the current article after logging the tap event.
            EventTracker.logEvent(this, "event_369");
            Intent intent = new Intent(this, DetailDonationsListActivity.class);
            intent.putExtra("articleId", articleData.articleId);
            startActivity(intent);
        }
    }

    @Override
    public void onTicketMoreListClick() {
    }

    @Override
    public void onTicketBtnClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears the list adapter's transient state on every new touch, before the event reaches
        // any child view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && commentList != null) {
            commentList.clearAdapterState();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onReactionClickImple(int reaction, boolean like) {
        if (articleData == null) {
            refreshReactionsData();
            goToLogin();
            return;
        }
        if (like) {
            articleData.setLikeCount(articleData.getLikeCount() + 1);
            articleData.setLiked(1);
            if (getApplicationContext() != null) {
                EventTracker.logEvent(getApplicationContext(), "event_127");
                // A reaction value of 1 logs one extra event on top of the generic like event.
                if (reaction == 1) {
                    EventTracker.logEvent(getApplicationContext(), "event_123");
                }
            }
            if (likeManager == null) {
                likeManager = new LikeManager();
            }
            likeManager.addLike(articleData.articleId, reaction, getRecommendSource(), this);
        } else {
            articleData.setLikeCount(articleData.getLikeCount() - 1);
            articleData.setLiked(0);
            if (likeManager == null) {
                likeManager = new LikeManager();
            }
            likeManager.cancelLike(articleData.articleId, reaction, getRecommendSource(), this);
        }
        refreshReactionsData();
    }

    @Override
    public void onAddSuccess(int articleId, int likeCount, int state) {
        refreshReactionsData();
        this.reaction = 1;

        String rcmdSource = getRecommendSource();
        if (StringUtils.isBlank(rcmdSource)) {
            AppLog.errorWithCaller("[Rcmd Error]1146");
        }
        Analytics.reportEvent("1146", "/null," + likeCount + "," + articleId + "," + state + "," + rcmdSource);

        CommonUtils.uploadLog();
    }

    @Override
    public void onAddFails(int likeCount, int error) {
        if (5122 == likeCount) {
            return;
        }
        if (likeCount == 5003) {
            TankeApplication.instance().logoutAlert(this);
            return;
        }
        revertAddState();
    }

    /**
     * 取消点赞逻辑
     */
    @Override
    public void onDeleteSuccess(int likeCount, int error, int state) {
        refreshReactionsData();
        this.reaction = 0;
        String rcmdSource = getRecommendSource();
        Analytics.reportEvent("1164", "/null," + error + "," + likeCount + "," + state + "," + rcmdSource);
    }

    @Override
    public void onDeleteFails(int error, int state) {
        if (5123 == error) {
            return;
        }
        if (error == 5003) {
            TankeApplication.instance().logoutAlert(this);
            return;
        }
        revertDeleteState();
    }

    /**
     * Mirrors the optimistic increment in onReactionClickImple by subtracting one and clearing the
     * liked flag, then shows an error toast.
     */
    public final void revertAddState() {
        if (articleData != null) {
            articleData.setLikeCount(articleData.getLikeCount() - 1);
            articleData.setLiked(0);
            refreshReactionsData();
            CommonUtils.showToastRes(R.string.add_error);
        }
    }

    /**
     * Mirrors the optimistic decrement by adding one back and setting liked to 1.
     */
    public final void revertDeleteState() {
        if (articleData != null) {
            articleData.setLikeCount(articleData.getLikeCount() + 1);
            articleData.setLiked(1);
            ToastUtils.show(this, getResources().getString(R.string.tip_deletefollow_fail), ToastUtils.ToastType.Clear);
            refreshReactionsData();
        }
    }

    public void refreshReactionsData() {
        // Only the article bar shows the like icon, so audio pages skip the refresh.
        if (bottomBarLayout != null) {
            bottomBarLayout.updateLikeIcon();
        }
    }


    @Override
    public void toAllHotComment() {
    }

    @Override
    public void onLastChapterClick() {
    }

    @Override
    public void onNextChapterClick() {
    }

    @Override
    public void startToPreViewAct() {
        Intent intent = new Intent();
        intent.setClass(this, PreViewActivity.class);
        // Passes articleId from the intent, not the one in articleData.
        intent.putExtra("articleId", articleId);
        startActivity(intent);
    }

    @Override
    public void onLoadCommentSuccess(int articleId, int commentNum) {
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String, String> params = new HashMap<String, String>();
        // Logs a page-view event tagged with this screen's location. Focus is then restored to the
        // comment input when the CommentBar is present.
        params.put("Location", "更多评论访问");
        EventTracker.logEventWithParams("PV", params);
        if (commentBar != null) commentBar.focusEditTextIdle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the CommentBar record the keyboard state before the activity goes to the
        // background.
        if (commentBar != null) commentBar.updateKeyboardState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A returned comment is matched by commentid in the loaded list. deleteFlag 2 removes
            // it and lowers the total by one, and any other value replaces it in place. The loop
            // stops at the first match, so it never iterates on after the removal shifts indices.
            if (requestCode == MORE_REPLY && data != null) {
                if (data.hasExtra("comDataJson")) {
                    String comDataJson;
                    try {
                        comDataJson = data.getStringExtra("comDataJson");
                        CommentDataModel mdl = JSON.parseObject(comDataJson, CommentDataModel.class);
                        if (mdl != null) {
                            // commentList is used here without a null check; any exception is
                            // caught and logged below.
                            List<CommentDataModel> list = commentList.getCommentList();
                            for (int idx = 0; idx < list.size(); idx++) {
                                CommentDataModel model = list.get(idx);
                                if (model != null && model.commentid == mdl.commentid) {
                                    if (mdl.deleteFlag == 2) {// 删除评论
                                        list.remove(model);
                                        commentList.setTotalCount(commentList.getTotalCount() - 1);
                                        if (bottomBarLayout != null) {
                                            pendingUpdate = true;
                                            bottomBarLayout.updateCounts();
                                        }
                                    } else {
                                        list.set(idx, mdl);
                                    }
                                    if (commentList != null) commentList.notifyAdapterChangedAt(idx);
                                    break;
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLog.errorWithCaller("返回错误:" + e.getMessage());
                    }
                }
            } else if (requestCode == CommentBar.REQUEST_CODE_AT) {
                if (commentBar != null) commentBar.insertAtName(data);
            }
        }

        // The gift screen answers with result 10035 and a JSON string. Only when "success" is true
        // and a "CommentInfo" object is present is a comment model built; it is then inserted like
        // any freshly posted comment.
        if (requestCode == 10034 && resultCode == 10035) {
            if (data != null) {
                String commentInfo = data.getStringExtra("CommentInfo");
                if (!CommonUtils.isEmpty(commentInfo)) {
                    try {
                        JSONObject json = JSON.parseObject(commentInfo);
                        if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                            if (json.containsKey("CommentInfo")) {
                                JSONObject commentInfoJson = json.getJSONObject("CommentInfo");
                                int id = StringUtils.getIntOrZero(commentInfoJson, "articleID");
                                CommentDataModel m = new CommentDataModel(commentInfoJson, "postusername", id);

                                // Author fields are filled from the logged-in user with the
                                // current time, because the comment is shown before the list is
                                // reloaded.
                                m.type = 2;
                                m.postTime = System.currentTimeMillis();
                                UserInfo ui = UserInfo.getInstance();
                                m.head = ui.getHead();
                                m.postusername = ui.getNickname();
                                if (ui.getVip() == 1) {
                                    m.userIsVip = true;
                                }
                                commentBarCommentOnSuccessDeal(m);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        // Reads the editor's result from request 10033. A missing "isCancel" defaults to true, so
        // the text is kept as a draft instead of being posted.
        if (requestCode == 10033 && data != null) {

            String commentInfo = "";
            boolean isCancel = true;
            if (data.hasExtra("commentInfo")) {
                commentInfo = data.getStringExtra("commentInfo");
            } else {
                commentInfo = "";
            }
            if (data.hasExtra("isCancel")) {
                isCancel = data.getBooleanExtra("isCancel", true);
            } else {
                isCancel = true;
            }


            if (articleData != null) {
                handleComment(isCancel, commentInfo);
            }


        }
    }

    @Override
    public void commentBarCommentOnError(int code, String string) {

    }

    @Override
    public void commentBarCommentOnSuccess(CommentDataModel commentDataModel) {
        commentBarCommentOnSuccessDeal(commentDataModel);
    }

    /**
     * Applies a newly posted comment everywhere it is counted. It raises the article or media
     * comment count, clears the saved draft and persists the article through DetailConfig under
     * "detail". It then inserts the comment at the top of the list, bumps the total and scrolls
     * up.
     */
    public void commentBarCommentOnSuccessDeal(CommentDataModel commentDataModel) {
        if (commentDataModel != null) {
            if (articleData != null) {
                articleData.commentCount++;
                articleData.setCommentInfo("");
                new DetailConfig().saveDetail(articleData, "detail");
            }
            if (mediaInfo != null) {
                mediaInfo.setCommentCount(mediaInfo.getCommentCount() + 1);
            }
            if (bottomBarLayout != null) {
                pendingUpdate = true;
                bottomBarLayout.updateCounts();
            }
            if (commentBar != null) commentBar.clearEditText();
            if (commentList != null) {
                commentList.updateHeader();
                String newCommentid = commentDataModel.commentid + "";
                // The new id is recorded with the fragment through addLoadedId before the model is
                // prepended.
                commentList.addLoadedId(newCommentid);
                commentList.getCommentList().add(0, commentDataModel);
                commentList.setTotalCount(commentList.getTotalCount() + 1);

                commentList.notifyAdapterChanged();

                commentList.scrollToRoot();
                // Advances the list's load offset along with the inserted row.
                commentList.incrementLoadOffset();
            }
        }
    }

    @Override
    public void moreReplyBottomBarAddReplySuccess(CommentItem item) {
        String content = item.content;
        boolean isCancel = false;
        if (item.deleteState == 1) {
            isCancel = true;
        }
        if (articleData != null) {
            if (isCancel) {
                handleComment(true, content);
            } else {
                handleComment(false, content);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (commentList != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Saves the fragment under the key that initData uses to restore it.
            fragmentManager.putFragment(outState, "allCommentcommentList", commentList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists recently used emoticons from the CommentBar.
        if (commentBar != null) commentBar.saveRecentEmoticons();
    }

    /**
     * Called when the comment fragment finishes its own setup. For page type 2 the article gets
     * the intent's articleId and a count of 1, then the bar is bound and the first page loads.
     */
    @Override
    public void onInitSuccess() {
        if (pageType == 2) {
            articleData.articleId = articleId;
            articleData.commentCount = 1;
        }
        applyBottomBar();
    }


    @Override
    public void finish() {
        // Type 0 returns result 10057 and type 1 returns 10066. Other types set no result, so the
        // caller gets RESULT_CANCELED.
        if (pageType == 0) {
            this.setResult(10057, getReturnIntent());
        } else if (pageType == 1) {
            this.setResult(10066, getReturnIntent());
        }
        super.finish();
    }

    public Intent getReturnIntent() {
        Intent intent = new Intent();
        if (commentList != null) {
            // Returns the list's current total comment count under "commentNumberChange".
            intent.putExtra("commentNumberChange", commentList.getTotalCount());
        }
        intent.putExtra("reaction", reaction);
        return intent;
    }

    @Override
    public void onPageChange(int page) {

    }


    @Override
    public Bitmap getShareBitmap() {
        if (!StringUtils.isBlank(articleInfo)) {
            SpannableString articleString = new SpannableString(articleInfo);
            ImageSpan[] imsArray = articleString.getSpans(0, articleInfo.length(), ImageSpan.class);
            if (imsArray != null) {
                for (ImageSpan ims : imsArray) {
                    try {
                        UrlDrawable drawable = (UrlDrawable) ims.getDrawable();
                        Bitmap bitmap = ((BitmapDrawable) drawable.drawable).getBitmap();
                        if (bitmap.getWidth() > 100 && bitmap.getHeight() > 100) {
                            float ratio = bitmap.getWidth() / (float) bitmap.getHeight();
                            if (ratio > 0.6f && ratio < 1.65f) {
                                return bitmap;
                            }
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onShareSuccess() {
    }

    @Override
    public void onShareForwardClick() {

    }

    /**
     * Same value as MORE_REPLY.
     */
    public final int moreReplyRequestCode = 110;

    /**
     * Binds the list to article data, using a placeholder with the intent's articleId if none
     * exists, or, on audio pages, to the cached media info when audioId is non-blank. It then
     * starts the first load.
     */
    public void getCommentData() {
        if (detailConfig == null) {
            detailConfig = new DetailConfig();
        }
        if (commentList != null) {
            if (pageType != 1) {
                if (articleData == null) {
                    articleData = new ArticleDetailData();
                    articleData.articleId = articleId;
                }
                commentList.bindDetailData(articleData, detailConfig, pageType);
            } else {
                if (!StringUtils.isBlank(audioId)) {
                    commentList.bindMediaInfo(MediaCacheDao.getInstance().getMediaFileInfoByAudioId(audioId));
                }
            }
            refreshCommentList();
        }
    }

    public void refreshCommentList() {

        // Either connectivity check counts as online.
        boolean canNetwork = enabledNetwork() || enabledWifi();

        if (commentList != null) {
            if (canNetwork && needsRefresh) {// 先检查网络
                // Parsed as (pageType 1) or (no article data). Those cases load by the audioId
                // number, defaulting to 0, and everything else loads by articleId. Each load asks
                // for page 1 with 20 items.
                if (pageType != 0 && pageType < 2 || articleData == null) { // 魔剧音频评论
                    AppLog.info("comment", "魔剧音频评论");
                    commentList.loadComments(0, 1, StringUtils.parseIntOrDefault(audioId, 0), 20);
                } else {// 文章评论
                    AppLog.info("comment", "文章评论加载");
                    commentList.loadComments(0, 1, articleId, 20);
                }
                needsRefresh = false;
            } else {
                // With no network, or after the first load is done, the footer is switched to its
                // tap-to-load state.
                commentList.footer.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        }
    }

    /**
     * Only the article bar needs binding here. The donation icon follows the value computed in
     * initData, and getCommentData runs whether or not the bar exists.
     */
    public final void applyBottomBar() {
        if (bottomBarLayout != null) {
            if (articleData == null) {
                articleData = UserSession.getInstance().getDetailPage();
            }
            bottomBarLayout.setListener(this);
            bottomBarLayout.bindArticle(articleData, getRecommendSource());

            bottomBarLayout.refreshBottomBarIcon(donationEnabled);

            bottomBarLayout.hideSeekBarContainer();

        }
        getCommentData();
    }

    /**
     * Pauses the player first when its state is 1. Requires articleData to be set, which
     * commentOnClick checks before showing the dialog.
     */
    public void goToVipPage() {
        if (vipIntent == null) vipIntent = new Intent();

        if (MediaPlayerManager2.getInstance().getPlayerState() == 1) {
            MediaPlayerManager2.getInstance().pausePlayback();
        }
        vipIntent.setClass(this, VipPageActivity.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("Articleid", String.valueOf(articleData.articleId));
        // Article type 2 gets one label and every other type gets the other.
        map.put("ArticleType", (articleData.getArticleType() == 2 ? "VIP连载文章" : "VIP短篇文章"));
        map.put("source", "vip文评论");
        vipIntent.putExtra("sourceMap", map);
        vipIntent.putExtra("articleId", articleData.articleId);
        vipIntent.putExtra("rcmdSource", getRecommendSource());
        vipIntent.putExtra("type", 1);
        startActivityForResult(vipIntent, 10037);
    }

    /**
     * vipType 2 picks the download message and any other value the comment message. The positive
     * button opens the VIP page and the negative button, given an empty label, only dismisses.
     */
    public final void showVipDialog(int vipType) {
        String dialogMessage = CommonUtils.getString(R.string.vip_tip_comment);
        if (vipType == 2) {
            dialogMessage = CommonUtils.getString(R.string.vip_tip_dowmload);
        }
        String dialogPositive = CommonUtils.getString(R.string.vip_to_open);

        AlertDialogBuilder.Builder builder;
        builder = new AlertDialogBuilder.Builder(this);
        builder.setCancelable(true);
        builder.setNoTitle();
        builder.setMessage(dialogMessage);
        builder.setPositiveButton(dialogPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToVipPage();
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


    /**
     * When cancelled, the text is stored on the article as a draft, creating an empty article if
     * needed. Otherwise non-empty text is posted to the audio id or the article id. Failure
     * restores the draft and success runs the usual insert path.
     */
    public final void handleComment(final boolean isCancel, final String commentInfo) {
        if (isCancel) {
            if (this.articleData == null) {
                this.articleData = new ArticleDetailData();
            }
            articleData.setCommentInfo(commentInfo);
        } else {
            if (!CommonUtils.isEmpty(commentInfo)) {
                // 发送评论
                int id = -1;

                String rcmdSource = "";
                if (pageType == 1) {
                    id = StringUtils.parseInt(audioId);
                    rcmdSource = "";
                } else {
                    if (articleData != null) {
                        id = articleId;
                        rcmdSource = getRecommendSource();
                    }
                }

                HashMap<String, String> params = new HashMap<>();
                new CommentSubmitter().postComment(pageType, this, id, commentInfo, rcmdSource, params, new FgmCommentBar.CommentBarListener() {
                    @Override
                    public void commentBarCommentOnError(int code, String msg) {
                        // Reaches articleData through the static accessor from inside the
                        // anonymous listener.
                        if (AllCommentActivityOld.getArticleData(AllCommentActivityOld.this) != null) {
                            AllCommentActivityOld.getArticleData(AllCommentActivityOld.this).setCommentInfo(commentInfo);
                        }
                    }

                    @Override
                    public void commentBarCommentOnSuccess(CommentDataModel m) {
                        commentBarCommentOnSuccessDeal(m);
                    }

                    @Override
                    public void commentClick(String text) {

                    }
                });
            }
        }
    }

    /**
     * Returns the recommendation source with null or empty normalized to "", so report strings and
     * extras never hold null.
     */
    public final String getRecommendSource() {
        String rcmdSource = recommendSource;
        if (CommonUtils.isEmpty(rcmdSource)) {
            rcmdSource = "";
        }
        return rcmdSource;
    }

    /**
     * Static accessor for articleData, used by the anonymous posting listener in handleComment.
     */
    public static ArticleDetailData getArticleData(AllCommentActivityOld allCommentActivityOld) {
        return allCommentActivityOld.articleData;
    }
}
