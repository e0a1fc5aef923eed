/*
 * Runs the input bar under a reply list: it inflates the bar, colours it from ThemeManager, and
 * wires an EditText with a length cap and live counter, plus send and @ buttons. A host passes the
 * target comment through setReplyContext and changes the addressed user through switchReplyTarget,
 * which keeps a draft per user in replyDrafts keyed by replyToName. Sending checks login, network,
 * non-empty text and phone binding before sendReply posts through CommentReplyApi. On success it
 * bumps the model's reply count, clears the input and that user's draft, and notifies both
 * listeners; the @ button opens MyAttentionActivity and appends the picked name.
 */
package com.valdazo.tanke.ui.morereplypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.collection.ArrayMap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.UserSession;
import com.talbezo.tanke.fragment.FgmFather;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.PageActions;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import app.comment.list.CommentItem;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.widget.HappyImageButton;
import app.database.migration.AccountManager;
import logging.ErrorLogger;
import app.follow.ActivityHelper;
import toast.ToastUtils;

public class FgmMoreReplyBottomBar extends FgmFather {
    /**
     * User the current text is addressed to; switchReplyTarget saves the field's text under this
     * key before loading another user's draft, and treats null as "".
     */
    public String replyToName;
    private HappyImageButton atailButton;
    private EditText editText;
    private TextView sendButton;
    private ConstraintLayout bottomBarLayout;
    private View dividerView;
    private TextView wordCountView;
    //回复的评论数据模型
    private CommentDataModel commentModel;
    //评论id
    private String replyId;
    //回复草稿map<回复的用户名，回复内容>
    private ArrayMap<String, String> replyDrafts;
    //评论成功刷新接口
    private AddReplySuccessListener addReplyListener;
    //@成功跳转
    private final int requestCode = 101;
    /**
     * Set in createView; switchReplyTarget returns without doing anything until it is true, so
     * calls made before the view exists are ignored.
     */
    private boolean viewCreated = false;
    /**
     * Passed as the first argument of addReply; it stays 0 until setReplyContext sets it.
     */
    private int replyPosition = 0;
    private ReplyRefreshListener replyRefreshListener;
    /**
     * Shared by the input filter and the counter text, so it must be loaded before initListeners
     * runs.
     */
    private int maxLength;

    //初始化设置最大长度
    private void loadMaxLength() {
        // Reads the "articleCommentMax" config value, passing 500 as the default.
        maxLength = CommonUtils.getConfigInt(getActivity(), "articleCommentMax", 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: maxLength feeds the filter set in initListeners, the views must exist
        // before theming and listeners dereference them, and the draft map must exist before any
        // switchReplyTarget call.
        loadMaxLength();
        View v = createView(inflater, container);
        applyTheme();
        initData();
        initListeners();
        return v;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_morereply_bottombar, container, false);
        initViews(v);
        viewCreated = true;
        return v;
    }

    private void initViews(View v) {
        // The casts require the layout ids to hold these widget types.
        atailButton = (HappyImageButton) findView(v, R.id.morereply_bottombar_atailBtn);
        editText = (EditText) findView(v, R.id.morereply_bottombar_editText);
        sendButton = (TextView) findView(v, R.id.morereply_bottombar_confirmBtn);
        bottomBarLayout = (ConstraintLayout) findView(v, R.id.cl_morereply_bottombar);
        dividerView = findView(v, R.id.v_fragment_morereply_bottombar);
        wordCountView = (TextView) findView(v, R.id.tv_moreReplay_word_count);
    }

    public void refreshView() {
    }

    /**
     * 数据类构建
     */
    public void initData() {
        // A new map on each view creation, so drafts do not outlive the view.
        replyDrafts = new ArrayMap<>();
    }

