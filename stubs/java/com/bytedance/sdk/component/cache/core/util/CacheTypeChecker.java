/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.core.util;

/** Says whether a cache type is one the layers answer for any request. */
public final class CacheTypeChecker {
    /** Types 1 (ad material) and 2 (ad config) are kept by every layer. */
    public static final int TYPE_MATERIAL = 1;
    public static final int TYPE_CONFIG = 2;

    private CacheTypeChecker() {
    }

    public static boolean isSupportedType(int type) {
        return type == TYPE_MATERIAL || type == TYPE_CONFIG;
    }
}
