/*
 * Binds the layout_detail_series_header layout: a badge icon, a media bar, a rounded head image
 * and three text views for count, name and title. The flow matches the other bindings: inflate
 * creates the ConstraintLayout tree, bind resolves six children by id in a fixed order, and the
 * constructor stores them. The field names differ from the layout ids, so bind holds the mapping
 * to check when a lookup fails.
 */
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
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView badgeIcon;

    /**
     * Bound from id layout_detail_media and typed as DetailMediaBar, so the view under that id
     * must be of that class or a subclass.
     */
    @NonNull
    public final DetailMediaBar mediaBar;

    /**
     * Bound from id riv_detail_series_head. bind's cast requires a RoundImageView there.
     */
    @NonNull
    public final RoundImageView seriesHeadImage;

    @NonNull
    public final TextView seriesCountText;

    @NonNull
    public final TextView seriesNameText;

    @NonNull
    public final TextView seriesTitleText;

    /**
     * Stores the six views without null checks. Three TextView parameters are adjacent, so
     * reordering them would compile but mix up count, name and title.
     */
    public LayoutDetailSeriesHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView badgeIcon,
            @NonNull DetailMediaBar mediaBar, @NonNull RoundImageView seriesHeadImage,
            @NonNull TextView seriesCountText, @NonNull TextView seriesNameText,
            @NonNull TextView seriesTitleText) {
        this.root = root;
        this.badgeIcon = badgeIcon;
        this.mediaBar = mediaBar;
        this.seriesHeadImage = seriesHeadImage;
        this.seriesCountText = seriesCountText;
        this.seriesNameText = seriesNameText;
        this.seriesTitleText = seriesTitleText;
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
        // Inflates against parent without attaching, then adds the root only when attachToParent
        // is true; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_detail_series_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailSeriesHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Looks up iv_detail_series_badge first and tv_detail_series_title last. When several ids
        // are missing, only the first one in this order is reported, because id is overwritten
        // only before each lookup.
        missingId: {
            id = R.id.iv_detail_series_badge;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.layout_detail_media;
            DetailMediaBar mediaBar = ViewBindings.findChildViewById(rootView, id);
            if (mediaBar == null) {
                break missingId;
            }

            id = R.id.riv_detail_series_head;
            RoundImageView seriesHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (seriesHeadImage == null) {
                break missingId;
            }

            id = R.id.tv_detail_series_count;
            TextView seriesCountText = ViewBindings.findChildViewById(rootView, id);
            if (seriesCountText == null) {
                break missingId;
            }

            id = R.id.tv_detail_series_name;
            TextView seriesNameText = ViewBindings.findChildViewById(rootView, id);
            if (seriesNameText == null) {
                break missingId;
            }

            id = R.id.tv_detail_series_title;
            TextView seriesTitleText = ViewBindings.findChildViewById(rootView, id);
            if (seriesTitleText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all six lookups succeed, so a wrong root
            // class surfaces as ClassCastException at this point.
            return new LayoutDetailSeriesHeaderBinding((ConstraintLayout) rootView, badgeIcon,
                    mediaBar, seriesHeadImage, seriesCountText, seriesNameText,
                    seriesTitleText);
        }
        // Turns the failing id into its package-qualified resource name, such as
        // package:id/tv_detail_series_name, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
