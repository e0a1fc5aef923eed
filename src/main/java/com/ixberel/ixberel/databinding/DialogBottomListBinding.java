/*
 * Gives typed access to the dialog_bottom_list layout: a cancel text view and an inner
 * LinearLayout. inflate builds the tree, and bind resolves both children by ID, throwing a
 * NullPointerException that names the first one absent.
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

public final class DialogBottomListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogBottomCancel;

  @NonNull
  public final LinearLayout llDialogBottomList;

  /**
   * Stores the references unchecked.
   */
  public DialogBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogBottomCancel, @NonNull LinearLayout llDialogBottomList) {
    this.rootView = rootView;
    this.dialogBottomCancel = dialogBottomCancel;
    this.llDialogBottomList = llDialogBottomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment follows when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // If dialog_bottom_cancel is missing, id still holds its value at the break and
    // ll_dialog_bottom_list is never looked up.
    missingId: {
      id = R.id.dialog_bottom_cancel;
      TextView dialogBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomCancel == null) {
        break missingId;
      }

      id = R.id.ll_dialog_bottom_list;
      LinearLayout llDialogBottomList = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBottomList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new DialogBottomListBinding((LinearLayout) rootView, dialogBottomCancel,
          llDialogBottomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
