/*
 * Connects a MessageParagraphCommentItem to an inflated row in the ButterKnife binder style. The
 * constructor looks up each required view in source, casts it and stores it in the target's
 * fields. Four clickable views (avatar, stacked avatar, nickname, root) get a debouncing listener
 * that forwards to target.onViewClicked. unbind clears the fields and listeners and may run only
 * once per binder.
 */
package com.valdazo.tanke.ui.messagepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageParagraphCommentItem_ViewBinding implements Unbinder {
    /**
     * Bound item, nulled by unbind; it doubles as the marker that unbind has already run.
     */
    public MessageParagraphCommentItem target;

    /**
     * The four clickable views are kept here so unbind can remove their listeners after the
     * target's fields are nulled.
     */
    public View avatarClickView;
    public View doubleAvatarClickView;
    public View nicknameClickView;
    public View rootClickView;

    @UiThread
    public MessageParagraphCommentItem_ViewBinding(final MessageParagraphCommentItem target, View source) {
        this.target = target;

        View view;
        // A missing view fails the lookup, with this description naming the field and method in
        // the error.
        view = Utils.findRequiredView(source, R.id.iv_pc_avatar, "field 'ivPcAvatar' and method 'onViewClicked'");
        target.ivPcAvatar = Utils.castView(view, R.id.iv_pc_avatar, "field 'ivPcAvatar'", RoundImageView.class);
        avatarClickView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens one
        // screen; the view itself is passed on so onViewClicked can switch on its id.
        avatarClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPcAvatarBottom = Utils.findRequiredViewAsType(source, R.id.iv_pc_avatar_bottom, "field 'ivPcAvatarBottom'", RoundImageView.class);
        target.ivPcAvatarTop = Utils.findRequiredViewAsType(source, R.id.iv_pc_avatar_top, "field 'ivPcAvatarTop'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_pc_double_avatar, "field 'flPcDoubleAvatar' and method 'onViewClicked'");
        target.flPcDoubleAvatar = Utils.castView(view, R.id.fl_pc_double_avatar, "field 'flPcDoubleAvatar'", FrameLayout.class);
        doubleAvatarClickView = view;
        doubleAvatarClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pc_nickname, "field 'tvPcNickname' and method 'onViewClicked'");
        target.tvPcNickname = Utils.castView(view, R.id.tv_pc_nickname, "field 'tvPcNickname'", TextView.class);
        nicknameClickView = view;
        nicknameClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPcDate = Utils.findRequiredViewAsType(source, R.id.tv_pc_date, "field 'tvPcDate'", TextView.class);
        target.tvPcContent = Utils.findRequiredViewAsType(source, R.id.tv_pc_content, "field 'tvPcContent'", EmoticonTextView.class);
        // arrow is declared as a plain View, so no cast is needed.
        target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
        target.tvPcDesc = Utils.findRequiredViewAsType(source, R.id.tv_pc_desc, "field 'tvPcDesc'", EmoticonTextView.class);
        target.llPcDesc = Utils.findRequiredViewAsType(source, R.id.ll_pc_desc, "field 'llPcDesc'", LinearLayout.class);
        target.tvPcBookName = Utils.findRequiredViewAsType(source, R.id.tv_pc_book_name, "field 'tvPcBookName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_pc_root_view, "field 'rlPcRootView' and method 'onViewClicked'");
        target.rlPcRootView = Utils.castView(view, R.id.rl_pc_root_view, "field 'rlPcRootView'", BadgeRelativeLayout.class);
        rootClickView = view;
        rootClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called on the binder that was created; a second call throws instead of clearing
     * twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        MessageParagraphCommentItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so the guard above trips on any later call.
        this.target = null;

        target.ivPcAvatar = null;
        target.ivPcAvatarBottom = null;
        target.ivPcAvatarTop = null;
        target.flPcDoubleAvatar = null;
        target.tvPcNickname = null;
        target.tvPcDate = null;
        target.tvPcContent = null;
        target.arrow = null;
        target.tvPcDesc = null;
        target.llPcDesc = null;
        target.tvPcBookName = null;
        target.rlPcRootView = null;

        // Listeners are removed because each anonymous listener captures the target, which would
        // otherwise stay reachable through the views.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        doubleAvatarClickView.setOnClickListener(null);
        doubleAvatarClickView = null;
        nicknameClickView.setOnClickListener(null);
        nicknameClickView = null;
        rootClickView.setOnClickListener(null);
        rootClickView = null;
    }
}
