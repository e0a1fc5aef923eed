/*
 * Stand-in for android.support.v7.widget.RecyclerView of the old Android support library
 * (recyclerview-v7, not served). SmartRefreshLayout 2.1.0 (refresh-layout-kernel, SmartUtil.fling)
 * tests a view against it and calls fling(int, int); it is the AndroidX
 * androidx.recyclerview.widget.RecyclerView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
