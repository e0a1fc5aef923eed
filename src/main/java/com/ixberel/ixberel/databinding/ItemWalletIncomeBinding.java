/*
 * Holds a wallet income row: a divider, an arrow image and three text views, found under one root
 * view. bind looks each view up by resource ID and either returns the filled, immutable holder or
 * throws on the first view it cannot find. inflate adds the item_wallet_income views straight into
 * the given parent and then binds that parent, so the parent itself becomes rootView.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemWalletIncomeBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View incomeDivider;

  @NonNull
  public final ImageView incomeArrow;

  @NonNull
  public final TextView incomeAmount;

  @NonNull
  public final TextView incomeDesc;

  @NonNull
  public final TextView incomeTitle;

  public ItemWalletIncomeBinding(@NonNull View rootView, @NonNull View incomeDivider,
      @NonNull ImageView incomeArrow, @NonNull TextView incomeAmount, @NonNull TextView incomeDesc,
      @NonNull TextView incomeTitle) {
    this.rootView = rootView;
    this.incomeDivider = incomeDivider;
    this.incomeArrow = incomeArrow;
    this.incomeAmount = incomeAmount;
    this.incomeDesc = incomeDesc;
    this.incomeTitle = incomeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletIncomeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. The
    // lookups run in a fixed order, so when several views are absent only the earliest one (the
    // divider before the arrow, and so on) is named.
    missingId: {
      id = R.id.income_divider;
      View incomeDivider = ViewBindings.findChildViewById(rootView, id);
      if (incomeDivider == null) {
        break missingId;
      }

      id = R.id.iv_income_arrow;
      ImageView incomeArrow = ViewBindings.findChildViewById(rootView, id);
      if (incomeArrow == null) {
        break missingId;
      }

      id = R.id.tv_income_amount;
      TextView incomeAmount = ViewBindings.findChildViewById(rootView, id);
      if (incomeAmount == null) {
        break missingId;
      }

      id = R.id.tv_income_desc;
      TextView incomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (incomeDesc == null) {
        break missingId;
      }

      id = R.id.tv_income_title;
      TextView incomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitle == null) {
        break missingId;
      }

      return new ItemWalletIncomeBinding(rootView, incomeDivider, incomeArrow, incomeAmount,
          incomeDesc, incomeTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemWalletIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here before any inflating,
    // because both attaching and binding need a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, which is why the parent rather
    // than a new view is bound next.
    inflater.inflate(R.layout.item_wallet_income, parent);
    return bind(parent);
  }
}
