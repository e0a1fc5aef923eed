/*
 * A frame that centres a 24dp ProgressBar and adds 12dp of padding above and below it.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A small spinner centred in its space, shown while more of a list loads.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}
