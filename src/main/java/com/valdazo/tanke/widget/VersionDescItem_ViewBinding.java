/*
 * Binds VersionDescItem's dot and description views by id from the given source view and sets them
 * to null again on unbind. The single-argument constructor searches the item itself. A second
 * unbind call throws, since target is cleared on the first.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class VersionDescItem_ViewBinding implements Unbinder {
    public VersionDescItem target;

    @UiThread
    public VersionDescItem_ViewBinding(VersionDescItem target) {
        this(target, target);
    }

    @UiThread
    public VersionDescItem_ViewBinding(VersionDescItem target, View source) {
        this.target = target;

        // dot is fetched as a plain View; tvDesc is also checked to be a TextView.
        target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionDescItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dot = null;
        target.tvDesc = null;
    }
}
