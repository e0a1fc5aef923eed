/*
 * Wraps the layout_favor_tips tree, which exposes no child views by id, so the binding holds only
 * its LinearLayout root. inflate creates the tree, and bind does nothing more than check and cast
 * that root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

/**
 * View binding for layout_favor_tips.
 */
public final class LayoutFavorTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutFavorTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavorTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root, not parent. parent must be non-null when attachToParent is
    // true because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_favor_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavorTipsBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the cast as null and be stored. With it,
    // null is rejected with an NPE naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LayoutFavorTipsBinding((LinearLayout) rootView);
  }
}
