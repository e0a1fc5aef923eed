/*
 * Stand-in for android.support.v4.view.NestedScrollingParentHelper of the old Android support
 * library (not served), which SmartRefreshLayout 2.1.0 (refresh-layout-kernel) creates for its
 * nested scrolling: delegates to the AndroidX androidx.core.view.NestedScrollingParentHelper.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollingParentHelper {

    private final androidx.core.view.NestedScrollingParentHelper helper;

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        helper = new androidx.core.view.NestedScrollingParentHelper(viewGroup);
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        helper.onNestedScrollAccepted(child, target, axes);
    }

    public int getNestedScrollAxes() {
        return helper.getNestedScrollAxes();
    }

    public void onStopNestedScroll(View target) {
        helper.onStopNestedScroll(target);
    }
}
