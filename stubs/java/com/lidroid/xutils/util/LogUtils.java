/*
 * Stand-in for xUtils 2 (com.lidroid.xutils; no Maven registry serves it).
 * Writes to the Android log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

/** Logging helpers. */
public class LogUtils {
    private static final String TAG = "xUtils";

    public static void d(String content) {
        Log.d(TAG, String.valueOf(content));
    }

    public static void i(String content) {
        Log.i(TAG, String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }
}
