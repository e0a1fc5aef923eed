/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding, shipped with the Android
 * Gradle plugin; not served here). Only what the generated DataBinderMapperImpl names.
 */
package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Base of generated data-binding classes. */
public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
