/*
 * Binds a recommendation list item whose root is a LinearLayout, exposing its cover and icon
 * images, a tag container and the description, nickname, time, title and watcher texts as final
 * fields. inflate creates the view tree from the item layout and passes its root to bind. bind
 * finds each required child by id, stops at the first one that is absent, and otherwise returns
 * one holder tied to that tree.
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

/**
 * A view binding class for the XML layout "item_audio_recommend_list.xml".
 */
public final class ItemAudioRecommendListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecommendCover;

  @NonNull
  public final ImageView ivRecommendIcon;

  @NonNull
  public final LinearLayout llRecommendTag;

  @NonNull
  public final TextView tvRecommendDesc;

  @NonNull
  public final TextView tvRecommendNickname;

  @NonNull
  public final TextView tvRecommendTime;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvRecommendWatcher;

  public ItemAudioRecommendListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecommendCover, @NonNull ImageView ivRecommendIcon,
      @NonNull LinearLayout llRecommendTag, @NonNull TextView tvRecommendDesc,
      @NonNull TextView tvRecommendNickname, @NonNull TextView tvRecommendTime,
      @NonNull TextView tvRecommendTitle, @NonNull TextView tvRecommendWatcher) {
    this.rootView = rootView;
    this.ivRecommendCover = ivRecommendCover;
    this.ivRecommendIcon = ivRecommendIcon;
    this.llRecommendTag = llRecommendTag;
    this.tvRecommendDesc = tvRecommendDesc;
    this.tvRecommendNickname = tvRecommendNickname;
    this.tvRecommendTime = tvRecommendTime;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvRecommendWatcher = tvRecommendWatcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached item: no parent and no attachment.
   */
  @NonNull
  public static ItemAudioRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null since it receives addView.
   */
  @NonNull
  public static ItemAudioRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // the caller's flag decides attachment afterwards, so bind works on the item root and not on
    // parent.
    View root = inflater.inflate(R.layout.item_audio_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, cover image first and watcher text last, so when several ids are
   * absent the exception names the earliest of them.
   */
  @NonNull
  public static ItemAudioRecommendListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // All eight children must resolve for the return to run; a break carries the current id out to
    // the error path.
    missingId: {
      id = R.id.iv_recommend_cover;
      ImageView ivRecommendCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendCover == null) {
        break missingId;
      }

      id = R.id.iv_recommend_icon;
      ImageView ivRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendIcon == null) {
        break missingId;
      }

      id = R.id.ll_recommend_tag;
      LinearLayout llRecommendTag = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTag == null) {
        break missingId;
      }

      id = R.id.tv_recommend_desc;
      TextView tvRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_nickname;
      TextView tvRecommendNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendNickname == null) {
        break missingId;
      }

      id = R.id.tv_recommend_time;
      TextView tvRecommendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTime == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_watcher;
      TextView tvRecommendWatcher = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendWatcher == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemAudioRecommendListBinding((LinearLayout) rootView, ivRecommendCover,
          ivRecommendIcon, llRecommendTag, tvRecommendDesc, tvRecommendNickname, tvRecommendTime,
          tvRecommendTitle, tvRecommendWatcher);
    }
    // The message uses the resource entry name rather than the raw integer, for example ending in
    // :id/iv_recommend_icon when only the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
