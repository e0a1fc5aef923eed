/*
 * Shows a registration dialog in which the user enters a phone number, an SMS verification code
 * and an invite code, then submits them to register. The constructors inflate the layout and
 * attach text watchers. Each watcher copies its input into phone, verifyCode or shareCode and
 * re-checks which buttons may be enabled. Tapping get-code only reveals a slider WebView; once its
 * page reports success through the JavaScript bridge, the code request is sent, and a successful
 * request starts a one-second countdown. On registration success the dialog clears the clipboard,
 * uploads the push registration id, syncs user config, broadcasts a login and closes, while the
 * static window field and AppPaths.inviteShowing track whether it is open.
 */
package app.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.UserConfigSync;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.mob.pushsdk.MobPush;

import app.account.LoginResultSaver;
import app.api.LoginApi;
import app.api.LoginApi2;
import app.holder.AppPaths;
import app.model2.EventTracker;
import app.page.type.MobileVerifyType;
import app.report.BaseDialog;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.SlideJsInterface;
import app.util.StringUtils;
import app.util.ThemeManager;
import toast.ToastUtils;

import java.util.ArrayList;

/**
 * Acts as its own click listener and as the callback target for both the SMS code request and the
 * registration call made through LoginApi2.
 */
public class InviteDialog extends BaseDialog implements LoginApi2.PhoneCodeCallback, LoginApi2.RegisterCallback, View.OnClickListener {
    public LinearLayout rootLayout;//父布局
    public TextView title;//标题
    public TextView secondTitle;//副标题
    public EditText phoneNumberInput;//手机号输入框
    public View firstDivider;//分割线
    public TextView phoneDelete;//手机号清除
    public EditText codeInput;//验证码输入框
    public TextView getCodeButton;//获取验证码按钮
    public View secondDivider;//第二道分割线
    public TextView shareCodeView;//邀请码
    public EditText shareCodeInput;//邀请码输入框
    public TextView registerButton;//点击注册
    public TextView closeButton;//关闭弹窗按钮
    /**
     * Static handle to a dialog window. It is set when views are built and nulled in dismiss, so
     * it refers to the instance whose views were built last.
     */
    public static Window window;
    /**
     * Seconds shown on the get-code button. startCountdown displays and then decrements it once
     * per second, and a value of 0 ends the countdown and restores 60.
     */
    public int countdown = 60;//验证码时间
    /**
     * True from a successful code request until the countdown ends; while it is set,
     * updateGetCodeButton leaves the button disabled.
     */
    private boolean countingDown;

    /**
     * Created lazily on the first submit and reused afterwards; code requests use the static
     * LoginApi2 method instead.
     */
    public LoginApi2 codeSender;

    /**
     * Mirrors of the three inputs, updated by the text watchers; the submit checks and
     * button-enable checks read these fields, not the views.
     */
    public String phone;
    public String verifyCode;
    public String shareCode;

    public LinearLayout slidingBox;//滑块容器
    public WebView slideWebView;

    public Context context;

