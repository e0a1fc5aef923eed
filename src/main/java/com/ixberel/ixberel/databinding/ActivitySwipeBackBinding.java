/*
 * Wraps the R.layout.activity_swipe_back layout, whose root is itself a SwipeBackLayout and which
 * binds no child views. The inflate overloads inflate the layout and call bind, which only
 * null-checks and casts the root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

public final class ActivitySwipeBackBinding implements ViewBinding {
  @NonNull
  public final SwipeBackLayout rootView;

  public ActivitySwipeBackBinding(@NonNull SwipeBackLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, and only when
    // requested.
    View root = inflater.inflate(R.layout.activity_swipe_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects a null root explicitly despite the annotation. A root that is not a SwipeBackLayout
   * fails the cast with ClassCastException.
   */
  @NonNull
  public static ActivitySwipeBackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySwipeBackBinding((SwipeBackLayout) rootView);
  }
}
