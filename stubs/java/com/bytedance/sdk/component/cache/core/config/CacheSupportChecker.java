/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.core.config;

import com.bytedance.sdk.component.cache.api.RequestConfig;

/** Says which layers a config turns on. */
public final class CacheSupportChecker {
    private CacheSupportChecker() {
    }

    private static boolean on(RequestConfig config, int layer) {
        return config != null && (config.getLayers() & layer) != 0;
    }

    public static boolean isMemoryEnabled(RequestConfig config) {
        return on(config, RequestConfig.LAYER_MEMORY);
    }

    public static boolean isDiskEnabled(RequestConfig config) {
        return on(config, RequestConfig.LAYER_DISK);
    }

    public static boolean isDatabaseEnabled(RequestConfig config) {
        return on(config, RequestConfig.LAYER_DATABASE);
    }

    public static boolean isSqlEnabled(RequestConfig config) {
        return on(config, RequestConfig.LAYER_SQL);
    }

    public static boolean isCustomEnabled(RequestConfig config) {
        return on(config, RequestConfig.LAYER_CUSTOM);
    }

    public static boolean isFileEnabled(RequestConfig config) {
        return on(config, RequestConfig.LAYER_FILE);
    }
}
