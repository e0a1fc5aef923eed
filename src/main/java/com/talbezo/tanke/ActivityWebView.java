/*
 * Hosts a WebView screen whose settings come from intent extras: url, needFinish, title and
 * fromPage. onCreate runs initView first, to read the extras, pick a toolbar and configure the
 * WebView and its clients. It then runs initData to load the url, and finally applies theme
 * colors. Link clicks go through handleUrlLoading, and the back key and toolbar back buttons go
 * through goBackOrFinish. Page scripts call the public @JavascriptInterface methods under the name
 * "ixberel" to open native screens, share content, or read app info as JSON. pageHost and
 * loginReceiver are the state those bridge calls share with the WebView callbacks and onDestroy.
 */
package com.talbezo.tanke;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AuthorAreaModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.AuthorArea.ApplyForAuthorActivity;
import com.valdazo.tanke.ui.AuthorArea.CopyrightCenterActivity;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mywritepage.publish.commonlist.CommonListActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import api.RequestService;
import app.api.AuthorApi;
import app.api.VoteApi;
import app.api.DislikeDataCallback;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.PageActions;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.model2.EventTracker;
import app.config4.ActivityStack;

import dialog.DialogUtil;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Builds on ActivityBase; the WebView is given this activity itself as its script bridge object.
 */
public class ActivityWebView extends ActivityBase {

    public WebView webView;
    public UINavigationView navigationView;
    public ProgressDialog progressDialog;
    /**
     * Stays null until initView creates it. onProgressChanged and handleUrlLoading check for null,
     * but loadurl does not, so initView must run before initData.
     */
    public Handler handler = null;
    public String url;
    public String pageTitle;
    /**
     * When true, the custom navigation bar is shown, and goBackOrFinish finishes this screen once
     * web history is empty instead of returning to the main page.
     */
    public boolean needFinish;
    public ProgressBar progressBar;
    public RelativeLayout rootView;
    public RelativeLayout topBar;
    public ImageView backButton;
    public TextView titleView;
    public ImageView tipsButton;
    /**
     * The value "creationData" replaces the navigation bar with the separate top bar that has a
     * tips button.
     */
    public String fromPage;
    /**
     * Stops jsonTankerShareImage from starting a second share while one is pending. The
     * decode-failure path clears it, and so do all four callbacks of the share listener.
     */
    public boolean shareInProgress;
    /**
     * Created at most once, by whichever of TankerLogin or appTokenInvalid runs first, and reused
     * after that. onDestroy unregisters it.
     */
    public BroadcastReceiver loginReceiver;
    /** Host of the page the web view shows (set as each page starts), for the script bridge. */
    public volatile String pageHost;

    /**
     * Acts only when this activity is at the top of ActivityStack; with another screen on top it
     * returns and does nothing. Otherwise it opens MainPageActivity and finishes this screen, so
     * the user lands on the main page rather than a blank stack.
     */
    private void backToMainPage() {
        Class currentActivity = ActivityStack.getCurrentActivity().getClass();

        if (ActivityWebView.class != currentActivity) {
            return;
        }

        Intent mainIntent = new Intent();
        mainIntent.setClass(ActivityWebView.this, MainPageActivity.class);
        ActivityWebView.this.startActivity(mainIntent);
        ActivityWebView.this.finish();
    }

    /**
     * Needs the webView and handler that initView creates, which is why onCreate calls it second.
     */
    private void initData() {
        loadurl(webView, url);
    }

