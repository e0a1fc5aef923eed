/*
 * Supplies a custom one-tap login page for the FlyVerify SDK by extending its LoginAdapter. On
 * create it hides the SDK's own body and title bar, inflates layout_auto_login into the SDK
 * container and makes the status bar transparent. On every resume it wires the phone number, the
 * agreement checkbox, the one-tap, other-login, change-number, close and third-party buttons. The
 * agreementChecked field, kept in step with the page's own cb_protocol checkbox, gates each login
 * action: while it is false the action first shows LoginAgreementDialog and continues from the
 * dialog's callback. One-tap login pushes consent into the SDK's agreement checkbox and then
 * clicks the SDK's hidden login button.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.ui.component.LoginAdapter;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.AccountModel;
import com.valdazo.tanke.ui.loginpage.MobileLoginActivity;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.loginpage.TransparentPageActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.widget.dialog.LoginAgreementDialog;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoLoginView extends LoginAdapter {
    /**
     * Number of third-party buttons assumed to share the screen width; initThirdLogin splits the
     * spare width into maxItems + 1 equal gaps.
     */
    public int maxItems = 3;
    public Map<String, String> extras = new HashMap<>();
    public RelativeLayout thirdLoginNoticeLayout;
    public LinearLayout thirdLoginLayout;
    public TextView thirdLoginTitle;
    public ImageButton weixinButton, qqButton, weiboButton;
    public TextView thirdLoginTip;
    public LinearLayout lastLoginLayout;
    /**
     * Last-login badges; showLastLogin makes at most one of them visible, based on the first
     * stored account.
     */
    public TextView weixinLastLogin, weiboLastLogin, qqLastLogin, autoLastLogin;

    public Activity activity;
    public ViewGroup rootView;
    /**
     * Assumed to be a LinearLayout by the cast in initViews; the inflated custom page is added to
     * it at full size.
     */
    public LinearLayout containerView;
    public RelativeLayout titleLayout;
    /**
     * The SDK's own login button, hidden with the SDK body; one-tap login triggers it through
     * performClick.
     */
    public Button loginButton;
    public TextView protocolTextView, slogan;
    public TextView securityPhoneText;
    /**
     * The SDK's agreement checkbox, separate from the page's cb_protocol box; each login path sets
     * it before continuing.
     */
    public CheckBox agreementCheckbox;
    public String operatorName;
    public View loginView;
    /**
     * Set only by the cb_protocol change listener in onResume; read by every login action to
     * decide whether the agreement dialog must be shown first.
     */
    public boolean agreementChecked;

    /**
     * Set by buildProtocolText from the SIM carrier type and read when the carrier-terms link is
     * tapped, so it holds the URL of the most recent build; null until a build sees carrier type
     * 1, 2 or 3.
     */
    public String protocolUrl;

    /**
     * Static accessor used inside the anonymous spans and listeners to reach the activity cached
     * by initViews.
     */
    public static Activity hostActivity(AutoLoginView loginView) {
        return loginView.activity;
    }

    /**
     * Builds the consent sentence: the whole text first gets the minor text colour, then each of
     * the user agreement, privacy policy and carrier terms titles gets a blue colour span plus a
     * click span that opens UserProtocolActivity. getSimCarrierType is queried up to three times,
     * once per branch.
     */
    public final SpannableString buildProtocolText() {
        String iSPDeclareName = "";
        // Carrier types 1, 2 and 3 each pick a terms title and its page URL; for any other value
        // iSPDeclareName stays empty, the sentence has nothing between the connective and the
        // closing clause, and the carrier link block below is skipped.
        if (CommonUtils.getSimCarrierType() == 1) {
            iSPDeclareName = "《中国移动认证服务条款》";
            protocolUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if (CommonUtils.getSimCarrierType() == 2) {
            iSPDeclareName = "《中国联通认证服务条款》";
            protocolUrl = "https://ms.zzx9.cn/html/oauth/protocol2.html";
        } else if (CommonUtils.getSimCarrierType() == 3) {
            iSPDeclareName = "《中国电信认证服务条款》";
            protocolUrl = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=";
        }
        String authClauseName = "《用户协议》";
        String protocalName = "《隐私政策》";
        // With carrier type 1 the text reads: intro, user agreement title, the separator, privacy
        // title, the connective, carrier terms title, then the clause authorising use of this
        // phone number.
        String str = "登录和注册即代表你同意读点故事" + authClauseName + "、" + protocalName + "和" + iSPDeclareName
                + "并授权统一认证使用本机号码";

        int bottomColor = ContentTextHelper.getMinorTextColor();
        int topColor = 0xFF206CCA;
        int oauthColor = 0xFF206CCA;
        SpannableString oauthSpanStr = new SpannableString(str);
        // The base colour covers the full range first so that the blue spans attached later, over
        // the title ranges, are the ones that show there.
        oauthSpanStr.setSpan(new ForegroundColorSpan(bottomColor), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(authClauseName)) {
            // indexOf finds the first occurrence; the title appears once in str, so the span
            // covers exactly that title.
            int start = str.indexOf(authClauseName);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent();
                    intent.setClass(hostActivity(AutoLoginView.this), UserProtocolActivity.class);
                    // These two links pass string resource ids under title and loadUrl, whereas
                    // the carrier link passes literal text under title and a URL under url;
                    // UserProtocolActivity receives both shapes.
                    intent.putExtra("title", R.string.login_service_protocal_name);
                    intent.putExtra("loadUrl", R.string.settings_user_protocol_url);
                    hostActivity(AutoLoginView.this)
                            .startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so the default link colour and underline are not
                    // applied and the blue ForegroundColorSpan alone sets the colour.
                    ds.setUnderlineText(false);
                }
            };
            oauthSpanStr.setSpan(clickSpan, start,
                    start + authClauseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            oauthSpanStr.setSpan(new ForegroundColorSpan(topColor), start,
                    start + authClauseName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(protocalName)) {
            // lastIndexOf gives the same position as indexOf here because the privacy title occurs
            // once.
            int start = str.lastIndexOf(protocalName);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent();
                    intent.setClass(hostActivity(AutoLoginView.this), UserProtocolActivity.class);
                    intent.putExtra("title", R.string.privacy_protocal_name);
                    intent.putExtra("loadUrl", R.string.settings_privacy_protocols_url);
                    hostActivity(AutoLoginView.this)
                            .startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            oauthSpanStr.setSpan(clickSpan, start, start + protocalName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            oauthSpanStr.setSpan(new ForegroundColorSpan(oauthColor), start, start + protocalName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(iSPDeclareName)) {
            // Only reached when a carrier type matched; protocolUrl is read when tapped, not
            // captured now.
            int start = str.lastIndexOf(iSPDeclareName);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent();
                    intent.setClass(hostActivity(AutoLoginView.this), UserProtocolActivity.class);
                    intent.putExtra("title", "服务条款");
                    intent.putExtra("url", protocolUrl);
                    hostActivity(AutoLoginView.this)
                            .startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            oauthSpanStr.setSpan(clickSpan, start, start + iSPDeclareName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            oauthSpanStr.setSpan(new ForegroundColorSpan(oauthColor), start, start + iSPDeclareName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return oauthSpanStr;
    }

    /**
     * Caches the SDK's views and host activity, hides the SDK's default body and title bar, and
     * adds the custom layout to the SDK container. It must run before setupStatusBar, onResume and
     * initThirdLogin, which all use activity, containerView or loginView.
     */
    public final void initViews() {
        rootView = getBodyView();
        containerView = (LinearLayout) getContainerView();
        activity = getActivity();
        titleLayout = getTitlelayout();
        loginButton = getLoginBtn();
        securityPhoneText = getSecurityPhoneText();
        agreementCheckbox = getAgreementCheckbox();
        operatorName = getOperatorName();

        // The SDK's login button and agreement checkbox stay attached while hidden; the custom
        // page drives them through loginButton and agreementCheckbox.
        rootView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);

        loginView = View.inflate(activity, R.layout.layout_auto_login, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerView.addView(loginView, lp);
    }

    /**
     * Looks up the third-party and last-login views, shows the badge for the first stored account,
     * sets margins on the last-login row and the notice block once layout has run, and wires the
     * three third-party buttons.
     */
    public final void initThirdLogin() {
        thirdLoginLayout = loginView.findViewById(R.id.llThirdLogin);
        thirdLoginNoticeLayout = loginView.findViewById(R.id.rlThirdLoginNotice);
        thirdLoginTitle = loginView.findViewById(R.id.tvThirdLogin);
        weixinLastLogin = loginView.findViewById(R.id.tv_weixin_last_login);
        weiboLastLogin = loginView.findViewById(R.id.tv_weibo_last_login);
        qqLastLogin = loginView.findViewById(R.id.tv_qq_last_login);
        weixinButton = loginView.findViewById(R.id.login_weixin_button);
        qqButton = loginView.findViewById(R.id.login_qq_button);
        weiboButton = loginView.findViewById(R.id.login_weibo_button);
        lastLoginLayout = loginView.findViewById(R.id.ll_last_login);
        autoLastLogin = loginView.findViewById(R.id.tv_auto_last_login);
        //第三方登录的按钮距离屏幕左右两边的距离
        final int margin = (CommonUtils.getScreenWidth(activity) - CommonUtils.dpToPx(maxItems * 36)) / (maxItems + 1);
        //设置最近登录和三个第三方登录按钮的位置
        final List<AccountModel> list = AppPrefs.getAccountList();
        // Only the first entry of the stored account list decides the badge; with no stored
        // accounts the whole last-login row is hidden.
        if (list.size() > 0) {
            AccountModel model = list.get(0);
            int platform = model.getPlatform();
            AppLog.info("login", model.toString());
            showLastLogin(platform);
        } else {
            lastLoginLayout.setVisibility(View.GONE);
        }

        lastLoginLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so the margins are set once;
                // setLayoutParams requests another layout, which would otherwise call it again.
                if (lastLoginLayout.getViewTreeObserver().isAlive()) {
                    lastLoginLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lastLoginLayout.getLayoutParams();
                // Example: on a 1080 px wide screen at density 3, three 36 dp buttons take 324 px,
                // so margin = (1080 - 324) / 4 = 189 px and the row is inset about 189 - 34.5,
                // roughly 155 px, on each side.
                layoutParams.setMargins(margin - CommonUtils.dpToPx(11.5f), 0, margin - CommonUtils.dpToPx(11.5f), CommonUtils.dpToPx(4f));
                lastLoginLayout.setLayoutParams(layoutParams);
            }
        });

        thirdLoginNoticeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (thirdLoginNoticeLayout.getViewTreeObserver().isAlive()) {
                    thirdLoginNoticeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // The cast requires the notice block's parent to be a LinearLayout.
                ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) thirdLoginNoticeLayout.getLayoutParams();
                // list is the same snapshot read above: with a stored account the bottom margin is
                // 15 dp, otherwise 30 dp; side margins are 30 dp either way.
                if (list.size() > 0) {
                    layoutParams.setMargins(CommonUtils.dpToPx(30), 0, CommonUtils.dpToPx(30), CommonUtils.dpToPx(15));
                } else {
                    layoutParams.setMargins(CommonUtils.dpToPx(30), 0, CommonUtils.dpToPx(30), CommonUtils.dpToPx(30));
                }
                thirdLoginNoticeLayout.setLayoutParams(layoutParams);
            }
        });
        // Each button passes its SHARE_MEDIA value, which handleThirdLogin forwards to
        // TransparentPageActivity.
        weixinButton.setOnClickListener(v -> handleThirdLogin(SHARE_MEDIA.WEIXIN));
        qqButton.setOnClickListener(v -> handleThirdLogin(SHARE_MEDIA.QQ));
        weiboButton.setOnClickListener(v -> handleThirdLogin(SHARE_MEDIA.SINA));


    }

    /**
     * Continuation run from LoginAgreementDialog: the dialog is only shown while agreementChecked
     * is false, so the first line normally checks the SDK box before TransparentPageActivity is
     * opened with the platform.
     */
    public final void launchThirdLogin(SHARE_MEDIA platform) {
        agreementCheckbox.setChecked(!agreementChecked);
        Intent intent = new Intent(activity, TransparentPageActivity.class);
        intent.putExtra("platform", platform);
        activity.startActivity(intent);
    }

    /**
     * QQ taps set the Tencent SDK's permission flag before either branch runs. Without agreement
     * the dialog defers to launchThirdLogin; with agreement TransparentPageActivity starts
     * directly, the enum travelling as a Serializable extra under platform.
     */
    public final void handleThirdLogin(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ) {
            Tencent.setIsPermissionGranted(true);
        }
        if (!agreementChecked) {
            LoginAgreementDialog dialog = new LoginAgreementDialog(activity, () -> launchThirdLogin(platform));
            dialog.show();
        } else {
            Intent intent = new Intent(activity, TransparentPageActivity.class);
            intent.putExtra("platform", platform);
            activity.startActivity(intent);
        }
    }

    /**
     * SDK lifecycle hook; initViews must come first because setupStatusBar uses the activity and
     * containerView it caches.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        setupStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every resume, so the phone text is refreshed and all listeners are set again each
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView phoneTextView = loginView.findViewById(R.id.tv_phone_num);
        // The number shown is copied from the SDK's own security-phone view.
        phoneTextView.setText(getSecurityPhoneText().getText());
        phoneTextView.setOnClickListener(v -> {

        });

        CheckBox protocolCheckBox = loginView.findViewById(R.id.cb_protocol);
        // The only writer of agreementChecked; it mirrors this page checkbox, not the SDK's
        // agreementCheckbox.
        protocolCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> agreementChecked = isChecked);

        TextView autoLoginButton = loginView.findViewById(R.id.tv_auto_login);
        autoLoginButton.setOnClickListener(new View.OnClickListener() {
            // Runs after the dialog confirms: checking the page box also sets agreementChecked
            // through its listener, the SDK box is checked, and clicking the SDK's hidden login
            // button starts one-tap login.
            private void autoLogin(CheckBox protocolCheckBox) {
                agreementCheckbox.setChecked(!agreementChecked);
                protocolCheckBox.setChecked(true);
                agreementCheckbox.setChecked(true);
                loginButton.performClick();
            }

            @Override
            public void onClick(View v) {
                if (!agreementChecked) {
                    LoginAgreementDialog dialog = new LoginAgreementDialog(hostActivity(AutoLoginView.this), () -> autoLogin(protocolCheckBox));
                    dialog.show();
                } else {
                    // Consent is pushed to the SDK's checkbox before its login button is clicked.
                    protocolCheckBox.setChecked(true);
                    agreementCheckbox.setChecked(true);
                    loginButton.performClick();
                }
            }
        });

        TextView protocolTextView = loginView.findViewById(R.id.tv_login_protocol);
        // The movement method is installed so the ClickableSpans in the text can receive taps.
        protocolTextView.setMovementMethod(ParentClickMovement.getInstance());
        protocolTextView.setText(buildProtocolText());
        // Because agreementChecked mirrors protocolCheckBox, setting it to the negation toggles
        // the box, which then updates agreementChecked.
        protocolTextView.setOnClickListener(v -> protocolCheckBox.setChecked(!agreementChecked));

        TextView accountLoginButton = loginView.findViewById(R.id.tv_pwd_login);
        accountLoginButton.setOnClickListener(new View.OnClickListener() {
            // Opens MobileLoginActivity and closes the SDK's authorization page with
            // FlyVerify.finishOAuthPage.
            private void openMobileLogin() {
                agreementCheckbox.setChecked(!agreementChecked);
                Intent loginIntent = new Intent(hostActivity(AutoLoginView.this), MobileLoginActivity.class);
                hostActivity(AutoLoginView.this).startActivity(loginIntent);
                FlyVerify.finishOAuthPage();
            }

            @Override
            public void onClick(View v) {
                if (!agreementChecked) {
                    LoginAgreementDialog dialog = new LoginAgreementDialog(hostActivity(AutoLoginView.this),
                            () -> openMobileLogin());
                    dialog.show();
                } else {
                    Intent loginIntent = new Intent(hostActivity(AutoLoginView.this), MobileLoginActivity.class);
                    hostActivity(AutoLoginView.this).startActivity(loginIntent);
                    FlyVerify.finishOAuthPage();
                }

            }
        });
        // The one-tap button's background is a left-to-right gradient between two fixed colours
        // built by ThemeManager.
        GradientDrawable shape = ThemeManager.createGradientDrawable(Color.parseColor("#00E3C1"),
                Color.parseColor("#00C2D6"), CommonUtils.dpToPx(22), GradientDrawable.Orientation.LEFT_RIGHT);
        autoLoginButton.setBackground(shape);
        ImageView changeButton = loginView.findViewById(R.id.iv_change_num);
        // The edit icon follows the night-theme flag at the moment of resume.
        changeButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_denglu_bianji_night : R.drawable.icon_denglu_bianji);
        changeButton.setOnClickListener(new View.OnClickListener() {
            // Same sequence as openMobileLogin, but the target is MyLoginActivity.
            private void openMyLogin() {
                agreementCheckbox.setChecked(!agreementChecked);
                Intent intent = new Intent(hostActivity(AutoLoginView.this), MyLoginActivity.class);
                hostActivity(AutoLoginView.this).startActivity(intent);
                FlyVerify.finishOAuthPage();
            }

            @Override
            public void onClick(View v) {
                if (!agreementChecked) {
                    LoginAgreementDialog dialog = new LoginAgreementDialog(hostActivity(AutoLoginView.this),
                            () -> openMyLogin());
                    dialog.show();
                    //跳转到其他方式登录的页面
                } else {
                    Intent intent = new Intent(hostActivity(AutoLoginView.this), MyLoginActivity.class);
                    hostActivity(AutoLoginView.this).startActivity(intent);
                    FlyVerify.finishOAuthPage();
                }
            }
        });
        // The third-party views are looked up and wired again on each resume, after the other
        // listeners.
        initThirdLogin();
        ImageView closeView = loginView.findViewById(R.id.iv_close);
        // Closing only finishes the SDK's authorization page; it does not check agreement.
        closeView.setOnClickListener(v -> FlyVerify.finishOAuthPage());
    }

    /**
     * Lets content draw under a transparent status bar with dark status-bar icons and into the
     * display cutout on the short edges. The second setSystemUiVisibility call replaces the first,
     * so LAYOUT_STABLE is dropped and only LIGHT_STATUS_BAR and LAYOUT_FULLSCREEN remain set.
     */
    public final void setupStatusBar() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Translucent status is cleared and system-bar background drawing is enabled so that
        // setStatusBarColor takes effect; colour 0 is fully transparent.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The container must not add insets padding, otherwise the full-screen layout would be
        // pushed below the status bar.
        containerView.setFitsSystemWindows(false);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Maps the stored platform code to a badge: codes 1, 3 and 4 show a badge for one of the
     * third-party buttons, code 6 shows the one-tap badge and hides the third-party badge row, and
     * any other code hides that row.
     */
    public final void showLastLogin(int platform) {
        switch (platform) {
            case 1:  //新浪微博
                weiboLastLogin.setVisibility(View.VISIBLE);
                break;
            case 3:
                weixinLastLogin.setVisibility(View.VISIBLE);
                break;
            case 4:
                qqLastLogin.setVisibility(View.VISIBLE);
                break;
            // Code 6 uses autoLastLogin, which sits outside lastLoginLayout, so the third-party
            // badge row is hidden.
            case 6:
                autoLastLogin.setVisibility(View.VISIBLE);
                lastLoginLayout.setVisibility(View.GONE);
                break;
            default:
                lastLoginLayout.setVisibility(View.GONE);
        }
    }

}
