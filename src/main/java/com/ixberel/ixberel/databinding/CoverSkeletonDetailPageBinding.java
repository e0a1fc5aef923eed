/*
 * Binds the cover_skeleton_detail_page layout to a holder with an ImageView, a LinearLayout and a
 * TextView found under a ConstraintLayout root. inflate creates the views and calls bind. bind
 * looks up the three children in order and throws as soon as one is missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class CoverSkeletonDetailPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  public CoverSkeletonDetailPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHead, @NonNull LinearLayout ll1, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ll1 = ll1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverSkeletonDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverSkeletonDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_skeleton_detail_page, parent, false);
    // A true flag with a null parent fails at addView, so the flag works only when a real parent
    // is supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverSkeletonDetailPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new CoverSkeletonDetailPageBinding((ConstraintLayout) rootView, ivHead, ll1, tv1);
    }
    // id is the one that returned null; for example R.id.ll1 when iv_head was found but ll1 was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
