/*
 * Wraps a layout whose only referenced view is its RelativeLayout root; inflate produces that view
 * and bind casts and stores it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

/**
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_content2}.
 */
public final class FragmentContent2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public FragmentContent2Binding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflated root, not the parent, comes back;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContent2Binding bind(@NonNull View rootView) {
    // A null cast would pass silently and give a binding with a null root, so null is rejected
    // here; a non-RelativeLayout root throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentContent2Binding((RelativeLayout) rootView);
  }
}
