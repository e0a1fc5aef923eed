/*
 * Stand-in for android.support.v4.view.NestedScrollingChildHelper of the old Android support
 * library (not served), which SmartRefreshLayout 2.1.0 (refresh-layout-kernel) creates to pass
 * nested scrolls on to its own parent: delegates to the AndroidX
 * androidx.core.view.NestedScrollingChildHelper.
 */
package android.support.v4.view;

import android.view.View;

/**
 * Passes each nested-scroll call straight to an AndroidX NestedScrollingChildHelper built for the
 * same view; unlike the support library class, it has no onDetachedFromWindow or
 * onStopNestedScroll(View).
 */
public class NestedScrollingChildHelper {

    private final androidx.core.view.NestedScrollingChildHelper helper;

    public NestedScrollingChildHelper(View view) {
        helper = new androidx.core.view.NestedScrollingChildHelper(view);
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        helper.setNestedScrollingEnabled(enabled);
    }

    public boolean isNestedScrollingEnabled() {
        return helper.isNestedScrollingEnabled();
    }

    public boolean hasNestedScrollingParent() {
        return helper.hasNestedScrollingParent();
    }

    public boolean startNestedScroll(int axes) {
        return helper.startNestedScroll(axes);
    }

    public void stopNestedScroll() {
        helper.stopNestedScroll();
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
