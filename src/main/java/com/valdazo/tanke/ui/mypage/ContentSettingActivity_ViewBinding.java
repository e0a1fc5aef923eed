/*
 * Fills ContentSettingActivity's view fields by looking up each id under a root view and casting
 * it to the field's type. It also attaches click listeners that forward the back and
 * recommendation rows to onViewClicked. Each required lookup fails with an exception naming the
 * field if the id is absent or the view has the wrong type. unbind reverses the work: it nulls
 * every field on the activity and detaches both listeners. The binding is single-use, because a
 * second unbind throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

public class ContentSettingActivity_ViewBinding implements Unbinder {
  public ContentSettingActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  public View llBackView;

  public View rlRecommendSettingView;

  @UiThread
  public ContentSettingActivity_ViewBinding(ContentSettingActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentSettingActivity_ViewBinding(final ContentSettingActivity target, View source) {
    this.target = target;

    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.nvContentSetting = Utils.findRequiredViewAsType(source, R.id.nv_content_setting, "field 'nvContentSetting'", RelativeLayout.class);
    View view;
    // The description string only feeds the error message raised when the view is missing, and it
    // names both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap calls onViewClicked
    // once rather than finishing or launching twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.rl_first_page_save_switch = Utils.findRequiredViewAsType(source, R.id.rl_first_page_save_switch, "field 'rl_first_page_save_switch'", RelativeLayout.class);
    target.tv_first_page_save_switch = Utils.findRequiredViewAsType(source, R.id.tv_first_page_save_switch, "field 'tv_first_page_save_switch'", TextView.class);
    target.rl_first_page_save_switch_button = Utils.findRequiredViewAsType(source, R.id.rl_first_page_save_switch_button, "field 'rl_first_page_save_switch_button'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend_setting, "field 'rlRecommendSetting' and method 'onViewClicked'");
    target.rlRecommendSetting = Utils.castView(view, R.id.rl_recommend_setting, "field 'rlRecommendSetting'", RelativeLayout.class);
    rlRecommendSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecommendSetting = Utils.findRequiredViewAsType(source, R.id.tv_recommend_setting, "field 'tvRecommendSetting'", TextView.class);
    // The divider field is typed as plain View, so no cast check is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentSettingActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the binding stops referencing the activity
    // whatever happens afterwards.
    this.target = null;

    target.rlRootView = null;
    target.nvContentSetting = null;
    target.llBack = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShadow = null;
    target.scrollView = null;
    target.rl_first_page_save_switch = null;
    target.tv_first_page_save_switch = null;
    target.rl_first_page_save_switch_button = null;
    target.rlRecommendSetting = null;
    target.tvRecommendSetting = null;
    target.divider = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by the
    // views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlRecommendSettingView.setOnClickListener(null);
    rlRecommendSettingView = null;
  }
}
