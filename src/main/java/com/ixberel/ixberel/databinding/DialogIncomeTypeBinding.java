/*
 * Wraps the views of the dialog_income_type layout, including a RecyclerView, in one object with a
 * non-null field per view. The inflate methods and bind share one path: bind looks up each
 * required ID under the root and builds the object, or throws a NullPointerException naming the
 * first ID missing. dialogRoot holds the root itself.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogIncomeTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogIncomeTopTitle;

  /**
   * Same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvAllIncomeTypeRoot;

  @NonNull
  public final TextView tvIncomeTypeCancel;

  @NonNull
  public final View vDivideLine;

  public DialogIncomeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogIncomeTopTitle, @NonNull LinearLayout dialogRoot,
      @NonNull RecyclerView rvAllIncomeTypeRoot, @NonNull TextView tvIncomeTypeCancel,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.dialogIncomeTopTitle = dialogIncomeTopTitle;
    this.dialogRoot = dialogRoot;
    this.rvAllIncomeTypeRoot = rvAllIncomeTypeRoot;
    this.tvIncomeTypeCancel = tvIncomeTypeCancel;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. parent only supplies
    // layout params unless attachToParent adds the view below.
    View root = inflater.inflate(R.layout.dialog_income_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncomeTypeBinding bind(@NonNull View rootView) {
    // Leaving the labeled block reports the first view ID that could not be found.
    int id;
    missingId: {
      // This is the first lookup, so a missing title is the one reported even if later views are
      // missing too.
      id = R.id.dialog_income_top_title;
      TextView dialogIncomeTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogIncomeTopTitle == null) {
        break missingId;
      }

      // The cast follows the title lookup, so a root that is not a LinearLayout passes that check
      // and then throws ClassCastException here.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = R.id.rv_all_income_type_root;
      RecyclerView rvAllIncomeTypeRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvAllIncomeTypeRoot == null) {
        break missingId;
      }

      id = R.id.tv_income_type_cancel;
      TextView tvIncomeTypeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTypeCancel == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // dialogRoot and the first argument are the same root object.
      return new DialogIncomeTypeBinding((LinearLayout) rootView, dialogIncomeTopTitle, dialogRoot,
          rvAllIncomeTypeRoot, tvIncomeTypeCancel, vDivideLine);
    }
    // e.g. "com.ixberel.ixberel:id/v_divide_line" when the divider is the first view
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind never get null back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
