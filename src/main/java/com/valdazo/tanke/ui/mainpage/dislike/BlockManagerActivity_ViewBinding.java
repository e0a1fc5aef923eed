/*
 * Fills BlockManagerActivity's annotated view fields by looking up ids under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so it only finds the views after the content view has been set. unbind can succeed
 * only once, because the first call clears target and a second call throws.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

import butterknife.internal.Utils;

public class BlockManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; the null check in unbind relies on this.
     */
    public BlockManagerActivity target;

    @UiThread
    public BlockManagerActivity_ViewBinding(BlockManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlockManagerActivity_ViewBinding(BlockManagerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name is used in that error message.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.nvBlockManager = Utils.findRequiredViewAsType(source, R.id.nv_block_manager, "field 'nvBlockManager'", UINavigationView.class);
        target.rlIndicator = Utils.findRequiredViewAsType(source, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // This field is a plain View, so it is looked up without a type check.
        target.indicatorDivider = Utils.findRequiredView(source, R.id.indicator_divider, "field 'indicatorDivider'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views once binding ends.
        target.llRoot = null;
        target.nvBlockManager = null;
        target.rlIndicator = null;
        target.magicIndicator = null;
        target.indicatorDivider = null;
        target.viewPager = null;
    }
}
