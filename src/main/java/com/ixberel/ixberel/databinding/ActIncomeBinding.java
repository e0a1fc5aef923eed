/*
 * Holds the views of the act_income layout: the root, a nested RelativeLayout, a TKListView and a
 * UINavigationView. inflate builds the tree from the layout and passes it to bind; bind can also
 * wrap a tree inflated elsewhere. bind checks each id in order and throws on the first miss, so
 * every field of a returned instance is non-null.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActIncomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled from the id incomactt_rootv, a descendant distinct from the root.
     */
    @NonNull
    public final RelativeLayout incomeActRootView;

    /**
     * Same object as rootView, since bind passes the cast root view in both positions.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final TKListView incomeListView;

    @NonNull
    public final UINavigationView incomeNavigation;

    public ActIncomeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout incomeActRootView, @NonNull RelativeLayout rootContainer,
            @NonNull TKListView incomeListView, @NonNull UINavigationView incomeNavigation) {
        this.rootView = rootView;
        this.incomeActRootView = incomeActRootView;
        this.rootContainer = rootContainer;
        this.incomeListView = incomeListView;
        this.incomeNavigation = incomeNavigation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here; the view is attached solely by the addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.act_income, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActIncomeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id first, so a break leaves id naming the view that was missing,
        // and the remaining lookups are skipped.
        missingId: {
            id = R.id.incomactt_rootv;
            RelativeLayout incomactttRootv = ViewBindings.findChildViewById(rootView, id);
            if (incomactttRootv == null) {
                break missingId;
            }

            // Runs only after the first lookup succeeds; a root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.income_listView;
            TKListView incomeListView = ViewBindings.findChildViewById(rootView, id);
            if (incomeListView == null) {
                break missingId;
            }

            id = R.id.income_navigation;
            UINavigationView incomeNavigation = ViewBindings.findChildViewById(rootView, id);
            if (incomeNavigation == null) {
                break missingId;
            }

            return new ActIncomeBinding((RelativeLayout) rootView, incomactttRootv, rootContainer,
                    incomeListView, incomeNavigation);
        }
        // For a missing income_navigation the message ends with the resource name
        // "id/income_navigation".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
