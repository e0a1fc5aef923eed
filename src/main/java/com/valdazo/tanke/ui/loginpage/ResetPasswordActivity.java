/*
 * Lets the user enter a new password twice and submits it through one of two server calls, chosen
 * by an intent flag. When the "isFromMobileVerActivity" extra is true, AccountApi2.resetPassword
 * is used, and success records a flag in the "userInfo" preferences before showing a success
 * dialog. Otherwise LoginApi.changePassword is used. On its success, a user already marked as
 * logged in just sees the dialog, while anyone else is logged in with the account number and new
 * password through MobileLoginHelper, with this activity as the LoginCallback. The submit button
 * stays disabled until both fields contain text, and length and equality are checked only on
 * submit.
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.ResponseCallback;
import api.Result;

import app.account.LoginResultSaver;
import app.api.AccountApi2;
import app.api.LoginApi;
import app.report.StatusBarConfig;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import dialog.DialogUtil;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

import toast.ToastUtils;

public class ResetPasswordActivity extends SwipeBackActivity implements MobileLoginHelper.LoginCallback {

    /**
     * Set from the "isFromMobileVerActivity" extra; true selects resetPasswordOnServer instead of
     * changePassword in onSubmitClicked.
     */
    public boolean isFromResetPassword = false;

    public RelativeLayout rl_return_button;
    public ClearEditText cet_password_edittext;
    public ClearEditText cet_confirm_password_edittext;
    public Button btn_complete_button;
    public TextView tv_errormsg_label;

    /**
     * Filled from the "accountNo" extra and used as the account in both server calls and in the
     * follow-up login.
     */
    public String wechat_uid;
    public String verifycode;
    /**
     * Read from the "isNowLogined" extra; after a successful changePassword, true shows the
     * success dialog and false triggers loginAfterReset.
     */
    public boolean isNowLogined = false;

    /**
     * Opened on "userInfo" in initView; the editor is kept so resetPasswordOnServer can write the
     * password flag.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor prefsEditor;

    private void bindViews() {
        rl_return_button = (RelativeLayout) find(R.id.reset_password_return_button);
        cet_password_edittext = (ClearEditText) find(R.id.login_password_edittext, R.id.reset_password_input_password);
        cet_confirm_password_edittext = (ClearEditText) find(R.id.login_password_edittext, R.id.reset_password_input_password2);
        btn_complete_button = (Button) find(R.id.reset_password_complete_button);
        tv_errormsg_label = (TextView) find(R.id.reset_password_input_errormsg);
    }


    /**
     * Checks only that each string is non-empty and 6 to 16 characters long, inclusive. Equality
     * is checked separately in onSubmitClicked, so "abc123" and "abc124" pass here and are
     * rejected there.
     */
    public final Boolean isPasswordPairValid(String password1, String password2) {
        if (CommonUtils.isEmpty(password1) || CommonUtils.isEmpty(password2)) {
            return false;
        } else {
            int password1Length = password1.length();
            int password2Length = password2.length();

            if (password1Length >= 6 && password1Length <= 16 &&
                    password2Length >= 6 && password2Length <= 16) {
                return true;
            }
            return false;
        }
    }

    private void initListener() {
        cet_confirm_password_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same pattern as the login screen: non-down key events are consumed, while a down
                // event or a soft-keyboard action submits and lets the editor's default action
                // run.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                onSubmitClicked(null);
                return false;
            }
        });

        // Every text change in either field re-evaluates both lengths, so clearing one field
        // disables the button even if the other still has text; both watchers also hide the error
        // label on each change.
        cet_password_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only this watcher also switches the button's text colour between its enabled and
                // disabled values.
                if (cet_confirm_password_edittext.getText().length() > 0 && cet_password_edittext.getText().length() > 0) {
                    btn_complete_button.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
                    btn_complete_button.setTextColor(ThemeManager.bgWhite);
                    btn_complete_button.setEnabled(true);
                } else {
                    btn_complete_button.setBackgroundDrawable(ThemeManager.createRoundAccentDrawable());
                    btn_complete_button.setTextColor(ThemeManager.disableTextGray);
                    btn_complete_button.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_errormsg_label.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_errormsg_label.setVisibility(View.GONE);
            }
        });

        cet_confirm_password_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (cet_confirm_password_edittext.getText().length() > 0 && cet_password_edittext.getText().length() > 0) {
                    btn_complete_button.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
                    btn_complete_button.setEnabled(true);
                } else {
                    btn_complete_button.setBackgroundDrawable(ThemeManager.createRoundAccentDrawable());
                    btn_complete_button.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tv_errormsg_label.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_errormsg_label.setVisibility(View.GONE);
            }
        });

        rl_return_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });

        btn_complete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked(v);
            }
        });


    }

    /**
     * The button starts disabled with the accent drawable, matching the watchers' empty-field
     * state, since no watcher fires until the first edit.
     */
    private void initView() {
        setContentView(R.layout.activity_login_reset_password);
        bindViews();
        openTouchSpaceToCloseKeyboard = true;

        cet_password_edittext.setHint(R.string.please_input_password);
        cet_confirm_password_edittext.setHint(R.string.vertify_password);

        preferences = AppPrefs.getNamedPrefs("userInfo");
        prefsEditor = preferences.edit();

        btn_complete_button.setBackgroundDrawable(ThemeManager.createRoundAccentDrawable());
        btn_complete_button.setEnabled(false);
    }

    /**
     * Checks run in a fixed order: the length rule, then equality, then the flag picks the server
     * call; each failed check shows its own inline message and sends nothing.
     */
    public final void onSubmitClicked(View v) {
        String newPassword = cet_password_edittext.getText().toString();
        String confirmPassword = cet_confirm_password_edittext.getText().toString();

        if (isPasswordPairValid(newPassword, confirmPassword)) {
            if (newPassword.equals(confirmPassword)) {
                if (isFromResetPassword) {
                    this.resetPasswordOnServer(newPassword);
                } else {
                    ToastUtils.showLoading(this, getString(R.string.submitting));
                    // The loading indicator shown just before is hidden in both callbacks before
                    // the outcome is handled.
                    LoginApi.changePassword(wechat_uid, verifycode, newPassword, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String msg) {
                            AppLog.errorWithCaller("onFailure:" + msg);
                            ToastUtils.hideLoading(ResetPasswordActivity.this);
                            showLoginFailureDialog(R.string.error_network);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            AppLog.errorWithCaller("onSuccess:" + result.data);
                            ToastUtils.hideLoading(ResetPasswordActivity.this);
                            try {
                                // A missing or null "success" counts as false and shows the
                                // reset-failed message; unparsable data shows the network dialog
                                // instead.
                                JSONObject responseJson = new JSONObject(result.data);
                                boolean success = false;
                                if (!responseJson.isNull("success")) {
                                    success = responseJson.getBoolean("success");
                                }
                                if (success) {
                                    if (isNowLogined) {
                                        showPasswordSetSuccess();
                                    } else {
                                        ToastUtils.showLoading(ResetPasswordActivity.this, getString(R.string.logining));
                                        loginAfterReset();
                                    }
                                } else {
                                    showError(R.string.error_reset_password_failed);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showLoginFailureDialog(R.string.error_network);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showLoginFailureDialog(R.string.error_network);
                            }
                        }
                    });
                }
            } else {
                showError(R.string.password_not_equal);
            }
        } else {
            showError(R.string.error_input_password);
        }
    }

    public final void closeScreen(View v) {
        this.finish();
    }

    private void showError(int errorMsg) {
        tv_errormsg_label.setText(errorMsg);
        tv_errormsg_label.setVisibility(View.VISIBLE);
    }

    public final void resetPasswordOnServer(final String password) {
        // Takes the verification code first and the account second, the reverse of
        // changePassword's argument order; no loading indicator is shown for this call.
        AccountApi2.resetPassword(this.verifycode, wechat_uid, password, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {

            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    AppLog.info("tag5", "设置密码" + result.data);
                    // Empty data is skipped; a missing "success" key makes getBoolean throw, which
                    // is caught and printed.
                    if (!CommonUtils.isEmpty(result.data)) {
                        JSONObject resultJson = new JSONObject(result.data);
                        boolean success = resultJson.getBoolean("success");
                        if (success) {
                            // commit writes synchronously, so the flag is stored before the
                            // success dialog appears.
                            prefsEditor.putBoolean("password", true);
                            prefsEditor.commit();

                            showPasswordSetSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirming sets RESULT_OK with an empty intent and finishes, so the caller receives the OK
     * result only after the user dismisses the dialog.
     */
    public final void showPasswordSetSuccess() {
        DialogUtil.showAlertDialog(ResetPasswordActivity.this, R.string.tip,
                R.string.password_set_success, R.string.confirm,
                new DialogUtil.DialogAction() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        ResetPasswordActivity.this.setResult(RESULT_OK, intent);
                        ResetPasswordActivity.this.finish();
                    }
                }, null, null);
    }

    private void showLoginFailureDialog(int errorMsg) {
        DialogUtil.showAlertDialog(this, R.string.login_fail, errorMsg,
                R.string.confirm, null, null, null);
    }

    /**
     * 密码找回的登录
     */
    private void loginAfterReset() {
        // Re-reads the new password from the field rather than taking it as a parameter, and logs
        // in with the "accountNo" value; the outcome returns through loginSuccess or loginFailure
        // below.
        Toast.makeText(this, R.string.reset_password_success, Toast.LENGTH_SHORT).show();
        ToastUtils.showLoading(this, getString(R.string.logining));
        String newPassword = cet_password_edittext.getText().toString();
        new MobileLoginHelper().loginWithRegistrationId(this, wechat_uid, newPassword, this);
    }

    /**
     * Broadcasts the same local login event as the mobile login screen, then opens
     * MainPageActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an
     * existing MainPageActivity instance in the task.
     */
    @Override
    public void loginSuccess(LoginResultSaver result) {
        AppLog.info("tag5", "重置密码  loginSuccess");
        Intent logIntent = new Intent();
        logIntent.setAction("com.ixberel.login");
        logIntent.putExtra("isLoginOut", false);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(logIntent);
        Intent mainIntent = new Intent(this, MainPageActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    /**
     * Uses the same code-to-message mapping as the mobile login screen, but every case, 4911
     * included, appears in a dialog titled with the login-failure string; unknown codes get the
     * wrong-phone-or-password message.
     */
    @Override
    public void loginFailure(int errorCode) {
        if (errorCode == -1) {
            showLoginFailureDialog(R.string.error_network);
        } else if (errorCode == 5002) {
            showLoginFailureDialog(R.string.error_input_phone_number_or_password);
        } else if (errorCode == -2) {
            showLoginFailureDialog(R.string.network_exception);
        } else if (errorCode == 4911) {
            showLoginFailureDialog(R.string.register_login_forbidden);
        } else {
            showLoginFailureDialog(R.string.error_input_phone_number_or_password);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature comes before super.onCreate and setContentView, as the window
        // requires; the status bar is then set to non-fullscreen and white with light status-bar
        // styling.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarConfig statusBarConfig = new StatusBarConfig(this);
        statusBarConfig.setFullScreen(false);
        statusBarConfig.setStatusBarColor(com.ixberel.ixberel.R.color.white);
        statusBarConfig.setLightStatusBar(true, this);

        // Extras are read before initView and initListener; the flags keep their false defaults
        // when their extras are absent.
        Intent intent = getIntent();
        wechat_uid = intent.getStringExtra("accountNo");
        verifycode = intent.getStringExtra("verifyCode");

        if (intent.hasExtra("isFromMobileVerActivity")) {
            isFromResetPassword = intent.getBooleanExtra("isFromMobileVerActivity", false);
        }
        if (intent.hasExtra("isNowLogined")) {
            isNowLogined = intent.getBooleanExtra("isNowLogined", false);
        }

        initView();
        initListener();

    }
}
