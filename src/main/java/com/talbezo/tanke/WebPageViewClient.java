package com.talbezo.tanke;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the page's WebView and hides the loading dialog when a page has finished.
 */
public class WebPageViewClient extends WebViewClient {
    private final ActWebPage activity;

    public WebPageViewClient(ActWebPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.loadUrl(view, url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.handler.sendEmptyMessage(1);
    }
}
