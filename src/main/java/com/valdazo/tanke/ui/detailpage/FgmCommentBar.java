/*
 * Fragment with the comment bar for an article: text input, an @-mention picker and a submit
 * button. onCreateView inflates a hidden view, then loads the length limit, the animations and the
 * listeners, in that order, since the input filter needs maxLength. setData must be called before
 * refreshText or submitting, because both use commentData. Submit checks the network and that the
 * text is not empty, posts through CommentApi, and handleCommentResponse parses the reply. On
 * success it clears the field, increments the article's commentCount, saves it through
 * DetailConfig and gives the new CommentModel to CommentPostListener. Visibility is switched only
 * inside the animation callbacks.
 */
package com.valdazo.tanke.ui.detailpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.api.CommentApi;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserSession;
import com.talbezo.tanke.fragment.FgmFather;
import app.database.migration.AccountManager;
import app.util.CommonUtils;
import com.talbezo.tanke.util.ThemeHelper;
import com.valdazo.tanke.ui.im.AttentionUserInfoActivity;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

public class FgmCommentBar extends FgmFather implements View.OnFocusChangeListener, Animation.AnimationListener{

    @ViewInject(R.id.rl_fragment_detail_commentbar)
    private RelativeLayout commentBarLayout;

    @ViewInject(R.id.detail_commentbar_confirmBtn)
    private HappyButton submitButton;

    @ViewInject(R.id.detail_commentbar_atailBtn)
    private HappyImageButton atButton;

    @ViewInject(R.id.detail_commentbar_editText)
    EditText commentEdit;

    @ViewInject(R.id.tv_comment_word_count)
    TextView wordCountView;



    /**
     * Largest number of characters the edit box accepts; loadMaxLength reads it under the key
     * "articleCommentMax", with 500 as the fallback argument.
     */
    int maxLength;

    /**
     * Used after a successful post to save the updated article with saveDetail(…, "detail").
     */
    private DetailConfig dataManager;

    /**
     * The article whose id the comment is posted to and whose draft fills the edit box; null until
     * setData.
     */
    private Article commentData;

    /**
     * 动画
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * 请求代码
     */
    private int atRequestCode = 101;

    public interface CommentPostListener {
        public void onCommentPosted(CommentModel model);
    }

