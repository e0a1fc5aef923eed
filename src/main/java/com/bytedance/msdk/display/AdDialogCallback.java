/*
 * Declares what a caller needs from an implementer to show an ad and its dislike dialog:
 * displaying on an Activity, building or binding dislike views, dismissing, and reading ratio,
 * type, logo and dislike settings.
 */
package com.bytedance.msdk.display;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.j.bh.bh.d_2;
import com.bytedance.sdk.openadsdk.j.bh.bh.o_2;
import com.bytedance.sdk.openadsdk.j.bh.bh.s_2;
import com.bytedance.sdk.openadsdk.j.bh.bh.x;
import com.bytedance.sdk.openadsdk.j.bh.do_.bh_2;
import com.bytedance.sdk.openadsdk.uw.do_.bh.do_.do_;

/**
 * 展示广告dialog所需要的回调
 */
public interface AdDialogCallback {

    void showAd(Activity activity, do_ adShowAppInfo);

    void showDialog(Activity activity);

    s_2 createDislikeView(Activity activity);

    /**
     * Works from a given TTDislikeDialogAbstract instead of an Activity, returning the same s_2
     * type as createDislikeView.
     */
    s_2 bindDislikeDialog(TTDislikeDialogAbstract dialog);

    void setCode(int code);

    void dismissDialog(Dialog dialog);

    double getRatio();

    d_2 getDislikeInfo();

    x getDislikeConfig();

    void setDislikeListener(bh_2 dislikeListener);

    void setSource(String downSource);

    void setCancelable(boolean canCancel);

    o_2 getDislikeItem();

    int getType();
    Bitmap getLogo();
}
