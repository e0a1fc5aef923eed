/*
 * Holds typed references to the views of the activity_article_pay_setting layout, so callers need
 * no repeated ID searches. Either inflate overload builds the view tree from that layout and hands
 * its root to bind. bind finds each required child by ID and passes them, with the root, to the
 * constructor. bind can also wrap a tree that was inflated elsewhere. Every field is final and set
 * once, so a binding always points at the one tree it was built from.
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
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityArticlePaySettingBinding implements ViewBinding {
  /**
   * Top of the tree and the value of getRoot; bind fills it by casting the view it receives, so
   * that view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivPriceArrow;

  /**
   * Same object as rootView: bind casts the root for this field instead of searching the children
   * for it.
   */
  @NonNull
  public final LinearLayout llPaySetting;

  @NonNull
  public final LinearLayout llPayTypeRow;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final SwitchButton switchPayType;

  @NonNull
  public final TextView tvPayTypeDesc;

  @NonNull
  public final TextView tvPayTypeLabel;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvPriceTip;

  @NonNull
  public final TextView tvPriceValue;

  @NonNull
  public final TextView tvStashHint;

  @NonNull
  public final UINavigationView unvPaySetting;

  /**
   * Stores the references as given, with no checks; bind is the path that ensures none is null.
   */
  public ActivityArticlePaySettingBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull ImageView ivPriceArrow, @NonNull LinearLayout llPaySetting,
      @NonNull LinearLayout llPayTypeRow, @NonNull RelativeLayout rlPrice,
      @NonNull SwitchButton switchPayType, @NonNull TextView tvPayTypeDesc,
      @NonNull TextView tvPayTypeLabel, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvPriceTip, @NonNull TextView tvPriceValue, @NonNull TextView tvStashHint,
      @NonNull UINavigationView unvPaySetting) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.ivPriceArrow = ivPriceArrow;
    this.llPaySetting = llPaySetting;
    this.llPayTypeRow = llPayTypeRow;
    this.rlPrice = rlPrice;
    this.switchPayType = switchPayType;
    this.tvPayTypeDesc = tvPayTypeDesc;
    this.tvPayTypeLabel = tvPayTypeLabel;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceTip = tvPriceTip;
    this.tvPriceValue = tvPriceValue;
    this.tvStashHint = tvStashHint;
    this.unvPaySetting = unvPaySetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlePaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticlePaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters that suit
    // that parent, while leaving attachment to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_article_pay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlePaySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the ID whose lookup failed.
    missingId: {
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_price_arrow;
      ImageView ivPriceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceArrow == null) {
        break missingId;
      }

      // Cast rather than looked up, because this field takes the root itself; a root of another
      // class fails here with ClassCastException before the later lookups run.
      LinearLayout llPaySetting = (LinearLayout) rootView;

      id = R.id.ll_pay_type_row;
      LinearLayout llPayTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (llPayTypeRow == null) {
        break missingId;
      }

      id = R.id.rl_price;
      RelativeLayout rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }

      id = R.id.switch_pay_type;
      SwitchButton switchPayType = ViewBindings.findChildViewById(rootView, id);
      if (switchPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_desc;
      TextView tvPayTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_label;
      TextView tvPayTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      TextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: if both tv_price_tip and tv_stash_hint are
      // absent, the message names tv_price_tip, because it is checked first.
      id = R.id.tv_stash_hint;
      TextView tvStashHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStashHint == null) {
        break missingId;
      }

      id = R.id.unv_pay_setting;
      UINavigationView unvPaySetting = ViewBindings.findChildViewById(rootView, id);
      if (unvPaySetting == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so every argument is non-null.
      return new ActivityArticlePaySettingBinding((LinearLayout) rootView, divider1, ivPriceArrow,
          llPaySetting, llPayTypeRow, rlPrice, switchPayType, tvPayTypeDesc, tvPayTypeLabel,
          tvPriceLabel, tvPriceTip, tvPriceValue, tvStashHint, unvPaySetting);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without rl_price fails with a NullPointerException whose message ends
    // in id/rl_price.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
