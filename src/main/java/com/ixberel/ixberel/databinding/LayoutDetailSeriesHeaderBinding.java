package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mediaplayer.view.DetailMediaBar;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * 系列头
 */
public final class LayoutDetailSeriesHeaderBinding implements ViewBinding {
    /**
     * root is the ConstraintLayout at the top of layout_detail_series_header, and getRoot returns
     * it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivDetailSeriesBadge;

    @NonNull
    public final DetailMediaBar layoutDetailMedia;

    @NonNull
    public final RoundImageView rivDetailSeriesHead;

    @NonNull
    public final TextView tvDetailSeriesCount;

    @NonNull
    public final TextView tvDetailSeriesName;

    @NonNull
    public final TextView tvDetailSeriesTitle;

    public LayoutDetailSeriesHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivDetailSeriesBadge,
            @NonNull DetailMediaBar layoutDetailMedia, @NonNull RoundImageView rivDetailSeriesHead,
            @NonNull TextView tvDetailSeriesCount, @NonNull TextView tvDetailSeriesName,
            @NonNull TextView tvDetailSeriesTitle) {
        this.root = root;
        this.ivDetailSeriesBadge = ivDetailSeriesBadge;
        this.layoutDetailMedia = layoutDetailMedia;
        this.rivDetailSeriesHead = rivDetailSeriesHead;
        this.tvDetailSeriesCount = tvDetailSeriesCount;
        this.tvDetailSeriesName = tvDetailSeriesName;
        this.tvDetailSeriesTitle = tvDetailSeriesTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutDetailSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so bind gets the layout's own root. Attaching is manual
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_series_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailSeriesHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. The first null breaks out, leaving id on that view, and
        // the binding is built only when all six are found.
        missingId: {
            id = R.id.iv_detail_series_badge;
            ImageView ivDetailSeriesBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailSeriesBadge == null) {
                break missingId;
            }

            id = R.id.layout_detail_media;
            // The view under this id must be a DetailMediaBar or a subclass. Any other class
            // throws ClassCastException here rather than the missing-view error.
            DetailMediaBar layoutDetailMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailMedia == null) {
                break missingId;
            }

            id = R.id.riv_detail_series_head;
            RoundImageView rivDetailSeriesHead = ViewBindings.findChildViewById(rootView, id);
            if (rivDetailSeriesHead == null) {
                break missingId;
            }

            id = R.id.tv_detail_series_count;
            TextView tvDetailSeriesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailSeriesCount == null) {
                break missingId;
            }

            id = R.id.tv_detail_series_name;
            TextView tvDetailSeriesName = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailSeriesName == null) {
                break missingId;
            }

            id = R.id.tv_detail_series_title;
            TextView tvDetailSeriesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailSeriesTitle == null) {
                break missingId;
            }

            return new LayoutDetailSeriesHeaderBinding((ConstraintLayout) rootView, ivDetailSeriesBadge,
                    layoutDetailMedia, rivDetailSeriesHead, tvDetailSeriesCount, tvDetailSeriesName,
                    tvDetailSeriesTitle);
        }
        // The message names the first missing view in lookup order, starting with
        // iv_detail_series_badge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
