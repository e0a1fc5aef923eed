/*
 * Connects RecommendListItemHeader to its inflated layout. The constructor finds the four child
 * views, stores them in the target's fields, and routes clicks on the avatar, nickname and dislike
 * icon to target.onViewClicked. unbind reverses this by clearing the fields and the listeners.
 * Both run on the UI thread, and each binding can be unbound once.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendListItemHeader_ViewBinding implements Unbinder {
    public RecommendListItemHeader target;

    public View nicknameClickView;

    public View avatarClickView;

    public View dislikeClickView;

    @UiThread
    public RecommendListItemHeader_ViewBinding(RecommendListItemHeader target) {
        // Uses the header itself as the view to search, since its layout is inflated directly into
        // it.
        this(target, target);
    }

    @UiThread
    public RecommendListItemHeader_ViewBinding(final RecommendListItemHeader target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, so a missing id reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.iv_header_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_header_avatar, "field 'ivAvatar'", RoundImageView.class);
        avatarClickView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
        // the same page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_header_nickname, "field 'tvNickname' and method 'onViewClicked'");
        target.tvNickname = Utils.castView(view, R.id.tv_header_nickname, "field 'tvNickname'", TextView.class);
        nicknameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The badge gets no click binding here; its listener is set in bindArticle.
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_header_badge, "field 'ivBadge'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_header_dislike, "field 'ivDislike' and method 'onViewClicked'");
        target.ivDislike = Utils.castView(view, R.id.iv_header_dislike, "field 'ivDislike'", ImageView.class);
        dislikeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendListItemHeader target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the check above.
        this.target = null;

        target.ivAvatar = null;
        target.tvNickname = null;
        target.ivBadge = null;
        target.ivDislike = null;

        // The listeners are removed before the stored views are dropped, so those views no longer
        // reference the target.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        nicknameClickView.setOnClickListener(null);
        nicknameClickView = null;
        dislikeClickView.setOnClickListener(null);
        dislikeClickView = null;
    }
}
