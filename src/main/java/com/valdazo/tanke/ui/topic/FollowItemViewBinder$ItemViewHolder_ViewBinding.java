/*
 * Connects an ItemViewHolder to its follow card view and later releases it, through ButterKnife's
 * Unbinder contract. The holder keeps its card reference only between construction and unbind.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class FollowItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public FollowItemViewBinder.ItemViewHolder target;

    @UiThread
    public FollowItemViewBinder$ItemViewHolder_ViewBinding(FollowItemViewBinder.ItemViewHolder target,
                                                           View source) {
        this.target = target;

        // The lookup is required, so a layout without follow_card fails here instead of leaving
        // the field null; the view is cast to ItemFollowCard.
        target.followCard = Utils.findRequiredViewAsType(source, R.id.follow_card, "field 'followCard'", ItemFollowCard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowItemViewBinder.ItemViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.followCard = null;
    }
}
