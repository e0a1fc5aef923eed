package com.valdazo.tanke.widget.dependabstractview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Subclasses the AppCompat text view, adding nothing beyond constructors that pass their arguments
 * unchanged to the parent so it can be declared in layouts.
 */
public class TKTextView extends AppCompatTextView {
    public TKTextView(Context context) {
        super(context);
    }

    public TKTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TKTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
