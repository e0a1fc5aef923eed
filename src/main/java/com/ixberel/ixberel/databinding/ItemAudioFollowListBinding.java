/*
 * Binds the views of the follow-list item layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds each child by id and passes them all to the constructor. A caller that already
 * holds an inflated root can call bind directly. An instance holds only view references from that
 * one tree.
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
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemAudioFollowListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFollowCover;

  /**
   * Declared as RoundImageView, so the view with iv_follow_icon in the layout must be that class
   * or a subclass, or the assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final RoundImageView ivFollowIcon;

  @NonNull
  public final ImageView ivFollowOperate;

  @NonNull
  public final TextView tvFollowDate;

  @NonNull
  public final TextView tvFollowDesc;

  @NonNull
  public final TextView tvFollowNickname;

  @NonNull
  public final TextView tvFollowTag;

  @NonNull
  public final TextView tvFollowTime;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvFollowWatcher;

  /**
   * Stores the arguments as given, without checks; bind is the path that ensures they all come
   * from one inflated tree.
   */
  public ItemAudioFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFollowCover, @NonNull RoundImageView ivFollowIcon,
      @NonNull ImageView ivFollowOperate, @NonNull TextView tvFollowDate,
      @NonNull TextView tvFollowDesc, @NonNull TextView tvFollowNickname,
      @NonNull TextView tvFollowTag, @NonNull TextView tvFollowTime,
      @NonNull TextView tvFollowTitle, @NonNull TextView tvFollowWatcher) {
    this.rootView = rootView;
    this.ivFollowCover = ivFollowCover;
    this.ivFollowIcon = ivFollowIcon;
    this.ivFollowOperate = ivFollowOperate;
    this.tvFollowDate = tvFollowDate;
    this.tvFollowDesc = tvFollowDesc;
    this.tvFollowNickname = tvFollowNickname;
    this.tvFollowTag = tvFollowTag;
    this.tvFollowTime = tvFollowTime;
    this.tvFollowTitle = tvFollowTitle;
    this.tvFollowWatcher = tvFollowWatcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_audio_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioFollowListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just tried,
    // which skips the return. If tv_follow_date and tv_follow_title were both absent, the block
    // stops at tv_follow_date, which is checked first, and only that name reaches the message.
    missingId: {
      id = R.id.iv_follow_cover;
      ImageView ivFollowCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowCover == null) {
        break missingId;
      }

      id = R.id.iv_follow_icon;
      RoundImageView ivFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowIcon == null) {
        break missingId;
      }

      id = R.id.iv_follow_operate;
      ImageView ivFollowOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowOperate == null) {
        break missingId;
      }

      id = R.id.tv_follow_date;
      TextView tvFollowDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDate == null) {
        break missingId;
      }

      id = R.id.tv_follow_desc;
      TextView tvFollowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow_nickname;
      TextView tvFollowNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNickname == null) {
        break missingId;
      }

      id = R.id.tv_follow_tag;
      TextView tvFollowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTag == null) {
        break missingId;
      }

      id = R.id.tv_follow_time;
      TextView tvFollowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTime == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow_watcher;
      TextView tvFollowWatcher = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowWatcher == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemAudioFollowListBinding((LinearLayout) rootView, ivFollowCover, ivFollowIcon,
          ivFollowOperate, tvFollowDate, tvFollowDesc, tvFollowNickname, tvFollowTag, tvFollowTime,
          tvFollowTitle, tvFollowWatcher);
    }
    // Converts the numeric id to its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
