package com.valdazo.tanke.widget.dependabstractview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TKImageView extends AppCompatImageView {
    /**
     * Subclasses the AppCompat image view without adding behavior; each constructor passes its
     * arguments unchanged to the parent, so it can be declared in layouts like the base view.
     */
    public TKImageView(Context context) {
        super(context);
    }

    public TKImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TKImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
