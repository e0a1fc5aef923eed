/*
 * Lets the user write a new paragraph comment, a reply inside a paragraph thread, or a reply to an
 * article comment, then posts it and reports the result. onCreate reads the target ids from the
 * intent extras and closes at once without a positive articleId. initView configures the
 * CommentLayout and opens the keyboard. A submit passes login, phone-binding, network and blank
 * checks in commentClick, which picks one of three submit methods by commentId, replyId and
 * paragraphId. Each success clears saveDraft, sends a local broadcast with the new comment model
 * and ends in finish, which stores or clears the draft; submitComment can first run forwardStory
 * when the user chose to forward.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.widget.CommentLayout;

import api.ResponseCallback;
import api.Result;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import app.config4.UserSession;
import app.model2.EventTracker;
import app.api.ArticleApi3;
import app.api.ReplyApi;
import app.follow.ActivityHelper;

import comment.CommentApi;

import toast.ToastUtils;
import dialog.DialogUtil;
import dialog.AlertDialogBuilder;

import org.apache.http.HttpException;

/**
 * 弹幕内发布
 */
public class PublishCommentActivity extends ActivityBase implements ImeUtils.HeightChangeHandler {
    /**
     * Bundle.getInt yields 0 for a missing key, so an absent articleId fails the check in
     * onCreate. A commentId or replyId above 0 makes commentClick send a reply instead of a new
     * comment.
     */
    public int articleId, commentId, replyId;
    /**
     * paragraphId decides both the reply route and the broadcast action: when it is empty, a reply
     * goes through ReplyApi and the add_comment_success action is used. nickName feeds both the
     * hint and the reply prefix.
     */
    public String originContent, paragraphId, recommendSource, nickName;
    /**
     * fromPage also chooses which AppPrefs draft slot finish writes: the value 弹评页 uses
     * setInputComment, and anything else, null included, uses setInputContent.
     */
    public String fromPage, articleType;//统计专用
    /**
     * Only checked for null in initView; when it stays null the comment bar gets no hint, initial
     * text or send listener.
     */
    public ArticleDetailData presenter;
    public String inputContent;
    /**
     * Set from the bar's forward toggle on each submit and read only after submitComment succeeds.
     */
    public boolean shouldForward;
    /**
     * Passed to the comment bar in initView to show or hide its forward option.
     */
    public boolean showForward;
    /**
     * Success callbacks set this to false before calling finish, so a posted text is wiped from
     * the draft instead of being kept.
     */
    public boolean saveDraft = true;//是否缓存草稿
    /**
     * Sent only by submitArticleComment.
     */
    public int beReplyUserId;//被回复的用户id


    /**
     * Tapping this root view, outside the comment bar, hides the keyboard and closes the page.
     */
    @BindView(R.id.ll_root_view)
    ImeDetectLinearLayout rlRootView;
    @BindView(R.id.comment_bar)
    CommentLayout commentBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        // Binding has to happen before the articleId check, because the early finish reads
        // commentBar for the draft.
        ButterKnife.bind(this);
        // With no extras every field keeps its default, so articleId stays 0 and the page closes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            originContent = bundle.getString("originContent");
            paragraphId = bundle.getString("pId");
            articleId = bundle.getInt("articleId");
            recommendSource = bundle.getString("rcmdSource");
            commentId = bundle.getInt("commentId");
            nickName = bundle.getString("nickName");
            replyId = bundle.getInt("replyId");

