/*
 * Wraps the item_sheet_dialog layout in a binding that exposes its RelativeLayout root and two
 * TextViews. inflate builds the view tree and passes it to bind. bind finds each TextView by ID
 * below the root and throws before it constructs the binding if either one is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemSheetDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemSheetDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply. Attaching happens
    // through addView only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetDialogBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so when both views are missing the exception names tv_sub_title,
    // the first one checked.
    TextView tvSubTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
    if (tvSubTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sub_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a RelativeLayout; any other root type throws
    // ClassCastException here.
    return new ItemSheetDialogBinding((RelativeLayout) rootView, tvSubTitle, tvTitle);
  }
}
