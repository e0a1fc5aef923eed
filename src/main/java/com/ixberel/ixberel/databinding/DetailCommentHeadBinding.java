/*
 * Binds the detail_comment_head layout, whose root is a LinearLayout, to typed fields for the
 * root, a title TextView and a divider View. Either inflate overload builds the tree and passes
 * its root to bind, which checks the two child ids in order and throws, naming the first missing
 * one.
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

public final class DetailCommentHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDetailCommentHeadTitle;

  @NonNull
  public final View vCommentHeaderBottomDivider;

  public DetailCommentHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvDetailCommentHeadTitle, @NonNull View vCommentHeaderBottomDivider) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvDetailCommentHeadTitle = tvDetailCommentHeadTitle;
    this.vCommentHeaderBottomDivider = vCommentHeaderBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are left out of its layout params until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is left to the optional addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_comment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentHeadBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // llRoot is the root itself, taken by cast because child lookups never match the root;
      // rootView and llRoot are one object, and a root of another type throws ClassCastException
      // before any id is checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_detail_comment_head_title;
      TextView tvDetailCommentHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCommentHeadTitle == null) {
        break missingId;
      }

      id = R.id.v_comment_header_bottom_divider;
      View vCommentHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentHeaderBottomDivider == null) {
        break missingId;
      }

      return new DetailCommentHeadBinding((LinearLayout) rootView, llRoot, tvDetailCommentHeadTitle,
          vCommentHeaderBottomDivider);
    }
    // Example: if tv_detail_comment_head_title is missing, the divider is never looked up and the
    // message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
