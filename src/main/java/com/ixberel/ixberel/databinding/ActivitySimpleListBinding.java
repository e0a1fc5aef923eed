/*
 * Connects the activity_simple_list layout to typed references. inflate or inflateAndAttach builds
 * the view tree and hands it to bind, which finds the list and navigation children by id and
 * stores them with the root in this holder. Every field is final and set once in the constructor,
 * and getRoot returns the root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivitySimpleListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the same ConstraintLayout object as rootLayout, because bind passes the root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView commonList;

    @NonNull
    public final UINavigationView navigationView;

    public ActivitySimpleListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView commonList,
            @NonNull UINavigationView navigationView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.commonList = commonList;
        this.navigationView = navigationView;
    }

    @NonNull
    public static ActivitySimpleListBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // even when both children exist.
        ConstraintLayout layout = (ConstraintLayout) view;
        // id is overwritten before each lookup, so after a failure it still names the view that
        // was not found. For example, if rv_common_list is found but uv_simple_list_nav is not,
        // the message names uv_simple_list_nav.
        int id = R.id.rv_common_list;
        RecyclerView commonList = ViewBindings.findChildViewById(view, id);
        if (commonList != null) {
            id = R.id.uv_simple_list_nav;
            UINavigationView navigationView = ViewBindings.findChildViewById(view, id);
            if (navigationView != null) {
                return new ActivitySimpleListBinding(layout, layout, commonList, navigationView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }

    @NonNull
    public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleListBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching happens
        // on the next line. parent must be non-null whenever attach is true.
        View view = inflater.inflate(R.layout.activity_simple_list, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
