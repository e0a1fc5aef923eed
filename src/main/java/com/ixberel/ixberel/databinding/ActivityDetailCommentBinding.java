/*
 * Holds typed references to the activity_detail_comment layout: its ImeDetectLinearLayout root and
 * the CommentBar inside it. inflate builds the tree and passes it to bind, which finds the single
 * required child and then casts the root. The root is stored as both rootView and rootLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;

public final class ActivityDetailCommentBinding implements ViewBinding {
    /**
     * When built by bind, the same instance as rootLayout.
     */
    @NonNull
    public final ImeDetectLinearLayout rootView;
    /**
     * Bound from R.id.commentBarFgm.
     */
    @NonNull
    public final CommentBar commentBarFgm;
    @NonNull
    public final ImeDetectLinearLayout rootLayout;

    /**
     * The root is passed twice by bind, as rootView and as rootLayout.
     */
    public ActivityDetailCommentBinding(@NonNull ImeDetectLinearLayout rootView,
            @NonNull CommentBar commentBarFgm, @NonNull ImeDetectLinearLayout rootLayout) {
        this.rootView = rootView;
        this.commentBarFgm = commentBarFgm;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ImeDetectLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching happens below, and a true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailCommentBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing, it is reported by its resource name.
        int id;
        // Only one child is required. A break here always means R.id.commentBarFgm was absent.
        missingId: {
            id = R.id.commentBarFgm;
            CommentBar commentBarFgm = ViewBindings.findChildViewById(rootView, id);
            if (commentBarFgm == null) {
                break missingId;
            }

            // The cast follows the lookup, so a missing comment bar is reported before a
            // ClassCastException for a root of another type.
            ImeDetectLinearLayout rootLayout = (ImeDetectLinearLayout) rootView;

            return new ActivityDetailCommentBinding(rootLayout, commentBarFgm,
                    rootLayout);
        }
        // The message gives the full resource name, ending in id/commentBarFgm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
