/*
 * Supplies a page name string for the given activity.
 */
package app.sdk;

import android.app.Activity;

public interface PageNameProvider {
    String getPageName(Activity activity);
}
