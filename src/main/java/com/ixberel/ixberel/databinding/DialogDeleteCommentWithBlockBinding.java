/*
 * Wraps the views of the dialog_delete_comment_with_block layout in one object with a non-null
 * field for each. Both inflate methods end in bind, which finds every required view by ID under
 * the root. It then either builds the object or throws a NullPointerException naming the first ID
 * it could not find. rootLayout is the root itself, cast to LinearLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogDeleteCommentWithBlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxBlock;

  @NonNull
  public final LinearLayout llBlock;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns every reference without a null check; only bind verifies that the views exist.
   */
  public DialogDeleteCommentWithBlockBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxBlock, @NonNull LinearLayout llBlock,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvBlock, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkboxBlock = checkboxBlock;
    this.llBlock = llBlock;
    this.rootLayout = rootLayout;
    this.tvBlock = tvBlock;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCommentWithBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCommentWithBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. With
    // attachToParent true and a null parent, the addView call below throws.
    View root = inflater.inflate(R.layout.dialog_delete_comment_with_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCommentWithBlockBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the first view ID that could not be found.
    int id;
    missingId: {
      // checkbox_block is tried first, so a layout missing both it and tv_title reports
      // checkbox_block.
      id = R.id.checkbox_block;
      CheckBox checkboxBlock = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBlock == null) {
        break missingId;
      }

      id = R.id.ll_block;
      LinearLayout llBlock = ViewBindings.findChildViewById(rootView, id);
      if (llBlock == null) {
        break missingId;
      }

      // This cast sits after two lookups. A missing checkbox or ll_block is therefore reported
      // before a root that is not a LinearLayout would fail with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast once more here and passed alongside rootLayout, so the two fields hold
      // the same object.
      return new DialogDeleteCommentWithBlockBinding((LinearLayout) rootView, checkboxBlock,
          llBlock, rootLayout, tvBlock, tvCancel, tvConfirm, tvTitle);
    }
    // Names the first missing view, e.g. "com.ixberel.ixberel:id/checkbox_block".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
