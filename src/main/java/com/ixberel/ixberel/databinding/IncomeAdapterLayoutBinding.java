/*
 * Binds income_adapter_layout, a RelativeLayout root with sixteen further references: the root
 * again as contentLayout plus fifteen views found by id, among them an ArticleDonationItem and a
 * RoundImageView. inflate builds the tree without letting the inflater attach it, adds it to the
 * parent if asked, and passes the root to bind. bind checks the fifteen ids in a fixed order,
 * stops at the first that is absent, and puts that id's resource name into the thrown exception;
 * on success every field is set once.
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
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class IncomeAdapterLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Assigned the root by cast in bind, so it is the same RelativeLayout as rootView, not a
   * separate child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Assigned from the generic lookup, so the view at money_horizen_icon_view must be an
   * ArticleDonationItem or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ArticleDonationItem moneyHorizenIconView;

  @NonNull
  public final TextView moneyName;

  @NonNull
  public final ImageView moneyNameIcon;

  @NonNull
  public final TextView moneyPayTime;

  @NonNull
  public final ImageView moneyinBelowicon;

  @NonNull
  public final RelativeLayout moneyinBelowlay;

  @NonNull
  public final TextView moneyinBelowtv;

  @NonNull
  public final ImageView moneyinIconmiddle;

  @NonNull
  public final RelativeLayout moneyinMiddlelay;

  @NonNull
  public final TextView moneyinMiddletv;

  /**
   * Found by id under the root, so this RelativeLayout is a different object from rootView and
   * contentLayout, which are the root itself.
   */
  @NonNull
  public final RelativeLayout moneyincomroot;

  @NonNull
  public final RoundImageView roundimagehead;

  @NonNull
  public final TextView saying;

  @NonNull
  public final TextView tvCurrentItemIncome;

  @NonNull
  public final View vDivide;

  public IncomeAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ArticleDonationItem moneyHorizenIconView,
      @NonNull TextView moneyName, @NonNull ImageView moneyNameIcon, @NonNull TextView moneyPayTime,
      @NonNull ImageView moneyinBelowicon, @NonNull RelativeLayout moneyinBelowlay,
      @NonNull TextView moneyinBelowtv, @NonNull ImageView moneyinIconmiddle,
      @NonNull RelativeLayout moneyinMiddlelay, @NonNull TextView moneyinMiddletv,
      @NonNull RelativeLayout moneyincomroot, @NonNull RoundImageView roundimagehead,
      @NonNull TextView saying, @NonNull TextView tvCurrentItemIncome, @NonNull View vDivide) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.moneyHorizenIconView = moneyHorizenIconView;
    this.moneyName = moneyName;
    this.moneyNameIcon = moneyNameIcon;
    this.moneyPayTime = moneyPayTime;
    this.moneyinBelowicon = moneyinBelowicon;
    this.moneyinBelowlay = moneyinBelowlay;
    this.moneyinBelowtv = moneyinBelowtv;
    this.moneyinIconmiddle = moneyinIconmiddle;
    this.moneyinMiddlelay = moneyinMiddlelay;
    this.moneyinMiddletv = moneyinMiddletv;
    this.moneyincomroot = moneyincomroot;
    this.roundimagehead = roundimagehead;
    this.saying = saying;
    this.tvCurrentItemIncome = tvCurrentItemIncome;
    this.vDivide = vDivide;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give no LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with true the inflater would return parent
    // and bind would search the wrong tree. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.income_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeAdapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing view can be reported.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // First of fifteen lookups; if money_name and saying are both absent, only money_name is
      // named, because it is checked earlier.
      id = R.id.money_horizen_icon_view;
      ArticleDonationItem moneyHorizenIconView = ViewBindings.findChildViewById(rootView, id);
      if (moneyHorizenIconView == null) {
        break missingId;
      }

      id = R.id.money_name;
      TextView moneyName = ViewBindings.findChildViewById(rootView, id);
      if (moneyName == null) {
        break missingId;
      }

      id = R.id.money_name_icon;
      ImageView moneyNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyNameIcon == null) {
        break missingId;
      }

      id = R.id.money_pay_time;
      TextView moneyPayTime = ViewBindings.findChildViewById(rootView, id);
      if (moneyPayTime == null) {
        break missingId;
      }

      id = R.id.moneyin_belowicon;
      ImageView moneyinBelowicon = ViewBindings.findChildViewById(rootView, id);
      if (moneyinBelowicon == null) {
        break missingId;
      }

      // Containers and the views inside them are all looked up from rootView; findChildViewById
      // calls findViewById on each direct child, which searches whole subtrees, so nesting depth
      // does not matter.
      id = R.id.moneyin_belowlay;
      RelativeLayout moneyinBelowlay = ViewBindings.findChildViewById(rootView, id);
      if (moneyinBelowlay == null) {
        break missingId;
      }

      id = R.id.moneyin_belowtv;
      TextView moneyinBelowtv = ViewBindings.findChildViewById(rootView, id);
      if (moneyinBelowtv == null) {
        break missingId;
      }

      id = R.id.moneyin_iconmiddle;
      ImageView moneyinIconmiddle = ViewBindings.findChildViewById(rootView, id);
      if (moneyinIconmiddle == null) {
        break missingId;
      }

      id = R.id.moneyin_middlelay;
      RelativeLayout moneyinMiddlelay = ViewBindings.findChildViewById(rootView, id);
      if (moneyinMiddlelay == null) {
        break missingId;
      }

      id = R.id.moneyin_middletv;
      TextView moneyinMiddletv = ViewBindings.findChildViewById(rootView, id);
      if (moneyinMiddletv == null) {
        break missingId;
      }

      id = R.id.moneyincomroot;
      RelativeLayout moneyincomroot = ViewBindings.findChildViewById(rootView, id);
      if (moneyincomroot == null) {
        break missingId;
      }

      id = R.id.roundimagehead;
      RoundImageView roundimagehead = ViewBindings.findChildViewById(rootView, id);
      if (roundimagehead == null) {
        break missingId;
      }

      id = R.id.saying;
      TextView saying = ViewBindings.findChildViewById(rootView, id);
      if (saying == null) {
        break missingId;
      }

      id = R.id.tv_current_item_income;
      TextView tvCurrentItemIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentItemIncome == null) {
        break missingId;
      }

      // Fifteenth and last lookup; passing it means all sixteen constructor references after
      // rootView are ready.
      id = R.id.v_divide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      return new IncomeAdapterLayoutBinding((RelativeLayout) rootView, contentLayout,
          moneyHorizenIconView, moneyName, moneyNameIcon, moneyPayTime, moneyinBelowicon,
          moneyinBelowlay, moneyinBelowtv, moneyinIconmiddle, moneyinMiddlelay, moneyinMiddletv,
          moneyincomroot, roundimagehead, saying, tvCurrentItemIncome, vDivide);
    }
    // getResourceName turns the failing id into package:type/entry, for example
    // com.ixberel.ixberel:id/v_divide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
