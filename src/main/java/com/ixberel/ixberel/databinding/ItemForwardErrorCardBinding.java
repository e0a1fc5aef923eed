/*
 * Binds the error card layout, R.layout.item_forward_error_card, which exposes only its root
 * LinearLayout and needs no child lookups. inflate builds the tree and bind wraps the root.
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

public final class ItemForwardErrorCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemForwardErrorCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params come from parent while the
    // card root is what gets returned, then added by hand.
    View root = inflater.inflate(R.layout.item_forward_error_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardErrorCardBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation, because there are no child IDs to verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ItemForwardErrorCardBinding((LinearLayout) rootView);
  }
}
