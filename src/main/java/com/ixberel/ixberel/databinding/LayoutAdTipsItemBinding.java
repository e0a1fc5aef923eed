/*
 * Holds one ad tips item view, a LinearLayout root with no child views bound. inflate builds
 * layout_ad_tips_item detached, adds it to the parent only when attachToParent is true, and passes
 * it to bind. bind just checks the root and casts it.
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

public final class LayoutAdTipsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutAdTipsItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means the returned view is the item root, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_ad_tips_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdTipsItemBinding bind(@NonNull View rootView) {
    // bind has no child lookups that would fail on a null root, so the null is caught here rather
    // than stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAdTipsItemBinding((LinearLayout) rootView);
  }
}
