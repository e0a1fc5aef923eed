/*
 * Stand-in for Umeng share's entry point (com.umeng.umsdk:share-core; no Maven registry serves
 * it). Third-party sign-in is a plain stand-in: no platform app is present, so every
 * authorisation is cancelled through the caller's listener and login goes on through the app's
 * own phone-and-code or password path.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Third-party sign-in and activity-result forwarding. */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Asks the platform to authorise; the stand-in cancels. */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        cancel(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    /** Asks the platform for the user's profile; the stand-in cancels. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        cancel(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /** Hands a platform's activity result to the SDK; nothing waits for one here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void cancel(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onCancel(platform, action);
            }
        });
    }
}
