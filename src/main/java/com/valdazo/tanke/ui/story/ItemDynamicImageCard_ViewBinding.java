/*
 * Fills the image card's two bound view fields from the card's own hierarchy, and clears them on a
 * single unbind.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public class ItemDynamicImageCard_ViewBinding implements Unbinder {
    public ItemDynamicImageCard target;

    @UiThread
    public ItemDynamicImageCard_ViewBinding(ItemDynamicImageCard target) {
        // The card itself is the lookup root, because its layout is inflated directly into it.
        this(target, target);
    }

    @UiThread
    public ItemDynamicImageCard_ViewBinding(ItemDynamicImageCard target, View source) {
        this.target = target;

        target.rflContainer = Utils.findRequiredViewAsType(source, R.id.rfl_image_container, "field 'rflContainer'", RoundFrameLayout.class);
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemDynamicImageCard target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rflContainer = null;
        target.rvImage = null;
    }
}
