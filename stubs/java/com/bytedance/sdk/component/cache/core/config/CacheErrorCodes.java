/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.core.config;

/** Error codes the cache reports. */
public enum CacheErrorCodes {
    STORE_FAILED(1001),
    LOOKUP_FAILED(1002);

    private final int code;

    CacheErrorCodes(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
