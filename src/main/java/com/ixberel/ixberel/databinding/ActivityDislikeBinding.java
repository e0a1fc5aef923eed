/*
 * Holds typed references to the views of the activity_dislike layout: a RelativeLayout root with a
 * container, a submit text and a blank background view. inflate builds the tree and passes it to
 * bind, which resolves the three children and then casts the root to build the holder. A missing
 * child ends bind with a NullPointerException that names its id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivityDislikeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Bound from R.id.v_blank_bg.
     */
    @NonNull
    public final View blankBackground;
    /**
     * Bound from R.id.ll_dislike_layout_root. It is a child of the root, not the RelativeLayout
     * held in rootView.
     */
    @NonNull
    public final LinearLayout dislikeLayout;
    /**
     * Bound from R.id.tv_submit.
     */
    @NonNull
    public final TextView submitText;

    /**
     * The order here is layout, text, then background view, which differs from the field
     * declarations. Arguments are assigned by position, so callers must follow this signature.
     */
    public ActivityDislikeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dislikeLayout,
            @NonNull TextView submitText, @NonNull View blankBackground) {
        this.rootView = rootView;
        this.dislikeLayout = dislikeLayout;
        this.submitText = submitText;
        this.blankBackground = blankBackground;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDislikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDislikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below, and a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_dislike, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDislikeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // The three lookups run in a fixed order, and id is set before each one, so a break names
        // the first view that is absent.
        missingId: {
            id = R.id.ll_dislike_layout_root;
            LinearLayout llDislikeLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (llDislikeLayoutRoot == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.v_blank_bg;
            View vBlankBg = ViewBindings.findChildViewById(rootView, id);
            if (vBlankBg == null) {
                break missingId;
            }

            // The root is cast after all lookups succeed, so a root that is not a RelativeLayout
            // surfaces as ClassCastException only when every child exists.
            return new ActivityDislikeBinding((RelativeLayout) rootView, llDislikeLayoutRoot, tvSubmit,
                    vBlankBg);
        }
        // The message carries the full resource name, ending in id/tv_submit when the submit text
        // is the one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
