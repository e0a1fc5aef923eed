package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valdazo.tanke.widget.roundview.XRoundImageView;

/**
 * Cover image with rounded corners (4dp), cropped to fill its bounds.
 */
public class NiceImageView extends XRoundImageView {

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_ROUND_RECT);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
