/*
 * Holds the views of the act_extract_record layout: the root, a TKListView, a UINavigationView and
 * a nested RelativeLayout. inflate creates the tree from the layout and hands it to bind, which
 * may also be called on a tree inflated elsewhere. bind finds the views by id in order and throws
 * on the first one missing, so a returned instance never has a null field.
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

public final class ActExtractRecordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TKListView extractRecordListView;

    @NonNull
    public final UINavigationView extractRecordNavigation;

    /**
     * Same object as rootView; bind passes the cast root for both arguments.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * A separate RelativeLayout found by the id extract_record_rootview2, not the layout's root.
     */
    @NonNull
    public final RelativeLayout extractRecordRootView;

    public ActExtractRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull TKListView extractRecordListView, @NonNull UINavigationView extractRecordNavigation,
            @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout extractRecordRootView) {
        this.rootView = rootView;
        this.extractRecordListView = extractRecordListView;
        this.extractRecordNavigation = extractRecordNavigation;
        this.rootContainer = rootContainer;
        this.extractRecordRootView = extractRecordRootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActExtractRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActExtractRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the addView below is the only place the view gets attached;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.act_extract_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActExtractRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.extract_record_listView;
            TKListView extractRecordListView = ViewBindings.findChildViewById(rootView, id);
            if (extractRecordListView == null) {
                break missingId;
            }

            id = R.id.extract_record_navigation;
            UINavigationView extractRecordNavigation = ViewBindings.findChildViewById(rootView, id);
            if (extractRecordNavigation == null) {
                break missingId;
            }

            // The cast runs between the second and third lookups, so a root that is not a
            // RelativeLayout throws ClassCastException before extract_record_rootview2 is checked.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.extract_record_rootview2;
            RelativeLayout extractRecordRootview2 = ViewBindings.findChildViewById(rootView, id);
            if (extractRecordRootview2 == null) {
                break missingId;
            }

            return new ActExtractRecordBinding((RelativeLayout) rootView, extractRecordListView,
                    extractRecordNavigation, rootContainer, extractRecordRootview2);
        }
        // id holds the last id tried: if extract_record_navigation is missing, the message names
        // it and extract_record_rootview2 is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
