/*
 * A login screen that signs a user in with a phone number and SMS code or through WEIXIN, QQ or
 * SINA authorization, offers a switch to password login, and in bind mode attaches a phone number
 * to the current account instead. The SMS path runs sendVerifyCode, then the slider page in
 * slideWebView, then onSlideVerified and requestVerifyCode, then the getPhoneNumberCodeSuccess
 * countdown, and finally submitPhoneLogin, verifyAndLogin and registerSuccess. The third-party
 * path runs startThirdPartyAuth, then ShareAuthListener, then a per-platform LoginApi call and its
 * callback, then finishLogin. Each login action first checks protocolAgreed, which mirrors
 * protocolCheckBox; if it is false, an agreement dialog runs the action only after the box is
 * checked. Both success paths fetch user config, send the "com.ixberel.login" local broadcast, set
 * a result code and close activities through ActivityStack.
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.ResponseCallback;
import api.Result;

import app.account.LoginResultSaver;
import app.api.AccountApi2;
import app.api.DislikeDataCallback;
import app.api.LoginApi;
import app.api.LoginApi2;
import app.config4.ActivityStack;
import app.database.migration.CoinStore;
import app.gift.DonationApi;
import app.model2.BenefitCounts;
import app.model2.EventTracker;
import app.page.type.MobileVerifyType;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.widget.ClearEditText;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.dialog.LoginAgreementDialog;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.mob.pushsdk.MobPush;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import dialog.DialogUtil;
import toast.ToastUtils;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ParentClickMovement;
import app.util.SlideJsInterface;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

/**
 * The activity is its own click listener for every button, and its own callback for the phone-code
 * request, the phone login and the local-account lookup. The inner classes hold a reference back
 * to it and write into its fields, such as unionId, thirdPartyParams and device_token.
 */
public class MyLoginActivity extends SwipeBackActivity implements LoginApi2.RegisterCallback, LoginApi2.PhoneCodeCallback, View.OnClickListener, DislikeDataCallback {


    /**
     * Seconds left before the send-code button is enabled again. setCodeTime counts it down from
     * 60 and resets it to 60 when it reaches 0. onDestroy sets it to 0 so that the running
     * countdown stops on its next tick.
     */
    public int countdown = 60;

    /**
     * Intent extra key read in onCreate to choose between phone login, account switching and phone
     * binding.
     */
    public static final String INTENT_INT_DISPLAY_TYPE = "INTENT_INT_DISPLAY_TYPE";
    /**
     * A value of 0, or any value other than 1, 2 or -1, goes straight to setupLayout in onCreate.
     */
    public static final int ONLY_PHONE_VERIFY_TYPE = 0; //   手机验证码登录
    /**
     * Value 1 follows the same path as a missing extra (-1): onCreate asks for the locally stored
     * accounts before laying out the screen.
     */
    public static final int ONLY_ACCOUNT_MANAGER_TYPE = 1; //     切换账号
    /**
     * Despite the deprecation, onCreate and submitPhoneLogin still branch on value 2, turning the
     * screen into bind mode and sending the code to AccountApi2.bindPhone instead of logging in.
     */
    @Deprecated
    public static final int ONLY_ACCOUNT_BIND_TYPE = 2; //     绑定手机号

    /**
     * Source retention means the compiler discards this annotation, so it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MyLoginActivityType {
    }

    public TextView titleTextView;
    public TextView tipsTextView;
    public View logoView;

    /**
     * Stays -1 when the intent has no INTENT_INT_DISPLAY_TYPE extra. onCreate treats -1 like
     * ONLY_ACCOUNT_MANAGER_TYPE.
     */
    public int displayType = -1;


    public ClearEditText oldPhoneEdit;

    public ClearEditText phoneEdit;
    public ClearEditText verifyCodeEdit;
    public RelativeLayout inputArea;
    public TextView hintTextView;
    public TextView errorMsgView;
    public ImageView logoImage;
    public ImageView gotoImage;
    public RelativeLayout accountManagerLayout;
    public TextView sendVerifyCodeButton;
    public RelativeLayout thirdLoginNoticeLayout;
    public TextView thirdLoginTitleView;
    public TextView weixinLastLoginView;
    public TextView weiboLastLoginView;
    public TextView qqLastLoginView;
    public ImageButton qqButton;
    public ImageButton weixinButton;
    public ImageButton weiboButton;
    public TextView protocolTextView;
    public LinearLayout lastLoginLayout;
    public LinearLayout thirdLoginLayout;
    public RelativeLayout phoneLoginLayout;
    public TextView usePasswordLoginButton;
    public HappyButton nextStepButton;
    public RelativeLayout returnButtonLayout;
    public View thirdLoginDividerLeft;
    public View thirdLoginDividerRight;
    public WebView slideWebView;
    public TextView phoneLastLoginView;
    public RelativeLayout headerLayout;
    public View thirdLoginAccountView;
    /**
     * Its change listener is the only place that writes protocolAgreed. Code that wants to mark
     * the protocol as accepted calls setChecked on this box.
     */
    public CheckBox protocolCheckBox;
    /**
     * Gate for sending a code, the next step, password login and every third-party login. Each of
     * these shows LoginAgreementDialog instead when the value is false.
     */
    public boolean protocolAgreed;

