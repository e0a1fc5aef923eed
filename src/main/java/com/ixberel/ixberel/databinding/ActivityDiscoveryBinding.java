/*
 * Wraps the root of the activity_discovery layout, which is a LinearLayout with no child views
 * bound. inflate builds the tree and passes it to bind, which only casts the root. The root is
 * stored under both rootView and container.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class ActivityDiscoveryBinding implements ViewBinding {
    /**
     * When built by bind, the same instance as container.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;

    public ActivityDiscoveryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.activity_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiscoveryBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only guard against a null root.
        // It fails with the message "rootView" before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        LinearLayout linearLayout = (LinearLayout) rootView;

        return new ActivityDiscoveryBinding(linearLayout, linearLayout);
    }
}
