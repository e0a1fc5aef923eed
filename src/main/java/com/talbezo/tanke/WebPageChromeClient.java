/*
 * Links ActWebPage's WebView progress to its handler: at full progress it sends message 1, which
 * its WebViewClient also sends when a page finishes.
 */
package com.talbezo.tanke;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the loading dialog once the page reports full progress.
 */
public class WebPageChromeClient extends WebChromeClient {
    private final ActWebPage activity;

    public WebPageChromeClient(ActWebPage activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A repeated 1 from both hooks does no harm, because the handler dismisses the dialog only
        // while it is showing.
        if (newProgress >= 100) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
