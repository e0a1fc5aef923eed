package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

/**
 * Fills ItemViewHolder's fields by id. The two dividers are bound as plain Views; the others are
 * cast to their declared types.
 */
public class CommentTitleItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public CommentTitleItemViewBinder.ItemViewHolder target;

    @UiThread
    public CommentTitleItemViewBinder$ItemViewHolder_ViewBinding(CommentTitleItemViewBinder.ItemViewHolder target, View source) {
        this.target = target;

        target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.footerDivider = Utils.findRequiredView(source, R.id.divider_footer, "field 'footerDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentTitleItemViewBinder.ItemViewHolder target = this.target;
        // Can run only once; a second call throws because target is cleared first.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDivider = null;
        target.llRootView = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.footerDivider = null;
    }
}