    public InviteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // A null context falls back to the application instance, so inflation and the clipboard
        // lookup still have a context.
        if (context != null) {
            this.context = context;
        } else {
             this.context = TankeApplication.getInstance();
        }
        // Views must exist before bindTextWatchers attaches listeners to them, so this order is
        // required.
        initViews();
        bindTextWatchers();
    }

    /**
     * Same setup as the themed constructor, using the dialog's default theme.
     */
    public InviteDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        if (this.context != null) {
            this.context = context;
        } else {
            this.context = TankeApplication.getInstance();
        }
        initViews();
        bindTextWatchers();
    }


    /**
     * Builds the whole dialog in one pass: inflate, look up views, set up the slider page, wire
     * clicks, apply theme backgrounds and width, mark the dialog as showing, then pre-fill the
     * invite code.
     */
    private void initViews() {
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.dialog_invite_people, null));
        title = findViewById(R.id.tv_title_invite_dialgo);
        secondTitle = findViewById(R.id.tv_title_second_invite_dialog);
        phoneNumberInput = findViewById(R.id.et_phone_number);
        phoneDelete = findViewById(R.id.tv_phone_delete);
        firstDivider = findViewById(R.id.v_divide_line_first);
        codeInput = findViewById(R.id.et_phone_number_code);
        getCodeButton = findViewById(R.id.tv_phone_get_code);
        secondDivider = findViewById(R.id.v_divide_line_second);
        shareCodeView = findViewById(R.id.tv_share_code);
        shareCodeInput = findViewById(R.id.ed_share_code_input);
        registerButton = findViewById(R.id.click_to_register);
        closeButton = findViewById(R.id.tv_close_dialog);
        rootLayout = findViewById(R.id.ll_invite_people_root);
        slidingBox = findViewById(R.id.ll_sliding_box);
        slideWebView = findViewById(R.id.webView_sliding_box);

        // Must run after slideWebView has been looked up above.
        initSlideWebView();

        phoneDelete.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        shareCodeInput.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, ThemeManager.dividingLine, 1, 9));
        rootLayout.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#ffffff"), ThemeManager.zeroValue, 0, 15));
        secondTitle.setText(CommonUtils.getStringFormat(R.string.help_people_gain_coin, ""));
        // Dialog width is the screen width minus 60dp; for example, if 60dp converts to 180px on a
        // 1080px-wide screen, the width is 900px.
        float rootViewWidth = CommonUtils.getScreenWidth(this.context) - CommonUtils.dpToPx(60);
        ((ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams()).width = (int) rootViewWidth;
        registerButton.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.zeroValue, 0, 15));
        slideWebView.setBackgroundColor(ThemeManager.bgWhite);
        AppPaths.inviteShowing = true;
        InviteDialog.window = InviteDialog.this.getWindow();
        // Watchers are not attached yet at this point, so prefillShareCode sets the shareCode
        // field itself instead of relying on the input's watcher.
        prefillShareCode();
    }


    private void initSlideWebView() {
        WebSettings webSettings = slideWebView.getSettings();

        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        //滚动条
        slideWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        slideWebView.setVerticalScrollBarEnabled(false);//垂直不显示
        // The local slider page is loaded without the cache each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        slideWebView.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // JavaScript must be on for the slider page to call the bridge registered next under the
        // name slideInterface.
        webSettings.setJavaScriptEnabled(true);
        // The bridge passes the page's result code to onSlideVerified, which is what actually
        // triggers the SMS code request.
        slideWebView.addJavascriptInterface(new SlideJsInterface(code -> onSlideVerified(code)), "slideInterface");
        slideWebView.loadUrl("file:///android_asset/slideCode.html");
    }


    /**
     * The code received here comes from the slider, not the SMS; it is sent with the current phone
     * field.
     */
    private void onSlideVerified(String code) {
        sendVerifyCode(code);
        AppLog.error("devlog", "--滑块验证码--");
    }


    private void sendVerifyCode(String code) {
        // Requests an SMS code for the phone held in the field; success comes back to
        // getPhoneNumberCodeSuccess on this dialog.
        LoginApi2.requestPhoneNumberCode(MobileVerifyType.ForCompleteDataViewController, phone, code, false, false, false, this);
    }

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        // Checks run in the order phone, verification code, invite code, and only the first blank
        // one is reported before returning.
        if (StringUtils.isBlank(phone)) {
            CommonUtils.showShortToast("手机号码不能为空！");
            return;
        }
        if (StringUtils.isBlank(verifyCode)) {
            CommonUtils.showShortToast("验证码不能为空！");
            return;
        }
        if (StringUtils.isBlank(shareCode)) {
            CommonUtils.showShortToast("邀请码不能为空！");
            return;
        }
        //提交注册信息
        registerButton.setEnabled(false);
        if (codeSender == null) {
            codeSender = new LoginApi2();
        }
        // The register button was disabled just before this to block repeat submits;
        // registerSuccess and onFailed enable it again.
        codeSender.register(phone, verifyCode, 1, shareCode, this);
    }

    @Override
    public void dismiss() {
        // Besides closing the dialog, this clears the showing flag and the static window. Setting
        // countdown to 0 makes a running countdown finish on its next tick, which restores 60 and
        // the button.
        super.dismiss();
        AppPaths.inviteShowing = false;
        InviteDialog.window = null;
        countdown = 0;//重置计数器
    }

    @Override
    public void getPhoneNumberCodeSuccess() {
        //开始倒计时
        countingDown = true;
        // countingDown is set before the button is disabled, so phone edits during the countdown
        // cannot re-enable it through updateGetCodeButton.
        startCountdown();
        //修改按钮的状态
        getCodeButton.setEnabled(false);
        getCodeButton.setTextColor(Color.parseColor("#a0a0a0"));
    }


    public final void updateGetCodeButton() {
        // Only ever enables the button: clearing the phone leaves it in whatever state it had.
        if (!StringUtils.isBlank(phone) && !countingDown) {
            if (getCodeButton != null) {
                getCodeButton.setEnabled(true);
            }
        }
    }

    public final void updateRegisterButton() {
        // Enables register once all three fields are non-blank; like updateGetCodeButton, it never
        // disables the button.
        if (StringUtils.isBlank(verifyCode) || StringUtils.isBlank(phone) || StringUtils.isBlank(shareCode)) {
            return;
        }
        registerButton.setEnabled(true);

    }

    /**
     * 粘贴邀请码
     */
    public void prefillShareCode() {
        // Clipboard text is used as the invite code only if CommonUtils.isValidPassword accepts
        // it; otherwise the input stays empty.
        String pasteText = CommonUtils.getClipboardText();
        if (CommonUtils.isValidPassword(pasteText)) {
            shareCodeInput.setText(pasteText);
            shareCode = pasteText;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_delete://清空手机号内容
                phoneNumberInput.setText("");
                break;
            case R.id.tv_phone_get_code://获取验证码
                // Get-code does not request a code directly: it shows the slider, and the request
                // goes out only after the slider reports success.
                slidingBox.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_close_dialog:
                //关闭弹窗
                clearClipboard();
                MainPageActivity.showTheInviteDialog = false;
                InviteDialog.this.dismiss();
                break;
            case R.id.click_to_register://点击注册
                submitRegister();
                // The event is logged on every tap, even when submitRegister returned early on a
                // blank field.
                EventTracker.logEvent(TankeApplication.instance(), "event_961");
                break;
            default:
                break;
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(int code) {
        // Failure code -100 closes the dialog the same way the close button does; for any code,
        // the register button is enabled again.
        if (code == -100) {
            //关闭这个弹窗
            clearClipboard();
            MainPageActivity.showTheInviteDialog = false;
            InviteDialog.this.dismiss();
        }
        registerButton.setEnabled(true);
    }


    /**
     * 监听输入框中发生的变化
     */
    public void bindTextWatchers() {
        // Each watcher updates its field in onTextChanged, so the fields track every edit,
        // including setText calls such as the phone-clear button.
        shareCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入文本之前的状态
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                InviteDialog.this.shareCode = s.toString();
                InviteDialog.this.updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入文本之后的状态
            }
        });
        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入文本之前的状态
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                InviteDialog.this.phone = s.toString();
                // A phone edit can change both buttons, while invite-code and verification-code
                // edits affect only the register button.
                InviteDialog.this.updateGetCodeButton();
                InviteDialog.this.updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入文本之后的状态
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入文本之前的状态
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                InviteDialog.this.verifyCode = s.toString();
                InviteDialog.this.updateRegisterButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入文本之后的状态
            }
        });

    }

    /**
     * 注册成功
     */
    @Override
    public void registerSuccess(LoginResultSaver resultSaver, int addRewardCount) {
        if (InviteDialog.this.context != null) {
            registerButton.setEnabled(true);
            // 清理剪切板
            clearClipboard();
            // 获取 mobChannelID 并上传
            MobPush.getRegistrationId(LoginApi::uploadDeviceToken);


            // The config sync decides how the dialog closes. On load it broadcasts the login, may
            // toast and dismisses after a delay; on failure it dismisses at once with no
            // broadcast.
            UserConfigSync mUserConfigSync = new UserConfigSync();
            mUserConfigSync.fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
                @Override
                public void onLoaded(ArrayList<ChannelItem> selectedChannels, ArrayList<ChannelItem> unselectedChannels) {
                    Intent loginIntent = new Intent();
                    loginIntent.setAction("com.ixberel.login");
                    // Sent locally with isLoginOut false to receivers of this action.
                    loginIntent.putExtra("isLoginOut", false);
                    LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(loginIntent);
                    if (resultSaver != null && resultSaver.success) {
                        // The reward toast includes addRewardCount and appears only when
                        // resultSaver is present and reports success.
                        ToastUtils.show(context, context.getString(R.string.invite_success, String.valueOf(addRewardCount)));
                    }

                    // Dismissal waits 1000 ms after the broadcast and the toast.
                    CommonUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainPageActivity.showTheInviteDialog = false;
                            InviteDialog.this.dismiss();
                        }
                    }, 1000);
                }

                @Override
                public void onFailure() {
                    MainPageActivity.showTheInviteDialog = false;
                    InviteDialog.this.dismiss();
                }
            });

        }
    }

    /**
     * 清理剪切板
     */
    public void clearClipboard() {
        // Replaces the primary clip with empty plain text; any exception from the lookup or the
        // call is printed and ignored.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时
     */
    public void startCountdown() {
        // Each call schedules one tick a second later, and each tick reschedules itself before
        // updating the label. Starting from 60, ticks show 60, 59 … 1. The sixty-first tick finds
        // 0, resets the counter to 60, clears countingDown and restores the button, about 61
        // seconds after the code was sent.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdown == 0) {
                    countdown = 60;
                    countingDown = false;
                    //恢复按钮的状态
                    if (getCodeButton != null) {
                        getCodeButton.setEnabled(true);
                        //修改按钮的文字
                        getCodeButton.setText(CommonUtils.getString(R.string.regist_send_verify_code));
                    }
                    return;
                }
                //自我调用
                startCountdown();
                if (getCodeButton != null) {
                    getCodeButton.setText(CommonUtils.getStringFormat(R.string.regist_send_verify_code_again, String.valueOf(countdown)));
                }
                countdown = countdown - 1;
            }
        }, 1000);
    }
}
