/*
 * Binds a layout whose root is a LinearLayout and which has no child views to look up, so the
 * binding holds only the root.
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

public final class LayoutDiscoveryHotkeysBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public LayoutDiscoveryHotkeysBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDiscoveryHotkeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryHotkeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discovery_hotkeys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryHotkeysBinding bind(@NonNull View rootView) {
    // There are no child lookups that would touch rootView, and casting null succeeds, so without
    // this check a null root would yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new LayoutDiscoveryHotkeysBinding((LinearLayout) rootView);
  }
}
