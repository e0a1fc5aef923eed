/*
 * Finds the guide title TextView and the divider view inside an item view and stores them in the
 * view holder's fields. unbind detaches the holder and clears both fields.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class CommonHeaderItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public CommonHeaderItemViewBinder.ItemViewHolder target;

    @UiThread
    public CommonHeaderItemViewBinder$ItemViewHolder_ViewBinding(CommonHeaderItemViewBinder.ItemViewHolder target, View source) {
        this.target = target;

        target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
        // The divider is looked up as a plain View, so no type check is made.
        target.guideDivider = Utils.findRequiredView(source, R.id.view_guide_divider, "field 'guideDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonHeaderItemViewBinder.ItemViewHolder target = this.target;
        // Because target is set to null next, calling unbind a second time throws this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGuideTitle = null;
        target.guideDivider = null;
    }
}
