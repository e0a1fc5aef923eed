/*
 * Text view fixed to one line whose overflowing text scrolls sideways without end; setStart(true)
 * selects the view and makes it report focus, the two states the marquee needs to run.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls sideways (marquee) while started with setStart(true).
 */
public class RunningTextView extends AppCompatTextView {

    private boolean start;

    public RunningTextView(Context context) {
        this(context, null);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Starts or stops the scrolling. */
    public void setStart(boolean start) {
        this.start = start;
        setSelected(start);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus while started keeps the marquee running even when another view holds
        // input focus.
        return start || super.isFocused();
    }
}
