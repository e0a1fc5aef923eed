/*
 * Binds MyFollowActivity's six view fields to their views by id, and can clear them again. The
 * one-argument constructor searches the activity's decor view, the two-argument one searches any
 * given view, and unbind sets every field back to null.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class MyFollowActivity_ViewBinding implements Unbinder {
  public MyFollowActivity target;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // that drops one of these ids fails here.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.nvMyFollow = Utils.findRequiredViewAsType(source, R.id.nv_my_follow, "field 'nvMyFollow'", UINavigationView.class);
    target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.indicatorDivider = Utils.findRequiredView(source, R.id.indicator_divider, "field 'indicatorDivider'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.nvMyFollow = null;
    target.rlIndicator = null;
    target.magicIndicator = null;
    target.indicatorDivider = null;
    target.viewPager = null;
  }
}
