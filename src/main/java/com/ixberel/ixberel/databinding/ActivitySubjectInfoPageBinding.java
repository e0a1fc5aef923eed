/*
 * Binds the activity_subject_info_page layout, a LinearLayout root holding one FrameLayout
 * container, to typed references. inflate or inflateAndAttach inflates the layout and passes it to
 * bind. bind requires the container to exist and stores the root twice, once as rootLayout and
 * once as contentLayout.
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

public final class ActivitySubjectInfoPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout contentLayout;

    public ActivitySubjectInfoPageBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout fragmentContainer,
            @NonNull LinearLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static ActivitySubjectInfoPageBinding bind(@NonNull View view) {
        // The only lookup. A missing fl_subject_info_page_fgm_layout throws NullPointerException
        // naming that id.
        int id = R.id.fl_subject_info_page_fgm_layout;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
        if (fragmentContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id)
            );
        }
        // The cast comes after the lookup. A root that is not a LinearLayout therefore throws
        // ClassCastException only when the container was found.
        LinearLayout layout = (LinearLayout) view;
        // The same layout object fills both rootLayout and contentLayout.
        return new ActivitySubjectInfoPageBinding(layout, fragmentContainer, layout);
    }

    @NonNull
    public static ActivitySubjectInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivitySubjectInfoPageBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // Passing parent with attachToRoot false gives the root parent-based layout parameters;
        // parent must be non-null if attach is true.
        View view = inflater.inflate(R.layout.activity_subject_info_page, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
