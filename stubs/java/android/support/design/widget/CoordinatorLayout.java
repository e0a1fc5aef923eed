/*
 * Stand-in for android.support.design.widget.CoordinatorLayout of the old Android design support
 * library (not served). SmartRefreshLayout 2.1.0 (refresh-layout-kernel, DesignUtil) tests its
 * content against it; it is the AndroidX androidx.coordinatorlayout.widget.CoordinatorLayout.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
