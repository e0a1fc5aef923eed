/*
 * Assigns AppUpdateDialog's six view fields by id, casting each to its declared type, and nulls
 * them again in unbind(). The one-argument form searches the window decor view, so it only works
 * after setContentView, which AppUpdateDialog calls in its constructor before binding.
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
import com.valdazo.tanke.widget.roundview.RoundRelativeLayout;

import butterknife.internal.Utils;

public class AppUpdateDialog_ViewBinding implements Unbinder {
    public AppUpdateDialog target;

    @UiThread
    public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
        this.target = target;

        // rl_content is looked up as RoundRelativeLayout, so the layout must use that class for
        // this id or the required lookup fails.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RoundRelativeLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_desc_container, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppUpdateDialog target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.ivCover = null;
        target.tvVersionCode = null;
        target.tvUpdate = null;
        target.ivClose = null;
        target.llContainer = null;
    }
}
