/*
 * Stand-in for android.support.v4.content.ContextCompat of the old Android support library (not
 * served): the one member SmartRefreshLayout 2.1.0 (refresh-layout-kernel, refresh-header-classics,
 * refresh-footer-classics) calls, delegating to the AndroidX androidx.core.content.ContextCompat.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