    /**
     * Set only in onCreate for bind mode. registerSuccess then saves the entered phone and returns
     * result 10098 rather than broadcasting a login.
     */
    public boolean bindOnly;
    /**
     * Read from the intent in setupLayout. registerSuccess then replaces the default result 10063
     * with 10049.
     */
    public boolean fromSwitchAccount;
    /**
     * Read from the intent in setupLayout. registerSuccess sets result 10047, and
     * startPasswordLogin passes the flag on to MobileLoginActivity.
     */
    public boolean fromAddAccount;
    /**
     * Filled from phoneEdit by requestVerifyCode, initLoginInHistory and submitPhoneLogin.
     * verifyAndLogin sends whatever value submitPhoneLogin stored last.
     */
    public String phoneNumber;
    public String verifyCode;
    public LocalAccountFragment accountFragment;
    /**
     * Total account count from onDataSuccessGet, passed to LocalAccountFragment as "allCount"
     * alongside the list.
     */
    public int localAccountCount;
    /**
     * Created lazily in submitPhoneLogin just before verifyAndLogin is scheduled, so
     * verifyAndLogin depends on submitPhoneLogin running first.
     */
    public LoginApi2 loginPresenter;
    public boolean isWeixinLogin;
    /**
     * When true at the end of finishLogin, the screen returns 10049 and closes activities above
     * the main one. onActivityResult resets it to false.
     */
    public boolean pendingLogin;
    /**
     * Profile map from the QQ platform info, kept so that QqUnionIdCallback can complete the login
     * after its extra request.
     */
    public Map<String, String> thirdPartyParams = new HashMap<>();
    /**
     * Filled from the "unionid" field of the OAuth result in startThirdPartyAuth. If it is still
     * empty when QQ profile data arrives, handleAuthResult fetches it with accessToken before
     * logging in.
     */
    public String unionId = "";
    public String accessToken;
    public UMShareAPI shareApi;
    /**
     * Receives the platform-info result requested in startThirdPartyAuth, after the OAuth step has
     * filled accessToken and unionId.
     */
    public UMAuthListener authListener = new ShareAuthListener(this);
    /**
     * Number of third-party icons used in the setupLayout margin formula. It splits the width left
     * after itemCount icons of 36dp each into itemCount + 1 equal gaps.
     */
    public int itemCount = 3;

    /**
     * The theme and status-bar setup run before setContentView, and refreshTheme runs only after
     * every view has been found. setupProtocolLinks runs last because it replaces the text of
     * protocolTextView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.applyActivityTheme(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        setContentView(R.layout.activity_login_with_phone_vertify_code);

        // Turns off swipe-back for this screen.
        setCanBack(false);

        oldPhoneEdit = findViewById(R.id.old_phone_number_edittext);
        phoneEdit = findViewById(R.id.regist_phone_number_edittext);
        verifyCodeEdit = findViewById(R.id.regist_verify_code_edittext);
        inputArea = findViewById(R.id.regist_input_area);
        hintTextView = (TextView) findViewById(R.id.textView2);
        errorMsgView = findViewById(R.id.regist_mobile_verify_error_msg);
        logoImage = findViewById(R.id.imageView1);
        gotoImage = findViewById(R.id.iv_goto);
        accountManagerLayout = findViewById(R.id.rl_account_manager_part);
        sendVerifyCodeButton = findViewById(R.id.tvSendVerifyCode);
        thirdLoginDividerLeft = findViewById(R.id.vThirdLoginDividerLeft);
        thirdLoginDividerRight = findViewById(R.id.vThirdLoginDividerRight);
        nextStepButton = findViewById(R.id.regist_next_step_button);
        returnButtonLayout = findViewById(R.id.mobile_verify_return_button);
        sendVerifyCodeButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        returnButtonLayout.setOnClickListener(this);

        phoneLoginLayout = findViewById(R.id.rl_login_with_phone_num);
        thirdLoginLayout = find(R.id.llThirdLogin);
        thirdLoginNoticeLayout = find(R.id.rlThirdLoginNotice);
        thirdLoginTitleView = find(R.id.tvThirdLogin);
        weixinLastLoginView = find(R.id.tv_weixin_last_login);
        weiboLastLoginView = find(R.id.tv_weibo_last_login);
        qqLastLoginView = find(R.id.tv_qq_last_login);

        weixinButton = (ImageButton) findViewById(R.id.login_weixin_button);
        qqButton = (ImageButton) findViewById(R.id.login_qq_button);
        weiboButton = (ImageButton) findViewById(R.id.login_weibo_button);
        protocolTextView = (TextView) findViewById(R.id.login_service_protocal_button);

        lastLoginLayout = (LinearLayout) findViewById(R.id.ll_last_login);
        usePasswordLoginButton = find(R.id.tv_use_password_to_login);
        logoView = find(R.id.login_logo_view);
        titleTextView = (TextView) findViewById(R.id.tv_login_with_verify_title);
        tipsTextView = (TextView) findViewById(R.id.tv_login_with_verify_tips);
        thirdLoginAccountView = find(R.id.login_thrid_account);
        phoneLastLoginView = findViewById(R.id.tv_phone_last_login);
        protocolCheckBox = findViewById(R.id.cb_protocol);
        slideWebView = findViewById(R.id.webView_sliding_box);
        setupSlideWebView();
        usePasswordLoginButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        protocolTextView.setOnClickListener(this);
        // Keeps protocolAgreed in step with the box, whether the user taps it or code calls
        // setChecked. The onAgreed helpers rely on this listener running before they continue.
        protocolCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            protocolAgreed = isChecked;
        });

        shareApi = UMShareAPI.get(this);


        // ParentClickMovement handles the clickable spans set up later in setupProtocolLinks, and
        // protocolTextView's own click toggles the checkbox.
        protocolTextView.setMovementMethod(ParentClickMovement.getInstance());


        Intent intent = getIntent();

        if (intent.hasExtra("phoneNum")) {
            String currentPhoneNum = intent.getStringExtra("phoneNum");
            phoneEdit.setText(currentPhoneNum);
        }

        if (intent.hasExtra(INTENT_INT_DISPLAY_TYPE)) {
            displayType = intent.getIntExtra(INTENT_INT_DISPLAY_TYPE, -1);
        }

        // In bind mode the local-account lookup and setupLayout are both skipped, so the
        // last-login badges and the switch and add-account flags are never read.
        if (displayType == ONLY_ACCOUNT_BIND_TYPE) {
            bindOnly = true;
            showBindPhoneMode();
        } else if (displayType == ONLY_ACCOUNT_MANAGER_TYPE || displayType == -1) {
            // loadLocalAccounts returns false, so setupLayout always runs here. The account list
            // arrives later in onDataSuccessGet, which shows LocalAccountFragment over the layout
            // only when the list is not empty.
            if (loadLocalAccounts()) {
                showAccountFragment(null);
            } else {
                setupLayout();
            }
        } else {
            setupLayout();
        }

        refreshTheme();
        setupProtocolLinks();

    }

    /**
     * 请求本地登录过的账号列表，结果在 onDataSuccessGet 中返回
     */
    public final boolean loadLocalAccounts() {
        // Shows a blocking loading mask, which onDataSuccessGet or onFailed dismisses. The
        // arguments 0 and 3 are passed unchanged to getLocalLoginAccounts, and the method returns
        // false right away because the result comes back asynchronously.
        ToastUtils.showMaskLoading(this, getString(R.string.wait_msg), ToastUtils.MaskType.Clear);
        LoginApi.getLocalLoginAccounts(0, 3, this);
        return false;
    }

