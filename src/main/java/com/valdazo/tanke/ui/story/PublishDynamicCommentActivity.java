/*
 * Shows a comment-input screen for a trend and submits the typed text either as a new comment or
 * as a reply. onCreate reads the trend, comment and reply identifiers from the intent extras and
 * closes at once when trendId is not positive. Otherwise initView configures the bound
 * CommentLayout and opens the keyboard. A submit passes the login check and then commentClick's
 * phone, network and blank-text checks before going to submitTrendComment or submitTrendReply,
 * whose success path broadcasts the new item in-process, logs an event and finishes. keepDraft is
 * shared between those callbacks and finish, which decides whether the typed text survives as a
 * draft.
 */
package com.valdazo.tanke.ui.story;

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
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.widget.CommentLayout;

import api.ResponseCallback;
import api.Result;

import app.follow.ActivityHelper;
import app.trend.TrendApi;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import app.model2.EventTracker;

import dialog.AlertDialogBuilder;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class PublishDynamicCommentActivity extends ActivityBase implements ImeUtils.HeightChangeHandler {

    /**
     * Root layout that reports soft-keyboard height changes; tapping it dismisses the screen.
     */
    @BindView(R.id.ll_root_view)
    ImeDetectLinearLayout rlRootView;

    @BindView(R.id.comment_bar)
    CommentLayout commentBar;

    /**
     * Values copied from the extras in onCreate; absent int extras read as 0, so commentId and
     * replyId both at 0 mean a top-level comment.
     */
    public int trendId;
    public int authorId;
    public String rcmdSource;
    public int commentId;
    public String nickName;
    public int replyId;
    public String originContent;
    public String inputContent;
    /**
     * Starts true so that any exit stores the unsent text; it is set false only after a
     * server-confirmed post, which makes finish clear the saved draft instead.
     */
    public boolean keepDraft = true;
    public int scene;
    public String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            originContent = extras.getString("originContent");
            trendId = extras.getInt("trendId");
            authorId = extras.getInt("authorId");
            rcmdSource = extras.getString("rcmdSource");
            commentId = extras.getInt("commentId");
            nickName = extras.getString("nickName");
            replyId = extras.getInt("replyId");
            fromPage = extras.getString("fromPage");
            inputContent = extras.getString("inputContent");
            scene = extras.getInt("scene");
        }
        // A missing trendId extra reads as 0 and also lands here; returning before initView leaves
        // the comment bar unconfigured and the keyboard closed.
        if (trendId <= 0) {
            CommonUtils.showShortToast("参数不合法，请重试！");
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

    private void initView() {
        ImmersionBar.with(this)
                .navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(false)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
        .init();
        KeyboardHeightHelper.attach(this);
        // Hides the keyboard first and finishes 150 ms later, so the soft input starts closing
        // before the exit animation runs.
        rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The hint shows the reply prefix with nickName when one was passed, otherwise the default
        // tip; the page type becomes commentDetail only when fromPage equals the detail-page
        // label.
        commentBar.setHint(TextUtils.isEmpty(nickName)? getString(R.string.pc_publish_tips)
                        :String.format("回复@%s ：", nickName))
                .setInitialText(inputContent)
                .setOriginContent(originContent)
                .setPageType(TextUtils.equals("详情", fromPage) ? "commentDetail" : "")
                .setSendListener(new CommentLayout.OnSubmitListener() {
                    @Override
                    public void onCommentSubmit(String comment, boolean isForward) {
                        // When the user is logged out, isUserLogin has already opened the login
                        // flow, so the submit is dropped and the text stays in the bar.
                        if (!isUserLogin()) {
                            return;
                        }
                        // The prefix is added only when replyId is nonzero and nickName is
                        // non-empty. For example, replyId 7 with nickName Ann sends the prefix for
                        // Ann followed by the typed text, while replyId 0 sends the text unchanged
                        // even if the hint showed a prefix.
                        String commentString = replyId != 0 && !TextUtils.isEmpty(nickName)
                                ? (String.format("回复@%s ：", nickName) + comment)
                                : comment;
                        commentClick(commentString);
                    }
                }).attach(this);
        showKeyboard(commentBar.getEditText());
    }

    private void refreshTheme() {
        if (commentBar != null) {
            commentBar.applyTheme();
        }
    }

    public void commentClick(String content) {
        // Checks run in order: phone binding, connectivity, then blank content; each failure
        // returns without sending and leaves the typed text in place.
        if (!PageActions.checkBindPhone(this, true)) {
            return;
        }

        if (!(enabledNetwork() || enabledWifi())) {
            ToastUtils.showToast(this, getResources().getString(R.string.tip_network_not_connected),
                    ToastUtils.ToastType.Clear);
            return;
        }

        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(this, getResources().getString(R.string.detail_commentbar_content_empty),
                    ToastUtils.ToastType.Clear);
            return;
        }

        // A positive commentId or replyId routes to the reply endpoint, which receives only
        // trendId and commentId; otherwise a top-level comment is posted on the trend.
        if (commentId > 0 || replyId > 0) {
            submitTrendReply(content);
        } else {
            submitTrendComment(content);
        }
    }

    private void submitTrendComment(String content) {
        // A network failure only shows a failure toast and keeps the screen open with the text
        // intact.
        ToastUtils.showLoading(this, getString(R.string.submitting));
        TrendApi.postComment(trendId, content, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String s) {
                ToastUtils.showFailure(PublishDynamicCommentActivity.this, "请求失败");
            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject json = JSON.parseObject(response.data);
                // Success requires the success key to be present and true; only then is keepDraft
                // cleared, so the finish that follows erases the stored draft.
                if (json != null && json.containsKey("success") && json.getBooleanValue("success")) {
                    ToastUtils.showSuccess(PublishDynamicCommentActivity.this, "发布成功");
                    keepDraft = false;
                    // The returned comment is filled in with the current user's avatar, nickname
                    // and id and the local time before the broadcast, so receivers can show it at
                    // once. The screen still finishes when userComment is absent, just without the
                    // broadcast or the event.
                    if (json.containsKey("userComment")) {
                        JSONObject item = json.getJSONObject("userComment");
                        final ParagraphCommentModel model = new ParagraphCommentModel(item, authorId, ParagraphCommentModel.DynamicMode.DYNAMIC);
                        UserInfo userInfo = UserInfo.getInstance();
                        model.setHead(userInfo.getHead());
                        model.setNickName(userInfo.getNickname());
                        model.setPostUserId(userInfo.userId);
                        model.setTime(System.currentTimeMillis());
                        sendCommentBroadcast(model);
                        EventTracker.logEventWithParams("trendcomments", new HashMap<String, String>() {{
                            put("functionname", "评论");
                            put("commentid", String.valueOf(model.getCommentId()));
                            put("trendid", String.valueOf(trendId));
                        }});
                    }
                    finish();
                } else if (json != null && json.containsKey("error")) {
                    int code = json.getJSONObject("error").getIntValue("code");
                    String msg = json.getString("msg");
                    switch (code) {
                        case 4090: // Blocked
                            // The blocked dialog closes the screen only when its confirm button is
                            // pressed.
                            showBlockedDialog();
                            break;
                        case 4121:
                            ContentTextHelper.sendCatchErrorBroadcast("", "动态详情");
                            finish();
                            break;
                        case 5192:
                            // A null msg becomes an empty string before the notice is shown.
                            if (msg == null) {
                                msg = "";
                            }
                            ActivityHelper.showNotice(PublishDynamicCommentActivity.this, msg);
                            break;
                        case 5003: // 未登录
                            TankeApplication.instance().logoutAlert(PublishDynamicCommentActivity.this);
                            break;
                        case 5127: // 包含敏感词
                            ToastUtils.showToast(PublishDynamicCommentActivity.this, getResources().getString(R.string.detail_comment_forbidden_word),
                                    ToastUtils.ToastType.Clear);
                            break;
                    }
                }
            }

        });
    }

    /**
     * Runs from the blocked dialog's positive button; keepDraft is still true here, so finish
     * saves the text as a draft.
     */
    private void onBlockedDialogConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Sent through LocalBroadcastManager on the application context, so only receivers inside this
     * app registered for add_dynamic_comment_success get it; fromPage, scene and trendId let them
     * pick the list to update.
     */
    private void sendCommentBroadcast(ParagraphCommentModel model) {
        Intent intent = new Intent();
        intent.setAction("add_dynamic_comment_success");
        intent.putExtra("commentModel", model);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("scene", scene);
        intent.putExtra("trendId", trendId);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }


    private void showBlockedDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setNoTitle();
        builder.setMessage(R.string.you_are_blocked_tips)
                .setNightMode(ContentTextHelper.isNightMode());
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialog, which) -> onBlockedDialogConfirm(dialog, which));
        AlertDialogBuilder dialog = builder.create();
        dialog.show();
    }

    /**
     * Follows submitTrendComment step for step, but reads userCommentReply and builds a
     * DYNAMIC_REPLY model.
     */
    private void submitTrendReply(String content) {
        ToastUtils.showLoading(PublishDynamicCommentActivity.this, getString(R.string.submitting));
        TrendApi.postReply(trendId, commentId, content, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String s) {
                ToastUtils.showFailure(PublishDynamicCommentActivity.this, "请求失败");
            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject json = JSON.parseObject(response.data);
                if (json != null && json.containsKey("success") && json.getBooleanValue("success")) {
                    ToastUtils.showSuccess(PublishDynamicCommentActivity.this, "发布成功");
                    keepDraft = false;
                    if (json.containsKey("userCommentReply")) {
                        JSONObject item = json.getJSONObject("userCommentReply");
                        final ParagraphCommentModel model = new ParagraphCommentModel(item, authorId, ParagraphCommentModel.DynamicMode.DYNAMIC_REPLY);
                        UserInfo userInfo = UserInfo.getInstance();
                        model.setHead(userInfo.getHead());
                        model.setNickName(userInfo.getNickname());
                        model.setPostUserId(userInfo.userId);
                        model.setTime(System.currentTimeMillis());
                        sendCommentBroadcast(model);
                        // The logged commentid is the parent commentId from the extras rather than
                        // the id of the new reply, unlike the comment path.
                        EventTracker.logEventWithParams("trendcomments", new HashMap<String, String>() {{
                            put("functionname", "回复");
                            put("commentid", String.valueOf(commentId));
                            put("trendid", String.valueOf(trendId));
                        }});
                    }
                    finish();
                } else if (json != null && json.containsKey("error")) {
                    int code = json.getJSONObject("error").getIntValue("code");
                    String msg = json.getString("msg");
                    switch (code) {
                        case 4090: // Blocked
                            showBlockedDialog();
                            break;
                        case 4121:
                            ContentTextHelper.sendCatchErrorBroadcast("", "动态详情");
                            finish();
                            break;
                        case 5192:
                            if (msg == null) {
                                msg = "";
                            }
                            ActivityHelper.showNotice(PublishDynamicCommentActivity.this, msg);
                            break;
                        case 5003: // 未登录
                            TankeApplication.instance().logoutAlert(PublishDynamicCommentActivity.this);
                            break;
                        case 5127: // 包含敏感词
                            ToastUtils.showToast(PublishDynamicCommentActivity.this, getResources().getString(R.string.detail_comment_forbidden_word),
                                    ToastUtils.ToastType.Clear);
                            break;
                    }
                }
            }

        });
    }

    // Keeps the unsent text as a draft, or clears the draft after a successful post
    @Override
    public void finish() {
        // An empty bar leaves any earlier stored draft untouched rather than overwriting it, while
        // the keepDraft false branch resets it to an empty string.
        if (keepDraft) {
            String draftContent = commentBar.getContent();
            if (!TextUtils.isEmpty(draftContent)) {
                AppPrefs.setDynamicInputComment(draftContent);
            }
        } else {
            AppPrefs.setDynamicInputComment("");
        }
        super.finish();
        // Applied after super.finish: no animation for the screen revealed underneath and
        // vip_vote_push_up_out for this one.
        overridePendingTransition(0, R.anim.vip_vote_push_up_out);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);

        // Hides only when some view has focus and is attached to a window, because hiding needs
        // that view's window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The soft input is requested 200 ms after focusing, on the Timer's own background thread;
        // cancelling the timer inside the task ends that thread after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 200L);
    }


    /**
     * Returns the login state as is and, as a side effect, opens the login flow when the user is
     * logged out.
     */
    public boolean isUserLogin() {
        boolean isLogin = UserInfo.getInstance().isLogin();
        if (!isLogin) {
            Navigator.openLoginOrOneTap(this);
        }
        return isLogin;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentBar != null) {
            // Lets the comment bar take back keyboard focus when the screen returns to the
            // foreground.
            commentBar.restoreKeyboardFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commentBar != null) {
            // Lets the comment bar record its keyboard state as the screen leaves the foreground.
            commentBar.refreshKeyboardState();
        }
    }

    @Override
    public boolean onDisplayHeightChanged(int displayHeight) {
        // Forwards the visible display height from the IME detector to the comment bar and passes
        // its result back unchanged.
        return commentBar.onKeyboardHeightChanged(displayHeight);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CommentBar's at-user request inserts the chosen user into
        // the text.
        if (resultCode == RESULT_OK && requestCode == CommentBar.REQUEST_CODE_AT) {
            commentBar.insertAtUserFromIntent(data);
        }
    }
}
