/*
 * Binds income_type_item, whose ConstraintLayout root holds one TextView found by id; inflate
 * creates the tree and bind wraps it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class IncomeTypeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIncomeTypeItem;

  public IncomeTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIncomeTypeItem) {
    this.rootView = rootView;
    this.tvIncomeTypeItem = tvIncomeTypeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.income_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The only lookup; if it fails the exception names tv_income_type_item.
      id = R.id.tv_income_type_item;
      TextView tvIncomeTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeTypeItem == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing TextView is reported even when the root
      // is not a ConstraintLayout; no field aliases the root.
      return new IncomeTypeItemBinding((ConstraintLayout) rootView, tvIncomeTypeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
