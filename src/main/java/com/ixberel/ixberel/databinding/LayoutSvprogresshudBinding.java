/*
 * Wraps the layout_svprogresshud layout, whose root FrameLayout is the only view exposed, under
 * both rootView and content. No child lookup happens, so bind cannot fail on a missing ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class LayoutSvprogresshudBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  public LayoutSvprogresshudBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSvprogresshudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSvprogresshudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.layout_svprogresshud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSvprogresshudBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message rootView before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself; the cast throws ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout content = (FrameLayout) rootView;

    return new LayoutSvprogresshudBinding((FrameLayout) rootView, content);
  }
}
