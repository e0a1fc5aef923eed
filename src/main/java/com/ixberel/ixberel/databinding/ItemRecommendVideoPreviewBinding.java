/*
 * Holds the video preview item of the recommendation list: a FrameLayout root with a sound
 * CheckBox, cover image, mask view, progress bar and an info row with author avatar, nickname,
 * title, brief and duration. Both inflate forms inflate the layout detached and add it to the
 * parent only on request, then hand the root to bind. bind casts the root after the first lookup,
 * checks nine ids in a fixed order, and throws naming the first one it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemRecommendVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox soundSwitch;

  /**
   * Same object as rootView; bind takes it from the root view rather than from a lookup by id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final LinearLayout videoInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView authorNickname;

  @NonNull
  public final TextView videoBrief;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoTitle;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View videoMask;

  public ItemRecommendVideoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox soundSwitch, @NonNull FrameLayout rootLayout,
      @NonNull ImageView authorAvatar, @NonNull ImageView videoCover,
      @NonNull LinearLayout videoInfo, @NonNull ProgressBar progressBar,
      @NonNull TextView authorNickname, @NonNull TextView videoBrief,
      @NonNull TextView videoDuration, @NonNull TextView videoTitle, @NonNull View videoMask) {
    this.rootView = rootView;
    this.soundSwitch = soundSwitch;
    this.rootLayout = rootLayout;
    this.authorAvatar = authorAvatar;
    this.videoCover = videoCover;
    this.videoInfo = videoInfo;
    this.progressBar = progressBar;
    this.authorNickname = authorNickname;
    this.videoBrief = videoBrief;
    this.videoDuration = videoDuration;
    this.videoTitle = videoTitle;
    this.videoMask = videoMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the layout's own root; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_recommend_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendVideoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // The ids are tried in the order below; for example, with the progress bar and the mask both
    // absent, the message names progress_bar_video and the mask is never searched.
    missingId: {
      id = R.id.checkbox_sound_switch;
      CheckBox soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      // The cast comes right after the sound switch is found, so a root that is not a FrameLayout
      // fails with ClassCastException unless the switch is missing first.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.iv_author_avatar_preview;
      ImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_cover_preview;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.ll_video_info;
      LinearLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar_video;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_author_nickname_preview;
      TextView authorNickname = ViewBindings.findChildViewById(rootView, id);
      if (authorNickname == null) {
        break missingId;
      }

      id = R.id.tv_video_brief_preview;
      TextView videoBrief = ViewBindings.findChildViewById(rootView, id);
      if (videoBrief == null) {
        break missingId;
      }

      id = R.id.tv_video_duration_preview;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_title_preview;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.video_mask;
      // Because the target type is View, this lookup can fail only when no view has the id, never
      // because of a type mismatch.
      View videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      return new ItemRecommendVideoPreviewBinding((FrameLayout) rootView, soundSwitch, rootLayout,
          authorAvatar, videoCover, videoInfo, progressBar, authorNickname, videoBrief,
          videoDuration, videoTitle, videoMask);
    }
    // id is still the one whose lookup broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
