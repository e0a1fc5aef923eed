/*
 * Binds the three layout views of CreationCenterActivity into its fields by id, and clears those
 * fields again when unbind is called.
 */
package com.valdazo.tanke.ui.AuthorArea;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

import butterknife.internal.Utils;

/**
 * CreationCenterActivity的ButterKnife视图绑定
 */
public class CreationCenterActivity_ViewBinding implements Unbinder {
    public CreationCenterActivity target;

    @UiThread
    public CreationCenterActivity_ViewBinding(CreationCenterActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreationCenterActivity_ViewBinding(CreationCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.nvVipArea = Utils.findRequiredViewAsType(source, R.id.nv_vip_area, "field 'nvVipArea'", UINavigationView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreationCenterActivity target = this.target;
        // A second unbind finds target cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nvVipArea = null;
        target.flContainer = null;
        target.llRootView = null;
    }
}
