/*
 * Fills the dialog's view fields by looking up resource IDs under a root view, and clears them
 * again on unbind. The one-argument constructor uses the dialog window's decor view as the root.
 * unbind nulls every field, and it throws if the bindings were already cleared.
 */
package com.valdazo.tanke.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.DashLineView;

import butterknife.internal.Utils;

public class VipDiscountNotificationDialog_ViewBinding implements Unbinder {
  public VipDiscountNotificationDialog target;

  @UiThread
  public VipDiscountNotificationDialog_ViewBinding(VipDiscountNotificationDialog target) {
    // Requires the dialog to have a window, because the lookup root is its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDiscountNotificationDialog_ViewBinding(VipDiscountNotificationDialog target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong class makes binding fail rather
    // than leave the field null.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.dlvDivide = Utils.findRequiredViewAsType(source, R.id.dlv_divide, "field 'dlvDivide'", DashLineView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VipDiscountNotificationDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a later unbind call hits the check above.
    this.target = null;

    target.llContent = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.dlvDivide = null;
    target.tvAgree = null;
    target.tvCancel = null;
    target.ivClose = null;
  }
}
