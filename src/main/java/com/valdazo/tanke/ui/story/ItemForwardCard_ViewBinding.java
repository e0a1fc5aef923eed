/*
 * Fills the forward card's container and tag layout fields from the card's own hierarchy, and
 * clears them on unbind.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;
import com.reyzarc.taglayout.TagLayout;

public class ItemForwardCard_ViewBinding implements Unbinder {
    public ItemForwardCard target;

    @UiThread
    public ItemForwardCard_ViewBinding(ItemForwardCard target) {
        // The card is its own lookup root, because its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public ItemForwardCard_ViewBinding(ItemForwardCard target, View source) {
        this.target = target;

        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_forward_container, "field 'llContainer'", LinearLayout.class);
        // The tag layout is required too, so a layout without this id fails at bind time.
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.taglayout_forward_container, "field 'tagLayout'", TagLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemForwardCard target = this.target;
        // Unbinding a second time throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContainer = null;
        target.tagLayout = null;
    }
}
