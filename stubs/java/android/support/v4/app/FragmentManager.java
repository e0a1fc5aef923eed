/*
 * Stand-in for android.support.v4.app.FragmentManager of the old Android support library (not
 * served): the type and the one member SmartRefreshLayout 2.1.0's ClassicsHeader
 * (refresh-header-classics) names, reached only through the stand-in FragmentActivity.
 */
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {

    public abstract List<?> getFragments();
}
