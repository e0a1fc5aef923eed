/*
 * Binds detail_comment_count_button, a LinearLayout root holding an ImageButton and a TextView.
 * inflate builds the tree and calls bind. bind finds both children by id and throws naming the
 * first one that is missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DetailCommentCountButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton detailCommentCountBtn;

  @NonNull
  public final TextView detailCommentReplyCount;

  public DetailCommentCountButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton detailCommentCountBtn, @NonNull TextView detailCommentReplyCount) {
    this.rootView = rootView;
    this.detailCommentCountBtn = detailCommentCountBtn;
    this.detailCommentReplyCount = detailCommentReplyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentCountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentCountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching waits for the flag check, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.detail_comment_count_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentCountButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.detail_comment_countBtn;
      // Typed as ImageButton, so the view with this id must be one, or the assignment fails with
      // ClassCastException.
      ImageButton detailCommentCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentCountBtn == null) {
        break missingId;
      }

      id = R.id.detail_comment_replyCount;
      TextView detailCommentReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentReplyCount == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to LinearLayout.
      return new DetailCommentCountButtonBinding((LinearLayout) rootView, detailCommentCountBtn,
          detailCommentReplyCount);
    }
    // If the button is found but the reply count is not, id is detail_comment_replyCount and its
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
