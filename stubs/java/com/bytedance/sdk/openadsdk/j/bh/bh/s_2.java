/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * Kept under the SDK's shrunk name that com.bytedance.msdk.display.AdDialogCallback (in the
 * tree) names as a type; nothing calls a member of it.
 */
package com.bytedance.sdk.openadsdk.j.bh.bh;

/** An internal dislike-dialog type of the SDK. */
public class s_2 {
}
