/*
 * Hosts one page listener as its child view and forwards page-scroll events to it. Callers pass
 * scroll state, offsets and selection through the dispatch methods, and each of them does nothing
 * while no navigator is set. setNavigator and setDelegate both go through applyNavigator. An
 * installed delegate may wrap or replace any navigator passed to setNavigator before it is stored.
 */
package com.valdazo.tanke.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ui.widget.indicator.IndicatorNavigatorAdapter;
import ui.widget.indicator.IndicatorPageListener;

/**
 * 指示器容器
 */
public class MagicIndicator extends FrameLayout {
    public IndicatorPageListener navigator;
    public IndicatorNavigatorAdapter delegate;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dispatchPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void dispatchPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    /**
     * byDelegate is true only when the navigator already came from the delegate, so the delegate
     * is not asked a second time. If the result is the same instance already held, the method
     * returns early, so no view is removed or re-added.
     */
    public final void applyNavigator(IndicatorPageListener navigator, boolean byDelegate) {
        IndicatorPageListener newNavigator = navigator;
        if (!byDelegate && delegate != null) {
            newNavigator = delegate.bindPageListener(this, newNavigator);
        }
        if (this.navigator == newNavigator) {
            return;
        }
        IndicatorPageListener oldNavigator = this.navigator;
        if (oldNavigator != null) {
            oldNavigator.onPageReselected();
        }
        this.navigator = newNavigator;
        // Drops the old child view. A navigator that isn't a View is still stored and receives
        // events, but it is never added to the layout.
        removeAllViews();
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.navigator, lp);
            // onDetachIndicator is called only after the navigator has been added as a full-size
            // child.
            this.navigator.onDetachIndicator();
        }
    }

    public IndicatorPageListener getNavigator() {
        return navigator;
    }

    public void setDelegate(IndicatorNavigatorAdapter delegate) {
        this.delegate = delegate;

        if (this.delegate != null) {
            // The current navigator is passed in so the new delegate can rebind whatever is
            // already installed. A null delegate leaves the navigator as it is.
            IndicatorPageListener newNavigator = this.delegate.bindPageListener(this, this.navigator);
            applyNavigator(newNavigator, true);
        }
    }

    public void setNavigator(IndicatorPageListener navigator) {
        applyNavigator(navigator, false);
    }
}