    /**
     * Prepares the slider check that runs before each SMS request. The page is the bundled asset
     * slideCode.html, and it calls back through the JavaScript object "slideInterface". Caching is
     * off, so the reload in sendVerifyCode starts the slider fresh, and shouldOverrideUrlLoading
     * keeps any navigation inside this WebView rather than opening another app.
     */
    private void setupSlideWebView() {
        WebSettings webSettings = slideWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        slideWebView.setHorizontalScrollBarEnabled(false);
        slideWebView.setVerticalScrollBarEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        slideWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        slideWebView.addJavascriptInterface(
                new SlideJsInterface((MyLoginActivity.this)::onSlideVerified),
                "slideInterface"
        );
        slideWebView.loadUrl("file:///android_asset/slideCode.html");
    }

    /**
     * Returns true only for an account that was not registered with a password and has a non-empty
     * mobile number. finishLogin uses it to decide between showSetPasswordDialog and closing the
     * screen.
     */
    private boolean shouldPromptSetPassword() {
        UserInfo wrapper = UserInfo.getInstance();
        // 密码注册用户不需要弹窗
        if (wrapper.isPassword()) {
            return false;
        }
        // 检查手机号绑定状态
        return !CommonUtils.isEmpty(wrapper.getMobilePhone());
    }

    /**
     * 滑块验证回调
     */
    private void onSlideVerified(String authCode) {
        // Focus moves to the code field so the user can type the SMS code as soon as it arrives.
        // The authCode from the slider page is passed through unchanged.
        verifyCodeEdit.requestFocus();
        verifyCodeEdit.requestFocusFromTouch();
        requestVerifyCode(authCode);
        AppLog.error("dev_user", "--滑块验证码--" + authCode);
    }

