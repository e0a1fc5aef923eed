/*
 * Shows an agreement page in a WebView and records the user's answer for the activity that opened
 * it. onCreate runs setup in a fixed order. First the views are bound. Then the button listeners
 * are set. Then the intent extras choose the page URL and title. Last come the remaining-count
 * banner and the WebView background. When agreementType is 1, both buttons only return result code
 * 9101 with an "agreeVip" flag. Any other type sends the agreement through AgreementApi. On a
 * success reply it stores agreementStatus 1 in the "userMessageConfig" preferences and returns
 * RESULT_OK with "agree" set to true.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import app.api.AgreementApi;

import org.apache.http.HttpException;

import app.report.StatusBarConfig;

import app.model2.EventTracker;

import toast.ToastUtils;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class AuthorAgreementActivity extends SwipeBackActivity {

    public WebView webView;
    public Button agreeButton;
    public Button disagreeButton;
    public UINavigationView navigationBar;

    /**
     * Count read from the "surplusCount" extra; the banner is shown only when it is above zero.
     */
    public int surplusCount;
    public TextView surplusCountView;
    public FrameLayout surplusCountLayout;
    public int agreementType = 0;// 0 作者协议 1 签约协议

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, which is why this
        // comes ahead of super.onCreate and initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setupStatusBar();

        // initView must run first, because initListener, initData and the theme calls use the
        // views it assigns and would hit null fields otherwise.
        initView();
        initListener();
        initData();
        initEmpty();

        refreshTheme();
    }

    private void setupStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarConfig statusBarConfig = new StatusBarConfig(this);
        statusBarConfig.setTintEnabled(true);
        statusBarConfig.setTintColor(ThemeManager.bgWhite);
        statusBarConfig.setStatusBarDarkMode(false, this);
    }

    private void initView() {
        setContentView(R.layout.activity_author_agreement);
        webView = (WebView) find(R.id.agreementWebView);
        agreeButton = (Button) find(R.id.agreement_agreeBtn);
        disagreeButton = (Button) find(R.id.agreement_disagreeBtn);
        navigationBar = (UINavigationView) find(R.id.agreement_navigation_bar);
        surplusCountView = (TextView) find(R.id.tv_vip_surplus_count);
        surplusCountLayout = (FrameLayout) find(R.id.fl_vip_surplus_count);
        navigationBar.setLeftVisible(true);
        // This title is a default only; initData replaces it with the title for the requested
        // agreementType.
        navigationBar.setTitle(R.string.navigation_author_agreement);
        navigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        agreeButton.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(22.0F));
    }

    private void initListener() {
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreeClick(v);
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDisagreeClick(v);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        //  0是作者 1是签约
        agreementType = intent.getIntExtra("agreementType", 0);
        surplusCount = intent.getIntExtra("surplusCount", 0);
        // These defaults match case 0, so a type outside 0 and 1 still loads the author page. For
        // example, an extra of 5 gets the author URL and title.
        String protocolUrl = getString(R.string.settings_author_protocol_url);
        String navTitle = CommonUtils.getString(R.string.navigation_author_agreement);
        switch (agreementType) {
            case 0:
                protocolUrl = getString(R.string.settings_author_protocol_url);
                navTitle = CommonUtils.getString(R.string.navigation_author_agreement);
                break;
            case 1:
                protocolUrl = getString(R.string.vip_write_agreement_url);
                navTitle = CommonUtils.getString(R.string.navigation_author_vip_agreement);
                break;
        }
        webView.loadUrl(protocolUrl);
        navigationBar.setTitle(navTitle);
    }

    private void initEmpty() {
        setSurplusCount();
    }

    private void refreshTheme() {
        webView.setBackgroundColor(ThemeManager.webviewBgColor);
    }

    public void setSurplusCount() {
        // With zero or a negative count this does nothing, so the banner keeps the visibility set
        // in the layout. A count of 3 fills the format string with "3".
        if (surplusCount > 0) {
            surplusCountLayout.setVisibility(View.VISIBLE);
            surplusCountView.setText(String.format(getString(R.string.vip_push_count_in_current_mouth), String.valueOf(surplusCount)));
            surplusCountView.setTextColor(Color.parseColor("#eb6877"));
        }
    }

    public final void onAgreeClick(View view) {
        // 签约协议通过时不发送请求,只是返回结果
        if (agreementType == 1) {
            Intent intent = new Intent();
            intent.putExtra("agreeVip", true);
            // Agree and disagree return the same code 9101, so the caller tells them apart by the
            // "agreeVip" boolean.
            setResult(9101, intent);
            finish();
        } else {
            // The activity stays open while the request runs and closes only through
            // handleAgreeResult.
            AgreementApi.fetchAgreementAuthors(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    // A transport error only shows a toast. The page stays open so the user can
                    // tap agree again.
                    ToastUtils.show(AuthorAgreementActivity.this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                }

                @Override
                public void onResponse(Result<String> result) {
                    // agree is always true from this call, so a success reply always sets
                    // RESULT_OK.
                    handleAgreeResult(result, true);
                    // The event is logged after handling whatever the reply was, including failure
                    // replies.
                    EventTracker.logEvent(AuthorAgreementActivity.this, "event_2043");
                }
            });
        }
    }

    /**
     * For the author agreement, disagreeing finishes without setResult, so the caller sees the
     * default RESULT_CANCELED.
     */
    public final void onDisagreeClick(View view) {
        if (agreementType == 1) {
            Intent intent = new Intent();
            intent.putExtra("agreeVip", false);
            setResult(9101, intent);
            finish();
        } else
            finish();
    }

    /**
     * Parses result.data as JSON. A true "success" persists the status, sets the result and closes
     * the page. Error code 5003 shows the logout alert and keeps the page open. Any other reply,
     * including unparsable or empty data, shows the network toast. A thrown exception is only
     * logged together with the raw result, with no toast.
     */
    public final void handleAgreeResult(Result<String> result, boolean agree) {
        try {
            JSONObject jsonObject = JSON.parseObject(result.data);
            if (jsonObject != null && jsonObject.getBooleanValue("success")) { // 无错误

                SharedPreferences userMessageConfig = AppPrefs.getAppPrefs("userMessageConfig");
                SharedPreferences.Editor editor = userMessageConfig.edit();
                // apply writes asynchronously, so the stored status is visible in memory at once
                // but may reach disk after finish.
                editor.putInt("agreementStatus", 1);
                editor.apply();

                if (agree) {
                    Intent intent = new Intent();
                    intent.putExtra("agree", true);
                    setResult(RESULT_OK, intent);
                }

                finish();
            } else {
                // A null jsonObject skips the error-code check and falls through to the toast.
                if (jsonObject != null && jsonObject.containsKey("error")) {
                    int error_code = jsonObject.getJSONObject("error").getIntValue("code");
                    // 5003 returns before the toast, so the user sees only the logout alert.
                    if (error_code == 5003) {
                        TankeApplication.instance().logoutAlert(this);
                        return;
                    }
                }

                ToastUtils.show(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logExceptionCallback(e, result);
        }
    }

}
