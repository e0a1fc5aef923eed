/*
 * Fills a MoreBarrageItemViewBinder.ItemViewHolder's five view fields from a row view and nulls
 * them on unbind. Each lookup requires the id to exist and the view to have the stated class, or
 * construction throws with the quoted field name. Unbind may run only once per instance.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class MoreBarrageItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public MoreBarrageItemViewBinder.ItemViewHolder target;

    @UiThread
    public MoreBarrageItemViewBinder$ItemViewHolder_ViewBinding(MoreBarrageItemViewBinder.ItemViewHolder target, View source) {
        this.target = target;

        target.tvBarrageMore = Utils.findRequiredViewAsType(source, R.id.tv_barrage_more, "field 'tvBarrageMore'", TextView.class);
        // The binder later casts this view's layout params to RecyclerView.LayoutParams, so they
        // must be of that type.
        target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
        target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.ivMoreArrow = Utils.findRequiredViewAsType(source, R.id.iv_more_arrow, "field 'ivMoreArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreBarrageItemViewBinder.ItemViewHolder target = this.target;
        // A second call throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarrageMore = null;
        target.flRootView = null;
        target.llLoadMore = null;
        target.llLoading = null;
        target.ivMoreArrow = null;
    }
}
