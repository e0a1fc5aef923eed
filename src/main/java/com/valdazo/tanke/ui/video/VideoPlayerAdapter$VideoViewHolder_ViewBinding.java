/*
 * Binds the video page item's views to the holder fields and later releases them. The constructor
 * resolves nineteen view ids inside the item view and stores each typed view in the matching
 * holder field. unbind() drops its own holder reference first and then nulls every one of those
 * fields. The two calls must happen in that order and once each, because a second unbind() fails.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import butterknife.internal.Utils;

public class VideoPlayerAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  public VideoPlayerAdapter.VideoViewHolder holder;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from the view or the
   * view is not of the requested type. So the layout must contain all nineteen ids with these
   * widget classes before the holder can be built.
   */
  @UiThread
  public VideoPlayerAdapter$VideoViewHolder_ViewBinding(VideoPlayerAdapter.VideoViewHolder holder, View view) {
    this.holder = holder;
    holder.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    holder.ivNavBack = Utils.findRequiredViewAsType(view, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
    holder.tvVideoTitle = Utils.findRequiredViewAsType(view, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    holder.llNavBackBar = Utils.findRequiredViewAsType(view, R.id.ll_nav_back_bar, "field 'llNavBackBar'", LinearLayout.class);
    holder.llNavBack = Utils.findRequiredViewAsType(view, R.id.ll_nav_back, "field 'llNavBack'", LinearLayout.class);
    holder.seekBar = Utils.findRequiredViewAsType(view, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    holder.tvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    holder.ivAvatar = Utils.findRequiredViewAsType(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    holder.rflAvatar = Utils.findRequiredViewAsType(view, R.id.rfl_avatar, "field 'rflAvatar'", RoundFrameLayout.class);
    holder.ivFollow = Utils.findRequiredViewAsType(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    holder.ivZan = Utils.findRequiredViewAsType(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    holder.tvZanNum = Utils.findRequiredViewAsType(view, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    holder.ivComment = Utils.findRequiredViewAsType(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    holder.tvCommentNum = Utils.findRequiredViewAsType(view, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    holder.ivShare = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    holder.ivPlayStatus = Utils.findRequiredViewAsType(view, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    holder.flRootView = Utils.findRequiredViewAsType(view, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
    holder.llZan = Utils.findRequiredViewAsType(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    holder.llComment = Utils.findRequiredViewAsType(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is dropped
    // below.
    VideoPlayerAdapter.VideoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing makes any later unbind() hit the check above instead
    // of clearing twice.
    this.holder = null;

    // Nulling each field stops the holder from pointing at views it no longer owns; any later use
    // of these fields through the holder sees null.
    holder.ivCover = null;
    holder.ivNavBack = null;
    holder.tvVideoTitle = null;
    holder.llNavBackBar = null;
    holder.llNavBack = null;
    holder.seekBar = null;
    holder.tvDuration = null;
    holder.ivAvatar = null;
    holder.rflAvatar = null;
    holder.ivFollow = null;
    holder.ivZan = null;
    holder.tvZanNum = null;
    holder.ivComment = null;
    holder.tvCommentNum = null;
    holder.ivShare = null;
    holder.ivPlayStatus = null;
    holder.flRootView = null;
    holder.llZan = null;
    holder.llComment = null;
  }
}
