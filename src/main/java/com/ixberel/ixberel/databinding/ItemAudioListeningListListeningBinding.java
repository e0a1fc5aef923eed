/*
 * Binds the now-playing row of the listening list, rooted in a LinearLayout, to typed fields. The
 * fields cover two images, a progress bar, two containers and five text views. inflate creates the
 * tree and defers to bind, which finds the ten children by id. bind either returns the full
 * binding or throws naming the first view it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemAudioListeningListListeningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivPlayingCover;

  /**
   * A LinearLayout looked up by its own id under the root, held apart from rootView.
   */
  @NonNull
  public final LinearLayout llPlayingBg;

  @NonNull
  public final ProgressBar pbPlaying;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPlayingStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * tvTime and tvTimeFormatted are separate views with their own ids; bind checks tv_time first,
   * so it is the one reported if both are absent.
   */
  @NonNull
  public final TextView tvTimeFormatted;

  @NonNull
  public final TextView tvTitle;

  public ItemAudioListeningListListeningBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDate, @NonNull ImageView ivPlayingCover,
      @NonNull LinearLayout llPlayingBg, @NonNull ProgressBar pbPlaying,
      @NonNull RelativeLayout rlStatus, @NonNull TextView tvDesc,
      @NonNull TextView tvPlayingStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTimeFormatted, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDate = ivDate;
    this.ivPlayingCover = ivPlayingCover;
    this.llPlayingBg = llPlayingBg;
    this.pbPlaying = pbPlaying;
    this.rlStatus = rlStatus;
    this.tvDesc = tvDesc;
    this.tvPlayingStatus = tvPlayingStatus;
    this.tvTime = tvTime;
    this.tvTimeFormatted = tvTimeFormatted;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the root bind was given, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemAudioListeningListListeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListeningListListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets it supply layout params only. The add
    // below runs when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_listening_list_listening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListeningListListeningBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each lookup assigns id before searching, so a break always leaves id naming the view just
    // missed. With rl_status absent, the block exits after four successful lookups and reports
    // rl_status.
    missingId: {
      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_playing_cover;
      ImageView ivPlayingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingCover == null) {
        break missingId;
      }

      id = R.id.ll_playing_bg;
      LinearLayout llPlayingBg = ViewBindings.findChildViewById(rootView, id);
      if (llPlayingBg == null) {
        break missingId;
      }

      id = R.id.pb_playing;
      ProgressBar pbPlaying = ViewBindings.findChildViewById(rootView, id);
      if (pbPlaying == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_playing_status;
      TextView tvPlayingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_formatted;
      TextView tvTimeFormatted = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormatted == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemAudioListeningListListeningBinding((LinearLayout) rootView, ivDate,
          ivPlayingCover, llPlayingBg, pbPlaying, rlStatus, tvDesc, tvPlayingStatus, tvTime,
          tvTimeFormatted, tvTitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
