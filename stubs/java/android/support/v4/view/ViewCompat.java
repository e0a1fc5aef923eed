/*
 * Stand-in for android.support.v4.view.ViewCompat of the old Android support library (not
 * served): the one member SmartRefreshLayout 2.1.0 (refresh-layout-kernel) calls, delegating to
 * the AndroidX androidx.core.view.ViewCompat.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
