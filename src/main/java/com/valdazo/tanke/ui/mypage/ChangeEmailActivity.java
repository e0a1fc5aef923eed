/*
 * Screen for binding a new email address by requesting a code sent to it. onCreate builds the
 * views, attaches listeners and applies theme colours. Tapping send-code shows a slider page in a
 * WebView. Its result reaches onSlideVerified through a JavaScript interface and then goes to
 * sendEmailCode. That method checks the address and asks the server for a code. On success the
 * button locks into a 60-second countdown. Failures show a message under the inputs. The countdown
 * timer is cancelled in onDestroy.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.LoginApi;
import app.page.type.MobileVerifyType;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.SlideJsInterface;
import app.util.ThemeManager;
import app.util.ViewUtils;

import org.apache.http.HttpException;

import toast.ToastUtils;
import toast.ToastUtils.ToastType;

public class ChangeEmailActivity extends SwipeBackActivity {

    // UI references
    public RelativeLayout returnButton;
    public TextView title;
    public ClearEditText emailEditText;
    public ClearEditText codeEditText;
    public Button sendCodeButton;
    public Button nextButton;
    public TextView errorMsg;
    public ImageView arrow;
    public View phoneInputArea;
    public View codeInputArea;
    public View inputArea;
    public WebView slideWebView;

    /**
     * Set only after a successful send; onDestroy cancels it and sets it back to null.
     */
    public CountDownTimer timer;

    private void initData() {

    }
    /**
     * Prepares slideWebView for the local slider page. The page is fitted to the view's width,
     * scroll bars are hidden, caching is off so each load is fresh, and JavaScript is turned on.
     */
    private void setupWebView() {
        WebSettings webSettings = slideWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        slideWebView.setHorizontalScrollBarEnabled(false);
        slideWebView.setVerticalScrollBarEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Links followed inside the page load in this same WebView instead of leaving the app.
        slideWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        // The page reaches this object under the name slideInterface; it is handed onSlideVerified
        // as its callback, so the slider result flows into sendEmailCode.
        slideWebView.addJavascriptInterface(new SlideJsInterface(this::onSlideVerified), "slideInterface");

        // 加载本地的html文件
        slideWebView.loadUrl("file:///android_asset/slideCode.html");
    }

    /**
     * The slider result becomes the sign argument of the send request; it is logged after the
     * request has been started.
     */
    private void onSlideVerified(String code) {
        sendEmailCode(code);
        AppLog.error("devuser", "--滑块验证码--" + code);

    }
    /**
     * 按钮点击区
     */
    private void initListener() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the slider and reloads it, so each tap starts a fresh check; no code
                // request is made until the slider reports back.
                slideWebView.setVisibility(View.VISIBLE);
                slideWebView.reload();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked(v);
            }
        });
    }

    /**
     * Shared by both inputs: any edit hides the error line that showErrorMessage made visible.
     */
    public TextWatcher clearErrorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing here
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            errorMsg.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Do nothing here
        }
    };


    private void onNextClicked(View v) {

    }

    /**
     * sign is the slider result passed through from onSlideVerified. The request uses the
     * bind-email mode with three false flags, and its reply decides between the countdown and an
     * error line.
     */
    private void sendEmailCode(String sign) {
        String email = emailEditText.getText().toString();
        // An empty or badly formed address stops here with a toast, and no request is sent.
        if (CommonUtils.isEmpty(email) || !isValidEmail(email)) {
            ToastUtils.showToast(this, "请输入正确的邮箱格式", ToastType.Clear);
            return;
        }

        LoginApi.sendVerificationCode(
                MobileVerifyType.ForBindingEmailViewController,
                email,sign,
                false,
                false,
                false,

                new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException exception, String msg) {
                        showErrorMessage(R.string.error_verify_code_send_failed);
                    }


                    @Override
                    public void onResponse(Result<String> result) {
                        AppLog.info("tag5", "获取邮箱验证码   " + result.data);
                        try {
                            // An empty reply body does nothing at all: no countdown and no error.
                            if (!CommonUtils.isEmpty(result.data)) {
                                JSONObject jsonObject = JSON.parseObject(result.data);
                                // Success needs a success key that is true; a null parse result or
                                // a missing or false key takes the error branch, while a body that
                                // is not a JSON object throws into the catch.
                                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                                    // Greys out the button and makes it unclickable; its label is
                                    // set to 60 before the timer starts.
                                    sendCodeButton.setBackgroundDrawable(ThemeManager.getCachedStrokeDrawable2());
                                    sendCodeButton.setTextColor(ThemeManager.textBlack);
                                    sendCodeButton.setClickable(false);
                                    String input = "60";
                                    String countDownText = String.format(getResources().getString(R.string.regist_send_verify_code_again), input);
                                    sendCodeButton.setText(countDownText);
                                    // Runs 60000 ms in 1000 ms steps; millisUntilFinished / 1000
                                    // truncates, so 59400 ms left shows as 59.
                                    timer = new CountDownTimer(60000 , 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) { // 每秒会调用一次
                                            // Guards each label update; the button is otherwise
                                            // touched only while it is non-null.
                                            if (sendCodeButton != null) {
                                                String input = millisUntilFinished / 1000 + "";
                                                String countDownText = String.format(getResources().getString(R.string.regist_send_verify_code_again), input);
                                                sendCodeButton.setText(countDownText);
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            // 倒计时完成时执行的操作
                                            if (sendCodeButton != null) {
                                                // Puts back the normal look, label, colour and
                                                // clickability so a new code can be requested.
                                                sendCodeButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
                                                sendCodeButton.setText(R.string.regist_send_verify_code);
                                                sendCodeButton.setTextColor(ThemeManager.greenBtnWhiteText);
                                                sendCodeButton.setClickable(true);
                                            }
                                        }
                                    };
                                    timer.start(); // 启动倒计时;
                                } else {
                                    // The server's error code picks the message: 5013, 5011 and
                                    // 4094 each have their own text, and a missing error object or
                                    // code reads as 0 and gets the generic send-failure text.
                                    JSONObject error = jsonObject != null ? jsonObject.getJSONObject("error") : null;
                                    int errorCode = error != null ? error.getIntValue("code") : 0;
                                    if (errorCode == 5013) {
                                        showErrorMessage(R.string.error_input_mail_address);
                                    } else if (errorCode == 5011) {
                                        showErrorMessage(R.string.error_account_had_regist);
                                    } else if (errorCode == 4094) {
                                        showErrorMessage(R.string.error_verify_code_times_limit);
                                    } else {
                                        showErrorMessage(R.string.error_verify_code_send_failed);
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Any exception while handling the reply is logged with the result and
                            // shown as the generic send-failure message; the button stays as it was.
                            AppLog.logExceptionCallback(e, result);
                            showErrorMessage(R.string.error_verify_code_send_failed);
                        };

                    }
                });
    }
    /**
     * 初始化view
     */
    private void initView() {
        // The theme is applied first so the navBg attribute read next resolves against it; black
        // is used if the attribute is unset, and the TypedArray is recycled right after the read.
        ThemeManager.applyActivityTheme(this);
        TypedArray navBgAttrs = obtainStyledAttributes(new int[]{R.attr.navBg});
        int navBgColor = navBgAttrs.getColor(0, Color.BLACK);
        navBgAttrs.recycle();
        ViewUtils.applyStatusBar(this, navBgColor, false, true);

        // Reuses the phone-verification layout; bindViews maps its phone-number field to the email
        // input.
        setContentView(R.layout.activity_login_mobile_verify);

        bindViews();

        getIntent();

        title.setText("修改绑定邮箱");
        nextButton.setText("确定");

        errorMsg.setVisibility(View.GONE);
        emailEditText.addTextChangedListener(clearErrorWatcher);
        codeEditText.addTextChangedListener(clearErrorWatcher);

        emailEditText.setHint(getResources().getString(R.string.regist_email));
        // Input is capped at 60 characters and uses the email-address keyboard.
        emailEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(60) });
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);//邮箱地址输入类型
        openTouchSpaceToCloseKeyboard = true;
        setEditFocas(emailEditText,300);
    }

    /**
     * 更新主题
     */
    private void refreshTheme() {
        sendCodeButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        sendCodeButton.setTextColor(ThemeManager.greenBtnWhiteText);
        nextButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        slideWebView.setBackgroundColor(ThemeManager.bgWhite);
    }

    /**
     * Must run after setContentView so the ids resolve; it also sets up the WebView, so the slider
     * page starts loading during initView, while still hidden.
     */
    private void bindViews() {

        returnButton = (RelativeLayout) find(R.id.rlReturn);
        title = (TextView) find(R.id.moble_verify_title);
        emailEditText = (ClearEditText) find(R.id.regist_phone_number_edittext);
        codeEditText = (ClearEditText) find(R.id.regist_verify_code_edittext);
        sendCodeButton = (Button) find(R.id.tvSendVerifyCode);
        nextButton = (Button) find(R.id.regist_next_step_button);
        inputArea = find(R.id.regist_input_area);
        errorMsg = (TextView) find(R.id.regist_mobile_verify_error_msg);
        arrow = (ImageView) find(R.id.iv_goto);
        phoneInputArea = find(R.id.login_input_phone_no);
        codeInputArea = find(R.id.login_input_verify_code);
        slideWebView = (WebView) findViewById(R.id.webView_sliding_box);

        setupWebView();
    }

    public final boolean isValidEmail(String email) {
        return email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    /**
     * The error line stays visible until the next edit in either field hides it.
     */
    private void showErrorMessage(int stringId) {
        errorMsg.setText(stringId);
        errorMsg.setVisibility(View.VISIBLE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are built and bound before listeners are attached, and refreshTheme then restyles
        // the buttons and WebView that initView created.
        super.onCreate(savedInstanceState);
        //加载主布局
        initView();
        initListener();
        initData();

        refreshTheme();
        setCanBack(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks or finish call update the button once the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel(); // 取消倒计时
            timer = null;
        }
    }
}
