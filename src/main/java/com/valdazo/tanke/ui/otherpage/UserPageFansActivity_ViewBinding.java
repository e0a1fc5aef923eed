/*
 * Binds the three views of UserPageFansActivity with ButterKnife: the constructor finds each by id
 * in the source view and assigns it to the activity's field, and unbind sets those fields and its
 * own target to null. The one-argument constructor uses the window's decor view as the source. A
 * second unbind throws IllegalStateException because the target is already cleared.
 */
package com.valdazo.tanke.ui.otherpage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

import butterknife.internal.Utils;

public class UserPageFansActivity_ViewBinding implements Unbinder {
  public UserPageFansActivity target;

  @UiThread
  public UserPageFansActivity_ViewBinding(UserPageFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPageFansActivity_ViewBinding(UserPageFansActivity target, View source) {
    this.target = target;

    target.nvUserPageCommon = Utils.findRequiredViewAsType(source, R.id.nv_user_page_common, "field 'nvUserPageCommon'", UINavigationView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", TKListView.class);
    target.llFansRootView = Utils.findRequiredViewAsType(source, R.id.ll_fans_root_view, "field 'llFansRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPageFansActivity target = this.target;
    if (target == null) {
		throw new IllegalStateException("Bindings already cleared.");
	}
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.nvUserPageCommon = null;
    target.listView = null;
    target.llFansRootView = null;
  }
}
