/*
 * Shows the about screen. onCreate applies the theme and layout, then binds views, then wires
 * click handlers, and finally fills in the version line, in that order because each step uses
 * fields set by the one before. The protocol, company, privacy and writing-agreement entries each
 * open UserProtocolActivity and pass its title and URL as string resource ids. The version line
 * joins the app version, an optional update number, the build code, a server tag, the app id, the
 * channel and the user id, and tapping it copies that text. A base-URL row appears only when a
 * flag stored in preferences is set.
 */
package com.valdazo.tanke.ui.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.RequestService;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class AboutUsActivity extends SwipeBackActivity{

	private final String TAG = AboutUsActivity.class.getSimpleName();

	private SharedPreferences prefs;

	private Context appContext;
	private Activity activity;

	private TextView versionText, userProtocolText, companyNameText,baseUrlText;
	private TextView writeProtocolText;
	private TextView privacyText;
	private ImageView logoImage;
	private UINavigationView navBar;
    private RelativeLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this comes before
        // initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.appContext = this;
        this.activity = this;
        this.initView();
        this.bindViews();
        this.initListener();
        updateVersionInfo();
    }

    private void initListener() {
        userProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Both extras are int resource ids, not resolved strings, so the receiving screen
                // must read them as ints.
                intent.putExtra("title", R.string.settings_about_us_user_protocol);
                intent.putExtra("loadUrl", R.string.settings_user_protocol_url);
                intent.setClass(getApplicationContext(),UserProtocolActivity.class);
                startActivity(intent);
            }
        });

        companyNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", R.string.ixberel);
                intent.putExtra("loadUrl", R.string.dudiangushiweb);
                intent.setClass(getApplicationContext(),UserProtocolActivity.class);
                startActivity(intent);
            }
        });
        logoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    if(AppLog.enabled) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AboutUsActivity.this, UserProtocolActivity.class);
                intent.putExtra("title", R.string.privacy_protocal_name);
                intent.putExtra("loadUrl", R.string.settings_privacy_protocols_url);
                startActivity(intent);
            }
        });
        writeProtocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AboutUsActivity.this, UserProtocolActivity.class);
                intent.putExtra("title", R.string.settings_about_us_write_protocol);
                intent.putExtra("loadUrl", R.string.settings_author_protocol_url);
                startActivity(intent);
            }
        });

        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the legacy text ClipboardManager and copies the whole version line as
                // displayed.
                ClipboardManager cmb = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(versionText.getText());
                CommonUtils.showShortToast("复制成功");
            }
        });
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        obtainStyledAttributes(
                new int[]{R.attr.navBg, R.attr.title_color, R.attr.deep_word}).recycle();
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false,false);
        setContentView(R.layout.activity_about_us);
        // On Android 10 and later, this stops the system from adding a contrast scrim behind the
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        navBar = (UINavigationView) find(R.id.about_us_navigation);
        navBar.setLeftVisible(true);
        navBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navBar.setTitle(R.string.settings_abous_us);
    }

    private void updateVersionInfo() {
        prefs = getSharedPreferences("appConfiger", 0);
        String userId = "";
        // A logged-in user shows their account id; otherwise the temporary id from preferences is
        // shown.
        if(UserInfo.getInstance().isLogin()){
            userId = "" + UserInfo.getInstance().userId;
        }else{
          userId = AppPrefs.getTempUserId();
        }

        PackageManager manager = null;
        PackageInfo info = null;
        try {
            manager = getPackageManager();
            info = manager.getPackageInfo(getPackageName(), 0);

            String version = info.versionName;
            int versionCode = info.versionCode;


            // 右上角版本号、build号、P05标识
            String rnBuildVer = String.valueOf(AppPrefs.getTankerRn("REACT_NATIVE_UPDATE_VERSION"));
            if (!StringUtils.isBlank(rnBuildVer) && !"-1".equals(rnBuildVer)){
                rnBuildVer = "_" + rnBuildVer;
            }
            else{
                rnBuildVer = "";
            }
            versionText.setText("V" + version + rnBuildVer + " Build" + versionCode +
                    ("P05".equals(CommonUtils.getServerName()) ? "P05 Test" : "") + "." +
                                RequestService.getInstance().appId + "(" + RequestService.getInstance().channelId + ")" + "(" + userId + ")");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag comes from the "appConfiger" preferences and defaults to false, which hides the
        // URL row.
        boolean serverUrlIsP05 = AppPrefs.getNamedPrefs("appConfiger").getBoolean("serverUrlIsP05",false);
        if (serverUrlIsP05) {
            baseUrlText.setVisibility(View.VISIBLE);
            baseUrlText.setText("BaseUrl:"+ TankeApplication.API_URL_BASE+"\nURL:"+TankeApplication.API_URL);
        }else {
            baseUrlText.setVisibility(View.GONE);
        }
    }

    /**
     * Depends on setContentView in initView having run; it also sets the root background from the
     * theme.
     */
    private void bindViews() {
        versionText = (TextView) this.findViewById(R.id.tv_settings_about_us_version);
        userProtocolText = (TextView) this.findViewById(R.id.tv_settings_about_us_user_protocol);
        companyNameText = (TextView) this.findViewById(R.id.tv_settings_about_us_company_name);
        rootLayout = (RelativeLayout)find(R.id.rl_about_us_activity_root);
        logoImage = (ImageView) this.findViewById(R.id.iv1);
        privacyText = (TextView) find(R.id.tv_user_protocol);
        writeProtocolText = (TextView) find(R.id.tv_settings_about_us_write_protocol);
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        baseUrlText = (TextView) find(R.id.tv_settings_about_us_url);

    }
}