    /**
     * 滑块验证通过后请求短信验证码
     */
    public final void requestVerifyCode(String authCode) {
        // Reads the phone field without trimming, unlike sendVerifyCode. A blank number only shows
        // errorMsgView. Otherwise the request goes out with this activity as the callback, and
        // getPhoneNumberCodeSuccess starts the countdown.
        EventTracker.logAppEvent("event_2136");
        phoneNumber = phoneEdit.getText().toString();
        if (!StringUtils.isBlank(phoneNumber)) {
            LoginApi2.requestPhoneNumberCode(MobileVerifyType.ForLoginViewController, phoneNumber, authCode, false, false, false, this);
        } else {
            errorMsgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repurposes the phone-login layout for binding. The logo is hidden and the input area is
     * moved below the tips text with a BELOW rule, and third-party and password entry are hidden
     * so that only the phone and code fields remain.
     */
    public final void showBindPhoneMode() {
        logoView.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        tipsTextView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams inputAreaFQ = (RelativeLayout.LayoutParams) inputArea.getLayoutParams();
        inputAreaFQ.addRule(RelativeLayout.BELOW, R.id.tv_login_with_verify_tips);

        titleTextView.setText("绑定手机号");
        tipsTextView.setText("根据国家相关法律规定，你需要绑定手机号才可发布内容");


        thirdLoginAccountView.setVisibility(View.GONE);
        usePasswordLoginButton.setVisibility(View.GONE);
        nextStepButton.setText("绑定");
    }

    /**
     * The button stays disabled until setCodeTime counts down to zero and turns it back on.
     */
    @Override
    public void getPhoneNumberCodeSuccess() {
        setCodeTime();
        sendVerifyCodeButton.setEnabled(false);
    }

    /**
     * Sets colors that depend on the current theme for the fields, texts, dividers and slider
     * background. It must run after the views are looked up in onCreate.
     */
    private void refreshTheme() {
        nextStepButton.setBackgroundDrawable(ThemeManager.createRadius22Drawable());
        phoneLoginLayout.setBackgroundColor(ThemeManager.bgWhite);
        oldPhoneEdit.setTextColor(ThemeManager.textBlack);
        phoneEdit.setTextColor(ThemeManager.textBlack);
        titleTextView.setTextColor(ThemeManager.textBlack);
        tipsTextView.setTextColor(ThemeManager.textColorA0to66);
        usePasswordLoginButton.setTextColor(ThemeManager.darkGreen);
        sendVerifyCodeButton.setTextColor(ThemeManager.darkGreen);
        // 设置分割线颜色
        thirdLoginDividerLeft.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
        thirdLoginDividerRight.setBackgroundColor(ContentTextHelper.getDarkDividerColor());
        phoneLastLoginView.setTextColor(ContentTextHelper.getQuaternaryColor());
        slideWebView.setBackgroundColor(ThemeManager.bgWhite);
    }

    /**
     * 根据最近一次登录的平台调整布局，并读取启动参数
     */
    public final void setupLayout() {
        // For example, with itemCount 3 on a 1080 px wide screen at density 3, dp(108) is 324 px,
        // so margin is (1080 - 324) / 4 = 189 px. The last-login row later uses margin minus
        // 11.5dp, about 154 px, on each side.
        int margin = (CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx(itemCount * 36)) / (itemCount + 1);
        // Only the first stored account decides which last-login badge is shown. An empty list
        // hides the whole last-login row.
        List<AccountModel> list = AppPrefs.getAccountList();
        if (list.size() > 0) {
            AccountModel accountModel = list.get(0);
            AppLog.info("login", accountModel.toString());
            updateLastLoginPlatform(accountModel.getPlatform());
        } else {
            lastLoginLayout.setVisibility(View.GONE);
        }

        // Margins are applied from a one-shot global-layout listener. The listener removes itself
        // first, so it runs only once after the first layout pass.
        lastLoginLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (lastLoginLayout.getViewTreeObserver().isAlive()) {
                    lastLoginLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lastLoginLayout.getLayoutParams();
                linearLayoutParams.setMargins(margin - CommonUtils.dpToPx(11.5f), 0,
                        margin - CommonUtils.dpToPx(11.5f), CommonUtils.dpToPx(4));
                lastLoginLayout.setLayoutParams(linearLayoutParams);

            }
        });

        thirdLoginNoticeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (thirdLoginNoticeLayout.getViewTreeObserver().isAlive()) {
                    thirdLoginNoticeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thirdLoginNoticeLayout.getLayoutParams();
                // The notice row keeps a 15dp bottom gap when a last-login row appears below it,
                // and 30dp when that row is hidden.
                if (list.size() > 0) {
                    params.setMargins(CommonUtils.dpToPx(30), 0, CommonUtils.dpToPx(30), CommonUtils.dpToPx(15));
                } else {
                    params.setMargins(CommonUtils.dpToPx(30), 0, CommonUtils.dpToPx(30), CommonUtils.dpToPx(30));
                }
                thirdLoginNoticeLayout.setLayoutParams(params);
            }
        });

        sendVerifyCodeButton.setBackground(CommonUtils.getDrawable(
                ThemeManager.isNightTheme ? R.drawable.edit_text_bg_line_night : R.drawable.edit_text_bg_line));
        // Replaces the left padding with 15dp and the top padding with 0, and keeps the existing
        // bottom padding.
        int paddingBottom = sendVerifyCodeButton.getPaddingBottom();
        sendVerifyCodeButton.setPadding(CommonUtils.dpToPx(15), 0, 0, paddingBottom);


        // The two flags default to false and change only if their extras are present.
        // registerSuccess and startPasswordLogin read them later.
        Intent intent = getIntent();
        if (intent.hasExtra("isFromSwitchAccount")) {
            fromSwitchAccount = intent.getBooleanExtra("isFromSwitchAccount", false);
        }
        if (intent.hasExtra("isFromAddAccount")) {
            fromAddAccount = intent.getBooleanExtra("isFromAddAccount", false);
        }

        initLoginInHistory();

    }

    public void initLoginInHistory() {
        // onCreate has already written the same "phoneNum" extra into phoneEdit. This also stores
        // it in phoneNumber, and a blank value leaves the field unchanged.
        phoneNumber = getIntent().getStringExtra("phoneNum");
        if (!StringUtils.isBlank(phoneNumber)) {
            phoneEdit.setText(phoneNumber);
        }
    }


    /**
     * With a null list the fragment is added without arguments. A non-null list is passed with
     * localAccountCount under "allCount". onClick has no case for the overlay's id, so taps on it
     * fall to the default branch and do nothing.
     */
    public final void showAccountFragment(ArrayList<AccountModel> accountList) {
        accountFragment = new LocalAccountFragment();
        if (accountList != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_ACCOUNT_LIST", accountList);
            bundle.putInt("allCount", localAccountCount);
            accountFragment.setArguments(bundle);
        }
        accountManagerLayout.setVisibility(View.VISIBLE);
        accountManagerLayout.setOnClickListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rl_account_manager_part, accountFragment);
        // commitAllowingStateLoss lets the fragment be added even when onDataSuccessGet arrives
        // after the activity state has been saved, at the cost of the transaction possibly being
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置用户协议和隐私政策的可点击链接
     */
    public final void setupProtocolLinks() {
        // The index ranges match the bracketed titles in the sentence built below. Counting from
        // 0, characters 10 to 15 are the user-agreement title with its brackets, 16 is the joining
        // character, and 17 to 22 are the privacy-policy title. Each end index is exclusive.
        BenefitCounts mServiceProtocalClickableSpan = new BenefitCounts(10, 16, Color.parseColor("#254EFF"));
        BenefitCounts mPrivacyProtocalClickableSpan = new BenefitCounts(17, 23, Color.parseColor("#254EFF"));

        ClickableSpan mServiceProtocalSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //用户协议
                Intent intent = new Intent();
                intent.setClass(MyLoginActivity.this, UserProtocolActivity.class);
                intent.putExtra("title", R.string.login_service_protocal_name);
                intent.putExtra("loadUrl", R.string.settings_user_protocol_url);
                startActivity(intent);
            }
        };
        ClickableSpan mPrivacyProtocalSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //隐私政策
                Intent intent = new Intent();
                intent.setClass(MyLoginActivity.this, UserProtocolActivity.class);
                intent.putExtra("title", R.string.privacy_protocal_name);
                intent.putExtra("loadUrl", R.string.settings_privacy_protocols_url);
                startActivity(intent);
            }
        };
        SpannableString serviceProtocalSS = SpanUtils.applyColorSpans("已阅读并同意读点故事《用户协议》和《隐私政策》", mServiceProtocalClickableSpan, mPrivacyProtocalClickableSpan);
        // The click spans use the same ranges as the color spans, so each colored title opens
        // UserProtocolActivity with its own title and URL resource ids.
        serviceProtocalSS.setSpan(mServiceProtocalSpan, 10, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        serviceProtocalSS.setSpan(mPrivacyProtocalSpan, 17, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolTextView.setText(serviceProtocalSS);
    }

    /**
     * Called by LoginApi2 after a successful phone-code login. The push registration id is
     * uploaded first, then personal config is fetched. The screen closes only once the config has
     * loaded. A config failure dismisses the loading indicator and shows a network toast, and the
     * user stays on this screen.
     */
    @Override
    public void registerSuccess(LoginResultSaver loginResultSaver, int loginResultType) {
        MobPush.getRegistrationId(LoginApi::uploadDeviceToken);

        //获取个人配置
        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onFailure() {
                ToastUtils.dismissLoading(MyLoginActivity.this);
                CommonUtils.showShortToast(getString(R.string.network_not_connected));
            }

            @Override
            public void onLoaded(ArrayList<ChannelItem> mainList, ArrayList<ChannelItem> offList) {
                if (bindOnly) {
                    UserInfo.getInstance().setMobilePhone(phoneEdit.getText().toString());
                    UserInfo.getInstance().saveToDB();
                    setResult(10098);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.ixberel.login");
                    intent.putExtra("isLoginOut", false);
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                    ToastUtils.dismissLoading(MyLoginActivity.this);
                    // Each setResult call replaces the one before it, so the default 10063 becomes
                    // 10049 for account switching and 10047 for adding an account. When both flags
                    // are set, 10047 wins.
                    setResult(10063);
                    if (fromSwitchAccount) {
                        setResult(10049);
                    }
                    if (fromAddAccount) {
                        setResult(10047);
                    }
                    ActivityStack.finishAboveLogin();
                }
            }
        });
    }

    /**
     * 修改最后一次登录的第三方平台的UI,因需要修改手机号获取验证码的距离，需要修改手机号验证码的Margin动态布局
     * */
    public final void updateLastLoginPlatform(int newPlatform) {
        // The platform numbers match the login types passed to finishLogin: 3 for WEIXIN, 1 for
        // SINA and 4 for QQ. Any other value shows the phone badge and hides the last-login row.
        // The input area's top margin is 40dp when a third-party badge is shown and 20dp
        // otherwise.
        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) inputArea.getLayoutParams();
        switch (newPlatform) {
            case 3:
                phoneLastLoginView.setVisibility(View.GONE);
                weixinLastLoginView.setVisibility(View.VISIBLE);
                editParams.topMargin = CommonUtils.dpToPx(40f);
                break;

            case 1:
                phoneLastLoginView.setVisibility(View.GONE);
                weiboLastLoginView.setVisibility(View.VISIBLE);
                editParams.topMargin = CommonUtils.dpToPx(40f);
                break;

            case 4:
                phoneLastLoginView.setVisibility(View.GONE);
                qqLastLoginView.setVisibility(View.VISIBLE);
                editParams.topMargin = CommonUtils.dpToPx(40f);
                break;

            default:
                phoneLastLoginView.setVisibility(View.VISIBLE);
                lastLoginLayout.setVisibility(View.GONE);
                editParams.topMargin = CommonUtils.dpToPx(20f);
                break;
        }

        inputArea.setLayoutParams(editParams);
    }

    /**
     * The third-party buttons do not check protocolAgreed here; startThirdPartyAuth checks it
     * itself. The three other login actions check it inline and pass the matching onXAgreed method
     * to the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_weixin_button:
                isWeixinLogin = true;
                startThirdPartyAuth(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.login_qq_button:
                startThirdPartyAuth(SHARE_MEDIA.QQ);
                break;

            case R.id.login_weibo_button:
                startThirdPartyAuth(SHARE_MEDIA.SINA);
                break;

            case R.id.tvSendVerifyCode: //   获取验证码
                if (!protocolAgreed) {
                    new LoginAgreementDialog(MyLoginActivity.this, this::onSendCodeAgreed).show();
                    return;
                }
                sendVerifyCode();
                break;

            case R.id.login_service_protocal_button:
                // Tapping the protocol text toggles the checkbox, and the checkbox listener then
                // updates protocolAgreed.
                protocolCheckBox.setChecked(!protocolAgreed);
                break;

            case R.id.mobile_verify_return_button:  //    返回
                finish();
                break;

            case R.id.regist_next_step_button:  //    下一步
                if (!protocolAgreed) {
                    new LoginAgreementDialog(MyLoginActivity.this, this::onNextStepAgreed).show();
                    return;
                }
                submitPhoneLogin();
                break;

            case R.id.tv_use_password_to_login:  //    去密码登录
                if (!protocolAgreed) {
                    new LoginAgreementDialog(MyLoginActivity.this, this::onPasswordLoginAgreed).show();
                    return;
                }
                startPasswordLogin();
                break;

            default:
                break;
        }
    }

    /**
     * These agreed callbacks run only while protocolAgreed is false, so
     * setChecked(!protocolAgreed) checks the box. The listener sets protocolAgreed to true before
     * the action runs. This order matters: if the action ran first, its gate would show the dialog
     * again.
     */
    public final void onPasswordLoginAgreed() {
        protocolCheckBox.setChecked(!protocolAgreed);
        startPasswordLogin();
    }

    public final void onSendCodeAgreed() {
        protocolCheckBox.setChecked(!protocolAgreed);
        sendVerifyCode();
    }

    public final void onNextStepAgreed() {
        protocolCheckBox.setChecked(!protocolAgreed);
        submitPhoneLogin();
    }

    public final void onThirdLoginAgreed(SHARE_MEDIA platform) {
        protocolCheckBox.setChecked(!protocolAgreed);
        startThirdPartyAuth(platform);
    }

    /**
     * After the agreement gate, the first OAuth step stores access_token and unionid in the
     * activity fields. It then asks for platform profile info, which is delivered to authListener.
     */
    public final void startThirdPartyAuth(SHARE_MEDIA platform) {
        if (!protocolAgreed) {
            new LoginAgreementDialog(MyLoginActivity.this, () -> onThirdLoginAgreed(platform)).show();
            return;
        }
        Tencent.setIsPermissionGranted(true);
        ToastUtils.showLoading(MyLoginActivity.this, CommonUtils.getResources().getString(R.string.mywrite_submitting));
        shareApi.doOauthVerify(MyLoginActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                ToastUtils.showLoading(MyLoginActivity.this, CommonUtils.getResources().getString(R.string.please_wait_a_moment));
                accessToken = data.get("access_token");
                unionId = data.get("unionid");

                shareApi.getPlatformInfo(MyLoginActivity.this, platform, authListener);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Only an error whose text contains this code gets the not-installed toast. Every
                // error dismisses the loading indicator.
                if (t != null && t.toString().contains("2008")) {
                    Toast.makeText(MyLoginActivity.this.getApplicationContext(), "没有安装应用", Toast.LENGTH_SHORT).show();
                }
                ToastUtils.dismissLoading(MyLoginActivity.this);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.dismissLoading(MyLoginActivity.this);
            }
        });
    }

    /**
     * The share API must see every result so its authorization flow can finish. Request 909 is the
     * set-password screen opened by showSetPasswordDialog, and it closes this screen whatever
     * result comes back. Request 10046 is marked as a switch (10049) only if a user is logged in
     * by then.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10048 && resultCode == 10049) {
            finishWithAccountResult();
        } else if (requestCode == 907 && resultCode == 908) {
            finish();
        } else if (requestCode == 909) {
            finish();
        } else if (requestCode == 10046 && resultCode == 10047 && UserInfo.getInstance().isLogin()) {
            setResult(10049);
            pendingLogin = false;
        }
    }

    /**
     * 取得推送注册 id 后使用 QQ 授权信息登录
     */
    private void loginWithThirdParty(final Map<String, String> data, String unionId) {
        // Waits for the push registration id before sending the QQ login. This is the single path
        // that each branch of handleAuthResult and QqUnionIdCallback uses for QQ.
        MobPush.getRegistrationId(pushId -> requestQqLogin(data, unionId, pushId));
    }

    /**
     * Sends the QQ profile fields from the platform-info map with the unionId found so far, which
     * may be empty. device_token is the push id stored earlier by handleAuthResult. The reply goes
     * to QqLoginCallback.
     */
    public final void requestQqLogin(Map data, String unionId, String pushId) {
        LoginApi.loginWithQq((String) data.get("screen_name"), (String) data.get("accessToken"), (String) data.get("openid"), unionId, (String) data.get("gender"), (String) data.get("profile_image_url"), "", device_token, new QqLoginCallback(this));
    }

    @Override
    public void onDestroy() {
        // A zero count makes the next scheduled countdown tick reset and return without scheduling
        // another, which ends the chain that setCodeTime started.
        countdown = 0;
        // Each ClearEditText is passed as its own TextWatcher, so this detaches the watcher that
        // each field registered on itself.
        oldPhoneEdit.removeTextChangedListener(oldPhoneEdit);
        phoneEdit.removeTextChangedListener(phoneEdit);
        verifyCodeEdit.removeTextChangedListener(verifyCodeEdit);
        super.onDestroy();
    }

    /**
     * The result of loadLocalAccounts. The loading mask is always dismissed. The account fragment
     * is shown only when the returned list is not empty; otherwise the layout that setupLayout
     * already built stays visible.
     */
    @Override
    public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
        ToastUtils.dismissLoading(this);
        if (map != null) {
            ArrayList<AccountModel> accountList = (ArrayList<AccountModel>) map.get("getLocalLoginAccountList");
            localAccountCount = (int) map.get("getLocalLoginAccountCount");
            if (accountList.size() > 0) {
                showAccountFragment(accountList);
            }
        }
    }

    /**
     * On failure the mask is dismissed and the normal login layout stays in place.
     */
    @Override
    public void onFailed(int code) {
        ToastUtils.dismissLoading(this);
    }

    /**
     * The phone and code come from the last submitPhoneLogin. Its result comes back to
     * registerSuccess through the callback argument this.
     */
    public final void verifyAndLogin(String pushId) {
        loginPresenter.login(phoneNumber, verifyCode, 1, null, pushId, this);
    }

    /**
     * Each tick runs after 1000 ms. While countdown is not 0, it schedules the next tick, shows
     * the current value and then decrements, so the button reads 60 down to 1. The tick that sees
     * 0 resets the count to 60, enables the button and hides the slider, about 61 seconds after
     * the code was sent.
     */
    public void setCodeTime() {
        CommonUtils.runDelayed(new Runnable() {

            @Override
            public void run() {
                if (countdown == 0) {
                    countdown = 60;
                    if (sendVerifyCodeButton != null) {
                        sendVerifyCodeButton.setEnabled(true);
                        sendVerifyCodeButton.setText(CommonUtils.getString(R.string.regist_send_verify_code));
                        slideWebView.setVisibility(View.GONE);
                    }
                    return;
                } else {
                    setCodeTime();
                    if (sendVerifyCodeButton != null) {
                        sendVerifyCodeButton.setText(CommonUtils.getStringFormat(R.string.regist_send_verify_code_again, String.valueOf(countdown)));
                    }
                    countdown--;
                }
            }
        }, 1000);
    }

    /**
     * 提示尚未设置密码的用户立即设置密码
     */
    private void showSetPasswordDialog() {
        // Cancel closes the login screen. The confirm button opens MobileVerifyActivity in
        // reset-password mode for an already logged-in user with request code 909, and
        // onActivityResult finishes this screen whatever result code comes back.
        DialogUtil.showAlertDialog(this, CommonUtils.getString(R.string.setting_password_immediately_tip), null,
                CommonUtils.getString(R.string.cancel), new DialogUtil.ButtonCallback() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }, new String[]{getResources().getString(R.string.setting_password_immediately)},
                new DialogUtil.ButtonCallback[]{new DialogUtil.ButtonCallback() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setClass(MyLoginActivity.this, MobileVerifyActivity.class);
                        intent.putExtra("mobileVerifyFor", MobileVerifyType.ForResetPasswordViewController.getValue());
                        intent.putExtra("title", getResources().getString(R.string.find_password_with_message));
                        intent.putExtra("nextStepBtnTitle", getResources().getString(R.string.submit));
                        intent.putExtra("isNowLogined", true);
                        intent.putExtra("isNowLoginedAndFromLogin", true);
                        startActivityForResult(intent, 909);
                    }
                }});
    }


    /**
     * 第三方登录回调
     */
    public class ShareAuthListener implements UMAuthListener {
        /**
         * The explicit activity reference is what the nested callbacks reach through
         * listener.activity.
         */
        private final MyLoginActivity activity;

        public ShareAuthListener(MyLoginActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs once the push id is known, and stores that id as device_token first for every
         * platform. QQ may need an extra unionid lookup before it logs in. WEIXIN and SINA log in
         * right away with fields taken from the profile map. Platforms are compared by enum name.
         */
        public final void handleAuthResult(SHARE_MEDIA platform, Map<String, String> data, String pushId) {
            activity.device_token = pushId;
            if (SHARE_MEDIA.QQ.name().equals(platform.name())) {
                activity.thirdPartyParams = data;
                if (!TextUtils.isEmpty(activity.unionId)) {
                    activity.loginWithThirdParty(activity.thirdPartyParams, activity.unionId);
                } else {
                    // With no unionid from the OAuth step, it is fetched with the saved access
                    // token. QqUnionIdCallback then finishes the login whether or not that fetch
                    // succeeds.
                    LoginApi.getQqOpenId(activity.accessToken, new QqUnionIdCallback(this));
                }
            } else if (SHARE_MEDIA.WEIXIN.name().equals(platform.name())) {
                LoginApi.loginWithWeixin(
                        data.get("openid"),
                        data.get("screen_name"),
                        data.get("accessToken"),
                        data.get("gender"),
                        data.get("profile_image_url"),
                        data.get("city"),
                        activity.device_token,
                        data.get("unionid"),
                        new WeixinLoginCallback(this)
                );
            } else if (SHARE_MEDIA.SINA.name().equals(platform.name())) {
                LoginApi.loginWithWeibo(
                        data.get("id"),
                        data.get("screen_name"),
                        data.get("accessToken"),
                        "男".equals(data.get("gender")) ? "1" : "0",
                        data.get("description"),
                        data.get("profile_image_url"),
                        data.get("id"), activity.device_token,
                        new SinaLoginCallback(this)
                );
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // NOOP
        }

        /**
         * Invoked with the platform profile requested in startThirdPartyAuth. The loading
         * indicator stays up until one of the login callbacks dismisses it.
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            CommonUtils.showShortToast(CommonUtils.getString(R.string.author_success));
            ToastUtils.showLoading(activity, activity.getString(R.string.please_wait_a_moment));
            MobPush.getRegistrationId(pushId -> handleAuthResult(platform, data, pushId));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CommonUtils.showShortToast(CommonUtils.getString(R.string.author_fail));
            ToastUtils.dismissLoading(activity);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            CommonUtils.showShortToast(CommonUtils.getString(R.string.author_cancel));
            ToastUtils.dismissLoading(activity);
        }
    }

    /**
     * qq联合登录的回调
     */
    public class QqUnionIdCallback extends ResponseCallback<String> {
        /**
         * Every outcome, including an HTTP error, empty data, a null parse or an exception, still
         * calls loginWithThirdParty. The only difference is whether unionId is filled in or empty,
         * so QQ login never stalls here.
         */
        private final ShareAuthListener listener;

        public QqUnionIdCallback(ShareAuthListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onError(HttpException error, String msg) {
            listener.activity.loginWithThirdParty(listener.activity.thirdPartyParams, "");
        }

        @Override
        public void onResponse(Result<String> result) {
            try {
                AppLog.info("tag5", "qq " + result.data);
                if (!CommonUtils.isEmpty(result.data)) {
                    String data = result.data;
                    // Parses the JSON between the first "(" and the first ")", so a reply like
                    // x({"unionid":"u1"}) yields {"unionid":"u1"}. If ")" is absent, substring
                    // throws and the catch below falls back to an empty unionId.
                    String s = data.substring(data.indexOf("(") + 1, data.indexOf(")"));
                    JSONObject json = JSON.parseObject(s);
                    if (json != null) {
                        listener.activity.unionId = json.getString("unionid");
                        listener.activity.loginWithThirdParty(listener.activity.thirdPartyParams, listener.activity.unionId);
                    } else {
                        listener.activity.loginWithThirdParty(listener.activity.thirdPartyParams, "");
                    }
                } else {
                    listener.activity.loginWithThirdParty(listener.activity.thirdPartyParams, "");
                }
            } catch (Exception e) {
                listener.activity.loginWithThirdParty(listener.activity.thirdPartyParams, "");
            }
        }
    }

    /**
     * QQ登录回调
     */
    public class QqLoginCallback extends ResponseCallback<String> {

        /**
         * Same structure as WeixinLoginCallback and SinaLoginCallback, except that a forbidden
         * account gets an error toast instead of an alert dialog.
         */
        private final MyLoginActivity activity;

        public QqLoginCallback(MyLoginActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onError(HttpException error, String msg) {
            ToastUtils.dismissLoading(activity);
            CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
        }

        @Override
        public void onResponse(Result<String> result) {
            AppLog.info("tag22", "" + result.data);
            EventTracker.logEvent(activity, "event_202");
            EventTracker.logEvent(activity, "event_200");

            // The loading indicator is dismissed before the reply is parsed, so a failed or
            // unparsable reply leaves the user on the screen with nothing pending. Error code 4911
            // is the only failure that shows a message.
            ToastUtils.dismissLoading(activity);
            try {
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.getBooleanValue("success")) {
                    activity.finishLogin(json, 4); // QQ登录成功

                } else if (json != null && !json.getBooleanValue("success")) {
                    JSONObject jsonObject = json.getJSONObject("error");
                    if (jsonObject != null) {
                        int error_code = jsonObject.getIntValue("code");
                        if (error_code == 4911) {
                            ToastUtils.showError(activity, activity.getString(R.string.register_login_forbidden));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The shared end of third-party login. LoginResultSaver receives the reply and the login type,
     * then the push id upload, the coin fetch and the config fetch are started. The coin and
     * config requests run independently, so their callbacks may arrive in either order. The screen
     * is closed or the set-password prompt is shown only from the config callbacks.
     */
    private void finishLogin(JSONObject json, int loginResultType) {

        try {
            new LoginResultSaver(json, this, loginResultType, true);
            MobPush.getRegistrationId(LoginApi::uploadDeviceToken);
            //获取读点币
            DonationApi.getCoins(new ResponseCallback<String>() {

                @Override
                public void onError(HttpException error, String msg) {

                }

                @Override
                public void onResponse(Result<String> result) {
                    try {
                        if (result != null && result.data != null) {
                            JSONObject coinJson = JSON.parseObject(result.data);
                            // The balance is written to both AppPrefs and CoinStore only when the
                            // reply reports success. Errors and parse failures are ignored, so the
                            // login still completes without a balance.
                            if (coinJson.containsKey("success") && coinJson.getBoolean("success")) {
                                int coinNum = coinJson.getIntValue("coinNum");
                                AppPrefs.setDudianbiBalance(coinNum);
                                CoinStore.getInstance(MyLoginActivity.this).setCoinNum(coinNum);
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            });

            //获取个人配置
            new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
                @Override
                public void onFailure() {
                    // Even without config, a user who has a phone but no password is offered the
                    // set-password dialog; anyone else just closes this screen.
                    if (shouldPromptSetPassword()) {
                        showSetPasswordDialog();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onLoaded(ArrayList<ChannelItem> mainList, ArrayList<ChannelItem> offList) {
                    Intent intent = new Intent();
                    intent.setAction("com.ixberel.login");
                    intent.putExtra("isLoginOut", false);
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                    AppLog.info("tag5", "检查三方登录结果");
                    // The order is: the password prompt first, then the pending switch-account
                    // result, then the plain close that finishes activities above login.
                    if (shouldPromptSetPassword()) {
                        showSetPasswordDialog();
                    } else if (pendingLogin) {
                        setResult(10049);
                        ActivityStack.finishActivitiesAboveMain();
                    } else {
                        ActivityStack.finishAboveLogin();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信登录回调
     */
    public class WeixinLoginCallback extends ResponseCallback<String> {

        /**
         * On success it hands the reply to finishLogin with type 3. Code 4911 shows a blocking
         * "login failed" dialog, and other failures show nothing after the loading indicator is
         * dismissed.
         */
        private final ShareAuthListener listener;

        public WeixinLoginCallback(ShareAuthListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onError(HttpException error, String msg) {
            ToastUtils.dismissLoading(listener.activity);
            CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
        }

        @Override
        public void onResponse(Result<String> result) {
            EventTracker.logEvent(listener.activity, "event_201");
            EventTracker.logEvent(listener.activity, "event_200");

            ToastUtils.dismissLoading(listener.activity);
            try {
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.getBooleanValue("success")) {
                    listener.activity.finishLogin(json, 3); // 微信登录成功

                } else if (json != null && !json.getBooleanValue("success")) {
                    JSONObject jsonObject = json.getJSONObject("error");
                    if (jsonObject != null) {
                        int error_code = jsonObject.getIntValue("code");
                        if (error_code == 4911) {
                            DialogUtil.showAlertDialog(listener.activity, "登录失败", listener.activity.getString(R.string.register_login_forbidden),
                                    "确认", null, null, null);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 微博登录回调
     */
    public class SinaLoginCallback extends ResponseCallback<String> {

        /**
         * Same flow as WeixinLoginCallback, but with login type 1 and its own tracking event.
         */
        private final ShareAuthListener listener;

        public SinaLoginCallback(ShareAuthListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onError(HttpException error, String msg) {
            ToastUtils.dismissLoading(listener.activity);
            CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
        }

        @Override
        public void onResponse(Result<String> result) {
            EventTracker.logEvent(listener.activity, "event_203");
            EventTracker.logEvent(listener.activity, "event_200");

            ToastUtils.dismissLoading(listener.activity);
            try {
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.getBooleanValue("success")) {
                    listener.activity.finishLogin(json, 1); // 微博登录成功

                } else if (json != null && !json.getBooleanValue("success")) {
                    JSONObject jsonObject = json.getJSONObject("error");
                    if (jsonObject != null) {
                        int error_code = jsonObject.getIntValue("code");
                        if (error_code == 4911) {
                            DialogUtil.showAlertDialog(listener.activity, "登录失败", listener.activity.getString(R.string.register_login_forbidden),
                                    "确认", null, null, null);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送验证码
     */
    public final void sendVerifyCode() {
        // Requires exactly 11 characters after trimming but checks nothing else about the number.
        // The SMS request is not sent from here; showing and reloading the slider starts it, and
        // onSlideVerified sends the request once the slider passes.
        String phoneNumber = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            CommonUtils.showShortToast("手机号码有误");
        } else {
            slideWebView.setVisibility(View.VISIBLE);
            slideWebView.reload();
        }
    }


    /**
     * 切换账号
     */
    public final void finishWithAccountResult() {
        // The static flag is set before finishing so the screen that receives result 10051 can
        // read it.
        TankeApplication.isFromAccountPage = true;
        setResult(10051);
        finish();
    }

    /**
     * 手机号登录
     */
    public final void submitPhoneLogin() {

        // Checks run in this order: a blank phone, a blank code, then a length other than 11,
        // which shows errorMsgView instead of a toast. Only after all of them pass does it either
        // bind the phone or log in.
        verifyCode = verifyCodeEdit.getText().toString();
        phoneNumber = phoneEdit.getText().toString();
        if (StringUtils.isBlank(phoneNumber)) {
            CommonUtils.showShortToast("手机号不能为空！");
        } else {
            if (StringUtils.isBlank(verifyCode)) {
                CommonUtils.showShortToast("验证码不能为空！");
            } else {
                if (phoneNumber.length() != 11) {
                    errorMsgView.setVisibility(View.VISIBLE);
                } else if (displayType == ONLY_ACCOUNT_BIND_TYPE) {
                    // Bind mode does not use the login presenter. A success reply saves the number
                    // to UserInfo and closes the screen without setting a result, and any other
                    // reply shows the failure toast.
                    AccountApi2.bindPhone(verifyCode, phoneNumber, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String s) {
                            ToastUtils.showError(MyLoginActivity.this, "绑定失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            JSONObject json = JSON.parseObject(result.data);
                            if (json == null || !json.getBooleanValue("success")) {
                                ToastUtils.showError(MyLoginActivity.this, "绑定失败，请稍后重试");
                                return;
                            }
                            UserInfo wrapper = UserInfo.getInstance();
                            wrapper.setMobilePhone(phoneNumber);
                            wrapper.saveToDB();
                            finish();

                        }
                    });
                } else {
                    if (loginPresenter == null) {
                        loginPresenter = new LoginApi2();
                    }
                    ToastUtils.showLoading(MyLoginActivity.this, getString(R.string.logining));
                    // Login waits for the push registration id, because verifyAndLogin passes it
                    // to the server.
                    MobPush.getRegistrationId(pushId -> verifyAndLogin(pushId));
                }
            }
        }
    }

    /**
     * 跳转到密码登录页
     */
    public final void startPasswordLogin() {
        // The add-account flag and any non-empty phone text, under the key "phoneNo", are passed
        // on so the password screen can continue the same flow. This screen stays open underneath.
        Intent intent = new Intent(this, MobileLoginActivity.class);
        intent.putExtra("isFromAddAccount", fromAddAccount);
        String string = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            intent.putExtra("phoneNo", string);
        }
        startActivity(intent);
    }

}
