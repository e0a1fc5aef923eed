/*
 * Lets a signed-in user change their password. The submit button stays disabled until all three
 * fields hold text. submitPassword checks each field for a length of 6 to 16 characters and that
 * the new and confirm fields match. It then calls AccountApi2.changePassword while a loading
 * indicator shows. On success a dialog closes the screen and the stored current account gets
 * platform 0. The forget-password link opens MobileVerifyActivity with request code 905, and a
 * RESULT_OK from it closes this screen too.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.AccountModel;
import com.valdazo.tanke.ui.loginpage.MobileVerifyActivity;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.AccountApi2;
import app.page.type.MobileVerifyType;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import dialog.DialogUtil;

import org.apache.http.HttpException;

import toast.ToastUtils;
import toast.ToastUtils.ToastType;

public class ChangePassWordActivity extends SwipeBackActivity implements View.OnClickListener {
    public RelativeLayout backButton;
    public ClearEditText oldPwdEdit;
    public ClearEditText newPwdEdit;
    public ClearEditText confirmPwdEdit;
    public HappyButton submitButton;
    public RelativeLayout rootView;
    public TextView forgetPasswordText;

    private void initData() {

    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_change_password);

        // On Android 10 and above, turns off the contrast scrim the system would otherwise force
        // behind the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Window window = getWindow();
            window.setNavigationBarContrastEnforced(false);  // 设置不强制导航栏对比度
        }

        backButton = (RelativeLayout) find(R.id.back_icon_layout);
        oldPwdEdit = (ClearEditText) find(R.id.et_old_pwd);
        newPwdEdit = (ClearEditText) find(R.id.et_new_pwd);
        confirmPwdEdit = (ClearEditText) find(R.id.et_new_pwd_2);
        submitButton = (HappyButton) find(R.id.change_password_button);
        rootView = (RelativeLayout) find(R.id.change_password_rootview);
        forgetPasswordText = (TextView) find(R.id.forget_password);

        openTouchSpaceToCloseKeyboard = true;
        setEditFocas(oldPwdEdit, 300);

        oldPwdEdit.addTextChangedListener(inputWatcher);
        newPwdEdit.addTextChangedListener(inputWatcher);
        confirmPwdEdit.addTextChangedListener(inputWatcher);

        // Starts disabled with the muted look; inputWatcher switches it once all three fields hold
        // text.
        submitButton.setBackgroundDrawable(ThemeManager.createRoundAccentDrawable());
        submitButton.setTextColor(ThemeManager.disableTextGray);
        submitButton.setEnabled(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshTheme(){
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        rootView.setBackgroundColor(ThemeManager.bgWhite);
        forgetPasswordText.setBackgroundDrawable(ThemeManager.createColorStateDrawable(0, ThemeManager.bgWhite, 0, 0));
        forgetPasswordText.setTextColor(ThemeManager.subTextDarkGray);
    }

    /**
     * Runs after every edit in any of the three fields and re-checks all of them, so clearing one
     * field disables submit again. Only emptiness is checked here; length and matching are left to
     * submitPassword.
     */
    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (oldPwdEdit.getText().length() > 0 && newPwdEdit.getText().length() > 0 && confirmPwdEdit.getText().length() > 0) {
                submitButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
                submitButton.setTextColor(ThemeManager.bgWhite);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundDrawable(ThemeManager.createRoundAccentDrawable());
                submitButton.setTextColor(ThemeManager.disableTextGray);
                submitButton.setEnabled(false);
            }
        }
    };

    private void bindListeners() {
        submitButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 905 is the request code from goToForgetPassword; a successful reset there also closes
        // this screen, and any other result leaves it open.
        if (requestCode == 905) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves both the submit button and the forget-password link, so the view id
        // picks the action.
        int id = v.getId();
        if (id == R.id.change_password_button) {
            submitPassword();
        } else if (id == R.id.forget_password) {
            goToForgetPassword();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
        initData();
        refreshTheme();
    }

    /**
     * 提交密码修改
     */
    public final void submitPassword() {
        // oldPwd/newPwd替换过去的密码和新密码
        String oldPwd = oldPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        String confirmPwd = confirmPwdEdit.getText().toString();

        // All three fields must pass the length rule; for example, a 5-character old password
        // stops here with a toast before the match check.
        if (!(isValidPassword(oldPwd) && isValidPassword(newPwd) && isValidPassword(confirmPwd))) {
            ToastUtils.showToast(this, "请输入正确的格式", ToastType.Clear);
            return;
        }

        // confirmPwd is sent, which equals newPwd at this point.
        if (newPwd.equals(confirmPwd)) {
            // The loading indicator is hidden again in both callbacks.
            ToastUtils.showLoading(this, getString(R.string.submitting));
            AccountApi2.changePassword(oldPwd, confirmPwd, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException exception, String msg) {
                    ToastUtils.hideLoading(ChangePassWordActivity.this);
                    ToastUtils.showToast(ChangePassWordActivity.this, "网络异常", ToastType.Clear);
                    return;
                }


                @Override
                public void onResponse(Result<String> result) {
                    ToastUtils.hideLoading(ChangePassWordActivity.this);
                    try {
                        AppLog.info("tag5", "修改密码 " + result.data);
                        // An empty reply only hides the loading indicator and shows nothing else.
                        if (!CommonUtils.isEmpty(result.data)) {
                            JSONObject data = JSON.parseObject(result.data);
                            // A missing success key lands in the catch below, which only logs.
                            if (data != null && data.getBoolean("success")) {
                                DialogUtil.showDialog(ChangePassWordActivity.this, R.string.tip, R.string.change_password_success, R.string.confirm, new DialogUtil.DialogAction() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                }, null, null);
                                // After a successful change, the stored current account's platform
                                // is set to 0 and saved; if no account is stored, this step is
                                // skipped.
                                AccountModel accountModel = AppPrefs.findCurrentAccount();
                                if (accountModel != null) {
                                    accountModel.setPlatform(0);
                                    AppPrefs.updateAccount(accountModel);
                                }
                            } else {
                                ToastUtils.showToast(ChangePassWordActivity.this, "密码修改失败", ToastType.Clear);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.logExceptionCallback(e, result);
                    }
                }
            });
        } else {
            // Reached when both passwords have valid lengths but differ; nothing is sent.
            ToastUtils.showToast(this, "两次输入的密码不同", ToastType.Clear);
        }
    }

    /**
     * 验证密码
     */
    public final boolean isValidPassword(String targetPwd) {
        // Only length is checked: null or empty fails, then 6 to 16 characters inclusive, so 12345
        // fails and 123456 passes.
        if (!CommonUtils.isEmpty(targetPwd)) {
            int length = targetPwd.length();
            return length >= 6 && length <= 16;
        }
        return false;
    }

    /**
     * 进入忘记密码
     */
    public final void goToForgetPassword() {
        // Opens the verification screen in reset-password mode with its own title and button text,
        // flagged as already logged in and coming from this screen; started with 905 so
        // onActivityResult can close this screen on success.
        Intent intent = new Intent();
        intent.setClass(this, MobileVerifyActivity.class);
        intent.putExtra("mobileVerifyFor", MobileVerifyType.ForResetPasswordViewController.getValue());
        intent.putExtra("title", getResources().getString(R.string.find_password_with_message));
        intent.putExtra("nextStepBtnTitle", getResources().getString(R.string.submit));
        intent.putExtra("isNowLogined", true);

        intent.putExtra("isNowLoginedFromChnagePassword", true);
        startActivityForResult(intent, 905);
    }

    ;
}
