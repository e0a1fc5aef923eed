/*
 * Stand-in for MobTech FlyVerify (one-tap sign-in through the mobile carrier; served only from
 * MobTech's own repository). No carrier is behind it here: pre-verify and verify both fail
 * through the caller's callback, so login goes on through the app's own phone-and-code or
 * password path.
 */
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.ui.component.LoginAdapter;

/** One-tap sign-in entry point. */
public class FlyVerify {
    /** Error code for "no carrier network / one-tap sign-in not available". */
    public static final int CODE_UNAVAILABLE = 6119140;

    private static Class<? extends LoginAdapter> adapterClass;

    /** Pre-fetches the number; fails here. */
    public static void preVerify(final PreVerifyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(unavailable());
            }
        });
    }

    /** Starts one-tap sign-in; fails here, before any authorisation page is shown. */
    public static void verify(final VerifyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(unavailable());
            }
        });
    }

    /** Sets the class that customises the authorisation page. */
    public static void setAdapterClass(Class<? extends LoginAdapter> cls) {
        adapterClass = cls;
    }

    /** Closes the authorisation page; none is open here. */
    public static void finishOAuthPage() {
    }

    private static VerifyException unavailable() {
        return new VerifyException(CODE_UNAVAILABLE, "one-tap sign-in is not available");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
