/*
 * Stand-in for android.support.v4.view.NestedScrollingChild of the old Android support library
 * (not served). SmartRefreshLayout 2.1.0 (refresh-layout-kernel) only tests views against it
 * (SmartUtil.isScrollableView, RefreshContentWrapper); same methods as the AndroidX
 * androidx.core.view.NestedScrollingChild.
 */
package android.support.v4.view;

public interface NestedScrollingChild {

    void setNestedScrollingEnabled(boolean enabled);

    boolean isNestedScrollingEnabled();

    boolean startNestedScroll(int axes);

    void stopNestedScroll();

    boolean hasNestedScrollingParent();

    boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow);

    boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow);

    boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed);

    boolean dispatchNestedPreFling(float velocityX, float velocityY);
}
