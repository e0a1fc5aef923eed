/*
 * Binds every view field of AdIncomeActivity by id, attaches click handlers that forward five
 * views to onViewClicked, and undoes both in unbind. Each required lookup throws if its id is
 * missing from the layout or the view has the wrong type, and the description string names the
 * field in that error. The one-argument constructor searches from the activity's window decor
 * view, so the content view must already be set. Click views are kept in fields so unbind can
 * detach their listeners; a second unbind call throws.
 */
package com.valdazo.tanke.ui.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.BorderTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to detect that the bindings were already cleared.
   */
  public AdIncomeActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners and drop the references.
   */
  public View estimateMonthView;

  public View adTipsDetailView;

  public View adTipsIconView;

  public View incomeDetailView;

  public View navBackView;

  @UiThread
  public AdIncomeActivity_ViewBinding(AdIncomeActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdIncomeActivity_ViewBinding(final AdIncomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, then cast, so the same object becomes
    // the field and the listener holder.
    View view;
    target.llIncomeRoot = Utils.findRequiredViewAsType(source, R.id.ll_income_root, "field 'llIncomeRoot'", LinearLayout.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvLastMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_last_month_income, "field 'tvLastMonthIncome'", TextView.class);
    target.tvLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
    target.tvLastMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_last_month_desc, "field 'tvLastMonthDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_estimate_month, "field 'tvEstimateMonth' and method 'onViewClicked'");
    target.tvEstimateMonth = Utils.castView(view, R.id.tv_estimate_month, "field 'tvEstimateMonth'", TextView.class);
    estimateMonthView = view;
    // ButterKnife's debouncing listener filters out rapid repeated taps before calling doClick,
    // which forwards to the activity with the tapped view so its id picks the switch case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEstimateIncome = Utils.findRequiredViewAsType(source, R.id.tv_estimate_income, "field 'tvEstimateIncome'", TextView.class);
    target.tvActualMonth = Utils.findRequiredViewAsType(source, R.id.tv_actual_month, "field 'tvActualMonth'", TextView.class);
    target.tvActualIncome = Utils.findRequiredViewAsType(source, R.id.tv_actual_income, "field 'tvActualIncome'", TextView.class);
    target.tvActualDesc = Utils.findRequiredViewAsType(source, R.id.tv_actual_desc, "field 'tvActualDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ad_tips_detail, "field 'tvAdDetail' and method 'onViewClicked'");
    target.tvAdDetail = Utils.castView(view, R.id.tv_ad_tips_detail, "field 'tvAdDetail'", TextView.class);
    adTipsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_tips_detail, "field 'ivAdDetail' and method 'onViewClicked'");
    target.ivAdDetail = Utils.castView(view, R.id.iv_ad_tips_detail, "field 'ivAdDetail'", ImageView.class);
    adTipsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIncomeTips = Utils.findRequiredViewAsType(source, R.id.tv_income_tips, "field 'tvIncomeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_income_detail, "field 'ivIncomeDetail' and method 'onViewClicked'");
    target.ivIncomeDetail = Utils.castView(view, R.id.iv_income_detail, "field 'ivIncomeDetail'", ImageView.class);
    incomeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNavBar = Utils.findRequiredViewAsType(source, R.id.ll_nav_bar, "field 'llNavBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_nav_back, "field 'llNavBack' and method 'onViewClicked'");
    target.llNavBack = Utils.castView(view, R.id.ll_nav_back, "field 'llNavBack'", LinearLayout.class);
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    target.tvAdStatus = Utils.findRequiredViewAsType(source, R.id.tv_ad_status, "field 'tvAdStatus'", BorderTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvAdTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_tips_title, "field 'tvAdTipsTitle'", TextView.class);
    // A divider field typed as View needs no cast, so a plain required lookup is enough.
    target.incomeDivider = Utils.findRequiredView(source, R.id.income_divider, "field 'incomeDivider'");
    target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    target.tvYesterdayDesc = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_desc, "field 'tvYesterdayDesc'", TextView.class);
    target.dividerOne = Utils.findRequiredView(source, R.id.divider_one, "field 'dividerOne'");
    target.dividerTwo = Utils.findRequiredView(source, R.id.divider_two, "field 'dividerTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and then nulling the field means a repeated unbind reaches the exception
    // instead of clearing again.
    AdIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding view references after unbinding.
    target.llIncomeRoot = null;
    target.tvYesterdayIncome = null;
    target.tvLastMonthIncome = null;
    target.tvLastMonth = null;
    target.tvLastMonthDesc = null;
    target.tvEstimateMonth = null;
    target.tvEstimateIncome = null;
    target.tvActualMonth = null;
    target.tvActualIncome = null;
    target.tvActualDesc = null;
    target.tvAdDetail = null;
    target.ivAdDetail = null;
    target.tvIncomeTips = null;
    target.ivIncomeDetail = null;
    target.llNavBar = null;
    target.llNavBack = null;
    target.ivNavBack = null;
    target.tvAdStatus = null;
    target.tvTitle = null;
    target.llContent = null;
    target.tvAdTipsTitle = null;
    target.incomeDivider = null;
    target.tvYesterday = null;
    target.tvYesterdayDesc = null;
    target.dividerOne = null;
    target.dividerTwo = null;

    // Each click view is non-null here only because the constructor bound all five; its listener
    // is removed before the reference is dropped.
    estimateMonthView.setOnClickListener(null);
    estimateMonthView = null;
    adTipsDetailView.setOnClickListener(null);
    adTipsDetailView = null;
    adTipsIconView.setOnClickListener(null);
    adTipsIconView = null;
    incomeDetailView.setOnClickListener(null);
    incomeDetailView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
