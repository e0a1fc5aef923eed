/*
 * Fills the ten view fields of a PlayingViewHolder from its row layout and empties them on unbind.
 * The constructor must run on the UI thread with the inflated row. Each lookup fails if the id is
 * missing or the view is of another class, so the layout and the holder's fields have to change
 * together. unbind works only once: it nulls target before the fields, so a second call throws.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioListeningAdapter$PlayingViewHolder_ViewBinding implements Unbinder {
  public AudioListeningAdapter.PlayingViewHolder target;

  @UiThread
  public AudioListeningAdapter$PlayingViewHolder_ViewBinding(AudioListeningAdapter.PlayingViewHolder target, View view) {
    this.target = target;
    // Field names and ids need not match (ivCover reads iv_playing_cover), so renaming an id means
    // editing these lines, not the field.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeFormatted = Utils.findRequiredViewAsType(view, R.id.tv_time_formatted, "field 'tvTimeFormatted'", TextView.class);
    target.tvPlayingStatus = Utils.findRequiredViewAsType(view, R.id.tv_playing_status, "field 'tvPlayingStatus'", TextView.class);
    target.rlStatus = Utils.findRequiredViewAsType(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.pbPlaying = Utils.findRequiredViewAsType(view, R.id.pb_playing, "field 'pbPlaying'", ProgressBar.class);
    target.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_playing_cover, "field 'ivCover'", ImageView.class);
    target.llPlayingBg = Utils.findRequiredViewAsType(view, R.id.ll_playing_bg, "field 'llPlayingBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListeningAdapter.PlayingViewHolder playingViewHolder = this.target;
    if (playingViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target first is what lets the null check above reject repeated calls, even though
    // the holder's fields are reset only afterwards.
    this.target = null;
    playingViewHolder.tvTitle = null;
    playingViewHolder.tvDesc = null;
    playingViewHolder.ivDate = null;
    playingViewHolder.tvTime = null;
    playingViewHolder.tvTimeFormatted = null;
    playingViewHolder.tvPlayingStatus = null;
    playingViewHolder.rlStatus = null;
    playingViewHolder.pbPlaying = null;
    playingViewHolder.ivCover = null;
    playingViewHolder.llPlayingBg = null;
  }
}
