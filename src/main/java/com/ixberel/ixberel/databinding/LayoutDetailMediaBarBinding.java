/*
 * Binds the layout_detail_media_bar layout to its two children, a play icon and a notice text. The
 * path is the same as in the other bindings: inflate builds the tree, then bind looks up both ids
 * and throws if either is missing.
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

public final class LayoutDetailMediaBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView noticeText;

    /**
     * The parameter names follow the layout ids iv_media_bar_play and tv_media_bar_notice, but the
     * views are stored as playIcon and noticeText.
     */
    public LayoutDetailMediaBarBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivMediaBarPlay,
            @NonNull TextView tvMediaBarNotice) {
        this.root = root;
        this.playIcon = ivMediaBarPlay;
        this.noticeText = tvMediaBarNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutDetailMediaBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailMediaBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching and adds the root only when attachToParent is
        // true; in that case parent must be non-null.
        View root = inflater.inflate(R.layout.layout_detail_media_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDetailMediaBarBinding bind(@NonNull View rootView) {
        int id;
        // iv_media_bar_play is looked up before tv_media_bar_notice, so if both are missing the
        // error names iv_media_bar_play.
        missingId: {
            id = R.id.iv_media_bar_play;
            ImageView ivMediaBarPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaBarPlay == null) {
                break missingId;
            }

            id = R.id.tv_media_bar_notice;
            TextView tvMediaBarNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaBarNotice == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout. A layout with a different root class fails here
            // with ClassCastException, after both lookups have succeeded.
            return new LayoutDetailMediaBarBinding((ConstraintLayout) rootView, ivMediaBarPlay, tvMediaBarNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
