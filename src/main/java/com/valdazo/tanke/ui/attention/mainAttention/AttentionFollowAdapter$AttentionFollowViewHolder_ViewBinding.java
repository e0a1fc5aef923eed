/*
 * Connects an AttentionFollowViewHolder to the views of its row. The constructor fills the
 * holder's four view fields from the row, and unbind clears them again; after that this binding
 * can't be reused.
 */
package com.valdazo.tanke.ui.attention.mainAttention;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

import butterknife.internal.Utils;

public class AttentionFollowAdapter$AttentionFollowViewHolder_ViewBinding implements Unbinder {
    public AttentionFollowAdapter.AttentionFollowViewHolder target;

    @UiThread
    public AttentionFollowAdapter$AttentionFollowViewHolder_ViewBinding(AttentionFollowAdapter.AttentionFollowViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type; the
        // quoted text names the field in that error.
        target.ivFollowAvatar = Utils.findRequiredViewAsType(source, R.id.iv_follow_avatar, "field 'ivFollowAvatar'", RoundImageViewNoPadding.class);
        target.tvFollowAuthorNickname = Utils.findRequiredViewAsType(source, R.id.tv_follow_author_nickname, "field 'tvFollowAuthorNickname'", TextView.class);
        target.followDot = Utils.findRequiredViewAsType(source, R.id.follow_dot, "field 'followDot'", ImageView.class);
        target.rlFollowRoot = Utils.findRequiredViewAsType(source, R.id.rl_follow_root, "field 'rlFollowRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionFollowAdapter.AttentionFollowViewHolder target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching the holder
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFollowAvatar = null;
        target.tvFollowAuthorNickname = null;
        target.followDot = null;
        target.rlFollowRoot = null;
    }
}
