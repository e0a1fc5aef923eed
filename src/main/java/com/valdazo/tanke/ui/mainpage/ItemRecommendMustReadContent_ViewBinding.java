/*
 * Fills the five ButterKnife-bound view fields of ItemRecommendMustReadContent by looking up their
 * ids under a source view, and sets them back to null on unbind.
 */
package com.valdazo.tanke.ui.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ItemRecommendMustReadContent_ViewBinding implements Unbinder {

    private ItemRecommendMustReadContent target;

    @UiThread
    public ItemRecommendMustReadContent_ViewBinding(ItemRecommendMustReadContent target) {
        // Uses the card itself as the source view, which works because init inflates the layout
        // into the card.
        this(target, target);
    }

    @UiThread
    public ItemRecommendMustReadContent_ViewBinding(ItemRecommendMustReadContent target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_must_read_series_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_must_read_series_desc, "field 'tvDesc'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_must_read_series_cover, "field 'ivCover'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_must_read_series_add, "field 'ivAdd'", ImageView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_must_read_content_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRecommendMustReadContent target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.ivCover = null;
        target.ivAdd = null;
        target.llRoot = null;
    }
}
