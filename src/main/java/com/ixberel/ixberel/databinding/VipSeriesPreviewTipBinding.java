/*
 * Binds the vip_series_preview_tip layout, a ConstraintLayout root holding twenty-five required
 * children. These include purchase and price texts, auto-buy controls, help and balance rows,
 * dividers, a shadow view and a RoundFrameLayout title frame. Both inflate overloads build the
 * tree and pass it to bind. bind resolves each child by id in a fixed order and either constructs
 * the binding or throws, naming the first missing id. Unlike the other bindings here, no field
 * aliases the root; clVipSeriesRoot is a separate lookup.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class VipSeriesPreviewTipBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout itself, returned by getRoot. Every other field is obtained by id
   * lookup from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoBuyCheck;

  @NonNull
  public final ConstraintLayout clSeriesPurchasePrice;

  /**
   * Found by id like the other children rather than taken from the root, so it is the view
   * carrying cl_vip_series_root under rootView.
   */
  @NonNull
  public final ConstraintLayout clVipSeriesRoot;

  @NonNull
  public final ImageView ivPageNextIcon;

  @NonNull
  public final ImageView ivSeriesPurchaseArrow;

  @NonNull
  public final ImageView ivUserBalanceGoto;

  @NonNull
  public final LinearLayout llAutoBuy;

  /**
   * Typed as RoundFrameLayout, so the view with rfl_series_purchase_vip_title must be that class,
   * or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final RoundFrameLayout rflSeriesPurchaseVipTitle;

  @NonNull
  public final RelativeLayout rlVipHelp;

  @NonNull
  public final TextView tvAutoBuy;

  @NonNull
  public final TextView tvEncourageAuthor;

  @NonNull
  public final TextView tvSeriesAdvertisement;

  @NonNull
  public final TextView tvSeriesBuy;

  @NonNull
  public final TextView tvSeriesExtraBuy;

  @NonNull
  public final TextView tvSeriesPurchaseFreeDays;

  @NonNull
  public final TextView tvSeriesPurchaseOrginPrice;

  @NonNull
  public final TextView tvSeriesPurchasePrice;

  @NonNull
  public final TextView tvSeriesPurchaseTitle;

  @NonNull
  public final TextView tvSeriesPurchaseVipTitle;

  @NonNull
  public final TextView tvUserBalance;

  @NonNull
  public final TextView tvVipHelp;

  /**
   * This field and the three views after it are typed as plain View, so for them bind checks only
   * presence, never a particular widget class.
   */
  @NonNull
  public final View vDivideLine;

  @NonNull
  public final View vSeriesDividerLeft;

  @NonNull
  public final View vSeriesDividerRight;

  @NonNull
  public final View vVipPreviewShadow;

  /**
   * Takes all twenty-six views in the order bind passes them. The parameters are positional and
   * many share a type, so any reordering here and in bind must change together, or views land in
   * the wrong fields without a compile error.
   */
  public VipSeriesPreviewTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoBuyCheck, @NonNull ConstraintLayout clSeriesPurchasePrice,
      @NonNull ConstraintLayout clVipSeriesRoot, @NonNull ImageView ivPageNextIcon,
      @NonNull ImageView ivSeriesPurchaseArrow, @NonNull ImageView ivUserBalanceGoto,
      @NonNull LinearLayout llAutoBuy, @NonNull RoundFrameLayout rflSeriesPurchaseVipTitle,
      @NonNull RelativeLayout rlVipHelp, @NonNull TextView tvAutoBuy,
      @NonNull TextView tvEncourageAuthor, @NonNull TextView tvSeriesAdvertisement,
      @NonNull TextView tvSeriesBuy, @NonNull TextView tvSeriesExtraBuy,
      @NonNull TextView tvSeriesPurchaseFreeDays, @NonNull TextView tvSeriesPurchaseOrginPrice,
      @NonNull TextView tvSeriesPurchasePrice, @NonNull TextView tvSeriesPurchaseTitle,
      @NonNull TextView tvSeriesPurchaseVipTitle, @NonNull TextView tvUserBalance,
      @NonNull TextView tvVipHelp, @NonNull View vDivideLine,
      @NonNull View vSeriesDividerLeft, @NonNull View vSeriesDividerRight,
      @NonNull View vVipPreviewShadow) {
    // Plain field copies with no checks, so a caller that builds the binding directly instead of
    // through bind must supply non-null views itself.
    this.rootView = rootView;
    this.autoBuyCheck = autoBuyCheck;
    this.clSeriesPurchasePrice = clSeriesPurchasePrice;
    this.clVipSeriesRoot = clVipSeriesRoot;
    this.ivPageNextIcon = ivPageNextIcon;
    this.ivSeriesPurchaseArrow = ivSeriesPurchaseArrow;
    this.ivUserBalanceGoto = ivUserBalanceGoto;
    this.llAutoBuy = llAutoBuy;
    this.rflSeriesPurchaseVipTitle = rflSeriesPurchaseVipTitle;
    this.rlVipHelp = rlVipHelp;
    this.tvAutoBuy = tvAutoBuy;
    this.tvEncourageAuthor = tvEncourageAuthor;
    this.tvSeriesAdvertisement = tvSeriesAdvertisement;
    this.tvSeriesBuy = tvSeriesBuy;
    this.tvSeriesExtraBuy = tvSeriesExtraBuy;
    this.tvSeriesPurchaseFreeDays = tvSeriesPurchaseFreeDays;
    this.tvSeriesPurchaseOrginPrice = tvSeriesPurchaseOrginPrice;
    this.tvSeriesPurchasePrice = tvSeriesPurchasePrice;
    this.tvSeriesPurchaseTitle = tvSeriesPurchaseTitle;
    this.tvSeriesPurchaseVipTitle = tvSeriesPurchaseVipTitle;
    this.tvUserBalance = tvUserBalance;
    this.tvVipHelp = tvVipHelp;
    this.vDivideLine = vDivideLine;
    this.vSeriesDividerLeft = vSeriesDividerLeft;
    this.vSeriesDividerRight = vSeriesDividerRight;
    this.vVipPreviewShadow = vVipPreviewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root typed as ConstraintLayout, narrowing the ViewBinding return type so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static VipSeriesPreviewTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters for the root and it
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSeriesPreviewTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the tree is built detached. The optional addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_series_preview_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSeriesPreviewTipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Twenty-five lookups follow, each writing id before searching, so a break leaves id naming
    // the view that was not found. For example, if every view up to tv_series_buy resolves and
    // tv_series_extra_buy is absent, id holds R.id.tv_series_extra_buy and the remaining eleven
    // views are skipped.
    missingId: {
      id = R.id.auto_buy_check;
      // findChildViewById returns null for an absent id. A present view of the wrong type instead
      // throws ClassCastException here, bypassing the named-id message.
      ImageView autoBuyCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyCheck == null) {
        break missingId;
      }

      id = R.id.cl_series_purchase_price;
      ConstraintLayout clSeriesPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (clSeriesPurchasePrice == null) {
        break missingId;
      }

      id = R.id.cl_vip_series_root;
      ConstraintLayout clVipSeriesRoot = ViewBindings.findChildViewById(rootView, id);
      if (clVipSeriesRoot == null) {
        break missingId;
      }

      // This id is ivPageNextIcon in camel case, unlike the snake-case ids around it, and the
      // layout must declare it with that exact spelling.
      id = R.id.ivPageNextIcon;
      ImageView ivPageNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPageNextIcon == null) {
        break missingId;
      }

      id = R.id.iv_series_purchase_arrow;
      ImageView ivSeriesPurchaseArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesPurchaseArrow == null) {
        break missingId;
      }

      id = R.id.iv_user_balance_goto;
      ImageView ivUserBalanceGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBalanceGoto == null) {
        break missingId;
      }

      id = R.id.ll_auto_buy;
      LinearLayout llAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (llAutoBuy == null) {
        break missingId;
      }

      id = R.id.rfl_series_purchase_vip_title;
      RoundFrameLayout rflSeriesPurchaseVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (rflSeriesPurchaseVipTitle == null) {
        break missingId;
      }

      id = R.id.rl_vip_help;
      RelativeLayout rlVipHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlVipHelp == null) {
        break missingId;
      }

      id = R.id.tv_auto_buy;
      TextView tvAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBuy == null) {
        break missingId;
      }

      id = R.id.tv_encourage_author;
      TextView tvEncourageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvEncourageAuthor == null) {
        break missingId;
      }

      id = R.id.tv_series_advertisement;
      TextView tvSeriesAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesAdvertisement == null) {
        break missingId;
      }

      id = R.id.tv_series_buy;
      TextView tvSeriesBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesBuy == null) {
        break missingId;
      }

      id = R.id.tv_series_extra_buy;
      TextView tvSeriesExtraBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesExtraBuy == null) {
        break missingId;
      }

      id = R.id.tv_series_purchase_free_days;
      TextView tvSeriesPurchaseFreeDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesPurchaseFreeDays == null) {
        break missingId;
      }

      id = R.id.tv_series_purchase_orgin_price;
      TextView tvSeriesPurchaseOrginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesPurchaseOrginPrice == null) {
        break missingId;
      }

      id = R.id.tv_series_purchase_price;
      TextView tvSeriesPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tv_series_purchase_title;
      TextView tvSeriesPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_series_purchase_vip_title;
      TextView tvSeriesPurchaseVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesPurchaseVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_balance;
      TextView tvUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBalance == null) {
        break missingId;
      }

      id = R.id.tv_vip_help;
      TextView tvVipHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHelp == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      id = R.id.v_series_divider_left;
      View vSeriesDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesDividerLeft == null) {
        break missingId;
      }

      id = R.id.v_series_divider_right;
      View vSeriesDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesDividerRight == null) {
        break missingId;
      }

      // Last lookup; once it passes, all twenty-five children are non-null, and construction can
      // no longer take the missing-id path.
      id = R.id.v_vip_preview_shadow;
      View vVipPreviewShadow = ViewBindings.findChildViewById(rootView, id);
      if (vVipPreviewShadow == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when all children exist.
      return new VipSeriesPreviewTipBinding((ConstraintLayout) rootView, autoBuyCheck,
          clSeriesPurchasePrice, clVipSeriesRoot, ivPageNextIcon, ivSeriesPurchaseArrow,
          ivUserBalanceGoto, llAutoBuy, rflSeriesPurchaseVipTitle, rlVipHelp, tvAutoBuy,
          tvEncourageAuthor, tvSeriesAdvertisement, tvSeriesBuy, tvSeriesExtraBuy,
          tvSeriesPurchaseFreeDays, tvSeriesPurchaseOrginPrice, tvSeriesPurchasePrice,
          tvSeriesPurchaseTitle, tvSeriesPurchaseVipTitle, tvUserBalance, tvVipHelp, vDivideLine,
          vSeriesDividerLeft, vSeriesDividerRight, vVipPreviewShadow);
    }
    // Reached only through a break. getResourceName expands the stored numeric id into its full
    // resource name, and the NullPointerException carries that name so the layout entry can be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
