/*
 * Fills AudioActivity's three view fields from a view tree and clears them again on unbind.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

import butterknife.internal.Utils;

public class AudioActivity_ViewBinding implements Unbinder {
    public AudioActivity target;

    @UiThread
    public AudioActivity_ViewBinding(AudioActivity target) {
        // Without a source view, the window's decor view is searched, so the content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioActivity_ViewBinding(AudioActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field in its message.
        target.nvVipArea = Utils.findRequiredViewAsType(source, R.id.nv_vip_area, "field 'nvVipArea'", UINavigationView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioActivity target = this.target;
        // A second unbind throws, since the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nvVipArea = null;
        target.flContainer = null;
        target.llRootView = null;
    }
}
