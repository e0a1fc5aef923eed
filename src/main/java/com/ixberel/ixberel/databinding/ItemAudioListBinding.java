/*
 * Binds the views of the audio list item layout to typed final fields. The inflate overloads
 * create the tree from R.layout.item_audio_list and pass its root to bind. bind looks up nine
 * children by id and stops at the first absent one. Otherwise it builds the binding, whose getRoot
 * returns the same root it was given.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemAudioListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so any view class carrying audio_set_divider passes bind's lookup without
   * a cast failure.
   */
  @NonNull
  public final View audioSetDivider;

  /**
   * Found by searching from the root like every other field, so its nesting in the layout does not
   * change how bind reaches it.
   */
  @NonNull
  public final FrameLayout flAudioOffline;

  @NonNull
  public final ImageView ivAudioOffline;

  @NonNull
  public final ImageView ivAudioSetMusic;

  @NonNull
  public final ImageView ivAudioSetTime;

  @NonNull
  public final ImageView ivAudioVip;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvAudioWatcher;

  public ItemAudioListBinding(@NonNull LinearLayout rootView, @NonNull View audioSetDivider,
      @NonNull FrameLayout flAudioOffline, @NonNull ImageView ivAudioOffline,
      @NonNull ImageView ivAudioSetMusic, @NonNull ImageView ivAudioSetTime,
      @NonNull ImageView ivAudioVip, @NonNull TextView tvAudioTime, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvAudioWatcher) {
    this.rootView = rootView;
    this.audioSetDivider = audioSetDivider;
    this.flAudioOffline = flAudioOffline;
    this.ivAudioOffline = ivAudioOffline;
    this.ivAudioSetMusic = ivAudioSetMusic;
    this.ivAudioSetTime = ivAudioSetTime;
    this.ivAudioVip = ivAudioVip;
    this.tvAudioTime = tvAudioTime;
    this.tvAudioTitle = tvAudioTitle;
    this.tvAudioWatcher = tvAudioWatcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here. When attachToParent is true, the root is added with addView
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the id that failed, and the return below is skipped only then. For
    // example, with fl_audio_offline absent, the block exits on the second lookup and the message
    // names that resource.
    missingId: {
      id = R.id.audio_set_divider;
      View audioSetDivider = ViewBindings.findChildViewById(rootView, id);
      if (audioSetDivider == null) {
        break missingId;
      }

      id = R.id.fl_audio_offline;
      FrameLayout flAudioOffline = ViewBindings.findChildViewById(rootView, id);
      if (flAudioOffline == null) {
        break missingId;
      }

      id = R.id.iv_audio_offline;
      ImageView ivAudioOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioOffline == null) {
        break missingId;
      }

      id = R.id.iv_audio_set_music;
      ImageView ivAudioSetMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSetMusic == null) {
        break missingId;
      }

      id = R.id.iv_audio_set_time;
      ImageView ivAudioSetTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSetTime == null) {
        break missingId;
      }

      id = R.id.iv_audio_vip;
      ImageView ivAudioVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioVip == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      TextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_watcher;
      TextView tvAudioWatcher = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioWatcher == null) {
        break missingId;
      }

      return new ItemAudioListBinding((LinearLayout) rootView, audioSetDivider, flAudioOffline,
          ivAudioOffline, ivAudioSetMusic, ivAudioSetTime, ivAudioVip, tvAudioTime, tvAudioTitle,
          tvAudioWatcher);
    }
    // Resolves the integer id through the root's Resources to a name, which is what the exception
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
