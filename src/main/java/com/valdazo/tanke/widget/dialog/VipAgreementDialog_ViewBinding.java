/*
 * Binds the five view fields of VipAgreementDialog by id and releases them on unbind. The
 * one-argument form roots the search at the window's decor view, so the dialog's content must
 * already be set. unbind clears target before nulling the fields, so a second unbind throws.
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

import butterknife.internal.Utils;

public class VipAgreementDialog_ViewBinding implements Unbinder {
    public VipAgreementDialog target;

    @UiThread
    public VipAgreementDialog_ViewBinding(VipAgreementDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipAgreementDialog_ViewBinding(VipAgreementDialog target, View source) {
        this.target = target;

        // Fails if an id is missing under source or the view has the wrong class; the quoted field
        // name appears in that error.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipAgreementDialog target = this.target;
        // target is null only after an earlier unbind, so this rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvAgree = null;
        target.ivClose = null;
    }
}