            fromPage = bundle.getString("fromPage");
            articleType = bundle.getString("articleType");
            inputContent = bundle.getString("inputContent");
            showForward = bundle.getBoolean("showForward");
            beReplyUserId = bundle.getInt("beReplyUserId");
        }
        if (articleId <= 0) {
            CommonUtils.showShortToast("参数不合法，请重试！");
            // finish still runs the draft logic here, with whatever text the bar holds at this
            // point.
            finish();
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentBar != null) {
            commentBar.attachHelper();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commentBar != null) {
            commentBar.refreshKeyboardState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentBar != null) {
            commentBar.restoreKeyboardFocus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CommentBar.REQUEST_CODE_AT is handled; its data goes to the
        // bar to insert a name into the text.
        if (resultCode == RESULT_OK && requestCode == CommentBar.REQUEST_CODE_AT) {
            commentBar.insertAtNameFromIntent(data);
        }
    }

    @Override
    public void finish() {
        // With saveDraft true, a non-empty text replaces the stored draft and an empty text leaves
        // the old draft as it is. With saveDraft false, which is set after a post succeeds, the
        // draft for this page is cleared with an empty string.
        if (saveDraft) {
            String comment = commentBar.getContent();
            if (!TextUtils.isEmpty(comment)) {
                if (TextUtils.equals(fromPage, "弹评页")) {
                    AppPrefs.setInputComment(comment);
                } else {
                    AppPrefs.setInputContent(comment);
                }
            }
        } else {
            if (TextUtils.equals(fromPage, "弹评页")) {
                AppPrefs.setInputComment("");
            } else {
                AppPrefs.setInputContent("");
            }
        }
        super.finish();
        // Passes 0 for the enter animation and vip_vote_push_up_out for the closing page. This
        // runs on every close path, including the early one in onCreate.
        overridePendingTransition(0, R.anim.vip_vote_push_up_out);
    }

    /**
     * Part of ImeUtils.HeightChangeHandler; the new height and the returned flag both pass
     * straight through commentBar.onKeyboardHeightChanged.
     */
    @Override
    public boolean onDisplayHeightChanged(int height) {
        return commentBar.onKeyboardHeightChanged(height);
    }

    private void initView() {
        // The second navigationBarColor call gives a dark bar in night theme and a white one
        // otherwise, with dark icons only in day theme.
        ImmersionBar.with(this).navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary).fullScreen(false).
                navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();
        KeyboardHeightHelper.attach(this);

        rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hide request is issued first, and finish runs 150 ms later rather than at
                // once.
                hideKeyBoard();
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 150L);
            }
        });

        refreshTheme();
        // 设置presenter
        if (presenter == null) {
            presenter = UserSession.getInstance().getDetailPage();
        }

        if (presenter != null) {
            // With a nickName the hint reads 回复@nick ： instead of the default tip. inputContent
            // prefills the editor, and originContent is handed to the bar.
            commentBar.setHint(TextUtils.isEmpty(nickName) ? getString(R.string.pc_publish_tips) : String.format("回复@%s ：", nickName))
                    .setInitialText(inputContent)
                    .setOriginContent(originContent)
                    .setForward(showForward)
                    .setSendListener(new CommentLayout.OnSubmitListener() {
                        @Override
                        public void onCommentSubmit(String content, boolean shouldForward) {
                            // A user who is not logged in is sent to login, and the text is not
                            // submitted.
                            if (isUserLogin()) {
                                // Stored before the request because submitComment reads it only in
                                // its success callback.
                                setShouldForward(PublishCommentActivity.this, shouldForward);
                                // The reply prefix is added only when replyId is non-zero and
                                // nickName is set: replyId 7, nickName abc and content hi give
                                // 回复@abc ：hi. A reply with only a commentId gets no prefix.
                                commentClick((getReplyId(PublishCommentActivity.this) != 0 && !TextUtils.isEmpty(getNickName(PublishCommentActivity.this))) ?
                                        String.format("回复@%s ：", getNickName(PublishCommentActivity.this)) + content : content);
                            }
                        }
                    })
                    .attach(this);
        }

        // Runs whether or not the bar was configured above.
        showKeyboard(commentBar.getEditText());
    }

    /**
     * Makes the field focusable and focused right away, then asks the input method to show the
     * keyboard 200 ms later from a one-shot Timer.
     */
    public final void showKeyboard(final EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
                // Cancelling ends the Timer's thread after its single run.
                timer.cancel();
            }
        }, 200);
    }

    private void refreshTheme() {
        if (commentBar != null) {
            commentBar.applyTheme();
        }
    }

    public void commentClick(String commentText) {
        // When checkBindPhone returns false, nothing else happens here.
        if (PageActions.checkBindPhone(this, true)) {
            // Either network check is enough; with neither, an error toast is shown and nothing is
            // posted.
            if (enabledNetwork() || enabledWifi()) {
                if (!StringUtils.isBlank(commentText)) {
                    // Routing example: commentId 12 with paragraphId p3 goes to submitReply;
                    // commentId 12 with an empty paragraphId goes to submitArticleComment;
                    // commentId and replyId both 0 go to submitComment.
                    if (this.commentId > 0 || this.replyId > 0) {
                        if (!TextUtils.isEmpty(paragraphId))
                            submitReply(commentText);
                        else
                            submitArticleComment(commentText);
                    } else {
                        submitComment(commentText);
                    }
                } else {
                    ToastUtils.showError(this, getResources().getString(R.string.detail_commentbar_content_empty), ToastUtils.ToastType.Clear);
                }
            } else {
                ToastUtils.showError(this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
            }
        }
    }

    /**
     * 添加评论
     */
    public final void submitComment(String content) {
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Black);
        Map<String, String> params = new HashMap<>();
        // recommendSource is sent only when non-empty, while pId and articleId are always sent.
        if (!TextUtils.isEmpty(recommendSource)) {
            params.put("recommendSource", recommendSource);
        }
        params.put("pId", paragraphId);
        params.put("articleId", String.valueOf(articleId));
        // The text goes under the key comment here, while submitReply uses content.
        params.put("comment", content);

        CommentApi.postParagraphComment(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showError(PublishCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> localResult) {
                // A null dataObj, or one with neither a true success nor an error key, matches no
                // branch and gets no further handling.
                JSONObject dataObj = JSON.parseObject(localResult.data);
                if (dataObj != null && dataObj.containsKey("success") && dataObj.getBooleanValue("success")) {
                    // 成功时，发送事件统计
                    EventTracker.logEventWithParams("paragraphComment", new HashMap<String, String>() {
                        {
                            put("functionname", "弹评条数");
                            put("source", getFromPage(PublishCommentActivity.this));
                            put("type", PublishCommentActivity.this.getArticleType(PublishCommentActivity.this));
                        }
                    });
                    // Cleared before finish so the posted text is not kept as a draft.
                    setSaveDraft(PublishCommentActivity.this, false);
                    //添加评论成功广播
                    if (dataObj.containsKey("CommentInfo")) {
                        JSONObject commentObj = dataObj.getJSONObject("CommentInfo");
                        // The returned comment is stamped with the current user's avatar and
                        // nickname before it is broadcast to listening pages.
                        ParagraphCommentModel model = new ParagraphCommentModel(commentObj);

                        UserInfo userInfo = UserInfo.getInstance();
                        model.setHead(userInfo.getHead());
                        model.setNickName(userInfo.getNickname());
                        broadcastComment(PublishCommentActivity.this, model);
                        // When forwarding, finish is left to forwardStory's callbacks. Without
                        // CommentInfo there is no comment id, so no forward happens.
                        if (getShouldForward(PublishCommentActivity.this)) {
                            forwardCommentId(PublishCommentActivity.this, model.getCommentId());
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }

                } else if (dataObj != null && dataObj.containsKey("error")) {
                    JSONObject errObj = dataObj.getJSONObject("error");
                    int errCode = errObj.getIntValue("code");
                    // Each listed error code has one reaction: the blocked dialog, the
                    // application's logout alert, a forbidden dialog, a forbidden-word toast, or a
                    // notice with the server message. Any other code is ignored.
                    switch (errCode) {
                        case 4090:
                            showBlockedTips(PublishCommentActivity.this);
                            break;
                        case 5003:
                            TankeApplication.instance().logoutAlert(PublishCommentActivity.this);
                            break;
                        case 4911:
                            DialogUtil.showDialog(PublishCommentActivity.this, "提示", getString(R.string.comment_forbidden),
                                    "确认", null, null, null);
                            break;
                        case 5127:
                            ToastUtils.showError(PublishCommentActivity.this, getResources().getString(R.string.detail_comment_forbidden_word), ToastUtils.ToastType.Clear);
                            break;
                        case 5192:
                            // The notice text comes from the top-level msg field, not from the
                            // error object; a missing msg becomes an empty string.
                            String msg = dataObj.getString("msg");
                            if (msg == null) {
                                msg = "";
                            }
                            ActivityHelper.showNotice(PublishCommentActivity.this, msg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 回复文章评论
     */
    public final void submitArticleComment(String commentText) {
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Black);

        // Uses ReplyApi with articleId, commentId and beReplyUserId. paragraphId is not sent
        // because this path runs only when it is empty.
        ReplyApi.postReply(0, articleId, commentId, beReplyUserId, commentText, recommendSource, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showError(PublishCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> localResult) {
                JSONObject dataObj = JSON.parseObject(localResult.data);
                if (dataObj != null && dataObj.containsKey("success") && dataObj.getBooleanValue("success")) {
                    setSaveDraft(PublishCommentActivity.this, false);
                    ToastUtils.showSuccess(PublishCommentActivity.this, "评论成功", ToastUtils.ToastType.Clear);
                    // The broadcast payload prefers commentReplyModel and falls back to comment.
                    // With neither, no broadcast is sent, but the page still closes.
                    JSONObject notifyYCommentObj = null;
                    if (dataObj.containsKey("commentReplyModel")) {
                        notifyYCommentObj = dataObj.getJSONObject("commentReplyModel");
                    } else if (dataObj.containsKey("comment")) {
                        notifyYCommentObj = dataObj.getJSONObject("comment");
                    }
                    if (notifyYCommentObj != null) {
                        ParagraphCommentModel model = new ParagraphCommentModel(notifyYCommentObj);
                        UserInfo userInfo = UserInfo.getInstance();
                        model.setHead(userInfo.getHead());
                        model.setNickName(userInfo.getNickname());
                        broadcastComment(PublishCommentActivity.this, model);
                    }
                    finish();
                } else if (dataObj != null && dataObj.containsKey("error")) {
                    JSONObject errObj = dataObj.getJSONObject("error");
                    int errCode = errObj.getIntValue("code");
                    switch (errCode) {
                        case 4090:
                            showBlockedTips(PublishCommentActivity.this);
                            break;
                        case 5003:
                            TankeApplication.instance().logoutAlert(PublishCommentActivity.this);
                            break;
                        case 4911:
                            DialogUtil.showDialog(PublishCommentActivity.this, "提示", getString(R.string.comment_forbidden),
                                    "确认", null, null, null);
                            break;
                        case 5127:
                            ToastUtils.showError(PublishCommentActivity.this, getResources().getString(R.string.detail_comment_forbidden_word), ToastUtils.ToastType.Clear);
                            break;
                        case 5192:
                            String msg = dataObj.getString("msg");
                            if (msg == null) {
                                msg = "";
                            }
                            ActivityHelper.showNotice(PublishCommentActivity.this, msg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 回复评论
     */
    public final void submitReply(String commentText) {
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Black);

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(recommendSource)) {
            params.put("recommendSource", recommendSource);
        }
        params.put("pId", paragraphId);
        params.put("articleId", String.valueOf(articleId));
        // Replies carry the text under content, plus currentReplyId and commentId; each id is 0
        // when its extra was absent.
        params.put("content", commentText);
        params.put("currentReplyId", String.valueOf(replyId));
        params.put("commentId", String.valueOf(commentId));

        CommentApi.postReply(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showError(PublishCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> localResult) {
                JSONObject dataObj = JSON.parseObject(localResult.data);
                if (dataObj != null && dataObj.containsKey("success") && dataObj.getBooleanValue("success")) {
                    // 成功时，发送事件统计
                    EventTracker.logEventWithParams("paragraphComment", new HashMap<String, String>() {
                        {
                            put("functionname", "弹评回复条数");
                            put("source", getFromPage(PublishCommentActivity.this));
                            put("type", PublishCommentActivity.this.getArticleType(PublishCommentActivity.this));
                        }
                    });

                    setSaveDraft(PublishCommentActivity.this, false);

                    ToastUtils.showSuccess(PublishCommentActivity.this, "评论成功", ToastUtils.ToastType.Clear);

                    //添加评论成功广播
                    if (dataObj.containsKey("commentReplyModel")) {
                        JSONObject replyObj = dataObj.getJSONObject("commentReplyModel");
                        ParagraphCommentModel model = new ParagraphCommentModel(replyObj);

                        UserInfo userInfo = UserInfo.getInstance();
                        model.setHead(userInfo.getHead());
                        model.setNickName(userInfo.getNickname());
                        broadcastComment(PublishCommentActivity.this, model);
                    }
                    finish();

                } else if (dataObj != null && dataObj.containsKey("error")) {
                    JSONObject errObj = dataObj.getJSONObject("error");
                    int errCode = errObj.getIntValue("code");
                    switch (errCode) {
                        case 4090:
                            showBlockedTips(PublishCommentActivity.this);
                            break;
                        case 5003:
                            TankeApplication.instance().logoutAlert(PublishCommentActivity.this);
                            break;
                        case 4911:
                            DialogUtil.showDialog(PublishCommentActivity.this, "提示", getString(R.string.comment_forbidden),
                                    "确认", null, null, null);
                            break;
                        case 5127:
                            ToastUtils.showError(PublishCommentActivity.this, getResources().getString(R.string.detail_comment_forbidden_word), ToastUtils.ToastType.Clear);
                            break;
                        case 5192:
                            String msg = dataObj.getString("msg");
                            if (msg == null) {
                                msg = "";
                            }
                            ActivityHelper.showNotice(PublishCommentActivity.this, msg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 转发故事
     */
    public final void forwardStory(int commentId) {
        // Reposts the comment just created: the token, article, paragraph and new commentId go to
        // ArticleApi3.forwardSubscription.
        ToastUtils.showLoadingText(this, "转发中...");
        Map<String, String> params = new HashMap<>();
        final UserInfo userInfo = UserInfo.getInstance();
        params.put("token", userInfo.getUserToken());
        params.put("articleId", String.valueOf(articleId));
        params.put("pId", String.valueOf(paragraphId));
        params.put("commentId", String.valueOf(commentId));
        params.put("type", "16");

        ArticleApi3.forwardSubscription(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // A failed request shows the server message and closes the page.
                ToastUtils.showErrorText(PublishCommentActivity.this, msg);
                finish();
            }

            @Override
            public void onResponse(Result<String> localResult) {
                JSONObject jsonObject = JSON.parseObject(localResult.data);
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                    ToastUtils.showSuccessText(PublishCommentActivity.this, "转发成功");
                    EventTracker.logEventWithParams("trendpublish", new HashMap<String, String>() {
                        {
                            put("functionname", "转发故事（评论、弹评）");
                        }
                    });
                } else {
                    ToastUtils.showErrorText(PublishCommentActivity.this, "转发失败");
                }
                // The page closes whether the forward succeeded or not; the comment itself was
                // already posted and broadcast.
                finish();
            }
        });
    }

    private void showBlockedDialog() {
        // Confirming this dialog dismisses it and closes the page through onBlockedDialogConfirm.
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.applyDefaultStyle();
        builder.setMessage(R.string.you_are_blocked_tips).setMessageColor(ContentTextHelper.getTextColor());
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialog, which) -> onBlockedDialogConfirm(dialog, which));
        builder.create().show();
    }

    public final void onBlockedDialogConfirm(DialogInterface dialog, int value) {
        dialog.dismiss();
        finish();
    }

    public final void sendCommentBroadcast(ParagraphCommentModel model) {
        Intent intent = new Intent();
        // Listeners tell the two kinds apart by action: add_comment_success for article-level
        // posts, or add_paragraph_comment_success, which also carries the pId extra.
        if (TextUtils.isEmpty(paragraphId)) {
            intent.setAction("add_comment_success");
        } else {
            intent.setAction("add_paragraph_comment_success");
            intent.putExtra("pId", paragraphId);
        }
        // putExtra with the model requires ParagraphCommentModel to be Parcelable or Serializable.
        intent.putExtra("commentModel", model);
        // LocalBroadcastManager delivers only to receivers registered with it in this process; it
        // is reached through the application context.
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }

    public void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Does nothing when the input method is inactive, or when no view has focus or a window
        // token.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns the login state. When the user is logged out it also opens the login flow, so
     * callers just stop on false.
     */
    public boolean isUserLogin() {
        boolean isLogin = UserInfo.getInstance().isLogin();
        if (!isLogin) {
            Navigator.openLoginOrOneTap(this);
        }
        return isLogin;
    }

    /**
     * These static helpers give the anonymous callbacks and listeners access to the activity's
     * fields and methods through an explicit instance.
     */
    public static String getFromPage(PublishCommentActivity activity) {
        return activity.fromPage;
    }

    public static String getArticleType(PublishCommentActivity activity) {
        return activity.articleType;
    }

    public static void forwardCommentId(PublishCommentActivity activity, int commentId) {
        activity.forwardStory(commentId);
    }

    /**
     * Both setters return the value just assigned.
     */
    public static boolean setShouldForward(PublishCommentActivity activity, boolean shouldForward) {
        return activity.shouldForward = shouldForward;
    }

    public static boolean getShouldForward(PublishCommentActivity activity) {
        return activity.shouldForward;
    }

    public static int getReplyId(PublishCommentActivity activity) {
        return activity.replyId;
    }

    public static String getNickName(PublishCommentActivity activity) {
        return activity.nickName;
    }

    public static boolean setSaveDraft(PublishCommentActivity activity, boolean saveDraft) {
        return activity.saveDraft = saveDraft;
    }

    public static void broadcastComment(PublishCommentActivity activity, ParagraphCommentModel model) {
        activity.sendCommentBroadcast(model);
    }

    public static void showBlockedTips(PublishCommentActivity activity) {
        activity.showBlockedDialog();
    }
}
