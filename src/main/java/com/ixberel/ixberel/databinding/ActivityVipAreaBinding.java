/*
 * Gives typed access to the VIP area layout: a linear root holding a frame container and a
 * navigation view. The inflate methods build the tree and hand its root to bind. bind finds the
 * two children by id and passes them, with the root, to the constructor.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityVipAreaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final UINavigationView navigationView;

    public ActivityVipAreaBinding(@NonNull LinearLayout rootView,
                                  @NonNull FrameLayout container,
                                  @NonNull LinearLayout content,
                                  @NonNull UINavigationView navigationView) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipAreaBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets the inflated root and not the parent. The parent is
        // used only for layout parameters.
        View root = inflater.inflate(R.layout.activity_vip_area, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipAreaBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its id.
        int id;
        // If fl_container is absent, the block is left with id set to R.id.fl_container, and the
        // exception below names that view.
        missingId: {
            id = R.id.fl_container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // This is a cast of the root, not a lookup, so it needs no null check and leaves id
            // unchanged. It throws ClassCastException if the root is not a LinearLayout.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.nv_vip_area;
            UINavigationView navigationView = (UINavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            return new ActivityVipAreaBinding((LinearLayout) rootView, container, content,
                    navigationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
