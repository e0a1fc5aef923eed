/*
 * Shows a web page in a WebView under a navigation bar whose back button closes the screen; by
 * default the page is the user protocol. Intent extras choose the title resource, a fallback URL
 * resource, and an optional direct URL that is used instead when it is not blank. A centered
 * progress bar covers the page while it loads. initView must run before initWebView, because
 * initWebView reads defaultUrlResId, which initView sets.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.AppLog;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

public class UserProtocolActivity extends SwipeBackActivity {

    private UINavigationView navigation;

    private WebView webView;

    private String defaultUrl;

    private String url;

    private ProgressBar progressBar;

    private int titleResId;

    private int defaultUrlResId;

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_user_protocol);
        navigation = (UINavigationView) find(R.id.user_protocol_navigation);
        navigation.setLeftVisible(true);
        navigation.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //接收外界传入的参数并进行处理
        Intent intent = getIntent();
        // "title" and "loadUrl" carry string resource IDs rather than text. When they are missing,
        // the user-protocol title and URL resources are used.
        titleResId = intent.getIntExtra("title", R.string.settings_about_us_user_protocol);
        defaultUrlResId = intent.getIntExtra("loadUrl", R.string.settings_user_protocol_url);
        url = intent.getStringExtra("url");

        AppLog.error("devuser", "---url is-->" + url);

        //设置navigation的title
        navigation.setTitle(titleResId);
    }

    private void initWebView() {
        //等待页面加载成时弹出的进程条
        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // addContentView lays the spinner over the existing layout, centered in the content frame.
        this.addContentView(progressBar, layoutParams);

        // webview默认加载的url
        defaultUrl = this.getResources().getString(defaultUrlResId);
        webView = (WebView) this.findViewById(R.id.wv_user_protocol);


        //设置WebView
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(ThemeManager.webviewBgColor);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The null check matters because onDestroy sets progressBar to null.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //url不为空，webview加载url页面，否则直接加载默认页面
        if (StringUtils.isBlank(url)) {
            webView.loadUrl(defaultUrl);
        } else {
            webView.loadUrl(url);
        }
    }

    private void initListener() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status-bar flag is set before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
        initWebView();
        initListener();
    }

    @Override
    public void onDestroy() {
        // The spinner is hidden and released, then the WebView's child views are removed and the
        // WebView is destroyed, all before super.onDestroy().
        if (webView != null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar = null;
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
