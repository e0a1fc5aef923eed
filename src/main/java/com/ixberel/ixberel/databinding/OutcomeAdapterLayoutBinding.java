/*
 * Binds the outcome_adapter_layout layout: a RelativeLayout root with text views for name, amount,
 * time, message and gift count, plus icons and nested RelativeLayouts. Both inflate overloads
 * inflate the layout detached, optionally add it to a parent, then call bind. bind looks up twelve
 * child IDs in order, throws on the first missing one, and only casts the root after all of them
 * are found. The resulting rootView and rootCopy fields both refer to the root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class OutcomeAdapterLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout belowLayout;

  @NonNull
  public final TextView donatingMoney;

  @NonNull
  public final TextView donatingName;

  @NonNull
  public final TextView donatingNameLeft;

  @NonNull
  public final TextView donatingSaying;

  @NonNull
  public final TextView donatingTime;

  @NonNull
  public final TextView giftcountText;

  @NonNull
  public final ImageView iconBelow;

  @NonNull
  public final ImageView littleIcon;

  @NonNull
  public final TextView littleText;

  @NonNull
  public final RelativeLayout middleLayout;

  /**
   * Set by bind to the root itself, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootCopy;

  /**
   * Unlike rootCopy, this is a child found by its own ID, moneyout_rootvi, so it is a different
   * view from the root.
   */
  @NonNull
  public final RelativeLayout rootInnerLayout;

  /**
   * The three layout parameters come in the order middle, inner, root copy, after the text and
   * image views. Swapping any two of the RelativeLayout parameters still compiles, so a direct
   * caller must keep this order.
   */
  public OutcomeAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView donatingMoney, @NonNull TextView donatingName,
      @NonNull TextView donatingNameLeft, @NonNull TextView donatingSaying,
      @NonNull TextView donatingTime, @NonNull RelativeLayout belowLayout,
      @NonNull TextView giftcountText, @NonNull ImageView iconBelow, @NonNull ImageView littleIcon,
      @NonNull TextView littleText, @NonNull RelativeLayout middleLayout,
      @NonNull RelativeLayout rootInnerLayout, @NonNull RelativeLayout rootCopy) {
    this.rootView = rootView;
    this.belowLayout = belowLayout;
    this.donatingMoney = donatingMoney;
    this.donatingName = donatingName;
    this.donatingNameLeft = donatingNameLeft;
    this.donatingSaying = donatingSaying;
    this.donatingTime = donatingTime;
    this.giftcountText = giftcountText;
    this.iconBelow = iconBelow;
    this.littleIcon = littleIcon;
    this.littleText = littleText;
    this.middleLayout = middleLayout;
    this.rootCopy = rootCopy;
    this.rootInnerLayout = rootInnerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutcomeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutcomeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.outcome_adapter_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutcomeAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If donating_time and moneyout_giftcount are both missing,
    // the thrown message names donating_time, since it is checked first.
    missingId: {
      id = R.id.donating_money;
      TextView donatingMoney = ViewBindings.findChildViewById(rootView, id);
      if (donatingMoney == null) {
        break missingId;
      }

      id = R.id.donating_name;
      TextView donatingName = ViewBindings.findChildViewById(rootView, id);
      if (donatingName == null) {
        break missingId;
      }

      id = R.id.donating_name_left;
      TextView donatingNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (donatingNameLeft == null) {
        break missingId;
      }

      id = R.id.donating_saying;
      TextView donatingSaying = ViewBindings.findChildViewById(rootView, id);
      if (donatingSaying == null) {
        break missingId;
      }

      id = R.id.donating_time;
      TextView donatingTime = ViewBindings.findChildViewById(rootView, id);
      if (donatingTime == null) {
        break missingId;
      }

      id = R.id.moneyout_belowlay;
      RelativeLayout belowLayout = ViewBindings.findChildViewById(rootView, id);
      if (belowLayout == null) {
        break missingId;
      }

      id = R.id.moneyout_giftcount;
      TextView giftcountText = ViewBindings.findChildViewById(rootView, id);
      if (giftcountText == null) {
        break missingId;
      }

      id = R.id.moneyout_iconbelow;
      ImageView iconBelow = ViewBindings.findChildViewById(rootView, id);
      if (iconBelow == null) {
        break missingId;
      }

      id = R.id.moneyout_littleicon;
      ImageView littleIcon = ViewBindings.findChildViewById(rootView, id);
      if (littleIcon == null) {
        break missingId;
      }

      id = R.id.moneyout_littletv;
      TextView littleText = ViewBindings.findChildViewById(rootView, id);
      if (littleText == null) {
        break missingId;
      }

      id = R.id.moneyout_middlelay;
      RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.moneyout_rootvi;
      RelativeLayout rootInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootInnerLayout == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup succeeds. A missing view is therefore
      // reported before a wrong root type would raise ClassCastException.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      // rootCopy is passed as both the first and last argument, so rootView and rootCopy hold the
      // same object.
      return new OutcomeAdapterLayoutBinding(rootCopy, donatingMoney, donatingName,
          donatingNameLeft, donatingSaying, donatingTime, belowLayout, giftcountText, iconBelow,
          littleIcon, littleText, middleLayout, rootInnerLayout, rootCopy);
    }
    // The message carries the full resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
