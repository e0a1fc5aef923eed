/*
 * Adds event notification and ready-Bitmap delivery, tagged with an int type, to the dialog
 * callbacks.
 */
package com.bytedance.msdk.display;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.v.do_.bh.do_.do_;

public interface ImageAdListener extends AdDialogCallback {

    void onEvent(do_ adEventInfo);

    void onBitmapReady(Bitmap pBitmap,int type);
}
