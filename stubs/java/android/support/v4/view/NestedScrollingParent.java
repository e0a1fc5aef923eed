/*
 * Stand-in for android.support.v4.view.NestedScrollingParent of the old Android support library
 * (support-compat), which no registry serves. The served SmartRefreshLayout 2.1.0
 * (io.github.scwang90:refresh-layout-kernel) implements it; same methods as the AndroidX
 * androidx.core.view.NestedScrollingParent.
 */
package android.support.v4.view;

import android.view.View;

public interface NestedScrollingParent {

    boolean onStartNestedScroll(View child, View target, int axes);

    void onNestedScrollAccepted(View child, View target, int axes);

    void onStopNestedScroll(View target);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);

    void onNestedPreScroll(View target, int dx, int dy, int[] consumed);

    boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed);

    boolean onNestedPreFling(View target, float velocityX, float velocityY);

    int getNestedScrollAxes();
}
