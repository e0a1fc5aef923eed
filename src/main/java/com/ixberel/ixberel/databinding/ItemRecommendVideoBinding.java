/*
 * Holds the video recommendation item: a LinearLayout root with author avatar and nickname, video
 * cover, status icon and text for title, brief and duration. Both inflate forms inflate the layout
 * detached and attach it to the parent only on request, then call bind. bind searches for seven
 * views by id in a fixed order, casts the root partway through, and throws with the resource name
 * of the first missing view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemRecommendVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final ImageView videoStatus;

  /**
   * The same object as rootView; it is taken from the root view in bind, not looked up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView authorNickname;

  @NonNull
  public final TextView videoBrief;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoTitle;

  public ItemRecommendVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authorAvatar, @NonNull ImageView videoCover,
      @NonNull ImageView videoStatus, @NonNull LinearLayout rootLayout,
      @NonNull TextView authorNickname, @NonNull TextView videoBrief,
      @NonNull TextView videoDuration, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.videoCover = videoCover;
    this.videoStatus = videoStatus;
    this.rootLayout = rootLayout;
    this.authorNickname = authorNickname;
    this.videoBrief = videoBrief;
    this.videoDuration = videoDuration;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // If the cover and the duration views are both absent, the cover lookup breaks first, so only
    // iv_video_cover is named and the later views are never searched.
    missingId: {
      id = R.id.iv_author_avatar;
      ImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_status;
      ImageView videoStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoStatus == null) {
        break missingId;
      }

      // This cast runs after the three image lookups succeed, so a root of another type with those
      // images present fails with ClassCastException here rather than with the missing-view
      // message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_author_nickname;
      TextView authorNickname = ViewBindings.findChildViewById(rootView, id);
      if (authorNickname == null) {
        break missingId;
      }

      id = R.id.tv_video_brief;
      TextView videoBrief = ViewBindings.findChildViewById(rootView, id);
      if (videoBrief == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new ItemRecommendVideoBinding((LinearLayout) rootView, authorAvatar, videoCover,
          videoStatus, rootLayout, authorNickname, videoBrief, videoDuration, videoTitle);
    }
    // Only a break from the labelled block reaches this point; id is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