    /**
     * The extras are read before any view is set up, because needFinish and fromPage decide which
     * toolbar is shown. The WebView clients set here all write to the shared fields pageHost,
     * pageTitle and the progress bar.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        // The status bar uses the detail background color in both themes; only its final flag
        // changes with the night theme.
        if (ThemeManager.isNightTheme) {
            ViewUtils.applyStatusBar(this, ThemeManager.detailItemBgColor, false, false);
        } else {
            ViewUtils.applyStatusBar(this, ThemeManager.detailItemBgColor, false, true);
        }

        setContentView(R.layout.act_add_adver);

        Intent intent = getIntent();
        // Each extra is read only when present, so a missing key leaves the field at its default:
        // null for the strings and false for needFinish.
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }

        if (intent.hasExtra("needFinish")) {
            needFinish = intent.getBooleanExtra("needFinish", false);
        }

        if (intent.hasExtra("title")) {
            pageTitle = intent.getStringExtra("title");
        }

        if (intent.hasExtra("fromPage")) {
            fromPage = intent.getStringExtra("fromPage");
        }

        rootView = (RelativeLayout) findViewById(R.id.adver_webview_rootview);
        webView = (WebView) findViewById(R.id.webview_content);
        navigationView = (UINavigationView) findViewById(R.id.ll_webView_navigation);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        topBar = (RelativeLayout) findViewById(R.id.rl_creation_data_top_bar);
        backButton = (ImageView) findViewById(R.id.iv_creation_data_back);
        tipsButton = (ImageView) findViewById(R.id.iv_creation_data_tips);
        titleView = (TextView) findViewById(R.id.tv_creation_data_title);

        // The title's center text is capped at 12 ems so a long title does not push into the
        // action icons; a title that is blank or invalid leaves the bar untitled.
        if (needFinish) {
            navigationView.setVisibility(View.VISIBLE);
            if (StringUtils.isValidText(pageTitle)) {
                TextView centerText = navigationView.getCenterText();
                if (centerText != null) {
                    centerText.setMaxEms(12);
                }
                navigationView.setTitle(pageTitle);
            }
            navigationView.setLeftVisible(true);
            navigationView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackOrFinish();
                }
            });

            UINavigationView.IconItem moreAction = new UINavigationView.IconItem(getResources().getDrawable(R.drawable.icon_more)) {
                @Override
                public void onItemClick(View v) {
                    // The action sheet theme is applied to this activity before the sheet is built
                    // from it as its context.
                    ActivityWebView.this.setTheme(R.style.ActionSheetStyleIOS7);
                    dialog.ActionSheet actionSheet = new dialog.ActionSheet(ActivityWebView.this);
                    actionSheet.setCancelButtonTitle(com.ixberel.ixberel.R.string.cancle);
                    actionSheet.addItems(com.ixberel.ixberel.R.string.reflash_atten);
                    // The sheet has one item, so the position is ignored: any pick clears the
                    // WebView cache and reloads the current page.
                    actionSheet.setItemClickListener(new dialog.ActionSheet.OnItemClickListener() {
                        @Override
                        public void onItemClick(int positon) {
                            webView.clearCache(true);
                            webView.reload();
                        }
                    });
                    actionSheet.setCanceledOnTouchOutside(true);
                    actionSheet.show();
                }
            };
            navigationView.addAction(moreAction);
        } else {
            navigationView.setVisibility(View.GONE);
        }

        // This branch runs after the needFinish branch and overrides it. INVISIBLE hides the
        // navigation bar but keeps its layout space, while the top bar gets its own back button,
        // which shares goBackOrFinish.
        if (TextUtils.equals("creationData", fromPage)) {
            navigationView.setVisibility(View.INVISIBLE);
            topBar.setVisibility(View.VISIBLE);
            titleView.setText(pageTitle);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackOrFinish();
                }
            });

            tipsButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    DialogUtil.showAlert(ActivityWebView.this, "提示", getString(R.string.creation_data_tips), "知道了", null, null, null);
                }
            });
        } else {
            topBar.setVisibility(View.GONE);
        }

        // Receives what 0 when a load starts (from loadurl and handleUrlLoading) and what 1 once
        // progress reaches 90. Every case goes on to the base handler.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    switch (msg.what) {
                        case 0:
                            break;
                        case 1:
                            break;
                        default:
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// Enable JavaScript
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.setVerticalScrollBarEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        webSettings.setTextZoom(100);
        // Exposes this activity to page scripts as "ixberel". Only the methods marked
        // @JavascriptInterface can be called, and the WebView runs them on its own bridge thread,
        // not the main thread; this is why pageHost is volatile.
        webView.addJavascriptInterface(this, "ixberel");

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs at every page start, including pages loaded through handleUrlLoading, so
                // getAppInfo always compares against the page currently shown.
                pageHost = Uri.parse(url).getHost();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A title given as an extra is kept. Otherwise the first page title that passes
                // isValidText fills pageTitle, and since the field is then no longer blank, later
                // pages do not change it.
                if (StringUtils.isBlank(pageTitle)) {
                    pageTitle = view.getTitle();
                    if (StringUtils.isValidText(pageTitle)) {
                        navigationView.setTitle(pageTitle);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLog.debug("webView", "shouldOverrideUrlLoading url:" + url);
                // Every navigation the page requests is decided by handleUrlLoading, and its true
                // result keeps the WebView from loading the url by itself.
                return handleUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                AppLog.debug("webView", "setWebChromeClient progress:" + progress);
                // A report of 95, for example, sends message 1 and moves the bar to 95. At 100 the
                // bar is hidden, and nothing in this class makes it visible again for later loads.
                if (progress >= 90) {
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }
        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String downLoadUrl, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                AppLog.info("downLoadUrl", downLoadUrl);
                // The download url is handed to whatever app handles ACTION_VIEW for it; the
                // content type and length are only received, not used.
                Uri uri = Uri.parse(downLoadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Uses topBar, tipsButton and titleView without null checks, so it must run after initView;
     * onCreate keeps that order.
     */
    private void refreshTheme() {
        if (this.navigationView != null) {
            navigationView.refreshTheme();
        }
        View contentView = rootView;
        if (contentView != null) {
            contentView.setBackgroundColor(ThemeManager.detailItemBgColor);
        }

        topBar.setBackgroundColor(ContentTextHelper.getNightBgColor());
        tipsButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_jieshi_night : R.drawable.icon_jieshi);
        titleView.setTextColor(ContentTextHelper.getSecondaryTextColor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Runs after initView because topBar comes from the layout set there.
        CommonUtils.raiseElevation(topBar);
        refreshTheme();
    }