    /**
     * 监听设置
     */
    @Override
    public void initListeners() {
        // Caps typed and pasted input at maxLength, e.g. 500 characters with the default.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Click and focus both send logged-out users to login; focus catches a first tap that only
        // focuses the field.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserSession.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !UserSession.getInstance().isLogin()) {
                    gotoLogin();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trims anything longer than the cap to its first maxLength characters, e.g. 510
                // characters become 500, before the count is shown.
                int length = editable.length();
                if (length > maxLength) {
                    String limited = editable.toString().substring(0, maxLength);
                    editable.clear();
                    editable.append(limited);
                    length = editable.length();
                }

                if (length == maxLength) {
                }
                if (length < maxLength) {
                }
                // Counter reads "length/max", e.g. "12/500"; it also updates when
                // switchReplyTarget or clearInput call setText.
                wordCountView.setText(length + "/" + maxLength);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendClick(view);
            }
        });
        atailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAtClick(view);
            }
        });

    }

    /**
     * 主题设置
     */
    public void applyTheme() {
        // Colours are read once here, so a theme change later needs another applyTheme call to
        // show.
        editText.setBackgroundDrawable(ThemeManager.getInputBackground());
        editText.setTextColor(ThemeManager.inputTextColor);
        sendButton.setTextColor(ThemeManager.buttonTextColor);
        bottomBarLayout.setBackgroundColor(ThemeManager.barBackgroundColor);
        wordCountView.setTextColor(ThemeManager.hintTextColor);
        dividerView.setBackgroundColor(ThemeManager.dividerColor);
    }

    public void onDataLoaded(String data) {
    }

    public void onDataFailed(String message) {
    }

    public void clearData() {
    }

    /**
     * Must be called before sending; while commentModel is null, onSendClick only shows the
     * data-error toast. replyId is used only in the record built after a successful send.
     */
    public void setReplyContext(CommentDataModel commentModel, String replyId, int position) {
        this.replyId = replyId;
        this.commentModel = commentModel;
        this.replyPosition = position;
        onReplyContextChanged();
    }

    public void onReplyContextChanged() {

    }

    /**
     * 发送点击处理
     */
    private void onSendClick(View v) {
        // Checks run in order: target comment, login, network and field, non-empty text, then
        // phone binding; the first failing check shows its toast or opens login.
        hideKeyboard();
        if (commentModel == null) {
            ToastUtils.showToast(getActivity(), CommonUtils.getString(R.string.tip_data_error), ToastUtils.ToastType.Clear);
            return;
        }
        if (UserSession.getInstance().isLogin()) {
            // Either connection type counts; the host activity must be an ActivityBase for these
            // casts to succeed.
            boolean canNet = ((ActivityBase) getActivity()).enabledNetwork() || ((ActivityBase) getActivity()).enabledWifi();

            if (canNet && editText != null) {
                final String text = editText.getText().toString();
                if (!StringUtils.isEmpty(text)) {
                    // When checkBindPhone returns false no reply is sent.
                    if (PageActions.checkBindPhone(activity, true)) {
                        //发送回复
                        sendReply(text);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), CommonUtils.getString(R.string.detail_commentbar_content_empty), ToastUtils.ToastType.Clear);
                }
            } else {
                ToastUtils.showToast(getActivity(), CommonUtils.getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
            }
        } else {
            //用户未登录，进登录页面
            gotoLogin();
        }
    }

    private void onAtClick(View view) {
        if (UserSession.getInstance().isLogin()) {
            if (getActivity() != null && getActivity() != null) {
                CommonUtils.hideSoftInput(getActivity());
            }
            Intent intent = new Intent();
            // These extras make the attention list open in pick-a-user-for-@ mode; the result
            // comes back in onActivityResult under requestCode.
            intent.putExtra("isFromMyPageAttention", false);
            intent.putExtra("isFromMyPageFrans", false);
            intent.putExtra("isFromAt", true);
            intent.setClass(getActivity(), MyAttentionActivity.class);
            startActivityForResult(intent, requestCode);
        } else {
            gotoLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this fragment's own request code is handled; a cancelled pick
        // leaves the text unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (data.hasExtra("atailName")) {
                String atailName = data.getStringExtra("atailName");
                if (!CommonUtils.isEmpty(atailName) && editText != null) {
                    String text = editText.getText().toString();
                    // Appends the name with a trailing space, e.g. text "hi" and name "Ann" give
                    // "hi@Ann ".
                    String noticeText = String.format("%s@%s ", text, atailName);
                    editText.setText(noticeText);
                }
            }
            // Focus and keyboard are delayed 200 ms, and the activity and field are checked again
            // because the fragment may have detached meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && editText != null) {
                        CommonUtils.focusAndShowKeyboard(getActivity(), editText);
                        editText.setSelection(editText.getText().length());
                    }
                }
            }, 200);
        }
    }

    //回复者改变
    public void switchReplyTarget(String userName) {
        // Trace: the field holds "hello" for "Ann" and the target becomes "Bo", so
        // drafts["Ann"]="hello"; with no draft for "Bo" the field becomes "@Bo ", and switching
        // back to "Ann" restores "hello". Because "@Bo " is not empty, it is itself saved as Bo's
        // draft on the next switch, while an empty field removes the old user's entry.
        if (viewCreated) {
            if (userName == null) {
                userName = "";
            }
            if (replyToName == null) {
                replyToName = "";
            }
            if (editText != null) {
                String replyContent = editText.getText().toString();
                if (!StringUtils.isEmpty(replyContent)) {
                    replyDrafts.put(replyToName, replyContent);
                } else {
                    replyDrafts.remove(replyToName);
                }
                String draft = replyDrafts.get(userName);
                if (!StringUtils.isEmpty(draft)) {
                    editText.setText(draft);
                } else {
                    if (!StringUtils.isEmpty(userName)) {
                        editText.setText(String.format("@%s ", userName));
                    } else {
                        editText.setText("");
                    }
                }
                //更改回复用户名
                try {
                    // Updated only after the old text is saved, so the next switch stores the
                    // field under the new user.
                    replyToName = userName;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                //弹出输入键盘
                if (getActivity() != null && viewCreated) {
                    CommonUtils.focusAndShowKeyboard(CommonUtils.getActivity(getActivity()), editText);
                }
                //光标移动到文字末尾
                editText.setSelection(editText.getText().length());
            }
        }
    }

    public void hideKeyboard() {
        if (getActivity() != null && editText != null) {
            CommonUtils.hideSoftInput(editText, getActivity());
        }
    }

    private void sendReply(String text) {
        // The loading indicator is dismissed at the start of both callbacks.
        ToastUtils.showLoading(getActivity(), CommonUtils.getString(R.string.mywrite_submitting));
        if (commentModel != null) {
            // Sends the position, the model's objectId and commentid, 0, the text and an empty
            // string; the callback arrives later, so every view access inside it re-checks for
            // null.
            new CommentReplyApi().addReply(replyPosition, commentModel.objectId, commentModel.commentid, 0, text, "", new CommentReplyApi.AddReplyCallback() {
                @Override
                public void onSuccess(CommentItem commentReply) {
                    ToastUtils.dismissLoading(getActivity());
                    ToastUtils.showSuccess(getActivity(), CommonUtils.getString(R.string.morereply_addreply_success), ToastUtils.ToastType.Clear);
                    EventTracker.logEvent(getActivity(), "event_126");
                    // Comma-joined record of fixed fields, the current time and getReplyId (empty
                    // when unset), stored by AccountManager with a timestamp.
                    String replyId = "1149,1," + System.currentTimeMillis() + "," + "/null" + "," + "commentId" + "," + "replyId" + "," + getReplyId();
                    AccountManager.getInstance().addRecord(System.currentTimeMillis(), replyId);
                    if (commentModel != null) {
                        // Local increment so the host can show the new count without reloading the
                        // comment.
                        commentModel.replyCount++;
                    }
                    //回复数量刷新
                    if (addReplyListener != null) {
                        addReplyListener.moreReplyBottomBarAddReplySuccess(commentReply);
                    }
                    if (editText != null) {
                        editText.setText("");
                    }
                    // Drops the sent text's draft so switching back to this user does not restore
                    // a reply already posted.
                    if (replyDrafts != null && replyDrafts.containsKey(replyToName)) {
                        replyDrafts.remove(replyToName);
                    }
                    hideKeyboard();

                    if (replyRefreshListener != null) {
                        replyRefreshListener.replayReflash();
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    ToastUtils.dismissLoading(getActivity());
                    // Code 5003 opens the logout alert, 5127 shows the forbidden-word toast, 5183
                    // shows a fixed deleted-comment message, 5192 and 5194 show the server's text
                    // with null turned into "", and any other code shows the generic retry toast.
                    switch (code) {
                        case 5003: {
                            TankeApplication.instance().logoutAlert(getActivity());
                            break;
                        }
                        case 5127: {
                            ToastUtils.showToast(getActivity(), CommonUtils.getString(R.string.detail_comment_forbidden_word), ToastUtils.ToastType.Clear);
                            break;
                        }

                        case 5183:
                            ActivityHelper.showMessage(FgmMoreReplyBottomBar.this.getActivity(), "很抱歉，此评论已被评论者删除，无法回复。");
                            break;

                        case 5192:
                            if (error == null) {
                                error = "";
                            }
                            ActivityHelper.showMessage(FgmMoreReplyBottomBar.this.getActivity(), error);
                            break;


                        case 5194:
                            if (error == null) {
                                error = "";
                            }
                            ActivityHelper.showMessage(FgmMoreReplyBottomBar.this.getActivity(), error);
                            break;

                        default: {
                            ToastUtils.showToast(getActivity(), CommonUtils.getString(R.string.message_operation_fail_wait_again), ToastUtils.ToastType.Clear);
                            break;
                        }
                    }
                    // Runs after every failure, whichever branch handled the code.
                    onReplyContextChanged();
                }
            });
        }
    }

    private void gotoLogin() {
        // Built from the application context and started through the fragment, so it does not
        // depend on the host activity.
        Intent intent = new Intent(TankeApplication.instance(), MyLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Called with the server's CommentItem on success, before the field is cleared.
     */
    public void setAddReplyListener(AddReplySuccessListener addReplyListener) {
        this.addReplyListener = addReplyListener;
    }

    /**
     * 我回复刷新监听
     */
    public void setReplyRefreshListener(ReplyRefreshListener replyRefreshListener) {
        // Called last in the success path, after the input and draft are cleared and the keyboard
        // is hidden.
        this.replyRefreshListener = replyRefreshListener;
    }

    /**
     * Callback fired with the new reply after a successful send.
     */
    public interface AddReplySuccessListener {
        void moreReplyBottomBarAddReplySuccess(CommentItem reply);
    }

    /**
     * Callback with no arguments, fired at the very end of a successful send.
     */
    public interface ReplyRefreshListener {
        void replayReflash();
    }

    /**
     * Never returns null: an empty or null replyId becomes "", so the record string has no "null"
     * in its last field.
     */
    private String getReplyId() {
        String id = replyId;
        if (CommonUtils.isEmpty(id)) {
            id = "";
        }
        return id;
    }

    /**
     * Clears only the field; the saved entry in replyDrafts stays until the next switch or a
     * successful send removes it.
     */
    public void clearInput() {
        if (editText != null) {
            editText.setText("");
        }
    }
}
