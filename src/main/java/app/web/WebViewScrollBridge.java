/*
 * Lets page JavaScript call `scrollToTop`. Each call sends the handler a Message whose bundle
 * holds "scrollToTop" = "true".
 */
package app.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import app.util.AppLog;

/**
 * WebView 滚动桥接，JS 调用 scrollToTop 时通过 Handler 发送滚动到顶部的消息。
 */
public class WebViewScrollBridge {

    public Handler handler;

    public WebViewScrollBridge(Handler handler) {
        this.handler = handler;
    }

    /**
     * WebView calls JavaScript interface methods off the UI thread, so the scroll is handed to the
     * Handler.
     */
    @JavascriptInterface
    public void scrollToTop() {
        AppLog.info("webView", "scrollToTop");
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("scrollToTop", "true");
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