    @Override
    public void onDestroy() {
        // Unregisters only when a bridge login call created the receiver.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only when the repeat count is zero means holding the back key steps back once,
        // not once per repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBackOrFinish();
        }
        return false;
    }

    /**
     * Shows a toast, then opens the app's store listing. When no store app handles the market
     * scheme, it falls back to opening the download page in a browser.
     */
    public final void openWeChatDownload() {
        CommonUtils.showShortToast("请先安装微信应用");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm")));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://weixin.qq.com/download")));
        }
    }

    /**
     * Returns true on all three paths, so handleUrlLoading reports the link as handled even when
     * the app is missing or the launch throws. An intent that does not resolve leads to the
     * download prompt; an exception only shows a toast.
     */
    public final boolean openWeixinUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return true;
            }
            openWeChatDownload();
            return true;
        } catch (Exception e) {
            CommonUtils.showShortToast("无法打开微信，请确保已安装微信应用");
            return true;
        }
    }

    /**
     * Sends message 0 before loading and dereferences handler directly, so it cannot run before
     * initView.
     */
    public void loadurl(final WebView view, final String url) {
        handler.sendEmptyMessage(0);
        view.loadUrl(url);// load the url
    }

    /**
     * Window features must be requested before setContentView, so this has to be called before
     * initView's setContentView to take effect.
     */
    public final void setFullScreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * setDisplayZoomControls exists only from API 11, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    public final void disableDisplayZoom(WebSettings settings) {
        settings.setDisplayZoomControls(false);
    }

    /**
     * Steps through web history first. For example, after two followed links, back goes to the
     * earlier page. With no history, a screen opened with needFinish closes, and any other screen
     * goes to backToMainPage.
     */
    public final void goBackOrFinish() {//退出页面时候
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();

            } else if (needFinish) {
                finish();

            } else {
                backToMainPage();
            }
        }
    }

    /**
     * Returns true on every path, so the WebView never navigates on its own. A url containing
     * "app/dismiss" anywhere acts like a back press, weixin links open the external app, and http
     * or https urls are loaded into this same view. A url with any other scheme, such as tel:,
     * only sends message 0. A null or invalid url returns true with no message.
     */
    public final boolean handleUrlLoading(WebView view, String url) {
        if (StringUtils.isValidText(url)) {
            if (url.contains("app/dismiss")) {
                goBackOrFinish();
                return true;
            } else if (url.startsWith("weixin://")) {
                return openWeixinUrl(url);
            } else if (url.startsWith("http")) {
                view.loadUrl(url);
            }

            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
        return true;
    }

    public final void share(UMImage image) {
        // Hides the loading indicator that jsonTankerShareImage showed before decoding.
        ToastUtils.hideLoading(this);
        // Attaches the share dialog to the current top activity from ActivityStack, not
        // necessarily to this one.
        ShareHelper shareUtil = new ShareHelper(ActivityStack.getCurrentActivity(), image, new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                shareInProgress = false;
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                shareInProgress = false;
                CommonUtils.showShortToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                shareInProgress = false;
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                shareInProgress = false;
            }
        });
        shareUtil.showShareDialog();
    }

    @JavascriptInterface
    public void TankerLogin() {
        // Logs the user out with the given flags, then waits for the local "com.ixberel.login"
        // broadcast. When that arrives, the receiver clears the cache and reloads the page so it
        // picks up the new session.
        TankeApplication.instance().logout(this, true, false);
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // LocalBroadcastManager delivers on the main thread, so the WebView is touched
                    // from the thread that owns it even though registration happened on the bridge
                    // thread.
                    if (loginReceiver != null) {
                        webView.clearCache(true);
                        webView.reload();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixberel.login");
            LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
        }
    }

    @JavascriptInterface
    public void appTokenInvalid() {
        // Shows the logout alert, then sets up the same reload-on-login receiver as TankerLogin.
        // If either method already created it, the null check skips a second registration.
        TankeApplication.instance().logoutAlert(this);
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (loginReceiver != null) {
                        webView.clearCache(true);
                        webView.reload();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ixberel.login");
            LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, intentFilter);
        }
    }

    @JavascriptInterface
    public String getAppInfo() {
        try {
            Map appInfoMap = RequestService.getInstance().commonParams();
            // The session goes only to the app's own pages, those on the server's host.
            if (pageHost != null && pageHost.equals(Uri.parse(TankeApplication.API_URL).getHost())) {
                appInfoMap.put("token", UserInfo.getInstance().getUserToken());
                appInfoMap.put("userId", PageActions.getCurrentUserId());
            }
            appInfoMap.put("isNight", ThemeManager.isNightTheme ? 1 : 0);
            return JSON.toJSONString(appInfoMap);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public void jsonTankerApplyForAuthor() {
        try {
            // This screen finishes right after launching the apply screen, so closing that screen
            // does not return to this page.
            startActivityForResult(new Intent(this, ApplyForAuthorActivity.class), 10010);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsonTankerArticleData(String param) {
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            Integer articleId = jsonObject.getInteger("articleId");
            String title = jsonObject.getString("title");
            Intent intent = new Intent(this, ActivityWebView.class);
            intent.putExtra("url", "http://app.reader.example/articledata?articleId=" + articleId);
            intent.putExtra("needFinish", true);
            intent.putExtra("title", title);
            CommonUtils.startActivitySafely(intent);
            EventTracker.logEventWithParams("Articledata", new HashMap<String, String>() {
                {
                    put("FunctionName", "点击进入单篇数据");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsonTankerBook(String param) {
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            Integer bookId = jsonObject.getInteger("bookId");
            Intent intent = new Intent(ActivityStack.getCurrentActivity(), SeriesPageActivity.class);
            // An Integer argument matches putExtra's Serializable overload before any unboxing, so
            // a missing bookId is stored as null here instead of failing.
            intent.putExtra("bookId", bookId);
            CommonUtils.startActivitySafely(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @JavascriptInterface
    public void jsonTankerBrainCenter() {
        try {
            PageActions.openAuthorBrain(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsonTankerCopyrightCenter() {
        try {
            CommonUtils.startActivityOf(CopyrightCenterActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsonTankerDetail(String param) {
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            // getIntValue gives 0 when articleType is missing, while getInteger keeps a missing
            // articleId as null. appSceneType is fixed at 232 for every launch from these pages.
            int articleType = jsonObject.getIntValue("articleType");
            Integer articleId = jsonObject.getInteger("articleId");
            String functionName = jsonObject.getString("functionname");
            Intent intent = new Intent(ActivityStack.getCurrentActivity(), DetailActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("articleType", articleType);
            intent.putExtra("appSceneType", 232);
            CommonUtils.startActivitySafely(intent);
            // The event is logged only when the lowercase "functionname" key equals "Articledata";
            // otherwise the detail screen opens without analytics.
            if (TextUtils.equals(functionName, "Articledata"))
                EventTracker.logEventWithParams("Articledata", new HashMap<String, String>() {
                    {
                        put("FunctionName", "单篇数据去正文页");
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsonTankerShare(String param) {
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            String title = jsonObject.getString("title");
            String brief = jsonObject.getString("brief");
            final String url = jsonObject.getString("url");
            String imageUrl = jsonObject.getString("imageUrl");
            final boolean isVote = jsonObject.getBooleanValue("isVote");
            if (url.contains("/viphelp")) {
                EventTracker.logEventWithParams("H5_share_vip_click", null);
            }
            ShareHelper shareHelper = new ShareHelper(ActivityStack.getCurrentActivity(), 0, url, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    CommonUtils.showShortToast("分享成功");
                    if (isVote) {
                        VoteApi.getVoteShare(null);
                    }
                    if (url.contains("/viphelp")) {
                        final String shareType = (share_media == SHARE_MEDIA.WEIXIN) ? "微信" : (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) ? "朋友圈" : (share_media == SHARE_MEDIA.QQ) ? "QQ" : (share_media == SHARE_MEDIA.SINA) ? "微博" : (share_media == SHARE_MEDIA.FACEBOOK) ? "复制链接" : "其他";
                        EventTracker.logEventWithParams("H5_share_vip_success", new HashMap<String, String>() {
                            {
                                put("tunnelname", shareType);
                            }
                        });
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            });
            shareHelper.setMoreText(brief);
            shareHelper.setMoreTitle(title);
            shareHelper.setMoreImage(new UMImage(TankeApplication.getInstance(), imageUrl));
            shareHelper.showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsonTankerShareImage(final String json) {
        // The flag is checked and then set on the bridge thread, so a second tap while a share is
        // pending returns at once without showing a second loader.
        if (shareInProgress) {
            return;
        }
        shareInProgress = true;
        ToastUtils.showLoading(this);
        // The decoding is posted to run 16 ms later through CommonUtils.runDelayed, and the bridge
        // call returns right after the loader appears.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    String imageData = jsonObject.getString("imageData");
                    // image data is a data URI; the Base64 payload follows the comma
                    String imagecode = imageData.split(",")[1];
                    byte[] decode = Base64.decode(imagecode, Base64.DEFAULT);
                    UMImage image = new UMImage(ActivityWebView.this, decode);
                    share(image);
                } catch (Exception e) {
                    ToastUtils.hideLoading(ActivityWebView.this);
                    shareInProgress = false;
                }
            }
        }, 16);

    }

    @JavascriptInterface
    public void jsonTankerSubject(String param) {
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            Integer subjectId = jsonObject.getInteger("subjectId");
            // subjectId is passed under the key "subjectInfoPageObjectId"; as with bookId, the
            // Integer goes through the Serializable overload, so a missing id arrives as null.
            Intent intent = new Intent(ActivityStack.getCurrentActivity(), SubjectInfoPageActivity.class);
            intent.putExtra("subjectInfoPageObjectId", subjectId);
            CommonUtils.startActivitySafely(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsonTankerWritingActivity() {
        ToastUtils.showLoadingWithText(this, "加载中");
        AuthorApi.fetchAuthorAreaData(new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> status) {
                ToastUtils.hideLoading(ActivityWebView.this);
                AuthorAreaModel authorAreaModel = (AuthorAreaModel) status.get("getAuthorAreaData");
                if (authorAreaModel == null) {
                    authorAreaModel = new AuthorAreaModel();
                }
                Intent intent = new Intent(ActivityWebView.this, CommonListActivity.class);
                intent.putExtra("content_type", 1);
                intent.putExtra("activity_info", (ArrayList) authorAreaModel.getWritingActivityList());
                intent.putExtra("submitType", 2);
                intent.putExtra("mSelectCallPaperType", 1);
                intent.putExtra("allowRedirect", false);
                startActivity(intent);
            }

            @Override
            public void onFailed(int status) {
                ToastUtils.hideLoading(ActivityWebView.this);
                ToastUtils.showToast(ActivityWebView.this, "请稍后重试");
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
