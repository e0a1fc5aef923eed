/*
 * Connects AdBenefitDialog's view fields to the views with matching ids and later clears them. The
 * one-argument constructor searches the dialog's window decor view, so it only works after the
 * content view is set. Each lookup is required and fails with an exception naming the field if the
 * id is absent or the view has another type. unbind() releases the dialog and nulls every field.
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

public class AdBenefitDialog_ViewBinding implements Unbinder {
    public AdBenefitDialog target;

    @UiThread
    public AdBenefitDialog_ViewBinding(AdBenefitDialog target) {
        // Delegates with the decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdBenefitDialog_ViewBinding(AdBenefitDialog target, View source) {
        this.target = target;

        // Each call also casts to the declared class, so changing a view's type in the layout
        // without changing it here breaks binding.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ad_content, "field 'tvContent'", TextView.class);
        target.llAdCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_ad_checkbox, "field 'llAdCheckBox'", LinearLayout.class);
        target.ivAdCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_ad_checkbox, "field 'ivAdCheckbox'", ImageView.class);
        target.tvAdCheckbox = Utils.findRequiredViewAsType(source, R.id.tv_ad_checkbox, "field 'tvAdCheckbox'", TextView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        target.tvAddAdvertisement = Utils.findRequiredViewAsType(source, R.id.tv_add_advertisement, "field 'tvAddAdvertisement'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdBenefitDialog target = this.target;
        // Clearing target before the fields makes a second unbind() throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views.
        target.llContent = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llAdCheckBox = null;
        target.ivAdCheckbox = null;
        target.tvAdCheckbox = null;
        target.tvSetting = null;
        target.tvAddAdvertisement = null;
        target.ivClose = null;
    }
}
