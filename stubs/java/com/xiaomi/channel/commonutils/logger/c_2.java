/*
 * Stand-in for the Xiaomi MiPush SDK's logger (com.xiaomi.mipush:mipush-sdk; no Maven registry
 * serves it), kept under the SDK's shrunk name that the in-tree com.xiaomi.mipush.sdk classes
 * call. It writes to the Android log.
 */
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

/** The SDK's logger. */
public class c_2 {
    private static final String TAG = "MiPush";

    /** Logs a caught exception. */
    public static void a(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
