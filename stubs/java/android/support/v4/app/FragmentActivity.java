/*
 * Stand-in for android.support.v4.app.FragmentActivity of the old Android support library (not
 * served). SmartRefreshLayout 2.1.0's ClassicsHeader (refresh-header-classics) tests its context
 * against it to key the "last updated" time by fragment; the app's activities are AndroidX
 * activities, so that test fails and the header keys the time by the activity's class, as it does
 * for any other context. The type only: AndroidX's FragmentActivity cannot stand here, since its
 * getSupportFragmentManager returns the AndroidX FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;

public abstract class FragmentActivity extends Activity {

    public abstract FragmentManager getSupportFragmentManager();
}
