/*
 * Holds just the RelativeLayout root of its layout, with no child lookups; inflate builds the view
 * and hands it to bind for the cast.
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
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_content3}.
 */
public final class FragmentContent3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public FragmentContent3Binding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentContent3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContent3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the later addView needs a
    // non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.fragment_content3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContent3Binding bind(@NonNull View rootView) {
    // Without this check a null rootView would cast cleanly and yield a null root; any root type
    // other than RelativeLayout still fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentContent3Binding((RelativeLayout) rootView);
  }
}
