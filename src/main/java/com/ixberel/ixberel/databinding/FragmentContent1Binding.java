/*
 * Binds a layout whose RelativeLayout root has no referenced child views, so the binding holds
 * only that root; inflate creates the view and bind wraps it.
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
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_content1}.
 */
public final class FragmentContent1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public FragmentContent1Binding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContent1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the returned view; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_content1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContent1Binding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a null root, so this check is what stops that; a root
    // of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentContent1Binding((RelativeLayout) rootView);
  }
}
