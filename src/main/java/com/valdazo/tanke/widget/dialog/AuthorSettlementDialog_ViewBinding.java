/*
 * Looks up the child views of an AuthorSettlementDialog by id, stores each in the matching dialog
 * field, and clears those fields again on unbind. The one-argument constructor searches the dialog
 * window's decor view, so it finds the views only once the dialog's content has been set. The
 * two-argument form lets the caller choose the root view. The target field serves both as the link
 * to the dialog and as the bound/unbound flag that unbind checks.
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

public class AuthorSettlementDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind reads null here as already
     * unbound.
     */
    public AuthorSettlementDialog target;

    @UiThread
    public AuthorSettlementDialog_ViewBinding(AuthorSettlementDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthorSettlementDialog_ViewBinding(AuthorSettlementDialog target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent under source or the view is not of the given
        // class; the quoted text names the field in that error. tvTitle and tvContent come from
        // the tv_ad_title and tv_ad_content ids.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'tvContent'", TextView.class);
        target.llAdCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_ad_checkbox, "field 'llAdCheckBox'", LinearLayout.class);
        target.ivAdCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_ad_checkbox, "field 'ivAdCheckbox'", ImageView.class);
        target.tvAdCheckbox = Utils.findRequiredViewAsType(source, R.id.tv_ad_checkbox, "field 'tvAdCheckbox'", TextView.class);
        target.tvAddAdvertisement = Utils.findRequiredViewAsType(source, R.id.tv_add_advertisement, "field 'tvAddAdvertisement'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorSettlementDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the guard above instead of touching
        // the dialog again.
        this.target = null;

        target.llContent = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llAdCheckBox = null;
        target.ivAdCheckbox = null;
        target.tvAdCheckbox = null;
        target.tvAddAdvertisement = null;
        target.ivClose = null;
    }
}
