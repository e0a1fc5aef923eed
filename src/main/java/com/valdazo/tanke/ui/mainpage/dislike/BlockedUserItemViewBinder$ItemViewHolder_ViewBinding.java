/*
 * Fills the five view fields of a blocked-user row holder from the row's view and clears them
 * again in unbind. ItemViewHolder's constructor passes its own itemView as the source, so every
 * lookup searches within a single row. A second unbind throws because the first call clears
 * target.
 */
package com.valdazo.tanke.ui.mainpage.dislike;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

import butterknife.internal.Utils;

public class BlockedUserItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public BlockedUserItemViewBinder.ItemViewHolder target;

    @UiThread
    public BlockedUserItemViewBinder$ItemViewHolder_ViewBinding(BlockedUserItemViewBinder.ItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from item_blocked_user or if the view
        // has a different type. The quoted field name appears in that error.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_block_root, "field 'rlRoot'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivAvatar'", RoundImageViewNoPadding.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tvBlock'", TextView.class);
        // The divider is kept as a plain View, so it is not type-checked.
        target.divider = Utils.findRequiredView(source, R.id.divider_block, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockedUserItemViewBinder.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind fails at the check above.
        this.target = null;

        target.rlRoot = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvBlock = null;
        target.divider = null;
    }
}
