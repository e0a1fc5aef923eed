/*
 * Fills an AppNewFunctionDialog's view fields from its layout and clears them again. Each field is
 * looked up by id with a required type check, so a missing or mismatched view fails at binding
 * time instead of at first use.
 */
package com.valdazo.tanke.widget.customdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AppNewFunctionDialog_ViewBinding implements Unbinder {
    public AppNewFunctionDialog target;

    @UiThread
    public AppNewFunctionDialog_ViewBinding(AppNewFunctionDialog target) {
        // Without an explicit source, the search runs over the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppNewFunctionDialog_ViewBinding(AppNewFunctionDialog target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when that view is absent or of the
        // wrong type.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_content_container, "field 'llContainer'", LinearLayout.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppNewFunctionDialog target = this.target;
        // Unbinding twice is rejected; the first call drops the dialog reference and nulls every
        // bound field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivIcon = null;
        target.tvTitle = null;
        target.ivClose = null;
        target.llTitle = null;
        target.rlContent = null;
        target.llContainer = null;
        target.tvConfirm = null;
    }
}
