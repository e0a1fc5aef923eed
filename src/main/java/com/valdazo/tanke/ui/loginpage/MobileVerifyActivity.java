/*
 * Collects a phone number or email and a verification code, then completes the flow chosen by the
 * "mobileVerifyFor" extra: completing registration data, resetting a password, or binding a phone,
 * an email or either. Tapping the send-code text reveals a slide check in a WebView, whose
 * JavaScript callback runs sendVerifyCode; that method validates input, requests the code and
 * starts a 60-second resend countdown. The next-step button runs onNextClick, which verifies the
 * code and opens the next screen or starts a bind. Bind replies meet in handleBindResponse, which
 * saves the value, returns a result or opens conflict and logout dialogs. phoneNo and checkResult
 * are set at send time and read by the later steps.
 */
package com.valdazo.tanke.ui.loginpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.AccountApi2;
import app.api.LoginApi;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.customdialog.LogoutAndChangeBindDialog;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import dialog.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import api.ResponseCallback;
import api.Result;

import org.apache.http.HttpException;

import app.page.type.MobileVerifyType;

import app.model2.EventTracker;

import toast.ToastUtils;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.SlideJsInterface;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class MobileVerifyActivity extends SwipeBackActivity {
    /**
     * Chosen in initView from the "mobileVerifyFor" extra, or from 5 when the intent carries no
     * extras. It picks the validator in sendVerifyCode, the branch taken after a valid code in
     * onNextClick, and the result extras in handleBindResponse.
     */
    private MobileVerifyType verifyFor;
    /**
     * From "isOnlyBindPhone". When set, a successful phone bind writes the number into UserInfo,
     * saves it and finishes without setting a result, ahead of the other success branches.
     */
    private boolean onlyBindPhone;
    /**
     * Forwarded to MobileLoginActivity by loginAction and checked in onResume. It is cleared when
     * that login returns 10047; after that, a logged-in user in complete-data mode makes the
     * screen finish on resume.
     */
    private boolean isFromAddAccount;
    private RelativeLayout backIconLayout;
    private RelativeLayout rootLayout;
    /**
     * Hosts the slide check page from the app assets. It is loaded once in setupWebView, then
     * shown and reloaded on each send-code tap.
     */
    private WebView slideWebView;
    private ClearEditText oldPhoneEdit;
    private ClearEditText phoneEdit;
    private ClearEditText verifyCodeEdit;
    private Button nextStepButton;
    private TextView sendCodeView;
    private View inputArea;
    private TextView errorMsgView;
    private TextView titleView;
    private ImageView gotoIcon;
    private View oldPhoneLayout, phoneNoLayout, verifyCodeLayout;

    /**
     * Assigned only in sendVerifyCode, from the field text at the moment the code is requested.
     * onNextClick refuses to check a code unless the field still holds this exact text, and the
     * bind, reset-password and result extras all use this value rather than the live field.
     */
    private String phoneNo;
    /**
     * Assigned in onNextClick just before the validity check. It is later passed on to password
     * reset, the bind calls and the result extras.
     */
    private String verifyCode;
    /**
     * Boxed, but filled in initView from getBooleanExtra with a false default, so the conditions
     * that unbox it in handleBindResponse and submitPhoneBind do not see null.
     */
    private Boolean forPublishDraft;

    /**
     * Outcome of the latest input check in sendVerifyCode. In the phone-or-email mode it decides
     * between bindEmail and bindPhone; after a bind it picks the preferences key ("email" or
     * "mobilePhone") and the invalid-input message.
     */
    private CheckResult checkResult;

    /**
     * Resend countdown started after each successful send; onDestroy cancels it so ticks stop
     * touching the view.
     */
    private CountDownTimer countDownTimer;
    /**
     * Named "userInfo" preferences, read once for the "password" flag. The single editor taken in
     * initView is reused for every later commit of the new email or phone.
     */
    private SharedPreferences userPrefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Kept after showLogoutDialog so the agreement result arriving under request 10101 can be
     * applied to the open dialog. It stays null until a logout dialog is shown, and until then
     * that result is ignored.
     */
    private LogoutAndChangeBindDialog.Builder logoutDialogBuilder;

    /**
     * Read once in initView from the "password" preference. When it is false, a phone bind in the
     * phone-or-email mode started for a draft sends the user to set a password.
     */
    private boolean hasPassword = false;
    /**
     * From "isPhoneEmpty". On a successful bind that is not only-phone, it sends the user to
     * ResetPasswordActivity before any result is returned.
     */
    private boolean isPhoneEmpty = false;

    private boolean isNowLogined = false;//是否是登陆后
    private boolean isNowLoginedAndFromLogin = false;//是否是 登陆后，并且从登陆注册页面过来的。
    private boolean isNowLoginedFromMyinfo = false;//是否是个人信息页面的调用
    private boolean isNowLoginedFromChangePassword = false;//是否是修改密码页面
    private boolean isNeedInputOldPhone = false;//是否需要输入旧手机号
    private boolean isChangeBandEmail = false;//是否是 绑定邮箱
    private boolean isFromChangePhoneEmail = false;//是否是 从变更手机号或邮箱页面跳转过来的
    /**
     * From "isUserTask". It is read only together with onlyBindPhone in handleBindResponse, to
     * send a local broadcast on a successful bind.
     */
    private boolean isUserTask = false;

    // 跳转到手机号登录页面
    private DialogUtil.DialogAction loginAction = new DialogUtil.DialogAction() {
        @Override
        public void onClick() {
            Intent intent = new Intent();
            if (isFromAddAccount) {
                intent.putExtra("isFromAddAccount", true);
            }
            intent.setClass(getApplicationContext(), MobileLoginActivity.class);
            intent.putExtra("phoneNo", phoneNo);
            // The 10055 request code is matched in onActivityResult, where a 10047 result clears
            // isFromAddAccount and is passed back to this screen's caller. phoneNo is still null
            // here if no code has been requested yet.
            startActivityForResult(intent, 10055);
        }
    };

    /**
     * Result of classifying the typed account. Error stops sendVerifyCode; the other two values
     * select the loading text, the error messages, the bind call and the preferences key.
     */
    enum CheckResult {
        CheckInputResultMobilePhone, CheckInputResultEmail, CheckInputResultError
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate because window features must be
        // set before any content view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // initView runs before initListener because the listeners are attached to the views it
        // binds.
        initView();
        initListener();
        setCanBack(false);
    }

    /**
     * Looks up the views used later. setupWebView runs at the end, so the slide page starts
     * loading as soon as the layout is bound, before the user asks for a code.
     */
    private void bindViews() {
        rootLayout = (RelativeLayout) find(R.id.rl_mobile_verify_container);
        backIconLayout = (RelativeLayout) find(R.id.back_icon_layout);
        titleView = (TextView) find(R.id.moble_verify_title);
        oldPhoneEdit = (ClearEditText) find(R.id.old_phone_number_edittext);

        phoneEdit = (ClearEditText) find(R.id.regist_phone_number_edittext);

        verifyCodeEdit = (ClearEditText) find(R.id.regist_verify_code_edittext);
        sendCodeView = (TextView) find(R.id.tvSendVerifyCode);
        nextStepButton = (Button) find(R.id.regist_next_step_button);
        inputArea = find(R.id.regist_input_area);
        errorMsgView = (TextView) find(R.id.regist_mobile_verify_error_msg);
        gotoIcon = (ImageView) find(R.id.iv_goto);


        oldPhoneLayout=find(R.id.login_input_phone_old_phone);
        phoneNoLayout=find(R.id.login_input_phone_no);
        verifyCodeLayout=find(R.id.login_input_verify_code);
        slideWebView = (WebView) findViewById(R.id.webView_sliding_box);
        setupWebView();
    }

    /**
     * Applies ThemeManager colours once after binding. The button background set here is replaced
     * in initView by the disabled style until both fields have text.
     */
    private void refreshTheme() {
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        sendCodeView.setTextColor(Color.parseColor(""));
        nextStepButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        oldPhoneEdit.setTextColor(ThemeManager.textBlack);
        phoneEdit.setTextColor(ThemeManager.textBlack);
        verifyCodeEdit.setTextColor(ThemeManager.textBlack);
        slideWebView.setBackgroundColor(ThemeManager.bgWhite);
    }

    /**
     * Treats any non-empty text that CommonUtils.parseLongSafe turns into a positive number as a
     * phone. No length or prefix check is done here, so the server decides through codes such as
     * 5001 or 5013.
     */
    private Boolean isValidPhone(String phoneNo) {
        if (!CommonUtils.isEmpty(phoneNo) && CommonUtils.parseLongSafe(phoneNo) > 0)
            return true;
        return false;
    }

    private Boolean isEmptyInput(String input) {
        return input.matches("");
    }

    /**
     * Attached to both phoneEdit and verifyCodeEdit, so typing in either field hides the inline
     * error and re-evaluates the button. oldPhoneEdit has no watcher and does not affect the
     * button.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            errorMsgView.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if(phoneEdit.getText().length()>0) {
                sendCodeView.setTextColor(ThemeManager.darkGreen);
            }else {
                sendCodeView.setTextColor(Color.parseColor(""));
            }

            // The button is enabled only when both fields have text; e.g. phone "138" with an
            // empty code leaves it disabled. This matches the disabled start set at the end of
            // initView.
            if (phoneEdit.getText().length() > 0 && verifyCodeEdit.getText().length() > 0) {
                nextStepButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
                nextStepButton.setTextColor(ThemeManager.bgWhite);
                nextStepButton.setEnabled(true);
            } else {
                nextStepButton.setBackgroundDrawable(ThemeManager.createRoundAccentDrawable());
                nextStepButton.setTextColor(ThemeManager.disableTextGray);
                nextStepButton.setEnabled(false);
            }
        }
    };

    /**
     * Configures the slide check page. JavaScript is on, caching is off so each reload fetches the
     * page anew, and a bridge named "slideInterface" lets the page hand its result to
     * onSlideVerified.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        WebSettings webSettings = slideWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        slideWebView.setHorizontalScrollBarEnabled(false);
        slideWebView.setVerticalScrollBarEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        slideWebView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL in the same view keeps navigation inside the
            // WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        slideWebView.addJavascriptInterface(new SlideJsInterface(result -> onSlideVerified(result)), "slideInterface");

        slideWebView.loadUrl("file:///android_asset/slideCode.html");
    }

    /**
     * The slide result is passed to sendVerifyCode as its data argument, which sends it with the
     * code request. This is the only place a code is requested from.
     */
    private void onSlideVerified(String result) {
        sendVerifyCode(result);
        AppLog.error("slidetag", "" + result);
    }

    /**
     * Order matters here: the theme is applied and the layout set before bindViews, and the views
     * are bound before the extras configure them.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, true);

        setContentView(R.layout.activity_login_mobile_verify);

        // Stops the system from drawing a contrast scrim behind the navigation bar on Android 10
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Disable the enforce
            getWindow().setNavigationBarContrastEnforced(false);
        }

        bindViews();
        refreshTheme();


        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // 5 is the mode used when the intent has no extras at all. With extras but no
        // "mobileVerifyFor" key, String.valueOf turns the null into the text "null" before
        // StringUtils.toInt.
        int action = 5;
        if (bundle != null) {
            action = StringUtils.toInt(String.valueOf(bundle.get("mobileVerifyFor")));
        }
        verifyFor = MobileVerifyType.fromValue(action);

        forPublishDraft = intent.getBooleanExtra("isForPublishDraft",false);
        isFromAddAccount = intent.getBooleanExtra("isFromAddAccount", false);
        String title = intent.getStringExtra("title");
        String nextStepBtnTitle = intent.getStringExtra("nextStepBtnTitle");
        // A missing or empty title falls back to the phone-input title, and missing button text to
        // the next-step label.
        if (StringUtils.isEmpty(title)) {
            title = getResources().getString(R.string.regist_input_phone_number);
        }
        if (StringUtils.isEmpty(nextStepBtnTitle)) {
            nextStepBtnTitle = getResources().getString(R.string.next_step);
        }
        titleView.setText(title);
        nextStepButton.setText(nextStepBtnTitle);
        errorMsgView.setVisibility(View.GONE);

        // Each flag keeps its false default unless the caller sends the key. The keys are matched
        // exactly as written here, so a sender using any other spelling leaves the flag false.
        if (intent.hasExtra("isPhoneEmpty")) {
            isPhoneEmpty = intent.getBooleanExtra("isPhoneEmpty", false);
        }
        if (intent.hasExtra("isNowLogined")) {
            isNowLogined = intent.getBooleanExtra("isNowLogined", false);
        }
        if (intent.hasExtra("isNowLoginedAndFromLogin")) {
            isNowLoginedAndFromLogin = intent.getBooleanExtra("isNowLoginedAndFromLogin", false);
        }
        if (intent.hasExtra("isNowLoginedFromMyinfo")) {
            isNowLoginedFromMyinfo = intent.getBooleanExtra("isNowLoginedFromMyinfo", false);
        }
        if (intent.hasExtra("isNowLoginedFromChnagePassword")) {
            isNowLoginedFromChangePassword = intent.getBooleanExtra("isNowLoginedFromChnagePassword", false);
        }
        if (intent.hasExtra("isNeadInputOldPhone")) {
            isNeedInputOldPhone = intent.getBooleanExtra("isNeadInputOldPhone", false);
        }
        if (intent.hasExtra("isChangeBandEmail")) {
            isChangeBandEmail = intent.getBooleanExtra("isChangeBandEmail", false);
        }
        if (intent.hasExtra("isFromChangePhoneEmail")) {
            isFromChangePhoneEmail = intent.getBooleanExtra("isFromChangePhoneEmail", false);
        }
        //只绑定手机号  的情况
        onlyBindPhone = intent.getBooleanExtra("isOnlyBindPhone", false);
        isUserTask = intent.getBooleanExtra("isUserTask", false);
        AppLog.info("tag7", isNowLogined + " isNowLogined isPhoneEmpty  " + isPhoneEmpty);

        phoneEdit.addTextChangedListener(inputWatcher);
        verifyCodeEdit.addTextChangedListener(inputWatcher);

        // Both email-capable modes switch phoneEdit to an email keyboard and a 60-character limit.
        // setFilters replaces any filters the field had before.
        if (isChangeBandEmail) {
            AppLog.info("tag88","");
            phoneEdit.setHint(getResources().getString(R.string.regist_email));
            InputFilter lengthFilter = new InputFilter.LengthFilter(60);
            phoneEdit.setFilters(new InputFilter[] { lengthFilter });
            phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        if (isFromChangePhoneEmail) {
            AppLog.info("tag88", "绑定手机号或邮箱");
            phoneEdit.setHint(getResources().getString(R.string.regist_email_phone));
            InputFilter lengthFilter = new InputFilter.LengthFilter(60);
            phoneEdit.setFilters(new InputFilter[] { lengthFilter });
            phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
         }

        // The old-number row is made visible only when a replacement bind must confirm the current
        // number. The same flag picks which field gets the first focus.
        if (isNeedInputOldPhone) {
            oldPhoneLayout.setVisibility(View.VISIBLE);
        }

        openTouchSpaceToCloseKeyboard = true;
        if (isNeedInputOldPhone) {
            setEditFocas(oldPhoneEdit, 300);
        } else {
            setEditFocas(phoneEdit, 300);
        }


        // hasPassword is read once here, so a password set while this screen is open is not seen
        // until the screen is created again.
        userPrefs = AppPrefs.getNamedPrefs("userInfo");
        prefsEditor = userPrefs.edit();
        hasPassword = userPrefs.getBoolean("password", false);

        // The send-code view gets a 15dp left padding and keeps its bottom padding. The button
        // starts disabled until inputWatcher sees text in both fields.
        sendCodeView.setBackground(CommonUtils.getDrawable(R.drawable.edit_text_bg_line));
        int Bottom = sendCodeView.getPaddingBottom();
        sendCodeView.setPadding(CommonUtils.dpToPx(15.0F), 0, 0, Bottom);
        nextStepButton.setBackgroundDrawable(ThemeManager.createRoundAccentDrawable());
        nextStepButton.setTextColor(ThemeManager.disableTextGray);
        nextStepButton.setEnabled(false);
    }

    private void initListener() {
        backIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping send-code does not request anything itself. It shows and reloads the slide page,
        // and the request follows from the page's bridge callback.
        sendCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slideWebView.setVisibility(View.VISIBLE);
                slideWebView.reload();
            }
        });


        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNextClick(view);
            }
        });
    }

    /**
     * Requests 901 and 903 finish the screen whatever the resultCode. 901 comes back from the
     * password page opened by jumpToResetPassword and returns the bound phone and code to the
     * caller; 903 comes back from the reset page opened in onNextClick for a logged-in user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901) {//设置密码返回结果
            AppLog.info("tag7", "设置密码回来");
            Intent intent = new Intent();
            intent.putExtra("submitPhone", phoneNo);
            intent.putExtra("savedVerifyCode", verifyCode);
            setResult(RESULT_OK, intent);
            finish();
        }
        if (requestCode == 903) { //忘记密码返回
            setResult(RESULT_OK, new Intent());
            finish();
        }

        // A 10047 from the login page is passed on as this screen's result. Clearing
        // isFromAddAccount lets onResume finish the screen once the user is logged in.
        if (requestCode == 10055 && resultCode == 10047) {
            isFromAddAccount = false;
            setResult(10047);
        }
        // 10101 is the agreement page opened by LogoutDialogListener; its isAgree answer updates
        // the open logout dialog.
        if (requestCode == 10101 && data != null && data.hasExtra("isAgree")) {
            boolean isAgree = data.getBooleanExtra("isAgree", false);
            if (logoutDialogBuilder != null) {
                logoutDialogBuilder.updateAgreed(isAgree);
            }
        }
    }

    /**
     * In complete-data mode a logged-in user, for example one returning from the login page, has
     * nothing left to do here. The screen therefore closes unless an extra account is being added.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (verifyFor == MobileVerifyType.ForCompleteDataViewController &&
                UserInfo.getInstance().isLogin() && !isFromAddAccount) {
            finish();
        }
    }

    /**
     * Reads the account text into phoneNo and classifies it by mode: email-only, phone-or-email,
     * or phone for every other mode. It stops on Error, whose validator has already shown its
     * message. The request carries the mode, the account, the slide result and the three logged-in
     * origin flags. Success starts the resend countdown, and failures map server codes to inline
     * messages.
     */
    private void sendVerifyCode(String data) {
        phoneNo = phoneEdit.getText().toString();
        checkResult = CheckResult.CheckInputResultError;
        if (verifyFor == MobileVerifyType.ForBindingEmailViewController) {
            checkResult = checkEmailInput(phoneNo);
        }else if (verifyFor == MobileVerifyType.ForBindingMobilePhoneOrEmailViewController) {
            checkResult = checkInput(phoneNo);
        }else {
            checkResult = checkPhoneInput(phoneNo);
        }

        if (checkResult == CheckResult.CheckInputResultError) {
            return;
        }

        // The loading text follows the classification: phone wording for a phone, mail wording
        // otherwise.
        if (checkResult == CheckResult.CheckInputResultMobilePhone) {
            ToastUtils.showLoading(this, getString(R.string.regist_verify_code_sending));
        } else {
            ToastUtils.showLoading(this, getString(R.string.regist_verify_mail_sending));
        }

        LoginApi.sendVerificationCode(verifyFor, phoneNo,
                data, isNowLoginedAndFromLogin, isNowLoginedFromMyinfo, isNowLoginedFromChangePassword, new ResponseCallback<String>() {

                    @Override
                    public void onError(HttpException e, String s) {
                        // A network failure hides the loading and shows the send-failed message.
                        // No countdown starts, so send-code stays usable for a retry.
                        AppLog.errorWithCaller("onFailure:" + s);
                        ToastUtils.hideLoading(MobileVerifyActivity.this);
                        showOperationFail(R.string.error_verify_code_send_failed);
                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        AppLog.info("tag5", response.data);
                        ToastUtils.hideLoading(MobileVerifyActivity.this);
                        try {
                            JSONObject jsonObject = JSON.parseObject(response.data);
                            if (jsonObject != null && jsonObject.containsKey("success")
                                    && jsonObject.getBooleanValue("success")) {
                                sendCodeView.setTextColor(Color.parseColor(""));
                                sendCodeView.setClickable(false);
                                String format = String.format(getResources().getString(R.string.regist_send_verify_code_again), "60");
                                sendCodeView.setText(format);
                                // The countdown runs 60 seconds with a tick every second and shows
                                // whole seconds left; e.g. millisUntilFinished 42800 gives "42".
                                // The view stays unclickable until onFinish restores its text,
                                // colour and click.
                                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                                    @Override
                                    public void onFinish() {
                                        if (sendCodeView != null) {
                                            sendCodeView.setText(R.string.regist_send_verify_code);
                                            sendCodeView.setTextColor(ThemeManager.darkGreen);
                                            sendCodeView.setClickable(true);
                                        }
                                    }

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (sendCodeView != null) {
                                            String format = String.format(getResources().getString(R.string.regist_send_verify_code_again),
                                                    "" + millisUntilFinished / 1000);
                                            sendCodeView.setText(format);
                                        }
                                    }
                                }.start();
                                return;
                            } else {
                                // A body that parses to null or has no error object throws here
                                // and ends in the catch below, which shows the generic send
                                // failure.
                                int errorCode = jsonObject.getJSONObject("error").getIntValue("code");
                                if (errorCode == 5001) {
                                    showOperationFail(R.string.error_input_phone_number);
                                } else if (errorCode == 5013) {//邮箱或手机号无效
                                    if (checkResult == CheckResult.CheckInputResultEmail) {
                                        showOperationFail(R.string.error_input_mail_address);
                                    } else if (checkResult == CheckResult.CheckInputResultMobilePhone) {
                                        showOperationFail(R.string.error_input_phone_number);
                                    }
                                } else if (errorCode == 5005 || errorCode == 5011) {//账号已经注册
                                    if (verifyFor == MobileVerifyType.ForBindingEmailViewController ||
                                            verifyFor == MobileVerifyType.ForBindingMobilePhoneOrEmailViewController ||
                                            verifyFor == MobileVerifyType.ForBindingMobilePhoneViewController) {
                                        showOperationFail(R.string.error_account_had_regist);
                                    } else {
                                        showPhoneRegisteredDialog();
                                    }
                                } else if (errorCode == 5012) {//账号未注册
                                    showOperationFail(R.string.error_account_has_not_regist);
                                } else if (errorCode == 4094) {//获取验证码次数超限
                                    showOperationFail(R.string.error_verify_code_times_limit);
                                }  else {
                                    showOperationFail(R.string.error_verify_code_send_failed);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showOperationFail(R.string.error_verify_code_send_failed);
                            AppLog.logExceptionCallback(e,response);
                        }
                    }
                });
    }

    /**
     * Logs the event, then checks the code only if the field still holds the number the code was
     * sent to. E.g. a code sent to 13800000000 with the field now reading 13800000001, or no code
     * sent at all (phoneNo null), shows the phone-number error without any request.
     */
    private void onNextClick(View view) {
        EventTracker.logEvent(this, "event_2042");
        String inputPhone = phoneEdit.getText().toString();
        verifyCode = verifyCodeEdit.getText().toString();
        if (this.phoneNo != null && this.phoneNo.equals(inputPhone)) {
            LoginApi.checkVerificationCodeValidity(verifyFor, this.phoneNo, verifyCode,
                    isNowLoginedAndFromLogin, isNowLoginedFromMyinfo, isNowLoginedFromChangePassword, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String s) {
                            // A network failure on the check is reported as a wrong code.
                            showOperationFail(R.string.error_input_verify_code);
                        }

                        @Override
                        public void onResponse(Result<String> response) {
                            AppLog.info("tag5", "" + response.data);
                            try {
                                // An empty response body does nothing, while a missing or false
                                // "validity" flag shows the wrong-code error.
                                if (!CommonUtils.isEmpty(response.data)) {
                                    JSONObject jsonObject = JSON.parseObject(response.data);
                                    if (jsonObject != null && jsonObject.getBooleanValue("validity")) {
                                        if (verifyFor == MobileVerifyType.ForCompleteDataViewController) {
                                            Intent intent = new Intent();
                                            intent.setClass(MobileVerifyActivity.this, CompleteDataActivity.class);
                                            intent.putExtra("phoneNo", phoneNo);
                                            intent.putExtra("verifyCode", verifyCode);
                                            MobileVerifyActivity.this.startActivity(intent);
                                        } else if(verifyFor == MobileVerifyType.ForResetPasswordViewController){
                                            Intent intent = new Intent();
                                            intent.setClass(MobileVerifyActivity.this, ResetPasswordActivity.class);
                                            intent.putExtra("accountNo", phoneNo);
                                            intent.putExtra("verifyCode", verifyCode);
                                            intent.putExtra("isNowLogined", isNowLogined);
                                            if (isNowLogined) {
                                                if (isNowLoginedAndFromLogin) {
                                                    intent.putExtra("isFromMobileVerActivity", true);
                                                }
                                                if (isNowLoginedFromMyinfo) {
                                                    intent.putExtra("isFromMobileVerActivity", true);
                                                }
                                                if (isNowLoginedFromChangePassword) {
                                                    intent.putExtra("isFromMobileVerActivity", true);
                                                }
                                                MobileVerifyActivity.this.startActivityForResult(intent, 903);
                                            } else {
                                                MobileVerifyActivity.this.startActivity(intent);
                                            }

                                        }else if(verifyFor == MobileVerifyType.ForBindingMobilePhoneViewController){//绑定手机号
                                            bindPhone(phoneNo, verifyCode);
                                        }else if(verifyFor == MobileVerifyType.ForBindingEmailViewController){//绑定邮箱
                                            bindEmail(phoneNo, verifyCode);
                                        }else if(verifyFor == MobileVerifyType.ForBindingMobilePhoneOrEmailViewController){
                                            if (checkResult == CheckResult.CheckInputResultEmail) {
                                                bindEmail(phoneNo, verifyCode);
                                            }else if (checkResult == CheckResult.CheckInputResultMobilePhone) {
                                                bindPhone(phoneNo, verifyCode);
                                            }
                                        }
                                    } else {
                                        showOperationFail(R.string.error_input_verify_code);
                                    }
                                }
                            } catch (Exception e) {
                                showOperationFail(R.string.error_input_verify_code);
                                AppLog.logExceptionCallback(e,response);
                            }
                        }
                    });
        } else {
            showOperationFail(R.string.error_input_phone_number);
        }
    }

    /**
     * Replaces the account's current phone, read from UserInfo, with the new one, passing "0" as
     * the last argument. submitPhoneBind makes the same call with "1" after a conflict dialog. The
     * reply goes through handleBindResponse like a first bind.
     */
    private void changeBindPhone(String phoneNo,String verifyCode){
        AccountApi2.changePhone(verifyCode, phoneNo, UserInfo.getInstance().getMobilePhone(),
                "0", new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String s) {
                        showOperationFail();
                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        AppLog.info("tag5", "修改绑定的手机号" + response.data);
                        handleBindResponse(response);
                    }
                });
    }
    /**
     * Returns silently when either value is empty. When UserInfo's phone is empty the account gets
     * a first bind; otherwise the phone is replaced through changeBindPhone. When the old-number
     * row is shown, its text must equal the stored number exactly; e.g. a stored 13800000000 typed
     * with a space shows the old-phone error.
     */
    private void bindPhone(String phoneNo, String verifyCode) {
        if (StringUtils.isEmpty(phoneNo) || StringUtils.isEmpty(verifyCode)) return;

        if (UserInfo.getInstance().getMobilePhone().equals("")) {
            AccountApi2.bindPhone(verifyCode, phoneNo, new ResponseCallback<String>() {

                @Override
                public void onError(HttpException e, String s) {
                    showOperationFail();
                }

                @Override
                public void onResponse(Result<String> response) {
                    AppLog.info("tag5", ""+response.data);
                    handleBindResponse(response);
                }
            });
        } else {
            if(isNeedInputOldPhone){
                String old_phone = oldPhoneEdit.getText().toString();
                if(!CommonUtils.isEmpty(old_phone)){
                    if(old_phone.equals(UserInfo.getInstance().getMobilePhone())){
                        changeBindPhone(phoneNo,verifyCode);
                    }else{
                        showOperationFail(R.string.old_phone_error);
                    }
                }else{
                    showOperationFail(R.string.old_phone);
                }
            }else{
                changeBindPhone(phoneNo,verifyCode);
            }


        }
    }

    /**
     * Uses the same empty-input guard as bindPhone but makes no old-address check; the reply goes
     * to handleBindResponse.
     */
    private void bindEmail(String phoneNo, String verifyCode) {

        if (StringUtils.isEmpty(phoneNo) || StringUtils.isEmpty(verifyCode)) return;


        AccountApi2.bindEmail(verifyCode, phoneNo, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String s) {
                showOperationFail();
            }

            @Override
            public void onResponse(Result<String> response) {
                handleBindResponse(response);
            }
        });

    }


    /**
     * Shared by bindPhone, changeBindPhone and bindEmail. On success it saves phoneNo under
     * "email" or "mobilePhone" according to checkResult, then takes the first matching branch. An
     * only-bind-phone caller finishes, a user with an empty phone or a password-less phone bind
     * from a draft goes to set a password, and otherwise the mode decides the result. A body that
     * parses to null throws into the catch, which shows the generic failure dialog.
     */
    private void handleBindResponse(Result<String> response) {
        String nm = "";
        ToastUtils.hideLoading(this);

        try {
            // errorCode and logoutUserId stay 0 unless the error object carries "code" and
            // "userId", so a failure without an error object falls through to the generic dialog.
            int errorCode = 0;
            int logoutUserId = 0;
            AppLog.info("tag5", "" + response.data);
            JSONObject jsonObject = JSON.parseObject(response.data);
            if (jsonObject.getBooleanValue("success")) {
                if (checkResult == CheckResult.CheckInputResultEmail) {
                    prefsEditor.putString("email", phoneNo);
                    prefsEditor.commit();
                } else if (checkResult == CheckResult.CheckInputResultMobilePhone) {
                    prefsEditor.putString("mobilePhone", phoneNo);
                    prefsEditor.commit();
                }

                if (onlyBindPhone) {//如果当前只绑定手机号
                    // The local broadcast is sent only for a user-task bind. It goes out before
                    // UserInfo is updated and saved and the screen closes.
                    if (isUserTask) {
                        Intent intent = new Intent();
                        intent.setAction("com.ixberel.bindphone");
                        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                    }
                    UserInfo userInfo = UserInfo.getInstance();
                    userInfo.setMobilePhone(phoneNo);
                    userInfo.saveToDB();
                    finish();
                    CommonUtils.showShortToast("");
                } else if (isPhoneEmpty) {//如果是用户信息的手机号默认为空，则跳转到设置密码页面，让他输入密码
                    jumpToResetPassword();
                } else {
                    // A password-less user binding a phone in the phone-or-email mode from a draft
                    // is sent to set a password first. The bound phone reaches the caller later
                    // through request 901.
                    if (!hasPassword && checkResult == CheckResult.CheckInputResultMobilePhone &&
                            verifyFor == MobileVerifyType.ForBindingMobilePhoneOrEmailViewController && forPublishDraft) {
                        jumpToResetPassword();
                    } else {
                        // In phone-bind mode a user who has a password returns phone and code at
                        // once, while others set a password first. Both email-capable modes return
                        // the value under "submitEmail".
                        if (verifyFor == MobileVerifyType.ForBindingMobilePhoneViewController) {
                            if (UserInfo.getInstance().isPassword()) {
                                Intent intent = new Intent();
                                intent.putExtra("submitPhone", phoneNo);
                                intent.putExtra("savedVerifyCode", verifyCode);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                jumpToResetPassword();
                            }
                        } else if (verifyFor == MobileVerifyType.ForBindingEmailViewController) {
                            Intent intent = new Intent();
                            intent.putExtra("submitEmail", phoneNo);
                            intent.putExtra("savedVerifyCode", verifyCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (verifyFor == MobileVerifyType.ForBindingMobilePhoneOrEmailViewController) {
                            Intent intent = new Intent();
                            intent.putExtra("submitEmail", phoneNo);
                            intent.putExtra("savedVerifyCode", verifyCode);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            } else {
                if (jsonObject.containsKey("error")) {
                    JSONObject error = jsonObject.getJSONObject("error");
                    if (error.containsKey("code")) {
                        errorCode = error.getIntValue("code");
                    }
                    if (error.containsKey("nickName")) {
                        nm = error.getString("nickName");
                    }
                    if (error.containsKey("userId")) {
                        logoutUserId = error.getIntValue("userId");
                    }
                }
                // Code 5001 and a 5013 for a phone-typed account share the invalid-mobile message,
                // while a 5013 for an email-typed account gets the invalid-email one.
                if (errorCode == 5001) {//手机号无效
                    showOperationFail(R.string.error_account_no_invalid_mobile);
                } else if (errorCode == 5013) { //手机或邮箱无效
                    if (checkResult == CheckResult.CheckInputResultMobilePhone) {
                        showOperationFail(R.string.error_account_no_invalid_mobile);
                    } else if (checkResult == CheckResult.CheckInputResultEmail) {
                        showOperationFail(R.string.error_account_no_invalid_email);
                    }
                } else if (errorCode == 5005 || errorCode == 5011) {//账号已注册
                    // For 5005 or 5011 a draft caller gets an inline message, and other callers
                    // get the registered-account dialog.
                    if (forPublishDraft) {
                        showOperationFail(R.string.error_account_no_exists);
                    } else {
                        showPhoneRegisteredDialog();
                    }
                } else if (errorCode == 5012) {//账号未注册
                    showOperationFail(R.string.error_account_no_not_exists);
                } else if (errorCode == 5159) { //EMail绑定失败
                    showOperationFail(R.string.EMAIL_BIND_FALSE);
                } else if (errorCode == 5160) { //EMail绑定重复
                    // The duplicate-bind codes show the inline message and also a dialog naming
                    // the other account by its nickname.
                    showOperationFail(R.string.EMAIL_BIND_DUPLCATED);
                    showBindConflictDialog(String.format(CommonUtils.getResString(R.string.emaim_repeat),
                            nm), CommonUtils.getResString(R.string.emaim_repeat_message), "");

                } else if (errorCode == 5162) { //手机号绑定失败
                    showOperationFail(R.string.PHONE_BIND_FALSE);
                } else if (errorCode == 5163) { //手机号绑定重复
                    showOperationFail(R.string.PHONE_BIND_DUPLCATED);
                    showBindConflictDialog(String.format(CommonUtils.getResString(R.string.phone_repeat),
                            nm), String.format(CommonUtils.getResString(R.string.phone_repeat_message), nm), "");

                } else if (errorCode == 5164) {
                    showOperationFail(R.string.USER_BIND_LASTONE);
                } else if (errorCode == 5165) {
                    showOperationFail(R.string.USER_UNBIND_LASTONE);
                } else if (errorCode == 5166) { //检查原账号是否可以直接注销
                    showOperationFail(R.string.PHONE_BIND_LASTONE);

                    // The logout check targets the conflicting account's userId from the error
                    // object, not the current user. Its type "1" matches the request
                    // LogoutDialogListener sends when logout is confirmed.
                    Map<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    params.put("logoutUserId", String.valueOf(logoutUserId));

                    // Copied into locals because the anonymous callback can only capture
                    // effectively final variables, and nm is reassigned above.
                    String finalNm = nm;
                    int userId = logoutUserId;
                    AccountApi2.verifyLogout(params, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String s) {

                        }

                        @Override
                        public void onResponse(Result<String> res) {
                            JSONObject data = JSON.parseObject(res.data);
                            if (data != null && data.containsKey("success") &&
                                    data.getBooleanValue("success")) {
                                // getIntValue yields 0 for a missing key, so an absent counter
                                // counts as clear. Direct logout is offered only when all four
                                // values are at most 0; otherwise the user is told to log in to
                                // the other account.
                                int ExistAmounts = data.getIntValue("ExistAmounts");
                                int ExistRights = data.getIntValue("ExistRights");
                                int ExistArticles = data.getIntValue("ExistArticles");
                                int AccountPerilous = data.getIntValue("AccountPerilous");
                                // 无收入、版权、作品且无风险时才可直接注销
                                if (ExistAmounts <= 0 && ExistRights <= 0 && ExistArticles <= 0
                                        && AccountPerilous <= 0) {
                                    showLogoutDialog(finalNm, userId);
                                } else {
                                    showSwitchLoginDialog(finalNm);
                                }
                            } else if (data != null && data.containsKey("error")) {
                                JSONObject error = data.getJSONObject("error");
                                if (error.containsKey("code")) {
                                    int logoutErrorCode = error.getIntValue("code");
                                    // Error 5003 from this check, like 5003 from the bind itself,
                                    // triggers the application's logout alert. Other error codes
                                    // and network errors here show nothing.
                                    if (logoutErrorCode == 5003) {
                                        TankeApplication.instance().logoutAlert(MobileVerifyActivity.this);
                                    }
                                }
                            }
                        }
                    });
                } else if (errorCode == 5003) {
                    TankeApplication.instance().logoutAlert(this);
                } else {
                    showOperationFail();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showOperationFail();
            AppLog.logExceptionCallback(e,response);
        }
    }

    // 展示注销对话框
    public void showLogoutDialog(String nickName, int logoutUserId) {
        // The builder is kept in logoutDialogBuilder so the agreement result can reach it. The
        // listener gets the other account's id and nickname, so confirming logs out that account.
        logoutDialogBuilder = new LogoutAndChangeBindDialog.Builder(this,
                new LogoutDialogListener(this, logoutUserId, nickName));
        logoutDialogBuilder.setAccount(nickName).build().show();
    }

    // 提示切换登录界面
    public void showSwitchLoginDialog(String nickName) {
        // The dialog's single action opens MyLoginActivity, and this screen stays open underneath.
        DialogUtil.showDialog(this, String.format(getString(R.string.dialog_bind_title), nickName),
                getString(R.string.dialog_switch_login_tips), "",
                null, new String[]{
                        ""
                },
                new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                    @Override
                    public void onClick() {
                        openLoginPage();
                    }
                }});
    }

    private void openLoginPage() {
        Intent intent = new Intent();
        intent.setClass(this, MyLoginActivity.class);
        startActivity(intent);
    }

    // 注销账号成功
    public void showLogoutSuccess(String nickName) {
        // Called from LogoutRequestCallback after a successful logout. The message is filled with
        // phoneNo and the current user's username.
        DialogUtil.showDialog(this, String.format(getString(R.string.dialog_logout_success_title), nickName),
                String.format(getString(R.string.dialog_logout_success_content), phoneNo, UserInfo.getInstance().username),
                "", null, null, null);
    }

    /**
     * Makes a changeEmail request with the verified code and address. On success it saves the
     * address and returns it to the caller when the confirm dialog is tapped. A false success or a
     * network error shows nothing, and only an empty body shows a toast.
     */
    private void submitEmailBind() {
        AccountApi2.changeEmail(verifyCode, phoneNo, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {

            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    AppLog.info("tag5", "" + response.data);
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject jo = JSON.parseObject(response.data);
                        if (jo != null && jo.getBooleanValue("success")) {
                            prefsEditor.putString("email", phoneNo);
                            prefsEditor.commit();
                            DialogUtil.showResDialog(MobileVerifyActivity.this, R.string.tip, R.string.email_band_success, R.string.confirm, new DialogUtil.DialogAction() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent();
                                    intent.putExtra("submitEmail", phoneNo);
                                    intent.putExtra("savedVerifyCode", verifyCode);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, null, null);
                        }
                    } else {
                        CommonUtils.showShortToast("");
                    }
                } catch (Exception e) {
                    AppLog.logExceptionCallback(e,response);
                }
            }
        });


    }

    /**
     * The same phone change as changeBindPhone, but with "1" as the last argument, reached from
     * the conflict dialog. Success saves the phone and checks the same branches in the same order
     * as handleBindResponse: only-bind-phone, empty phone, draft without password. It sends no
     * broadcast, and in the remaining case it asks for confirmation before returning phone and
     * code.
     */
    private void submitPhoneBind() {
        AccountApi2.changePhone(verifyCode, phoneNo, UserInfo.getInstance().getMobilePhone(),
                "1", new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String s) {

                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        AppLog.info("tag5", "转移绑定的手机号"+response.data);
                        try {
                            if (!CommonUtils.isEmpty(response.data)) {
                                JSONObject jo = JSON.parseObject(response.data);
                                if (jo != null && jo.getBooleanValue("success")) {
                                    prefsEditor.putString("mobilePhone", phoneNo);
                                    prefsEditor.commit();

                                    if (onlyBindPhone) {
                                        UserInfo userInfo = UserInfo.getInstance();
                                        userInfo.setMobilePhone(phoneNo);
                                        userInfo.saveToDB();
                                        finish();
                                        CommonUtils.showShortToast("");
                                    } else if (isPhoneEmpty) {//如果是用户信息的手机号默认为空，则跳转到设置密码页面，让他输入密码
                                        jumpToResetPassword();
                                    } else {
                                        if (!hasPassword && checkResult == CheckResult.CheckInputResultMobilePhone &&
                                                verifyFor == MobileVerifyType.ForBindingMobilePhoneOrEmailViewController && forPublishDraft) {
                                            jumpToResetPassword();
                                        } else {
                                            DialogUtil.showResDialog(MobileVerifyActivity.this, R.string.tip,
                                                    R.string.bind_phone_success, R.string.confirm, new DialogUtil.DialogAction() {
                                                        @Override
                                                        public void onClick() {
                                                            Intent intent = new Intent();
                                                            intent.putExtra("submitPhone", phoneNo);
                                                            intent.putExtra("savedVerifyCode", verifyCode);
                                                            setResult(RESULT_OK, intent);
                                                            finish();
                                                        }
                                                    }, null, null);
                                        }
                                    }
                                }
                            } else {
                                CommonUtils.showShortToast("");
                            }
                        } catch (Exception e) {
                            AppLog.logExceptionCallback(e,response);
                        }
                    }
                });
    }

    /**
     * Opens the password page for result 901 with the verified phone and code. onActivityResult
     * then returns them to this screen's caller and finishes.
     */
    private void jumpToResetPassword() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("isFromMobileVerActivity", true);
        intent.putExtra("accountNo", phoneNo);
        intent.putExtra("verifyCode", verifyCode);

        startActivityForResult(intent, 901);
    }

    /**
     * Opened for codes 5005 and 5011 from sendVerifyCode and handleBindResponse, in the cases that
     * do not just show inline text.
     */
    private void showPhoneRegisteredDialog() {
        DialogUtil.showResDialog(this, R.string.error_phone_registed,
                R.string.error_phone_jumpto_login,
                R.string.error_back_to_edit,
                null, verifyFor == MobileVerifyType.ForBindingMobilePhoneViewController ? null : new int[]{

                }, new DialogUtil.DialogAction[]{

                }).show();
    }

    /**
     * Shows the message inline; inputWatcher hides it again on the next change in the phone or
     * code field.
     */
    private void showOperationFail(int errorMsgId) {
        errorMsgView.setText(errorMsgId);
        errorMsgView.setVisibility(View.VISIBLE);
    }

    /**
     * Opened for the duplicate-bind codes with the other account's nickname in the title. The
     * cancel action has an empty body, and the change-bind action runs the phone or email
     * transfer.
     */
    private void showBindConflictDialog(String title ,String msg,String okText) {
        DialogUtil.showDialog(this, title , msg,
                CommonUtils.getResString(R.string.cancel), new DialogUtil.DialogAction() {
                    @Override
                    public void onClick() {

                    }
                }, new String[]{
                        getResources().getString(R.string.change_bind)

                }, new DialogUtil.DialogAction[]{

                        new DialogUtil.DialogAction() {
                            @Override
                            public void onClick() {
                                if("".equals(okText)){
                                    submitPhoneBind();
                                }else if("".equals(okText)){
                                    submitEmailBind();
                                }
                            }
                        }
                });
    }

    /**
     * Modal counterpart of the inline overload, used for network errors, unlisted codes and
     * exceptions in the bind paths.
     */
    private void showOperationFail() {
        DialogUtil.showResDialog(this, R.string.tip, R.string.tip_operation_fail, R.string.confirm,
                null, null, null);
    }

    /**
     * Used in the phone-or-email mode. After the first isEmptyInput test, text accepted by
     * isValidPhone counts as a phone, and anything else shows the combined error and returns
     * Error.
     */
    private CheckResult checkInput(String userName) {
        CheckResult checkResult = CheckResult.CheckInputResultError;
        if (isEmptyInput(userName)) {
            checkResult = CheckResult.CheckInputResultEmail;
        } else if (isValidPhone(userName)) {
            checkResult = CheckResult.CheckInputResultMobilePhone;
        } else {
            showOperationFail(R.string.error_input_phone_number_or_verify_code);
        }
        return checkResult;
    }

    /**
     * Used in the email-binding mode. On success focus moves to the code field; on failure the
     * mail-address error is shown and Error stops the send.
     */
    private CheckResult checkEmailInput(String mail_address) {
        CheckResult checkResult = CheckResult.CheckInputResultError;
        if (isEmptyInput(mail_address)) {
            checkResult = CheckResult.CheckInputResultEmail;
            verifyCodeEdit.requestFocus();
        } else {
            showOperationFail(R.string.error_input_mail_address);
        }
        return checkResult;
    }

    /**
     * Used for every mode except the two email-capable ones; a number passing isValidPhone moves
     * focus to the code field.
     */
    private CheckResult checkPhoneInput(String phone) {
        CheckResult checkResult = CheckResult.CheckInputResultError;
        if (isValidPhone(phone)) {
            checkResult = CheckResult.CheckInputResultMobilePhone;
            verifyCodeEdit.requestFocus();
        } else {
            showOperationFail(R.string.error_input_phone_number);
        }
        return checkResult;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks from running after the activity is gone, and clearing the
        // field drops the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
