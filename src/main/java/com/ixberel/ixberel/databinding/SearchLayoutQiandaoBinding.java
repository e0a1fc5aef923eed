/*
 * Binds R.layout.search_layout_qiandao, a ConstraintLayout root holding one ImageView and one
 * plain View, through the same inflate-then-bind path as the other bindings here; bind either
 * returns a complete binding or throws.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SearchLayoutQiandaoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; a root of any other type
   * ends in ClassCastException once both children have been found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQiandao;

  @NonNull
  public final View vQiandaoRedPoint;

  public SearchLayoutQiandaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQiandao, @NonNull View vQiandaoRedPoint) {
    this.rootView = rootView;
    this.ivQiandao = ivQiandao;
    this.vQiandaoRedPoint = vQiandaoRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutQiandaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams, so the caller must
    // provide them when attaching the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutQiandaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens below, so the root itself, not
    // parent, reaches bind; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_layout_qiandao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutQiandaoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_qiandao;
      ImageView ivQiandao = ViewBindings.findChildViewById(rootView, id);
      if (ivQiandao == null) {
        break missingId;
      }

      // Checked second, so it is reported as missing only when iv_qiandao was already found.
      id = R.id.v_qiandao_red_point;
      View vQiandaoRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vQiandaoRedPoint == null) {
        break missingId;
      }

      return new SearchLayoutQiandaoBinding((ConstraintLayout) rootView, ivQiandao,
          vQiandaoRedPoint);
    }
    // id holds whichever of the two lookups failed, converted to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
