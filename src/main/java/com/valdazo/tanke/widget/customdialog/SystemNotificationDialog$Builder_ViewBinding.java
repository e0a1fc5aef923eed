/*
 * Connects a SystemNotificationDialog.Builder to the views of an inflated layout and later
 * releases them. The constructor looks up eleven views by resource id and stores each in the
 * matching Builder field. unbind clears the same fields and the stored target, so each binding can
 * be released only once.
 */
package com.valdazo.tanke.widget.customdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class SystemNotificationDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  public SystemNotificationDialog.Builder target;

  @UiThread
  public SystemNotificationDialog$Builder_ViewBinding(SystemNotificationDialog.Builder target,
      View source) {
    this.target = target;

    // Every lookup is required. Butter Knife's helper throws if source lacks the id or the view is
    // not of the given class, and its message names the quoted field, so the layout ids and these
    // fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDesc = Utils.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.tvDescCustom = Utils.findRequiredViewAsType(source, R.id.tv_desc_custom, "field 'tvDescCustom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationDialog.Builder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binder no longer refers to the Builder even
    // though the Builder still exists.
    this.target = null;

    target.tvTitle = null;
    target.ivDesc = null;
    target.tvDesc1 = null;
    target.tvDesc2 = null;
    target.tvDesc3 = null;
    target.tvCancel = null;
    target.tvAgree = null;
    target.llBg = null;
    target.tvCoin = null;
    target.llDesc = null;
    target.tvDescCustom = null;
  }
}
