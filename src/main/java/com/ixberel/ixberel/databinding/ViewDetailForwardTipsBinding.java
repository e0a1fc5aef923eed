/*
 * Binds the LinearLayout root of view_detail_forward_tips and its two children, an arrow view and
 * a text view. Both inflate methods create a fresh root and hand it to bind. bind requires both
 * children and a LinearLayout root.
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

public final class ViewDetailForwardTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View tipsArrow;

  @NonNull
  public final TextView tvForwardTips;

  public ViewDetailForwardTipsBinding(@NonNull LinearLayout rootView, @NonNull View tipsArrow,
      @NonNull TextView tvForwardTips) {
    this.rootView = rootView;
    this.tipsArrow = tipsArrow;
    this.tvForwardTips = tvForwardTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailForwardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailForwardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets parent provide layout params
    // even when the view is not attached. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_detail_forward_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the return throws ClassCastException after
   * both lookups have succeeded.
   */
  @NonNull
  public static ViewDetailForwardTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The arrow is looked up first, so when both children are absent, the exception names
      // tips_arrow.
      id = R.id.tips_arrow;
      View tipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipsArrow == null) {
        break missingId;
      }

      id = R.id.tv_forward_tips;
      TextView tvForwardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTips == null) {
        break missingId;
      }

      return new ViewDetailForwardTipsBinding((LinearLayout) rootView, tipsArrow, tvForwardTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
