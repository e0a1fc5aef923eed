/*
 * Binds the seven child views of the dialog_app_new_function layout to typed fields under a
 * LinearLayout root. inflate builds the tree and hands its root to bind, which resolves every
 * child by id before any object is constructed, so a returned binding always holds every view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogAppNewFunctionBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout's top view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Unlike contentContainer, this is a RelativeLayout found under rl_content; if the layout
   * changes its class, the lookup fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the references with no checks; bind ensures each one is non-null.
   */
  public DialogAppNewFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView icon,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout titleLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TextView confirmText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.icon = icon;
    this.contentContainer = contentContainer;
    this.titleLayout = titleLayout;
    this.contentLayout = contentLayout;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNewFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, and the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent supplies layout params only.
    View root = inflater.inflate(R.layout.dialog_app_new_function, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNewFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // id keeps the failing lookup when the block is left. For example, with iv_close and iv_icon
    // present but ll_content_container absent, the third check breaks out and the message names
    // ll_content_container.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root has another type.
      return new DialogAppNewFunctionBinding((LinearLayout) rootView, closeIcon, icon,
          contentContainer, titleLayout, contentLayout, confirmText, titleText);
    }
    // The name is resolved only on failure, and the message carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
