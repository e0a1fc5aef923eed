/*
 * Stand-in for the Pangle/CSJ ad SDK (com.pangle.cn:ads-sdk-pro; no Maven registry serves it).
 * Kept under the SDK's shrunk name: the SDK plugin's context wrapper, which the app hands to
 * SQLiteOpenHelper. It passes everything through to the wrapped context.
 */
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.ContextWrapper;

/** The plugin context. */
public class do__2 extends ContextWrapper {
    public do__2(Context base) {
        super(base);
    }
}
