/*
 * Binds the act_outcome_layout layout, exposing its RelativeLayout root and a TKListView. inflate
 * builds the tree and passes it to bind, which can also wrap an existing tree; bind throws if the
 * list view is missing, so no field of a returned instance is null.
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
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActOutcomeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TKListView moneyContainerView;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    public ActOutcomeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TKListView moneyContainerView, @NonNull RelativeLayout rootContainer) {
        this.rootView = rootView;
        this.moneyContainerView = moneyContainerView;
        this.rootContainer = rootContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActOutcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActOutcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; attachment happens solely in the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.act_outcome_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActOutcomeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.moneycontainerview;
            TKListView moneycontainerview = ViewBindings.findChildViewById(rootView, id);
            if (moneycontainerview == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout root = (RelativeLayout) rootView;

            return new ActOutcomeLayoutBinding((RelativeLayout) rootView, moneycontainerview, root);
        }
        // Reached only when moneycontainerview is absent, since it is the one lookup; the message
        // then ends in "id/moneycontainerview".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
