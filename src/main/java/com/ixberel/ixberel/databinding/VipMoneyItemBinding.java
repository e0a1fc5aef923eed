/*
 * Binds the vip_money_item layout, whose root is a RoundRelativeLayout, to seven children found by
 * id: one LinearLayout and six TextViews. inflate creates the tree and passes the root to bind.
 * bind searches the ids in a fixed order, keeping the current one in id. It either builds a
 * binding with every field set, or turns the failing id into its resource name for the
 * NullPointerException message.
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
import com.valdazo.tanke.widget.roundview.RoundRelativeLayout;

public final class VipMoneyItemBinding implements ViewBinding {
  @NonNull
  public final RoundRelativeLayout rootView;

  @NonNull
  public final LinearLayout origPriceLayout;

  @NonNull
  public final TextView moneyItemBelowText;

  @NonNull
  public final TextView origPriceRmbText;

  @NonNull
  public final TextView lastPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView monthText;

  /**
   * Holds the root itself, not a child; bind fills it with the same object as rootView.
   */
  @NonNull
  public final RoundRelativeLayout rootAlias;

  @NonNull
  public final TextView rightText2;

  /**
   * Arguments are positional and six of them are TextViews, so their order must match the field
   * order. Otherwise text lands in the wrong view without any compile error.
   */
  public VipMoneyItemBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull LinearLayout origPriceLayout, @NonNull TextView moneyItemBelowText,
      @NonNull TextView origPriceRmbText, @NonNull TextView lastPriceText,
      @NonNull TextView priceText, @NonNull TextView monthText,
      @NonNull RoundRelativeLayout rootAlias, @NonNull TextView rightText2) {
    this.rootView = rootView;
    this.origPriceLayout = origPriceLayout;
    this.moneyItemBelowText = moneyItemBelowText;
    this.origPriceRmbText = origPriceRmbText;
    this.lastPriceText = lastPriceText;
    this.priceText = priceText;
    this.monthText = monthText;
    this.rootAlias = rootAlias;
    this.rightText2 = rightText2;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMoneyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate would otherwise return
    // parent instead of the new root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_money_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipMoneyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if ll_vip_orig_price and money_item_below_tv are found but tv_vip_orig_price_rmb is
    // not, the break leaves id at R.id.tv_vip_orig_price_rmb. The message then ends in
    // id/tv_vip_orig_price_rmb, and the later ids are never checked.
    missingId: {
      id = R.id.ll_vip_orig_price;
      LinearLayout origPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (origPriceLayout == null) {
        break missingId;
      }

      id = R.id.money_item_below_tv;
      TextView moneyItemBelowText = ViewBindings.findChildViewById(rootView, id);
      if (moneyItemBelowText == null) {
        break missingId;
      }

      id = R.id.tv_vip_orig_price_rmb;
      TextView origPriceRmbText = ViewBindings.findChildViewById(rootView, id);
      if (origPriceRmbText == null) {
        break missingId;
      }

      id = R.id.vip_item_lastprice;
      TextView lastPriceText = ViewBindings.findChildViewById(rootView, id);
      if (lastPriceText == null) {
        break missingId;
      }

      id = R.id.vip_item_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.vip_money_item_month;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException only
      // after the six earlier children were found.
      RoundRelativeLayout rootAlias = (RoundRelativeLayout) rootView;

      id = R.id.vip_money_right_tv2;
      TextView rightText2 = ViewBindings.findChildViewById(rootView, id);
      if (rightText2 == null) {
        break missingId;
      }

      return new VipMoneyItemBinding((RoundRelativeLayout) rootView, origPriceLayout,
          moneyItemBelowText, origPriceRmbText, lastPriceText, priceText, monthText, rootAlias,
          rightText2);
    }
    // getResourceName turns the numeric id into a package:type/entry string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
