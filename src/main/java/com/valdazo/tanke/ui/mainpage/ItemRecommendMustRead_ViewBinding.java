/*
 * Assigns the RecyclerView and LinearLayout fields of ItemRecommendMustRead from views found by id
 * under the given source, and sets both back to null on unbind.
 */
package com.valdazo.tanke.ui.mainpage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ItemRecommendMustRead_ViewBinding implements Unbinder {

    private ItemRecommendMustRead target;

    /**
     * Only this two-argument form is given, so the caller supplies the view to search.
     */
    @UiThread
    public ItemRecommendMustRead_ViewBinding(ItemRecommendMustRead target, View source) {
        this.target = target;

        target.rvMustRead = Utils.findRequiredViewAsType(source, R.id.rv_recommend_must_read, "field 'rvMustRead'", RecyclerView.class);
        target.llMustReadRoot = Utils.findRequiredViewAsType(source, R.id.ll_recommend_must_read_root, "field 'llMustReadRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRecommendMustRead target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMustRead = null;
        target.llMustReadRoot = null;
    }
}
