/*
 * Fills the eight view fields of ManagerRenewVipNotificationDialog by id from a view tree and
 * empties them again on unbind. The one-argument constructor searches the window's decor view, so
 * the dialog's content must be set before it runs. unbind nulls target first, which makes any
 * later unbind call throw before it reaches the dialog.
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

public class ManagerRenewVipNotificationDialog_ViewBinding implements Unbinder {
    public ManagerRenewVipNotificationDialog target;

    @UiThread
    public ManagerRenewVipNotificationDialog_ViewBinding(ManagerRenewVipNotificationDialog target) {
        // The decor view contains the dialog's content only after setContentView, so the lookups
        // below fail if this runs earlier.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerRenewVipNotificationDialog_ViewBinding(ManagerRenewVipNotificationDialog target, View source) {
        this.target = target;

        // Each lookup fails if the id is not found under source or the view has another class; the
        // quoted field name appears in that error.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The view at dlv_divide must be the app's DashLineView, or the type check fails.
        target.dlvDivide = Utils.findRequiredViewAsType(source, R.id.dlv_divide, "field 'dlvDivide'", DashLineView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerRenewVipNotificationDialog target = this.target;
        // Rejects a second unbind, since target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.dlvDivide = null;
        target.tvAgree = null;
        target.tvCancel = null;
        target.tvBack = null;
        target.ivClose = null;
    }
}
