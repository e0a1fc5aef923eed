/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 */
package com.bytedance.sdk.openadsdk;

/** One image of a feed ad. */
public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
