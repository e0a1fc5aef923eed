/*
 * Stand-in for android.support.v4.widget.NestedScrollView of the old Android support library
 * (not served). SmartRefreshLayout 2.1.0 (refresh-layout-kernel, SmartUtil.fling) tests a view
 * against it and calls fling(int); it is the AndroidX androidx.core.widget.NestedScrollView.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NestedScrollView extends androidx.core.widget.NestedScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
