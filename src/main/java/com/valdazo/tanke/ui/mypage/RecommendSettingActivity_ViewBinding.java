/*
 * Binds the views of the recommendation, ad and shake settings screen to the fields of a
 * RecommendSettingActivity, and releases them again. The two-argument constructor looks up each
 * required view by id in the given root, casting it to the field's type, and routes clicks on the
 * back row to target.onViewClicked. The one-argument form uses the activity window's decor view as
 * that root. unbind is meant to run once: it nulls every bound field and detaches the back-row
 * listener, and a second call throws.
 */
package com.valdazo.tanke.ui.mypage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  public RecommendSettingActivity target;

  /**
   * Keeps the back row so unbind can remove its click listener after the activity's own field has
   * been nulled.
   */
  public View llBackView;

  @UiThread
  public RecommendSettingActivity_ViewBinding(RecommendSettingActivity target) {
    // Binding against the decor view means every id below must exist somewhere in the activity's
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSettingActivity_ViewBinding(final RecommendSettingActivity target, View source) {
    this.target = target;

    View view;
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.nvRecommendSetting = Utils.findRequiredViewAsType(source, R.id.nv_recommend_setting, "field 'nvRecommendSetting'", RelativeLayout.class);
    // The description string names both the field and the method, so a missing ll_back view
    // produces an error message naming both users of that id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops taps that arrive too close together, so a fast double tap on
    // back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rlRecommendSwitch = Utils.findRequiredViewAsType(source, R.id.rl_recommend_switch, "field 'rlRecommendSwitch'", RelativeLayout.class);
    target.tvRecommendSwitch = Utils.findRequiredViewAsType(source, R.id.tv_recommend_switch, "field 'tvRecommendSwitch'", TextView.class);
    target.switchButtonRecommend = Utils.findRequiredViewAsType(source, R.id.switch_button_recommend, "field 'switchButtonRecommend'", SwitchButton.class);
    target.tvRecommendDesc = Utils.findRequiredViewAsType(source, R.id.tv_recommend_desc, "field 'tvRecommendDesc'", TextView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    // The dividers are bound as plain View with no cast, so any view type in the layout is
    // accepted for these two ids.
    target.dividerOne = Utils.findRequiredView(source, R.id.divider_one, "field 'dividerOne'");
    target.dividerTwo = Utils.findRequiredView(source, R.id.divider_two, "field 'dividerTwo'");
    // The field tvAdTitle is bound to the id tv_ad_desc_title, not to an id with the same name as
    // the field.
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc_title, "field 'tvAdTitle'", TextView.class);
    target.tvAdSwitch = Utils.findRequiredViewAsType(source, R.id.tv_ad_switch, "field 'tvAdSwitch'", TextView.class);
    target.tvAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field 'tvAdDesc'", TextView.class);
    target.switchButtonAd = Utils.findRequiredViewAsType(source, R.id.switch_button_ad, "field 'switchButtonAd'", SwitchButton.class);
    target.tvShakeTitle = Utils.findRequiredViewAsType(source, R.id.tv_shake_title, "field 'tvShakeTitle'", TextView.class);
    target.tvShakeSwitch = Utils.findRequiredViewAsType(source, R.id.tv_shake_switch, "field 'tvShakeSwitch'", TextView.class);
    target.tvShakeDesc = Utils.findRequiredViewAsType(source, R.id.tv_shake_desc, "field 'tvShakeDesc'", TextView.class);
    target.switchButtonShake = Utils.findRequiredViewAsType(source, R.id.switch_button_shake, "field 'switchButtonShake'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a failure part way through still leaves the binder
    // marked as cleared.
    this.target = null;

    target.rlRootView = null;
    target.nvRecommendSetting = null;
    target.llBack = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShadow = null;
    target.scrollView = null;
    target.rlRecommendSwitch = null;
    target.tvRecommendSwitch = null;
    target.switchButtonRecommend = null;
    target.tvRecommendDesc = null;
    target.tvRecommendTitle = null;
    target.dividerOne = null;
    target.dividerTwo = null;
    target.tvAdTitle = null;
    target.tvAdSwitch = null;
    target.tvAdDesc = null;
    target.switchButtonAd = null;
    target.tvShakeTitle = null;
    target.tvShakeSwitch = null;
    target.tvShakeDesc = null;
    target.switchButtonShake = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
