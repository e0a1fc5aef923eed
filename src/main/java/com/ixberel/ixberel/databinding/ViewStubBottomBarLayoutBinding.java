/*
 * Exposes R.layout.view_stub_bottom_bar_layout, a layout consisting of a single BottomBarLayout.
 * Both inflate overloads end in bind, which rejects null and casts the root, leaving rootView and
 * bottomBarLayout pointing at one object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.BottomBarLayout;

public final class ViewStubBottomBarLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomBarLayout rootView;

  @NonNull
  public final BottomBarLayout bottomBarLayout;

  public ViewStubBottomBarLayoutBinding(@NonNull BottomBarLayout rootView,
      @NonNull BottomBarLayout bottomBarLayout) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
  }

  @Override
  @NonNull
  public BottomBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the view gets no parent layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_stub_bottom_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubBottomBarLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BottomBarLayout makes this throw ClassCastException.
    BottomBarLayout bottomBarLayout = (BottomBarLayout) rootView;

    return new ViewStubBottomBarLayoutBinding((BottomBarLayout) rootView, bottomBarLayout);
  }
}
