/*
 * Stand-in for Umeng share's share request (com.umeng.umsdk:share-core; no Maven registry serves
 * it). No platform app is present here, so share() reports the share as failed through the
 * caller's listener with Umeng's "not installed" error (2008).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/** One share: platform, content and listener. */
public class ShareAction {
    /** Umeng's error code for a platform app that is not installed. */
    public static final int ERROR_NOT_INSTALLED = 2008;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    /** Sends the share; the platform app is not installed, so the listener gets onError. */
    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                l.onError(p, new Throwable("错误码：" + ERROR_NOT_INSTALLED + " 没有安装应用 (" + p + ")"));
            }
        });
    }

    /** Opens the share board; with no platform to pick, this is the same as share(). */
    public void open() {
        share();
    }
}
