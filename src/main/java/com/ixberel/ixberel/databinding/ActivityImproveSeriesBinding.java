/*
 * Gives typed, final references to the views of the activity_improve_series layout: a series cover
 * view, a series item view, a finish image, two linear layouts, a scroll view and the root
 * ConstraintLayout. Both inflate overloads end in bind. bind resolves every id under the root and
 * builds the object only once all six lookups succeed; otherwise it throws. Instances keep no
 * state other than these references, which never change after construction.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.series.create.CreateSeriesCoverView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemsView;

public final class ActivityImproveSeriesBinding implements ViewBinding {
    @NonNull
    public final CreateSeriesCoverView editSeriesCoverView;
    @NonNull
    public final EditSeriesItemsView editSeriesItems;
    @NonNull
    public final LinearLayout editSeriesLayout;
    @NonNull
    public final LinearLayout editSeriesNavLayout;
    @NonNull
    public final ScrollView editSeriesScrollView;
    @NonNull
    public final ImageView finishImage;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * bind passes the root first and then the views in this parameter order, which differs from
     * field order, so reordering parameters here needs the same change at the call in bind.
     */
    public ActivityImproveSeriesBinding(@NonNull ConstraintLayout rl, @NonNull CreateSeriesCoverView editSeriesCoverView, @NonNull EditSeriesItemsView editSeriesItems, @NonNull ImageView finishImage, @NonNull LinearLayout editSeriesLayout, @NonNull LinearLayout editSeriesNavLayout, @NonNull ScrollView editSeriesScrollView) {
        this.rootLayout = rl;
        this.editSeriesCoverView = editSeriesCoverView;
        this.editSeriesItems = editSeriesItems;
        this.finishImage = finishImage;
        this.editSeriesLayout = editSeriesLayout;
        this.editSeriesNavLayout = editSeriesNavLayout;
        this.editSeriesScrollView = editSeriesScrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityImproveSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImproveSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToParent false, so a given parent only supplies layout
        // params and addView does the attaching. A true flag with a null parent makes addView
        // throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_improve_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImproveSeriesBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress, so when one returns null the throw
        // below names that id; if the cover view is found but edit_series_items is not, the
        // message names edit_series_items.
        int i = R.id.edit_series_cover_view;
        CreateSeriesCoverView editSeriesCoverView = (CreateSeriesCoverView) ViewBindings.findChildViewById(rootView, i);
        if (editSeriesCoverView != null) {
            i = R.id.edit_series_items;
            EditSeriesItemsView editSeriesItems = (EditSeriesItemsView) ViewBindings.findChildViewById(rootView, i);
            if (editSeriesItems != null) {
                i = R.id.iv_other_finish;
                ImageView finishImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (finishImage != null) {
                    i = R.id.ll_edit_series;
                    LinearLayout editSeriesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (editSeriesLayout != null) {
                        i = R.id.nv_edit_series;
                        LinearLayout editSeriesNavLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (editSeriesNavLayout != null) {
                            i = R.id.sv_edit_series;
                            ScrollView editSeriesScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, i);
                            if (editSeriesScrollView != null) {
                                // The root is cast to ConstraintLayout only here, after every
                                // lookup passed, so a root of another type fails with
                                // ClassCastException rather than the absent-view error.
                                return new ActivityImproveSeriesBinding((ConstraintLayout) rootView, editSeriesCoverView, editSeriesItems, finishImage, editSeriesLayout, editSeriesNavLayout, editSeriesScrollView);
                            }
                        }
                    }
                }
            }
        }
        // With several absent views only the first in lookup order is reported, because the
        // nesting stops at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
