/*
 * Connects ItemVideoCard's five fields to views in its inflated card layout, with no click wiring.
 * unbind nulls the same five fields. unbind may run only once per binding.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import butterknife.internal.Utils;

public class ItemVideoCard_ViewBinding implements Unbinder {
    public ItemVideoCard target;

    /**
     * Each lookup is required and typed, so the card layout must contain all five ids with
     * matching view classes.
     */
    @UiThread
    public ItemVideoCard_ViewBinding(ItemVideoCard target, View view) {
        this.target = target;

        target.ivVideoCover = Utils.findRequiredViewAsType(view, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
        target.rflVideoCover = Utils.findRequiredViewAsType(view, R.id.rfl_video_cover, "field 'rflVideoCover'", RoundFrameLayout.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(view, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoBrief = Utils.findRequiredViewAsType(view, R.id.tv_video_brief, "field 'tvVideoBrief'", TextView.class);
        target.llRootView = Utils.findRequiredViewAsType(view, R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Works on a local copy so the field can be cleared first; a second unbind then finds null
        // and throws.
        ItemVideoCard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivVideoCover = null;
        target.rflVideoCover = null;
        target.tvVideoTitle = null;
        target.tvVideoBrief = null;
        target.llRootView = null;

    }
}
