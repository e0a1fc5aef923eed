/*
 * Abstract base whose findView returns null for every id unless overridden.
 */
package app.ui.base;

import android.view.View;

public abstract class ViewHost {
    public View findView(int id) {
        return null;
    }
}
