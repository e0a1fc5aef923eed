/*
 * A GridLayoutManager whose vertical scrolling can be switched off at run time with setCanScroll.
 * canScrollVertically combines the flag with the superclass answer, so a horizontal grid never
 * reports vertical scrolling, and horizontal scrolling is not affected.
 */
package com.valdazo.tanke.ui.vip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollGradLayoutManager extends GridLayoutManager {
    public boolean canScroll = true;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public ScrollGradLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGradLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGradLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is allowed only when both the flag and GridLayoutManager allow it.
        return canScroll && super.canScrollVertically();
    }
}
