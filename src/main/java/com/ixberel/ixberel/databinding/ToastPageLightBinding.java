/*
 * Binds the toast_page_light layout to a LinearLayout root and one required TextView; unlike the
 * dark variant, it has no second TextView. Both inflate overloads end in bind. bind casts the
 * root, looks up tvToastNotice beneath it, and throws a NullPointerException with the resource
 * name if that view is absent.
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

public final class ToastPageLightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This refers to the root itself, so contentLayout and rootView are one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView toastNotice;

  public ToastPageLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView toastNotice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toastNotice = toastNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastPageLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastPageLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false leaves the decision to add the view to the
    // caller. The one-argument overload passes null and false.
    View root = inflater.inflate(R.layout.toast_page_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastPageLightBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // This throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvToastNotice;
      TextView toastNotice = ViewBindings.findChildViewById(rootView, id);
      if (toastNotice == null) {
        break missingId;
      }

      // This line is reached only when tvToastNotice was found, so none of the three constructor
      // arguments is null.
      return new ToastPageLightBinding((LinearLayout) rootView, contentLayout, toastNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
