/*
 * Shows one top-level comment with its paged list of replies and a bottom bar for writing new
 * replies. onCreate runs initView (layout, top-bar fragment, list header and footer), then
 * initData (reads the comment, any prefetched replies and options from Intent extras), then
 * initAdapter (binds everything and decides whether to fetch a first page). Further pages are
 * fetched by loadReplies at offset replies.size() and merged by appendReplies; the footer status
 * both shows progress and gates scroll-triggered loading. After any change (reply added or
 * deleted, comment deleted, like changed), addResultIntent packs the comment with up to three live
 * replies into the activity result.
 */
package com.valdazo.tanke.ui.morereplypage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.comment.CommentSubmitter;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.config4.UserSession;
import app.comment.list.CommentItem;
import app.report.LoadMoreFooter;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.follow.ActivityHelper;
import app.model2.EventTracker;
import app.util.Analytics;
import app.util.AppLog;
import util.ColorPalette;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import toast.ToastUtils;
import toast.ToastUtils.ToastType;

import dialog.AlertDialogBuilder;

import java.util.ArrayList;

/**
 * The activity is its own listener for list scrolling, layout changes, header, adapter, bottom-bar
 * and IME height callbacks, so all of these reach the shared fields below.
 */
public class MoreReplyActivity extends SwipeBackActivity implements AbsListView.OnScrollListener, ViewTreeObserver.OnGlobalLayoutListener, MoreReplyHeaderView.CommentActionListener, CommentBar.CommentClickListener, AdapterView.OnItemClickListener, MoreReplyHolder.MoreReplyListener, MoreReplyBottomBar.ReplyClickListener, MoreReplyBottomBar.MoreReplyListener, ImeUtils.HeightChangeHandler {
    /**
     * Used both as the page size sent to the server and as the threshold for more pages: a page of
     * fewer than 20 items means the list is complete.
     */
    private final int pageSize = 20;

    /**
     * Set to this in onCreate before initView runs, because the footer, header and toasts in async
     * callbacks use it as their context.
     */
    private Activity activity;
    private LinearLayout bgLayout;
    private View rootView;
    private ListView listView;
    private ImageView shadowView;
    private LoadMoreFooter loadMoreFooter;
    private MoreReplyBottomBar bottomBar;

    private FgmMoreReplyTopBar topBar;
    private MoreReplyHeaderView headerView;
    private ReplyListAdapter replyAdapter;

    /**
     * Toggled only in onGlobalLayout, so the shown/hidden hooks run once per transition rather
     * than on every layout pass.
     */
    private boolean isKeyboardShown;
    private FragmentManager fragmentManager;

    private int authorId;
    private boolean isAuthor;
    private boolean isPostUserRecorded;

    private boolean hiddenTitle = true;
    private String title;
    private int pageIndex;
    private CommentDataModel commentData;  //一级评论数据
    private ArrayList<CommentItem> replies;   //二级评论列表
    private int extraFlag;
    private DetailConfig detailConfig;

    /**
     * Read from the Intent and consumed once in appendReplies after the first page arrives.
     */
    private boolean activateKeyboard = false;
    private String defaultTarget;
    private int articleType = 1;

    /**
     * Forwarded to every server call and to the header and bottom bar.
     */
    private int replyType = 0;

    private String recommendSource;

    /**
     * Falls back to a fixed literal when the extra was absent or empty; bindComment in initAdapter
     * receives the raw field instead of this value.
     */
    private String getRecommendSource() {
        return CommonUtils.isEmpty(recommendSource) ? "rcmd_source_buildin_9" : recommendSource;
    }

