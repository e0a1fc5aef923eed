/*
 * Stand-in for Umeng push (com.umeng.umsdk:push; no Maven registry serves it). Only the member
 * that the app calls: the app-start statistics call, which is counted here.
 */
package com.umeng.message;

import android.content.Context;

/** Umeng push agent. */
public class PushAgent {
    private static PushAgent instance;
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Marks an app start (the SDK uses it for its daily-active statistics). */
    public void onAppStart() {
        appStarts++;
    }

    /** How many app starts were marked. */
    public int getAppStartCount() {
        return appStarts;
    }
}
