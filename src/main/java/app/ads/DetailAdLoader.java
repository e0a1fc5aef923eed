/*
 * Loads native express ads for the article detail page and reports their exposure and clicks to
 * event tracking. loadAd must run first to build the ad object and its listener. requestAds then
 * clears old results, stores the callback, arms an optional timeout and starts the load. The
 * listener stores the loaded views in adViews, which getAdView reads by index. A no-ad result or
 * the timeout ends the wait through the shared callback and timeoutHandler, and destroyAds
 * releases the views and cancels any pending timeout.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.callback.AdCallback;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;

/**
 * 详情页的广告
 */
public class DetailAdLoader {

    public static final String LOG_TAG = "detail_ad_log";
    public Context context;

    /**
     * Created by loadAd; while it is null, requestAds starts no load.
     */
    public NativeExpressAD expressAd;
    public List<NativeExpressADView> adViews;

    /**
     * Non-null only while a timeout is armed; onNoAD treats it as the sign that the callback is
     * still owed, and runTimeout and destroyAds set it back to null.
     */
    public Handler timeoutHandler;

    public AdCallback callback;

    public DetailAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns null until onADLoaded has run for the current request, or when the index is past the
     * loaded list; for example, with two views loaded, index 2 gives null.
     */
    public NativeExpressADView getAdView(int index) {
        NativeExpressADView result = null;
        if (adViews != null && adViews.size() > index) {
            result = adViews.get(index);
        }
        return result;
    }

    public void loadAd(final String articleTitle, final int position) {
        CommonUtils.getScreenWidthDp(context);
        expressAd = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                AppPrefs.getDetailGdtAdId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        AppLog.error(LOG_TAG, "ad loaded size--->" + list.size());
                        // Loading does not cancel the timeout, so when one is armed the callback
                        // still completes once it elapses.
                        adViews = list;
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        AppLog.error(LOG_TAG, "ad onRenderFail-->");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        AppLog.error(LOG_TAG, "ad onRenderSuccess-->");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        AppLog.error(LOG_TAG, "ad onADExposure-->");
//                        gdt广告展示
                        EventTracker.logEventWithParams("pageadshow", new HashMap<String, String>() {{
                            // The string concatenation records a null title as the text null,
                            // unlike the click event below.
                            put("articleTitle", "" + articleTitle);
                            // Position 2 selects the first of two fixed labels, and every other
                            // position selects the second.
                            put("position", position == 2 ? "\u6587\u4e2d" : "\u6587\u672b");
                        }});
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        AppLog.error(LOG_TAG, "ad click-->");
//                        gdt广告点击
                        EventTracker.logEventWithParams("pageadclick", new HashMap<String, String>() {{
                            put("articleTitle", articleTitle);
                            // Same label choice as the exposure event, but here the title is put
                            // as it is.
                            put("position", position == 2 ? "\u6587\u4e2d" : "\u6587\u672b");
                        }});
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        AppLog.error(LOG_TAG, "ad onADClosed-->");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        AppLog.error(LOG_TAG, "ad onADLeftApplication-->");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        AppLog.error(LOG_TAG, String.format(Locale.CHINA, "onADError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                        // Completes only while a timeout is still armed: runTimeout nulls
                        // timeoutHandler, so the callback is not run twice, and with no timeout a
                        // failure reaches no callback.
                        if (callback != null && timeoutHandler != null) {
                            timeoutHandler.removeCallbacksAndMessages(null);
                            callback.onComplete();
                        }
                    }
                });
        // Video creatives load muted, under the given autoplay policy.
        expressAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build());
    }

    /**
     * Runs from the timeout's Handler. Clearing timeoutHandler afterwards keeps a later onNoAD
     * from completing the same request again, while a null callback leaves timeoutHandler set.
     */
    public final void runTimeout(AdCallback callback) {
        if (callback != null){
            callback.onComplete();
            timeoutHandler = null;
        }
    }

    /**
     * 请求广告
     */
    public void requestAds(int adCount, int timeout, final AdCallback callback) {
        // Cleared so that getAdView gives null until this request's ads arrive.
        adViews = null;
        this.callback = callback;
        if (timeout > 0) {
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the main thread; the delay is in milliseconds.
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(() -> runTimeout(callback), timeout);
        }
        if (expressAd != null) {
            expressAd.loadAD(adCount);
        }
    }

    /**
     * 销毁广告
     */
    public void destroyAds() {
        if (adViews != null && adViews.size() > 0) {
            for (NativeExpressADView adView : adViews) {
                adView.destroy();
            }
        }
        // Cancels any pending timeout so the callback does not fire after the ads are destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }
}