    /**
     * Needs initView and initData to have run, since it uses listView, loadMoreFooter, headerView,
     * replies and commentData.
     */
    private void initAdapter() {
        replyAdapter = new ReplyListAdapter(this, this, R.id.morereply_ListView, replies, detailConfig);
        listView.setAdapter(replyAdapter);
        // Marks the comment as written by the author passed in the Intent; with no authorId extra,
        // authorId is 0.
        isAuthor = (authorId == commentData.postuserid);
        isPostUserRecorded = UserSession.getInstance().isOfficialUser(commentData.postuserid + "");
        if (headerView != null) {
            headerView.setData(replyType, commentData, hiddenTitle, title, isAuthor, isPostUserRecorded, articleType);
        }
        if (topBar != null) {
            topBar.setComment(commentData);
        }
        if (bottomBar != null) {
            bottomBar.bindComment(this, this, commentData, recommendSource, replyType);
        }

        // With 20 or more prefetched replies the footer waits for a scroll or tap; otherwise a
        // page is fetched right away starting after them, e.g. 3 prefetched replies request offset
        // 3 with 20 items.
        if (replies.size() >= pageSize) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);
        } else {
            loadReplies(replies.size());
        }
    }

    /**
     * Casts throw ClassCastException if the layout holds different view types under these ids.
     */
    private void bindViews() {
        bgLayout = (LinearLayout) find(R.id.morereply_bg);
        rootView = find(R.id.morereply_rootView);
        listView = (ListView) find(R.id.morereply_ListView);
        shadowView = (ImageView) find(R.id.iv_more_reply_top_shadow);
        bottomBar = (MoreReplyBottomBar) find(R.id.moreReplyBottomBar);
    }

    /**
     * Static so it can serve as the positive-button handler in showBlockedDialog.
     */
    public static void dismissDialog(DialogInterface di, int which) {
        di.dismiss();
    }


    private void openLogin() {
        Navigator.openLoginOrOneTap(this);
    }

    /**
     * Appends a server page, updates the footer (Wait if the page was full, Logo if it was the
     * last) and redraws the list.
     */
    private void appendReplies(ArrayList<CommentItem> newreplies, boolean hasmore) {
        replies.addAll(newreplies);
        loadMoreFooter.setStatus(hasmore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        replyAdapter.notifyDataSetChanged();
        // The one-time reply-target switch is posted 500 ms later on a Handler bound to the
        // calling thread, and the flag is cleared at once so later pages don't repeat it.
        if (activateKeyboard) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (bottomBar != null)
                        bottomBar.switchReplyTarget(defaultTarget);
                }
            }, 500);

            activateKeyboard = false;
        }

        // The header's bottom divider is shown only while at least one reply is listed.
        if (replies.size() < 1) {
            if (headerView != null) headerView.setBottomLine(false);
        } else {
            if (headerView != null) headerView.setBottomLine(true);
        }
    }

    /**
     * Shown when adding a reply fails with code 4090; its only button dismisses the dialog.
     */
    private void showBlockedDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setNoTitle();
        builder.setMessage(R.string.you_are_blocked_tips).setMessageColor(ColorPalette.getSecondaryTextColor());
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (di, which) -> dismissDialog(di, which));
        builder.create().show();

    }

    /**
     * Every extra is optional and parse errors are only logged, so fields keep their defaults. A
     * missing or unreadable comment is replaced by an empty CommentDataModel with an error toast,
     * so later code never sees null commentData or null replyInfos.
     */
    private void initData() {
        Intent intent = getIntent();

        if (intent.hasExtra("comDataJson")) {

            String comDataJson = intent.getStringExtra("comDataJson");
            if (!StringUtils.isBlank(comDataJson)) {
                try {
                    commentData = JSON.parseObject(comDataJson, CommentDataModel.class);
                } catch (Exception e) {
                    AppLog.errorWithCaller("更多评论页Intent评论数据解析错误:" + e.getMessage());
                }
            }
        }

        if (intent.hasExtra("type")) {
            replyType = intent.getIntExtra("type", 0);
        }

        if (intent.hasExtra("articleType")) {
            articleType = intent.getIntExtra("articleType", 1);
        }

        if (commentData == null) {

            commentData = new CommentDataModel();
            ToastUtils.show(this, getResources().getString(R.string.tip_data_error), ToastType.Clear);
        }

        if (commentData.replyInfos == null) {

            commentData.replyInfos = new ArrayList<>();
        }

        replies = new ArrayList<>();
        if (intent.hasExtra("replyListDataJson")) {

            String replyListDataJson = intent.getStringExtra("replyListDataJson");
            if (!StringUtils.isBlank(replyListDataJson)) {
                try {
                    // The parsed array is cast through raw Iterable; each element is re-serialized
                    // and parsed as a CommentItem. If one element fails, the replies already added
                    // stay in the list.
                    for (JSONObject jo : (Iterable<JSONObject>) (Iterable) JSON.parseArray(replyListDataJson)) {
                        String replyJson = jo.toString();
                        replies.add(JSON.parseObject(replyJson, CommentItem.class));
                    }
                } catch (Exception e) {
                    AppLog.errorWithCaller("更多评论页Intent回复列表数据解析错误:" + e.getMessage());
                }
            }
        }

        if (intent.hasExtra("authorId")) {

            authorId = intent.getIntExtra("authorId", 0);
        }

        if (intent.hasExtra("title")) {

            title = intent.getStringExtra("title");
        }

        if (intent.hasExtra("hiddenTitle")) {

            // Defaults to true, so the title stays hidden unless the caller asks otherwise.
            hiddenTitle = intent.getBooleanExtra("hiddenTitle", true);
        }

        detailConfig = new DetailConfig();

        if (intent.hasExtra("defaultActiveKeyBoard")) {

            activateKeyboard = intent.getBooleanExtra("defaultActiveKeyBoard", false);
        }

        if (intent.hasExtra("defaultTarget")) {

            defaultTarget = intent.getStringExtra("defaultTarget");
        }

        if (intent.hasExtra("recommendSource")) {
            recommendSource = intent.getStringExtra("recommendSource");

        }
    }

    /**
     * Called from each onResume so a theme change made elsewhere is applied on return; every view
     * is null-checked because this can run before optional parts exist.
     */
    private void refreshTheme() {

        ViewUtils.applyStatusBar(this, ThemeManager.detailItemBgColor, false, true);

        if (headerView != null) {

            headerView.applyTheme();
        }

        if (bottomBar != null) {

            bottomBar.applyTheme();
        }

        if (topBar != null) {

            topBar.applyTheme();
        }

        if (replyAdapter != null) {

            replyAdapter.notifyDataSetChanged();
        }

        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.underBgGray);
        }

        if (bgLayout != null) {
            bgLayout.setBackgroundColor(ThemeManager.detailItemBgColor);
        }

        if (loadMoreFooter != null) {

            loadMoreFooter.applyTheme();
        }

        if (shadowView != null) {

            // The top shadow is hidden under the night theme and shown otherwise.
            shadowView.setVisibility(ThemeManager.isNightTheme ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * 所有回复是否都已删除
     */
    private boolean allRepliesDeleted() {

        // Starts as true, so a null or empty list counts as all deleted. Null entries and any
        // nonzero deleteState count as deleted; e.g. states 0, -1, 0 give deleteCount 1, which is
        // below 3, so the result is false.
        boolean allDeleted = true;

        if (replies != null) {

            int count = replies.size();

            if (count > 0) {

                int deleteCount = 0;

                for (int i = 0; i < count; i++) {

                    CommentItem reply = replies.get(i);

                    if (reply == null || reply.deleteState != 0) {

                        deleteCount++;
                    }
                }

                allDeleted = (deleteCount >= count);

            }
        }

        return allDeleted;
    }

    /**
     * Ignores out-of-range positions, such as header or footer clicks, and otherwise points the
     * bottom bar's reply target at that reply's author.
     */
    private void onReplyClick(int position) {

        if(replies != null && replies.size() > 0 && (position >=0 && position < replies.size())){

            CommentItem reply = replies.get(position);
            if(bottomBar != null) bottomBar.switchReplyTarget(reply.username);
        }
    }


    private void onKeyboardShown() {
    }

    private void onKeyboardHidden() {
    }

    /**
     * Setting Loading first matters: onScroll only loads while the footer is Wait, so a request in
     * flight blocks duplicate loads until its callback sets a new status.
     */
    private void loadReplies(int offset) {
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        CommentReplyApi api = new CommentReplyApi();
        api.loadReplies(this.replyType, offset, pageSize,commentData.objectId, this.commentData.commentid, new CommentReplyApi.ListCallback() {
            @Override
            public void onSuccess(ArrayList<CommentItem> replies) {
                // An empty list goes through appendReplies with hasMore false and ends in Logo;
                // only a null list leaves the footer clickable for a retry.
                if (replies != null) {
                    boolean hasMore = replies.size() >= pageSize;
                    appendReplies(replies, hasMore);
                } else {
                    if (loadMoreFooter != null)
                        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
                }
            }

            @Override
            public void onFailure(int commonResponeCode) {
                // Every code leaves the footer clickable for a retry. Code 5183 is reported with the
                // shown comment-deleted message.
                if (0 == commonResponeCode) {
                    if (loadMoreFooter != null)
                        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);

                } else if (5183 == commonResponeCode) {
                    if(MoreReplyActivity.this!=null) {
                        ToastUtils.show(MoreReplyActivity.this, "评论已删除", ToastType.Clear);
                    }
                }
                if (0 != commonResponeCode && loadMoreFooter != null)
                    loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    /**
     * Rebuilds replyInfos from the first non-null replies whose deleteState is 0, capped at three,
     * then returns the serialized comment under the same comDataJson key initData reads. Example:
     * states 0, -1, 0, 0, 0 keep indices 0, 2 and 3, then stop.
     */
    public void addResultIntent() {
        if (commentData != null && replies != null) {
            if (commentData.replyInfos == null) {
                commentData.replyInfos = new ArrayList<>();
            }
            commentData.replyInfos.clear();
            for (int i = 0; i < replies.size(); i++) {
                CommentItem reply = replies.get(i);
                if (reply != null && reply.deleteState == 0) {

                    commentData.replyInfos.add(reply);
                }

                if (commentData.replyInfos.size() >= 3)
                    break;
            }
            String resultJson = JSON.toJSONString(commentData);

            Intent intent = new Intent();
            intent.putExtra("comDataJson", resultJson);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Focuses the bottom bar's text field and opens the keyboard, only if both exist.
     */
    public void becameFirstResponser() {

        if (bottomBar != null && bottomBar.getEditText() != null) {

            CommonUtils.focusAndShowKeyboard(this, bottomBar.getEditText());
        }
    }

    /**
     * Hides the keyboard first, then checks in order: comment data, login, network, non-blank text
     * and phone binding. Only when all pass is the reply submitted; a user who isn't logged in is
     * sent to login.
     */
    @Override
    public void commentClick(String article, boolean black) {

        registerFirstResponser();
        if (null == commentData) {

            ToastUtils.show(this, CommonUtils.getString(R.string.tip_data_error), ToastType.Clear);
            return;
        }

        if (UserInfo.getInstance().isLogin()) {

            if (enabledNetwork() || enabledWifi()) {

                if (StringUtils.isBlank(article)) {

                    ToastUtils.show(this, CommonUtils.getString(R.string.detail_commentbar_content_empty), ToastType.Clear);
                } else {
                    if (PageActions.checkBindPhone(this, true)) {
                        // 提交
                        requestAddReply(article);
                    }
                }

            } else {

                ToastUtils.show(this, CommonUtils.getString(R.string.tip_network_not_connected), ToastType.Clear);
            }

        } else {

            openLogin();
        }

    }

    /**
     * Asks the server to delete the reply at position p. On success the item is marked deleted in
     * place instead of removed, so other positions stay valid and the row shows placeholder text.
     */
    @Override
    public void deletReply(final int p) {
        CommentItem reply = null;
        if (replies != null && replies.size() > 0 && (p >= 0 && p < replies.size())) {
            reply = replies.get(p);
        }
        CommentReplyApi api = new CommentReplyApi();
        api.deleteReply(replyType,commentData.objectId, commentData.commentid, reply.replyId, new CommentReplyApi.DeleteCallback() {

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.show(activity, CommonUtils.getString(R.string.error), ToastType.Clear);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showSuccess(activity, CommonUtils.getString(R.string.success), ToastType.Clear);
                // 更新视图
                if (replies != null && replies.size() > 0 && (p >= 0 && p < replies.size())) {

                    CommentItem reply = replies.get(p);
                    if (reply != null) {

                        reply.content = "抱歉，此回复已被回复者删除。";
                        // A nonzero deleteState keeps this reply out of addResultIntent and makes
                        // allRepliesDeleted count it.
                        reply.deleteState = -1;
                    }

                    if (replyAdapter != null) {

                        replyAdapter.notifyDataSetChanged();
                    }
                    addResultIntent();
                }
            }
        });
    }

    @Override
    public void onCommentDeleteClick() {
        deleteComment();
    }

    /**
     * Marks the top-level comment deleted. deleteFlag -1 keeps the page open while replies remain;
     * with no replies it becomes 2 and the activity finishes.
     */
    public void deleteComment() {
        CommentSubmitter submitter = new CommentSubmitter();
        submitter.deleteComment(replyType,commentData.objectId, commentData.commentid, new CommentSubmitter.DeleteCallback() {

            @Override
            public void onSuccess() {

                ToastUtils.showSuccess(activity, CommonUtils.getString(R.string.success), ToastType.Clear);
                if (commentData != null) {

                    commentData.comment = "抱歉，此评论已被评论者删除。";
                    commentData.deleteFlag = -1;
                    if(replies == null || replies.size() <= 0){

                        commentData.deleteFlag = 2;
                    }
                }

                if (headerView != null) {

                    headerView.bindData();
                }
                // The result is set before finish so the caller receives the deleted state.
                addResultIntent();
                if (commentData.deleteFlag == 2) {
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(activity, CommonUtils.getString(R.string.error), ToastType.Clear);
            }
        });
    }

    /**
     * On each ACTION_DOWN, closes the header menu, releases adapter holders and may hide the
     * emoticon panel; the event always continues to super so normal dispatch is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (headerView != null) {

                headerView.dismissMenu();
            }

            if (replyAdapter != null) {

                replyAdapter.releaseHolders();
            }

            if (bottomBar != null) {

                View v = getCurrentFocus();
                // The panel is hidden only when the focused view is not a CommentBar and the touch
                // lands outside the text area as judged by isShouldHideInput.
                if (!(v instanceof CommentBar) && isShouldHideInput(v, event)) {

                    bottomBar.hideEmoticonPanel();
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 文本框可见高度发生改变时调用
     */
    @Override
    public boolean onDisplayHeightChanged(int height) {
        // Relies on bottomBar, bound in initView, being non-null.
        return bottomBar.notifyDisplayHeight(height);
    }

    /**
     * The theme is applied before setContentView so the inflated layout uses it. The top bar is
     * created on a fresh start or restored from saved state under the key "content".
     */
    public void initView(Bundle savedInstanceState) {

        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.detailItemBgColor, false, !ThemeManager.isNightTheme);
        setContentView(R.layout.activity_morereply);

        bindViews();

        fragmentManager = getSupportFragmentManager();

        if (savedInstanceState == null) {

            topBar = new FgmMoreReplyTopBar();
        } else {

            topBar = (FgmMoreReplyTopBar) fragmentManager.getFragment(savedInstanceState, "content");
        }

        bottomBar.setMoreReplyListener(this);
        bottomBar.setReplayClickListener(this);

        if (fragmentManager != null && topBar != null) {
            fragmentManager.beginTransaction().replace(R.id.morereply_topBarFgm, topBar).commit();
        }

        loadMoreFooter = new LoadMoreFooter(activity);
        loadMoreFooter.setHideTopLine(false);
        loadMoreFooter.setListener(new LoadMoreFooter.LoadMoreListener() {

            @Override
            public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                if (replies != null) {
                    loadReplies(replies.size());
                }
            }
        });
        headerView = new MoreReplyHeaderView(activity);
        headerView.setListener(this);
        // Header and footer are added before initAdapter sets the adapter.
        listView.addFooterView(loadMoreFooter);
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        this.openTouchSpaceToCloseKeyboard = true;
    }

    /**
     * Returns false when no EditText is focused. For an EditText, a touch more than 8 dp below its
     * top keeps the keyboard; e.g. with the top at 1000 px and 8 dp = 24 px, y = 1030 returns
     * false and y = 900 returns true.
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int top = leftTop[1];
            if (event.getY() > top + CommonUtils.dpToPx(8.0F)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Only hides the soft keyboard.
     */
    public void registerFirstResponser() {

        CommonUtils.hideSoftInput(this);
    }


    /**
     * The reply is appended locally only when the footer is not Wait, that is, when no further
     * server page is pending; otherwise the list and result are left unchanged.
     */
    @Override
    public void moreReplyBottomBarAddReplySuccess(CommentItem newReply) {

        if (loadMoreFooter.getStatus() != LoadMoreFooter.FooterStatus.Wait) {

            if(replies != null) {
                replies.add(newReply);

                if (replies.size() > 0) {

                    if (headerView != null)
                        headerView.setBottomLine(true);
                }
            }
            if (replyAdapter != null) {

                replyAdapter.notifyDataSetChanged();
            }

            addResultIntent();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Order matters: activity must be set before initView builds the footer and header, and
     * initAdapter needs the views from initView and the data from initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        initView(savedInstanceState);
        initData();
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the recently used emoticons when the activity is torn down.
        if(bottomBar != null)
            bottomBar.saveRecentEmoticons();
    }

    @Override
    public void onLikeChange() {
        // A like change alters commentData, so the result is rebuilt.
        addResultIntent();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * totalItemCount includes the header and footer, so the footer coming into view triggers a
     * load, but only while its status is Wait.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount) { // 滚到底部
            if (replies != null) {
                if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                    loadReplies(replies.size());
                }
            }
        }
    }

    /**
     * Treats the keyboard as open when the visible frame times 1.3 is below the screen height:
     * with a 2000 px screen, 1400 px visible gives 1820 (open) and 1900 px gives 2470 (closed).
     * Exact equality changes nothing.
     */
    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = CommonUtils.getScreenHeight(this);

        if (r.height() * 1.3 < screenHeight && !isKeyboardShown) {
            isKeyboardShown = true;
            onKeyboardShown();

            AppLog.errorWithCaller("_______键盘弹出");
        } else if (r.height() * 1.3 > screenHeight && isKeyboardShown) {

            isKeyboardShown = false;
            onKeyboardHidden();

            AppLog.errorWithCaller("_______键盘收起");
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Subtracts the header row, so a header tap becomes -1 and a footer tap becomes
        // replies.size(); onReplyClick ignores both.
        onReplyClick(position-1);
    }

    /**
     * Rebinds the header with the current commentData, e.g. after replyCount was increased.
     */
    @Override
    public void replayReflash() {
        if (headerView != null) {
            headerView.setData(replyType, commentData, hiddenTitle, title, isAuthor, isPostUserRecorded, articleType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bottomBar != null) {
            // The bottom bar decides itself how to restore focus when the page becomes visible
            // again.
            bottomBar.focusEditTextIdle();

        }
        refreshTheme();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bottomBar != null) {
            // Lets the bottom bar record its keyboard state when the page goes to the background.
            bottomBar.updateKeyboardState();
        }
    }

    @Override
    public void moreReplyItemOnClick(int position) {
        // Positions from holders are already list indexes, so no header offset is subtracted.
        onReplyClick(position);
    }

    /**
     * The loading toast is shown before the request and dismissed in both callbacks.
     */
    public void requestAddReply(String content) {
        ToastUtils.showLoading(this, CommonUtils.getString(R.string.mywrite_submitting));
        if (commentData != null) {
            CommentReplyApi api = new CommentReplyApi();
            api.addReply(replyType, commentData.objectId, commentData.commentid, this.commentData.postuserid, content,
                    getRecommendSource(), new CommentReplyApi.AddReplyCallback() {
                        @Override
                        public void onSuccess(CommentItem reply) {
                            ToastUtils.dismissLoading(MoreReplyActivity.this);
                            ToastUtils.showSuccess(MoreReplyActivity.this,
                                    CommonUtils.getString(R.string.morereply_addreply_success),
                                    ToastType.Clear);
                            EventTracker.logEvent(MoreReplyActivity.this, "event_126");
                            Analytics.reportEvent("1149",
                                    "/null," + "commentId," +
                                            "replyId," + getRecommendSource());
                            // On success the local reply count goes up, the reply is appended if
                            // allowed, the input is cleared, the keyboard is hidden and the header
                            // is refreshed.
                            if (commentData != null) {
                                commentData.replyCount++;
                            }
                            moreReplyBottomBarAddReplySuccess(reply);
                            bottomBar.clearEditText();
                            registerFirstResponser();
                            replayReflash();
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            ToastUtils.dismissLoading(MoreReplyActivity.this);
                            // Each listed code gets its own message, dialog or logout prompt and
                            // returns; any other code reaches the final toast.
                            if (errorCode == 0) {
                                ToastUtils.show(MoreReplyActivity.this, CommonUtils.getString(R.string.message_operation_fail_wait_again), ToastType.Clear);
                                return;
                            } else if (errorCode == 5127) {
                                ToastUtils.show(MoreReplyActivity.this,
                                        CommonUtils.getString(R.string.detail_comment_forbidden_word),
                                        ToastType.Clear);
                                return;
                            } else if (errorCode == 4090) {
                                showBlockedDialog();
                                return;
                            } else if (errorCode == 5003) {
                                TankeApplication.instance().logoutAlert(MoreReplyActivity.this);
                                return;
                            } else if (5183 == errorCode) {
                                ActivityHelper.showMessage(MoreReplyActivity.this, "很抱歉，此评论已被评论者删除，无法回复。");
                                return;
                            } else if (errorCode == 5192) {
                                String statMsg = (message == null ? "" : message);
                                ActivityHelper.showMessage(MoreReplyActivity.this, statMsg);
                                return;
                            } else if (errorCode == 5194) {
                                String statMsg = (message == null ? "" : message);
                                ActivityHelper.showMessage(MoreReplyActivity.this, statMsg);
                                return;
                            }
                            // Uses the server message when there is one; otherwise the fallback
                            // carries the code, e.g. code 6000 gives "评论失败[6000]".
                            String statMsg = (message == null ? "评论失败[" + errorCode + "]" : message);
                            ToastUtils.show(MoreReplyActivity.this, statMsg, ToastType.Clear);
                        }
                    });
        }
    }
}
