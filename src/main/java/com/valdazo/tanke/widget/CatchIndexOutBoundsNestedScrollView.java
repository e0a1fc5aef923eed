/*
 * A NestedScrollView whose computeScroll catches any exception from the standard implementation
 * and prints it instead of letting it propagate.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CatchIndexOutBoundsNestedScrollView extends NestedScrollView {

    public CatchIndexOutBoundsNestedScrollView(Context context) {
        super(context);
    }

    public CatchIndexOutBoundsNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatchIndexOutBoundsNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void computeScroll() {
        // A failure drops only that call's scroll update; the next call goes to the superclass
        // again.
        try {
            super.computeScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
