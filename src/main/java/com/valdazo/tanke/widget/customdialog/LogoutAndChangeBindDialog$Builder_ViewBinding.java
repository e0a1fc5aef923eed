/*
 * Connects the nine views of the logout and change-bind dialog layout to the Builder's
 * package-private fields, and clears them again on unbind. The constructor looks each view up by
 * id under the layout root passed in by ButterKnife.bind in Builder.build. Unbind can run only
 * once per binding.
 */
package com.valdazo.tanke.widget.customdialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class LogoutAndChangeBindDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Holds the bound Builder until unbind; null afterwards marks the binding as cleared.
   */
  public LogoutAndChangeBindDialog.Builder target;

  @UiThread
  public LogoutAndChangeBindDialog$Builder_ViewBinding(LogoutAndChangeBindDialog.Builder target, View source) {
    this.target = target;

    // Each lookup searches under source, the inflated dialog layout, and the quoted field name is
    // used in the error raised when the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.checkboxLogoutAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_logout_agreement, "field 'checkboxLogoutAgreement'", CheckBox.class);
    target.tvLogoutAgreement = Utils.findRequiredViewAsType(source, R.id.tv_logout_agreement, "field 'tvLogoutAgreement'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    // The dividers are bound as plain View, so no type is checked for them.
    target.dividerVertical = Utils.findRequiredView(source, R.id.divider_vertical, "field 'dividerVertical'");
    target.dividerHorizontal = Utils.findRequiredView(source, R.id.divider_horizontal, "field 'dividerHorizontal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAndChangeBindDialog.Builder target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the Builder's references to the views of the inflated
    // layout.
    target.tvTitle = null;
    target.tvContent = null;
    target.checkboxLogoutAgreement = null;
    target.tvLogoutAgreement = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llRootView = null;
    target.dividerVertical = null;
    target.dividerHorizontal = null;
  }
}
