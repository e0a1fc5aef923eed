/*
 * Stand-in for android.support.v4.view.ViewPager of the old Android support library (not
 * served). SmartRefreshLayout 2.1.0 (refresh-layout-kernel, SmartUtil.isContentView) only tests
 * views against it; it is the AndroidX androidx.viewpager.widget.ViewPager.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
