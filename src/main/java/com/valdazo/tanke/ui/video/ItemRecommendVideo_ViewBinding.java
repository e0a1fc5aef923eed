/*
 * Connects the fields of ItemRecommendVideo to views in its inflated layout and routes clicks on
 * the avatar, nickname and status icon to its onViewClicked. The constructor performs required
 * lookups and type casts, and keeps each clickable view here. unbind can then null the target's
 * fields and remove those listeners. unbind may run only once; it throws if the target is already
 * cleared.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemRecommendVideo_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses it to detect a second call.
     */
    public ItemRecommendVideo target;
    /**
     * These hold the clickable views so their listeners can be detached after the target's fields
     * are nulled.
     */
    public View avatarClickView;
    public View nicknameClickView;
    public View statusClickView;

    /**
     * Each id must exist with the expected view type, or binding fails with a message built from
     * the quoted field and method names.
     */
    @UiThread
    public ItemRecommendVideo_ViewBinding(final ItemRecommendVideo target, View view) {
        this.target = target;

        View view1;
        target.ivVideoCover = Utils.findRequiredViewAsType(view, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
        // The avatar is found once, cast for the field, and the same view gets the debounced click
        // listener.
        view1 = Utils.findRequiredView(view, R.id.iv_author_avatar, "field 'ivAuthorAvatar' and method 'onViewClicked'");
        target.ivAuthorAvatar = Utils.castView(view1, R.id.iv_author_avatar, "field 'ivAuthorAvatar'", ImageView.class);

        avatarClickView = view1;

        avatarClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view1 = Utils.findRequiredView(view, R.id.tv_author_nickname, "field 'tvAuthorNickname' and method 'onViewClicked'");
        target.tvAuthorNickname = Utils.castView(view1, R.id.tv_author_nickname, "field 'tvAuthorNickname'", TextView.class);

        nicknameClickView = view1;

        nicknameClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The status icon is also wired to onViewClicked, so that handler receives three different
        // view ids.
        view1 = Utils.findRequiredView(view, R.id.iv_video_status, "field 'ivVideoStatus' and method 'onViewClicked'");

        target.ivVideoStatus = Utils.castView(view1, R.id.iv_video_status, "field 'ivVideoStatus'", ImageView.class);

        statusClickView = view1;

        statusClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Title, brief and duration are display-only and get no listener.
        target.tvVideoTitle = Utils.findRequiredViewAsType(view, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoBrief = Utils.findRequiredViewAsType(view, R.id.tv_video_brief, "field 'tvVideoBrief'", TextView.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(view, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is taken into a local before the field is nulled, so the clearing below still
        // reaches it.
        ItemRecommendVideo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivVideoCover = null;
        target.ivAuthorAvatar = null;
        target.tvAuthorNickname = null;
        target.ivVideoStatus = null;
        target.tvVideoTitle = null;
        target.tvVideoBrief = null;
        target.tvVideoDuration = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping it
        // reachable.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        nicknameClickView.setOnClickListener(null);
        nicknameClickView = null;
        statusClickView.setOnClickListener(null);
        statusClickView = null;
    }
}
