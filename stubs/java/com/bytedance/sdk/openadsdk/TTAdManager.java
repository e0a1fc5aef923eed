/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes ad loaders. */
public class TTAdManager {
    private int themeStatus;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** 0 = day, 1 = night theme for the SDK's pages. */
    public void setThemeStatus(int status) {
        themeStatus = status;
    }

    /** Asks for the SDK's optional permissions; the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public int getThemeStatus() {
        return themeStatus;
    }
}
