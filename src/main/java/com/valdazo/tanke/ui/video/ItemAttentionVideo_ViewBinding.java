/*
 * Wires an ItemAttentionVideo to an inflated layout. Each required view is found by id, cast and
 * stored in a target field. Five of them, including the root layout, get debounced listeners that
 * call target.onViewClicked, and are also kept in this object's fields. unbind uses those fields
 * to detach the listeners and clears every target view field. It may run only once: a second call
 * throws IllegalStateException.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemAttentionVideo_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already unbound.
   */
  public ItemAttentionVideo target;

  public View avatarView;

  public View nicknameView;

  public View operationView;

  public View statusView;

  /**
   * Holds the root layout, whose listener takes taps on parts of the row that have no click
   * handler of their own.
   */
  public View rootView;

  @UiThread
  public ItemAttentionVideo_ViewBinding(final ItemAttentionVideo target, View source) {
    this.target = target;

    View view;
    // The avatar, nickname, overflow, status icon and root layout all forward clicks through
    // DebouncingOnClickListener to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_video_avatar, "field 'ivAttentionAuthorAvatar' and method 'onViewClicked'");
    // A view of another type under this id makes castView fail during binding.
    target.ivAttentionAuthorAvatar = Utils.castView(view, R.id.iv_video_avatar, "field 'ivAttentionAuthorAvatar'", RoundImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured constructor parameter, so the listener keeps reaching the
        // target until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_author_nickname, "field 'tvAttentionAuthorNickname' and method 'onViewClicked'");
    target.tvAttentionAuthorNickname = Utils.castView(view, R.id.tv_attention_author_nickname, "field 'tvAttentionAuthorNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAttentionVideoDate = Utils.findRequiredViewAsType(source, R.id.tv_attention_video_date, "field 'tvAttentionVideoDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_attention_video_operation, "field 'ivAttentionVideoOperation' and method 'onViewClicked'");
    target.ivAttentionVideoOperation = Utils.castView(view, R.id.iv_attention_video_operation, "field 'ivAttentionVideoOperation'", ImageView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cover, title, brief and duration views are bound without click handling.
    target.ivAttentionVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_attention_video_cover, "field 'ivAttentionVideoCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_attention_video_status, "field 'ivAttentionVideoStatus' and method 'onViewClicked'");
    target.ivAttentionVideoStatus = Utils.castView(view, R.id.iv_attention_video_status, "field 'ivAttentionVideoStatus'", ImageView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAttentionVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_attention_video_title, "field 'tvAttentionVideoTitle'", TextView.class);
    target.tvAttentionVideoBrief = Utils.findRequiredViewAsType(source, R.id.tv_attention_video_brief, "field 'tvAttentionVideoBrief'", TextView.class);
    // The divider is looked up without a type, since its field is a plain View, and it gets no
    // listener.
    target.dividerAttentionVideo = Utils.findRequiredView(source, R.id.divider_attention_video, "field 'dividerAttentionVideo'");
    target.tvAttentionVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_attention_video_duration, "field 'tvAttentionVideoDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention_video_root, "field 'llAttentionVideoRoot' and method 'onViewClicked'");
    target.llAttentionVideoRoot = Utils.castView(view, R.id.ll_attention_video_root, "field 'llAttentionVideoRoot'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAttentionVideo target = this.target;
    // Reached on a repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding counts as unbound as soon as clearing starts.
    this.target = null;

    target.ivAttentionAuthorAvatar = null;
    target.tvAttentionAuthorNickname = null;
    target.tvAttentionVideoDate = null;
    target.ivAttentionVideoOperation = null;
    target.ivAttentionVideoCover = null;
    target.ivAttentionVideoStatus = null;
    target.tvAttentionVideoTitle = null;
    target.tvAttentionVideoBrief = null;
    target.dividerAttentionVideo = null;
    target.tvAttentionVideoDuration = null;
    target.llAttentionVideoRoot = null;

    // Detaching the listeners drops their hold on the target, which clearing the fields above does
    // not do.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
