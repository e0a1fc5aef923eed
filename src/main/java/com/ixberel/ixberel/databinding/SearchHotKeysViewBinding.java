/*
 * Binds the search_hot_keys_view layout, whose root is itself the only referenced view. No child
 * lookup happens, so bind cannot fail for a missing id; it fails only on a null root or on one
 * that is not a LinearLayout.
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

public final class SearchHotKeysViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout llSearchHotkey;

  public SearchHotKeysViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchHotkey) {
    this.rootView = rootView;
    this.llSearchHotkey = llSearchHotkey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotKeysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotKeysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_hot_keys_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotKeysViewBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check, a binding whose views are
    // all null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llSearchHotkey = (LinearLayout) rootView;

    return new SearchHotKeysViewBinding((LinearLayout) rootView, llSearchHotkey);
  }
}
