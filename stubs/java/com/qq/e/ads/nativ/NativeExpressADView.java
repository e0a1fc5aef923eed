/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e.union:union; no Maven registry serves it).
 * The view of a loaded template ad (never made by the stand-in, which serves no ad).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/** A template ad's view. */
public class NativeExpressADView extends FrameLayout {
    private final AdData boundData;
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }

    /** Lays out the ad's template. */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
        mediaListener = null;
    }
}
