/*
 * Stand-in for EaseUI (the Easemob IM UI kit, com.hyphenate.easeui; no Maven registry serves it).
 */
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A zoomable image view (shown unzoomed here). */
public class EasePhotoView extends ImageView {
    public EasePhotoView(Context context) {
        super(context);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
