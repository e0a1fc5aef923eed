/*
 * Binds the four views of the media setting layout into MediaSettingDialog's fields and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so the dialog's
 * content view must be set before binding, as init does.
 */
package com.valdazo.tanke.widget.customdialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class MediaSettingDialog_ViewBinding implements Unbinder {
  public MediaSettingDialog target;

  @UiThread
  public MediaSettingDialog_ViewBinding(MediaSettingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaSettingDialog_ViewBinding(MediaSettingDialog target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContainer'", LinearLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.closeDivider = Utils.findRequiredView(source, R.id.close_divider, "field 'closeDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSettingDialog target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.llContainer = null;
    target.tvClose = null;
    target.closeDivider = null;
  }
}
