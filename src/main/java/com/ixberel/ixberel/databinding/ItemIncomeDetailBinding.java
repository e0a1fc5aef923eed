/*
 * Binds the item_income_detail layout, a ConstraintLayout root holding an amount TextView and a
 * title TextView. bind finds tv_amount, then tv_title, and builds the binding only when both
 * exist.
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

/** item_income_detail.xml. */
public final class ItemIncomeDetailBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Looked up under tv_amount; the binding sets no text on it.
   */
  @NonNull public final TextView amountText;

  @NonNull public final TextView titleText;

  public ItemIncomeDetailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView amountText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent-derived layout params but is added to the parent only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_income_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the failed lookup. If tv_amount is missing, tv_title is never
    // searched and the message names tv_amount.
    missingId: {
      id = R.id.tv_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ItemIncomeDetailBinding((ConstraintLayout) rootView, amountText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
