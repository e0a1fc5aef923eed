/*
 * Runs the phone-number-and-password sign-in screen. It fills the phone field from an intent extra
 * or the last saved phone, checks both fields locally, and hands valid input to MobileLoginHelper
 * with itself as the LoginCallback. Failures come back to loginFailure, which maps error codes to
 * an inline message or a dialog. Success comes back to loginSuccess, which uploads the push
 * registration id, syncs user config and refreshes the stored coin count. The isFromSwitchAccount
 * and isFromAddAccount flags, read in onCreate, decide which result code is set before the screen
 * closes, both after its own login and after the other login screen reports back through
 * onActivityResult.
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.Result;
import api.ResponseCallback;

import app.account.LoginResultSaver;
import app.api.LoginApi;
import app.config4.ActivityStack;
import app.config4.AppConfig;
import app.database.migration.CoinStore;
import app.gift.DonationApi;
import app.model2.EventTracker;
import app.model2.ItemCache;
import app.page.type.MobileVerifyType;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;

import dialog.DialogUtil;

import java.util.ArrayList;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class MobileLoginActivity extends SwipeBackActivity implements MobileLoginHelper.LoginCallback {

    public RelativeLayout rl_input_rootview;
    public RelativeLayout rl_back_btn;
    public View v_input_matrix_view;

    public ClearEditText cet_phone_number_edittext;
    public ClearEditText cet_password_edittext;
    public Button btn_login_complete_button;
    public Button btn_forgot_password_button;
    public TextView tv_input_errormsg;

    /**
     * Starts as the "phoneNo" extra and is overwritten with the typed number on each valid submit,
     * so it holds the last number sent to the server.
     */
    public String prefilledPhoneNumber;
    public TextView tv_login_with_phone_number;

    /**
     * Both flags default to false and change only when the matching intent extra is present; they
     * select the result codes 10049 and 10047 that are set before finishing.
     */
    public boolean isFromSwitchAccount = false;
    public boolean isFromAddAccount = false;

    /**
     * Accepts non-empty text only when its parsed long is greater than zero, so "0" is rejected;
     * whether non-numeric text passes depends on what parseLongSafe returns for it.
     */
    private Boolean isPhoneNumberValid(String phoneNumber) {
        if (CommonUtils.isEmpty(phoneNumber)) {
            return false;
        } else {
            long number = CommonUtils.parseLongSafe(phoneNumber);
            return (number > 0);
        }
    }

    public final Boolean isPasswordValid(String password) {
        if (TextUtils.isEmpty(password))
            return false;

        // Bounds are inclusive and count UTF-16 chars: lengths 6 to 16 pass, so "abcde" (5) fails
        // and a 17-character password fails.
        int passwordLength = password.length();
        if (passwordLength >= 6 && passwordLength <= 16) {
            return true;
        }

        return false;
    }


    /**
     * Both fields must pass; a failing phone check short-circuits, so the password check does not
     * run.
     */
    private Boolean isInputValid() {
        return isPhoneNumberValid(cet_phone_number_edittext.getText().toString())
                && isPasswordValid(cet_password_edittext.getText().toString());
    }

    /**
     * Must run after setContentView in initView, since every lookup reads the inflated layout; the
     * phone and password fields are each looked up with two ids.
     */
    private void bindViews() {
        rl_input_rootview = (RelativeLayout) find(R.id.rl_mobile_login_container);
        rl_back_btn = (RelativeLayout) find(R.id.back_icon_layout);

        v_input_matrix_view = find(R.id.login_input_area);

        btn_login_complete_button = (Button) find(R.id.login_complete_button);
        btn_forgot_password_button = (Button) find(R.id.login_forgot_password_button);
        tv_input_errormsg = (TextView) find(R.id.login_input_errormsg);

        cet_phone_number_edittext = (ClearEditText) find(R.id.regist_phone_number_edittext, R.id.login_input_phone_no);
        cet_password_edittext = (ClearEditText) find(R.id.login_password_edittext, R.id.login_input_password);
        tv_login_with_phone_number = (TextView) find(R.id.login_input_on_phone_number);
    }


    private void initListener() {

        // Clearing the phone field also blanks the stored last-login phone, so initView will not
        // prefill it the next time the screen opens.
        cet_phone_number_edittext.setListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                AppConfig.getInstance().setLastLoginPhone("");
            }
        });

        // Any edit to either field hides the error label, so a message from showError stays only
        // until the user starts correcting the input.
        cet_phone_number_edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_input_errormsg.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                tv_input_errormsg.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cet_password_edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_input_errormsg.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                tv_input_errormsg.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Submits for any editor action or key-down event. Returning false lets the editor's default
        // action run as well.
        cet_password_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Non-down key events are consumed without submitting, so a hardware Enter submits
                // once on its down event and not again on its up event.
                if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                submitLogin(null);
                return false;
            }
        });

        rl_back_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeScreen(v);
            }
        });

        btn_login_complete_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitLogin(v);
            }
        });

        btn_forgot_password_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigateToForgotPassword(v);
            }
        });

        // Opens the other login screen with all of this screen's extras, so the switch and
        // add-account flags travel with it; request code 10064 is what onActivityResult matches to
        // close this screen afterwards.
        tv_login_with_phone_number.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileLoginActivity.this,
                        MyLoginActivity.class);
                intent.putExtras(getIntent());
                EventTracker.logEvent(TankeApplication.instance(), "event_962");
                startActivityForResult(intent, 10064);
            }
        });

    }

    /**
     * Order matters: the theme is applied before setContentView, views are bound before the phone
     * field is filled, and refreshTheme runs last because it colours the bound views.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, true);
        setContentView(R.layout.activity_login_mobile_login);
        bindViews();
        openTouchSpaceToCloseKeyboard = true;

        // An explicit "phoneNo" extra wins over the saved last-login phone. Only when the saved
        // phone is used does focus move to the password field; with neither value, the phone field
        // gets focus after 300 ms.
        if (!TextUtils.isEmpty(prefilledPhoneNumber)) {
            cet_phone_number_edittext.setText(prefilledPhoneNumber);
        } else {
            String lastLoginPhone = AppConfig.getInstance().getLastLoginPhone();
            if (!CommonUtils.isEmpty(lastLoginPhone)) {
                cet_phone_number_edittext.setText(lastLoginPhone);
                setEditFocas(cet_password_edittext, 300);
            } else {
                setEditFocas(cet_phone_number_edittext, 300);
            }
        }

        ItemCache.getInstance().clear();
        refreshTheme();
    }


    /**
     * Shows a loading indicator and passes this activity as both context and callback; the
     * indicator is hidden later in loginFailure or in the config-sync callbacks of loginSuccess,
     * not here.
     */
    public final void submitLogin(View v) {
        EventTracker.logAppEvent("event_2137");
        if (isInputValid()) {
            ToastUtils.showLoading(this, getString(R.string.logining));
            prefilledPhoneNumber = cet_phone_number_edittext.getText().toString();
            String password = cet_password_edittext.getText().toString();
            new MobileLoginHelper().loginWithRegistrationId(this, prefilledPhoneNumber, password, this);
        } else {
            // Input that fails the local checks never reaches the server.
            showError(R.string.error_input_phone_number_or_password);
        }
    }


    /**
     * Starts the verification screen without waiting for a result, set up for password recovery by
     * the "mobileVerifyFor", "title" and "nextStepBtnTitle" extras.
     */
    public final void navigateToForgotPassword(View v) {
        Intent verifyIntent = new Intent();
        verifyIntent.setClass(this, MobileVerifyActivity.class);
        verifyIntent.putExtra("mobileVerifyFor",
                MobileVerifyType.ForResetPasswordViewController.getValue());
        verifyIntent.putExtra("title", this.getResources().getString(R.string.find_password_with_message));
        verifyIntent.putExtra("nextStepBtnTitle", this.getResources().getString(R.string.submit));
        startActivity(verifyIntent);
    }

    public final void closeScreen(View v) {
        this.finish();
    }

    public final void showError(int errorCode) {
        tv_input_errormsg.setText(errorCode);
        tv_input_errormsg.setVisibility(View.VISIBLE);
    }


    /**
     * 软件盘消失事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is examined, and the event is always passed on to super, so normal
        // touch handling continues whether or not the keyboard was hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                CommonUtils.hideKeyboardFor((EditText) v, MobileLoginActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Each branch runs after the loading indicator is hidden; codes other than the four listed
     * fall back to the same wrong-phone-or-password message as 5002.
     */
    @Override
    public void loginFailure(int errorCode) {
        ToastUtils.hideLoading(this);
        if (errorCode == -1) {
            showError(R.string.error_network);
        } else if (errorCode == 5002) {
            showError(R.string.error_input_phone_number_or_password);
        } else if (errorCode == -2) {
            showError(R.string.network_exception);
        } else if (errorCode == 4911) {
            DialogUtil.showDialog(this, "提示", getString(R.string.register_login_forbidden), "确认", null, null, null);
        } else {
            showError(R.string.error_input_phone_number_or_password);
        }
    }

    /**
     * Starts three requests one after another without chaining them: the push registration id
     * upload, the user config sync and the coin fetch, each finishing in its own callback.
     */
    @Override
    public void loginSuccess(final LoginResultSaver result) {
        MobPush.getRegistrationId(new MobPushCallback<String>() {

            @Override
            public void onCallback(String data) {
                LoginApi.uploadDeviceToken(data);
            }
        });
        AppLog.info("tag5", "loginSuccess");

        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onLoaded(ArrayList<ChannelItem> channelList, ArrayList<ChannelItem> channelUserList) {
                Intent logIntent = new Intent();
                logIntent.setAction("com.ixberel.login");
                logIntent.putExtra("isLoginOut", false);
                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(logIntent);
                ToastUtils.hideLoading(MobileLoginActivity.this);
                if (isFromSwitchAccount) {
                    setResult(10049);
                }
                if (isFromAddAccount) {
                    setResult(10047);
                    ActivityStack.finishActivitiesAboveMain();
                } else {
                    ActivityStack.finishAboveLogin();
                    MobileLoginActivity.this.finish();
                }
            }

            @Override
            public void onFailure() {
                // A failed config sync still closes the screen after hiding the loading indicator,
                // without sending the login broadcast or setting a result.
                ToastUtils.hideLoading(MobileLoginActivity.this);
                MobileLoginActivity.this.finish();
            }
        });

        DonationApi.getCoins(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // The coin count is stored only when the JSON has "success" true; for example
                // {"success":true,"coinNum":12} stores 12 in both AppPrefs and CoinStore. Any
                // parse error is swallowed, so the login flow is unaffected.
                try {
                    if (result != null && result.data != null) {
                        JSONObject data = JSON.parseObject(result.data);
                        if (data.containsKey("success") && data.getBoolean("success")) {
                            int coinNum = data.getIntValue("coinNum");
                            AppPrefs.setCoinNum(coinNum);
                            CoinStore.getInstance(MobileLoginActivity.this).setCoinNum(coinNum);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(HttpException error, String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to the request started from the phone-number link and only to result code
        // 10063; it repeats the flag-to-result-code mapping of loginSuccess and then closes this
        // screen.
        if (requestCode == 10064 && resultCode == 10063) {
            if (isFromSwitchAccount) {
                setResult(10049);
            }
            if (isFromAddAccount) {
                setResult(10047);
            }
            MobileLoginActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, which is why it comes
        // before super.onCreate and initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Extras are read before initView because initView uses prefilledPhoneNumber to fill the
        // phone field; initListener runs last because it attaches to views bound in initView.
        Intent intent = getIntent();
        prefilledPhoneNumber = intent.getStringExtra("phoneNo");
        if (intent.hasExtra("isFromSwitchAccount")) {
            isFromSwitchAccount = intent.getBooleanExtra("isFromSwitchAccount", false);
        }
        if (intent.hasExtra("isFromAddAccount")) {
            isFromAddAccount = intent.getBooleanExtra("isFromAddAccount", false);
        }

        initView();
        initListener();
    }

    /**
     * Reads the current colours from ThemeManager's static fields, so calling it again re-applies
     * whatever theme is active; it needs bindViews to have run first.
     */
    public void refreshTheme() {
        rl_input_rootview.setBackgroundColor(ThemeManager.bgWhite);
        btn_login_complete_button.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        btn_login_complete_button.setTextColor(ThemeManager.white);
        btn_forgot_password_button.setTextColor(ThemeManager.subTextLightGray);
        cet_phone_number_edittext.setTextColor(ThemeManager.textBlack);
        cet_password_edittext.setTextColor(ThemeManager.textBlack);
    }
}
