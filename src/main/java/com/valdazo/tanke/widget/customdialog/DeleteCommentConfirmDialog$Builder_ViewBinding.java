/*
 * Connects a DeleteCommentConfirmDialog.Builder to the views of the layout passed as source, which
 * create() supplies after inflating. Every field uses a required, type-checked lookup by id, so
 * the layout must contain all seven views with matching types. unbind clears the builder reference
 * and the fields, and throws on a second call.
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

public class DeleteCommentConfirmDialog$Builder_ViewBinding implements Unbinder {
    public DeleteCommentConfirmDialog.Builder target;

    @UiThread
    public DeleteCommentConfirmDialog$Builder_ViewBinding(DeleteCommentConfirmDialog.Builder target, View source) {
        this.target = target;

        // After this, create() can style and configure the views through the builder's own fields.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.checkboxBlock = Utils.findRequiredViewAsType(source, R.id.checkbox_block, "field 'checkboxBlock'", CheckBox.class);
        target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tvBlock'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        target.llBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeleteCommentConfirmDialog.Builder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind hit the exception above.
        this.target = null;

        target.tvTitle = null;
        target.checkboxBlock = null;
        target.tvBlock = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.llRootView = null;
        target.llBlock = null;
    }
}
