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
 * Fills both holder fields by id with checked casts. unbind can run only once.
 */
public class EmptyBarrageItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public EmptyBarrageItemViewBinder.ItemViewHolder target;

    @UiThread
    public EmptyBarrageItemViewBinder$ItemViewHolder_ViewBinding(EmptyBarrageItemViewBinder.ItemViewHolder target, View source) {
        this.target = target;

        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyBarrageItemViewBinder.ItemViewHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind fails with
        // IllegalStateException.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRootView = null;
        target.tvEmptyTips = null;
    }
}
