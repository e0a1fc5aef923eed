/*
 * Holds the ad tips view, a LinearLayout root with no child views bound. inflate builds
 * layout_ad_tips detached, adds it to the parent when asked, and wraps it. bind only checks the
 * root for null and casts it.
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

public final class LayoutAdTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutAdTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is wrapped by bind.
    View root = inflater.inflate(R.layout.layout_ad_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdTipsBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail here, so without this check a null root would yield a
    // holder with a null rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LayoutAdTipsBinding((LinearLayout) rootView);
  }
}
