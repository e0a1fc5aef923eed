/*
 * Binds the root ConstraintLayout of view_create_series_error_msg together with its icon and
 * message views. The inflate methods create the layout and pass the new root to bind. bind looks
 * up both children and throws if either one is absent.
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

public final class ViewCreateSeriesErrorMsgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final TextView tvErrorMsg;

  public ViewCreateSeriesErrorMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivErrorIcon, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateSeriesErrorMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and has no layout params from any
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateSeriesErrorMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root; attaching is left to addView below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_create_series_error_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. A missing child is reported before the cast is tried, so
   * a wrong root type shows up as ClassCastException only when both children are present.
   */
  @NonNull
  public static ViewCreateSeriesErrorMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The icon is checked first, so when both children are missing, the exception names
      // iv_error_icon.
      id = R.id.iv_error_icon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      return new ViewCreateSeriesErrorMsgBinding((ConstraintLayout) rootView, ivErrorIcon,
          tvErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
