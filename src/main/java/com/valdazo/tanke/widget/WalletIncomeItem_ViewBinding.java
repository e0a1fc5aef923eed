package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

/**
 * Fills WalletIncomeItem's five bound fields by id under a source view, four as typed views and
 * the divider as a plain View. The one-argument constructor searches the item itself. Required
 * lookups fail with an exception when an id is missing or has the wrong type, and unbind nulls
 * every field.
 */
public class WalletIncomeItem_ViewBinding implements Unbinder {
  public WalletIncomeItem target;

  @UiThread
  public WalletIncomeItem_ViewBinding(WalletIncomeItem target) {
    this(target, target);
  }

  @UiThread
  public WalletIncomeItem_ViewBinding(WalletIncomeItem target, View source) {
    this.target = target;

    target.tvIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_title, "field 'tvIncomeTitle'", TextView.class);
    target.tvIncomeDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_desc, "field 'tvIncomeDesc'", TextView.class);
    target.tvIncomeAmount = Utils.findRequiredViewAsType(source, R.id.tv_income_amount, "field 'tvIncomeAmount'", TextView.class);
    target.ivIncomeArrow = Utils.findRequiredViewAsType(source, R.id.iv_income_arrow, "field 'ivIncomeArrow'", ImageView.class);
    target.incomeDivider = Utils.findRequiredView(source, R.id.income_divider, "field 'incomeDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletIncomeItem target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncomeTitle = null;
    target.tvIncomeDesc = null;
    target.tvIncomeAmount = null;
    target.ivIncomeArrow = null;
    target.incomeDivider = null;
  }
}
