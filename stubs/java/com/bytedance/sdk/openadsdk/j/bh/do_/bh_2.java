/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * Kept under the SDK's shrunk name that com.bytedance.msdk.display.AdDialogCallback (in the
 * tree) names as the dislike listener type; nothing calls a member of it.
 */
package com.bytedance.sdk.openadsdk.j.bh.do_;

/** The SDK's internal dislike listener. */
public interface bh_2 {
}
