/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * A plain stand-in: init and start succeed, and the ad manager's loaders answer every request
 * with "no ad" through the caller's error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** SDK entry point. */
public class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager manager;

    /** Answers whether start succeeded. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        if (manager == null) {
            manager = new TTAdManager();
        }
    }

    /** Starts the SDK; fails when init was not called. */
    public static void start(Callback callback) {
        if (manager == null) {
            callback.fail(4000, "TTAdSdk is not init");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    public static boolean isInitSuccess() {
        return manager != null;
    }

    /** Replaces the extra settings (e.g. personalised ads on/off). */
    public static synchronized void updateAdConfig(TTAdConfig adConfig) {
        if (config == null) {
            config = adConfig;
        } else if (adConfig != null && adConfig.getData() != null) {
            config.setData(adConfig.getData());
        }
    }

    public static TTAdConfig getAdConfig() {
        return config;
    }
}
