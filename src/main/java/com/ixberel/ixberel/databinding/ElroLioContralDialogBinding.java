/*
 * Wraps a layout whose root is a single LinearLayout, inflating vip_vote_contral_dialog and
 * exposing that root under two fields. Both inflate overloads end in bind, and bind can also be
 * called on a view the caller already holds.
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

public final class ElroLioContralDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the one cast root to both constructor
   * parameters.
   */
  @NonNull
  public final LinearLayout elroLioConRootLayout;

  public ElroLioContralDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout elroLioConRootLayout) {
    this.rootView = rootView;
    this.elroLioConRootLayout = elroLioConRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElroLioContralDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElroLioContralDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_vote_contral_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElroLioContralDialogBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before the cast below is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout elroLioConRootLayout = (LinearLayout) rootView;

    return new ElroLioContralDialogBinding((LinearLayout) rootView, elroLioConRootLayout);
  }
}
