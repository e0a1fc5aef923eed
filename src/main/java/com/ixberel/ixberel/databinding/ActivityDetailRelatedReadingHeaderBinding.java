/*
 * Holds typed references to the views of the activity_detail_related_reading_header layout: a
 * LinearLayout root with a header layout, a header text and a divider inside it. inflate builds
 * the tree and passes it to bind, which resolves the three children and casts the root while
 * constructing the holder.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivityDetailRelatedReadingHeaderBinding implements ViewBinding {
    /**
     * The outer root returned by getRoot. It is a different object from headerLayout, which is
     * looked up as a child beneath it.
     */
    @NonNull
    public final LinearLayout rootView;
    /**
     * Bound from R.id.v_related_v1.
     */
    @NonNull
    public final View headerDivider;
    /**
     * Bound from R.id.tv_related_header.
     */
    @NonNull
    public final TextView headerText;
    /**
     * Bound from R.id.ll_detail_related_reading_header.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * headerLayout comes before headerText and headerDivider here, which is not the field
     * declaration order. The arguments are assigned by position, so callers must match this
     * signature.
     */
    public ActivityDetailRelatedReadingHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull TextView headerText, @NonNull View headerDivider) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.headerDivider = headerDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailRelatedReadingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailRelatedReadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; a true attachToParent then needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.activity_detail_related_reading_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailRelatedReadingHeaderBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // All three lookups must succeed before the holder is built. id always names the one being
        // tried, so a break reports the first absent view.
        missingId: {
            id = R.id.ll_detail_related_reading_header;
            LinearLayout llDetailRelatedReadingHeader = ViewBindings.findChildViewById(rootView, id);
            if (llDetailRelatedReadingHeader == null) {
                break missingId;
            }

            id = R.id.tv_related_header;
            TextView tvRelatedHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedHeader == null) {
                break missingId;
            }

            id = R.id.v_related_v1;
            View vRelatedV1 = ViewBindings.findChildViewById(rootView, id);
            if (vRelatedV1 == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a missing child is reported
            // ahead of a ClassCastException for a root that is not a LinearLayout.
            return new ActivityDetailRelatedReadingHeaderBinding((LinearLayout) rootView,
                    llDetailRelatedReadingHeader, tvRelatedHeader, vRelatedV1);
        }
        // The message carries the full package:type/entry name of the absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
