/*
 * Links the advertisement page's WebView progress to its handler: at full progress it sends
 * message 1, the same message its WebViewClient sends when a page finishes.
 */
package com.talbezo.tanke;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the loading dialog once the page reports full progress.
 */
public class AdvertisementChromeClient extends WebChromeClient {
    private final ActAdvertisement activity;

    public AdvertisementChromeClient(ActAdvertisement activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Both hooks can send 1 for the same load, which is harmless, since the handler only
        // dismisses a dialog that is showing.
        if (newProgress >= 100) {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
