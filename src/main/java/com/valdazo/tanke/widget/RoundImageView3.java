/*
 * A FrameLayout subclass whose two attribute-taking constructors pass attrs to an initAttributes
 * with an empty body, so it lays out exactly like FrameLayout.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundImageView3 extends FrameLayout {

    public RoundImageView3(Context context) {
        super(context);
    }

    public RoundImageView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
    }

}
