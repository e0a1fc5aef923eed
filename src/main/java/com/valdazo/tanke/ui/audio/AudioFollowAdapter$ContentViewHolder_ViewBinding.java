/*
 * Fills the ten view fields of an AudioFollowAdapter.ContentViewHolder from its item view and
 * clears them on unbind. ContentViewHolder's constructor reaches this class through
 * ButterKnife.bind, so every id below must exist in the row layout the adapter inflates.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import butterknife.internal.Utils;

public class AudioFollowAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    public AudioFollowAdapter.ContentViewHolder target;

    @UiThread
    public AudioFollowAdapter$ContentViewHolder_ViewBinding(AudioFollowAdapter.ContentViewHolder target,
            View source) {
        // The target is kept so that unbind can null the same holder's fields later.
        this.target = target;

        // Each lookup throws when its id is missing from the item view or the view is not of the
        // named type. A layout change that drops or retypes one of these views therefore fails
        // here, when the holder is built.
        target.ivFollowIcon = Utils.findRequiredViewAsType(source, R.id.iv_follow_icon, "field 'ivFollowIcon'", RoundImageView.class);
        target.tvFollowNickname = Utils.findRequiredViewAsType(source, R.id.tv_follow_nickname, "field 'tvFollowNickname'", TextView.class);
        target.tvFollowDate = Utils.findRequiredViewAsType(source, R.id.tv_follow_date, "field 'tvFollowDate'", TextView.class);
        target.ivFollowOperate = Utils.findRequiredViewAsType(source, R.id.iv_follow_operate, "field 'ivFollowOperate'", ImageView.class);
        target.tvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'tvFollowTitle'", TextView.class);
        target.tvFollowDesc = Utils.findRequiredViewAsType(source, R.id.tv_follow_desc, "field 'tvFollowDesc'", TextView.class);
        target.ivFollowCover = Utils.findRequiredViewAsType(source, R.id.iv_follow_cover, "field 'ivFollowCover'", ImageView.class);
        target.tvFollowTag = Utils.findRequiredViewAsType(source, R.id.tv_follow_tag, "field 'tvFollowTag'", TextView.class);
        target.tvFollowWatcher = Utils.findRequiredViewAsType(source, R.id.tv_follow_watcher, "field 'tvFollowWatcher'", TextView.class);
        target.tvFollowTime = Utils.findRequiredViewAsType(source, R.id.tv_follow_time, "field 'tvFollowTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioFollowAdapter.ContentViewHolder target = this.target;
        // Calling unbind twice throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the holder object lives on.
        target.ivFollowIcon = null;
        target.tvFollowNickname = null;
        target.tvFollowDate = null;
        target.ivFollowOperate = null;
        target.tvFollowTitle = null;
        target.tvFollowDesc = null;
        target.ivFollowCover = null;
        target.tvFollowTag = null;
        target.tvFollowWatcher = null;
        target.tvFollowTime = null;
    }
}
