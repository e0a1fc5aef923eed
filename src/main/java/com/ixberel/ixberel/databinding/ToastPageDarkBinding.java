/*
 * Binds the toast_page_dark layout to a LinearLayout root and two required TextViews. Both inflate
 * overloads inflate the layout and pass the result to bind. bind looks up each child ID in turn
 * and throws a NullPointerException naming the first one it cannot find. The root is exposed
 * twice, as rootView and as contentLayout, and both refer to the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ToastPageDarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same LinearLayout instance as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView toastNotice;

  @NonNull
  public final TextView toastPageProgress;

  public ToastPageDarkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView toastNotice, @NonNull TextView toastPageProgress) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toastNotice = toastNotice;
    this.toastPageProgress = toastPageProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastPageDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastPageDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The addView call below does the attaching, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.toast_page_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastPageDarkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvToastNotice;
      TextView toastNotice = ViewBindings.findChildViewById(rootView, id);
      if (toastNotice == null) {
        break missingId;
      }

      // This lookup runs only after tvToastNotice is found, so when both views are missing the
      // exception names tvToastNotice.
      id = R.id.tvToastPageProgress;
      TextView toastPageProgress = ViewBindings.findChildViewById(rootView, id);
      if (toastPageProgress == null) {
        break missingId;
      }

      return new ToastPageDarkBinding((LinearLayout) rootView, contentLayout, toastNotice,
          toastPageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
