package com.valdazo.tanke.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round (circle) image such as a user's avatar, drawn edge to edge without inner padding.
 */
public class RoundImageViewNoPadding extends XRoundImageView {

    public RoundImageViewNoPadding(Context context) {
        this(context, null);
    }

    public RoundImageViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(TYPE_CIRCLE);
        setScaleType(ScaleType.CENTER_CROP);
        setPadding(0, 0, 0, 0);
    }
}
