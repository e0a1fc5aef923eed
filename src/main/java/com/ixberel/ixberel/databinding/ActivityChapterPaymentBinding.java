/*
 * Binds the activity_chapter_payment layout, exposing its ConstraintLayout root and a single
 * FrameLayout child found by ID. inflate expands the layout and calls bind. bind throws a
 * NullPointerException naming fl_chapter_payment_root if that child is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivityChapterPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flChapterPaymentRoot;

  public ActivityChapterPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flChapterPaymentRoot) {
    this.rootView = rootView;
    this.flChapterPaymentRoot = flChapterPaymentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChapterPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given. The addView below runs only for
    // a true attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chapter_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child there is no labeled block; the check and the error report sit inline. The
   * root cast runs only after the child is found, so a missing child is reported before a wrong
   * root type would be.
   */
  @NonNull
  public static ActivityChapterPaymentBinding bind(@NonNull View rootView) {
    int id = R.id.fl_chapter_payment_root;
    FrameLayout flChapterPaymentRoot = ViewBindings.findChildViewById(rootView, id);
    if (flChapterPaymentRoot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new ActivityChapterPaymentBinding((ConstraintLayout) rootView, flChapterPaymentRoot);
  }
}
