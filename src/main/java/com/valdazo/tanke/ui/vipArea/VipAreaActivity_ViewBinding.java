/*
 * Fills and clears VipAreaActivity's three bound view fields for ButterKnife. The one-argument
 * constructor looks them up in the window's decor view. The two-argument constructor searches the
 * given source view and fails if an id is missing or has the wrong type. unbind nulls the fields
 * and works only once.
 */
package com.valdazo.tanke.ui.vipArea;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

import butterknife.internal.Utils;

public class VipAreaActivity_ViewBinding implements Unbinder {
    public VipAreaActivity target;

    @UiThread
    public VipAreaActivity_ViewBinding(VipAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipAreaActivity_ViewBinding(VipAreaActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when the view is missing or of the
        // wrong type.
        target.nvVipArea = Utils.findRequiredViewAsType(source, R.id.nv_vip_area, "field 'nvVipArea'", UINavigationView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipAreaActivity target = this.target;
        // A second unbind throws, because target has already been cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nvVipArea = null;
        target.flContainer = null;
        target.llRootView = null;
    }
}
