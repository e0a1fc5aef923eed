package app.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * Bridge of the slide captcha page (assets slideCode.html, added as "slideInterface"): when the
 * page reports a passed slide, the result (the captcha verify parameter sent with the SMS code
 * request) is handed to the listener on the main thread, since the listeners touch views.
 */
public class SlideJsInterface {

    /** Gets the slide result. */
    public interface SlideListener {
        void onSlideVerified(String result);
    }

    private final SlideListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SlideJsInterface(SlideListener listener) {
        this.listener = listener;
    }

    /** Called by the page's script with the verify parameter. */
    @JavascriptInterface
    public void getSlideData(final String result) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onSlideVerified(result));
    }
}
