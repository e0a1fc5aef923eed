/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * Kept under the SDK's shrunk name that com.bytedance.msdk.display (in the tree) names as a type;
 * nothing calls a member of it.
 */
package com.bytedance.sdk.openadsdk.uw.do_.bh.do_;

/** An internal ad-info type of the SDK. */
public class do_ {
}
