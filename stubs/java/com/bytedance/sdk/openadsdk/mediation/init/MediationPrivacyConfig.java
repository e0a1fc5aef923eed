/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * The app's privacy answers for mediated (GroMore) ads.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

/** Privacy switches for mediated ads; defaults as the SDK's. */
public abstract class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