    /**
     * 评论提交成功的回调
     */
    private CommentPostListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called with a null container, so the view is inflated without a parent and starts GONE.
        View contentView = createContentView(inflater, null);
        loadMaxLength();
        loadAnimations();
        bindListeners();
        return contentView;
    }

    private void loadMaxLength() {
        maxLength = CommonUtils.getConfigInt(getActivity(), "articleCommentMax", 500);
    }

    public void applyTheme(boolean dark) {
        commentBarLayout.setBackgroundColor(ThemeHelper.barBackgroundColor);
        commentEdit.setBackgroundColor(ThemeHelper.editBackgroundColor);
        submitButton.setBackgroundDrawable(ThemeHelper.getButtonBackground());
        commentEdit.setTextColor(ThemeHelper.textColor);
        wordCountView.setTextColor(ThemeHelper.subTextColor);
        submitButton.setTextColor(ThemeHelper.buttonTextColor);
    }

    private void loadAnimations() {
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.detail_commentbar_in);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.detail_commentbar_out);

        // Both animations share this listener; onAnimationStart and onAnimationEnd compare by
        // identity to show the view when the show animation starts and hide it when the hide
        // animation ends.
        showAnimation.setAnimationListener(this);
        hideAnimation.setAnimationListener(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_detail_commentbar, container, false);
        ViewUtils.inject(this, view);
        // Starts hidden; animateVisibility(false) later makes it visible.
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void bindListeners() {

        // Replaces any filters set in the layout; LengthFilter truncates input past maxLength, so
        // loadMaxLength must already have run.
        commentEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        commentEdit.setOnFocusChangeListener(this);
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTextChanged(String query) {

    }

    @Override
    public void onTextSubmit(String query) {

    }

    /**
     * Only starts an animation; visibility changes come from the listener callbacks, and getView()
     * is null before onCreateView.
     */
    public void animateVisibility(boolean hide) {
        if (hide) {
            getView().startAnimation(hideAnimation);
        } else {
            getView().startAnimation(showAnimation);
        }
    }

    public void showKeyboard() {
        // The host activity must be an ActivityBase, or this cast throws.
        ActivityBase activityBase = (ActivityBase)getActivity();
        activityBase.showSoftInput(commentEdit);
    }

    public String getCommentText() {
        return commentEdit.getText().toString();
    }


    public void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Must be called before any submit, because commentData and dataManager are used there without
     * null checks.
     */
    public void setData(Article article, DetailConfig manager) {
        dataManager = manager;
        commentData = article;
        refreshText();

    }
    public void refreshText() {
        String content = commentData.getCommentDraft();
        commentEdit.setText(content);
    }
    @OnClick(R.id.detail_commentbar_confirmBtn)
    private void onSubmitClick(View view) {
        hideKeyboard();
        // Counts as connected when ActivityBase reports either a mobile network or Wi-Fi.
        boolean isConnect = (((ActivityBase) getActivity()).isNetworkAvailable() || ((ActivityBase) getActivity()).isWifiAvailable());
        if (isConnect) {
            String content = commentEdit.getText().toString();
            // Empty text shows an error HUD and nothing is sent.
            if (!CommonUtils.isEmpty(content)) {
                submitComment(content);
            } else {

                SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.detail_commentbar_content_empty),
                        SVProgressHUD.SVProgressHUDMaskType.Clear);

            }
        } else {
            SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.tip_network_not_connected),
                    SVProgressHUD.SVProgressHUDMaskType.Clear);
        }
    }

    @OnClick(R.id.detail_commentbar_atailBtn)
    private void onAtClick(View view) {
        // Users who are not logged in get the login screen instead of the mention picker.
        if (!UserSession.getInstance().isLoggedIn()) {
            openLogin();
        } else {
            hideSoftInput(getActivity());
            Intent intent = new Intent();
            intent.setClass(getActivity(), AttentionUserInfoActivity.class);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with atRequestCode.
            startActivityForResult(intent, atRequestCode);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Requires both RESULT_OK and the picker's request code; data is then used without a null
        // check.
        if (resultCode == activity.RESULT_OK && requestCode == atRequestCode) {
            if (data.hasExtra("atailName")) {
                String nameKey = data.getStringExtra("atailName");
                String oriText = commentEdit.getText().toString();
                String newText;
                if (!CommonUtils.isEmpty(nameKey)) {
                    // Appends the mention and a trailing space; e.g. text "hi" and name "amy"
                    // become "hi@amy ". An empty name leaves the text unchanged.
                    newText = String.format("%s@%s ", oriText, nameKey);
                } else {
                    newText = oriText;
                }
                commentEdit.setText(newText);
            }

            Handler handler = new Handler();
            // ShowKeyboardTask is posted 200 ms later on this thread's looper, even when no name
            // came back.
            handler.postDelayed(new ShowKeyboardTask(this), 200);
        }
    }

    private void openLogin() {
        Intent loginIntent = new Intent();
        loginIntent.setClass(getActivity(), MyLoginActivity.class);
        startActivity(loginIntent);
    }

    public void setListener(CommentPostListener listener) {
        this.listener = listener;
    }


    /**
     * EditText编辑框的焦点变化触发
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LogUtils.d("获得焦点");
        } else {
            LogUtils.d("失去焦点");
        }
    }

    /**
     * 提交评论，调用接口
     */
    private void submitComment(String content) {
        // The progress HUD stays up until handleCommentResponse dismisses it; the result is
        // handled through the CommentPostCallback built with this fragment.
        SVProgressHUD.showWithStatus(getActivity(), getActivity().getResources().getString(R.string.submitting), SVProgressHUD.SVProgressHUDMaskType.Clear);
        CommentApi.addComment(commentData.articleId, content, new CommentPostCallback(this));
    }

    private void handleCommentResponse(ResponseInfo<String> responseInfo) {
        // The HUD is dismissed and the analytics event and record below are logged before parsing,
        // so they happen even when the server reports an error.
        SVProgressHUD.dismiss(getActivity());
        LogUtils.i("评论成功:" + responseInfo.result);
        MobclickAgent.onEvent(getActivity(), "event_125");

        // 添加分析评论的用户行为数据
        String analyseStr =
                "1148" + ","
                        + 1 + ","
                        + System.currentTimeMillis() + ","
                        + "/null" + ","
                        + commentData.articleId + ","
                        + "commentId";
        // Record fields: code 1148, 1, current time in ms, "/null", the article id, and the
        // literal text "commentId".
        AccountManager.getInstance(getActivity()).addRecord(System.currentTimeMillis(), analyseStr);

        try {
            JSONObject commentResult = JSONObject.parseObject(responseInfo.result);
            // Success needs a "success" key set to true; without a "CommentInfo" object, model
            // stays null and the listener is still called with null.
            if (commentResult.containsKey("success") && commentResult.getBooleanValue("success") == true) {
                CommentModel model = null;
                if (commentResult.containsKey("CommentInfo")) {
                    // 将新评论组装成数据，返回给主界面
                    JSONObject commentJo = commentResult.getJSONObject("CommentInfo");
                    // The author name and avatar are then overwritten with the logged-in user's,
                    // since this user posted the comment.
                    model = new CommentModel(commentJo, "postusername");
                    UserSession userSession = UserSession.getInstance();
                    model.userName = userSession.getUserName();
                    model.userHead = userSession.getUserHead();
                }
                SVProgressHUD.showSuccessWithStatus(getActivity(), getActivity().getResources().getString(R.string.detail_commentbar_addcomment_success), SVProgressHUD.SVProgressHUDMaskType.Clear);

                commentEdit.setText("");
                // The count is incremented locally and saved through dataManager.
                commentData.commentCount += 1;
                dataManager.saveDetail(commentData, "detail");
                // 向主界面返回新评论模型
                if (listener != null) {
                    listener.onCommentPosted(model);
                }
            } else if (commentResult.containsKey("error")) {

                JSONObject errorObj = commentResult.getJSONObject("error");

                int errorCode = errorObj.getIntValue("code");
                switch (errorCode) {
                    // This error code triggers the application's logout alert instead of an error
                    // HUD.
                    case 5003: {
                        TankeApplication.getInstance().logoutAlert(getActivity());
                        break;
                    }
                    case 5127: { // 包含敏感词汇
                        SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.detail_comment_forbidden_word), SVProgressHUD.SVProgressHUDMaskType.Clear);
                        break;
                    }
                    // Any other error code shows the generic network-exception message.
                    default: {
                        SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.network_exception), SVProgressHUD.SVProgressHUDMaskType.Clear);
                    }

                }
            } else {
                // A reply with neither a true "success" nor an "error" object is treated as a
                // network exception.
                SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.network_exception), SVProgressHUD.SVProgressHUDMaskType.Clear);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("添加评论,解析错误!" + e.getMessage());
            if (getActivity() != null)
                SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.network_exception), SVProgressHUD.SVProgressHUDMaskType.Clear);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("添加评论,解析错误!" + e.getMessage());
            if (getActivity() != null)
                SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.network_exception), SVProgressHUD.SVProgressHUDMaskType.Clear);
        }
    }

    private void onCommentFailure(HttpException e, String s) {
        // The exception and message are not shown; the failure HUD appears only if the fragment is
        // still attached.
        if (getActivity() != null)
            SVProgressHUD.showErrorWithStatus(getActivity(), getActivity().getResources().getString(R.string.tip_submit_failure), SVProgressHUD.SVProgressHUDMaskType.Clear);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation.equals(showAnimation)) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.equals(hideAnimation)) {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onReload2() {

    }

    private void hideSoftInput(Activity activity) {
        // Returns early when there is no activity, no focused view or no window token, so nothing
        // is hidden in those cases.
        if (activity == null)
            return;
        View view = activity.getCurrentFocus();
        if (view == null)
            return;
        IBinder token = view.getWindowToken();
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, 2); //隐藏键盘
            }
        }
    }

}
