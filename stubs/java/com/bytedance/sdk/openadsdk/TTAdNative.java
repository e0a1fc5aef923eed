/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * The loader: no ad is ever served here, so every load answers "no ad" (code 20001) through
 * the listener's error callback, posted to the main thread as the SDK does.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** Loads ads. */
public class TTAdNative {
    /** The SDK's "no ad to serve" code. */
    public static final int CODE_NO_AD = 20001;
    static final String MSG_NO_AD = "no ad";

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(CODE_NO_AD, MSG_NO_AD);
            }
        });
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(CODE_NO_AD, MSG_NO_AD);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(CODE_NO_AD, MSG_NO_AD);
            }
        });
    }

    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError(CODE_NO_AD, MSG_NO_AD));
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
