/*
 * Gives typed access to the views of a music download list item held in a RelativeLayout: two
 * cover images and a play image, count and time icons each with a matching text, kind, title, item
 * count and next texts, and a divider. inflate builds the layout from item_music_download_fgm,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the twelve children
 * in a fixed order and throws a NullPointerException naming the first absent one. Otherwise it
 * constructs the binding with every field filled.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Field names are the view ids turned from snake_case into camelCase, for example
 * tv_music_download_item_count becomes tvMusicDownloadItemCount.
 */
public final class ItemMusicDownloadFgmBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoverMorePart;

  @NonNull
  public final ImageView ivItemMusicDownloadCover;

  @NonNull
  public final ImageView ivItemMusicDownloadPlay;

  /**
   * The count and the time each have both an ImageView field and a TextView field with the same
   * stem, so the iv or tv prefix decides which view is meant.
   */
  @NonNull
  public final ImageView ivMusicDownloadCount;

  @NonNull
  public final ImageView ivMusicDownloadTime;

  @NonNull
  public final TextView tvItemMusicKind;

  @NonNull
  public final TextView tvItemMusicTitle;

  @NonNull
  public final TextView tvMusicDownloadCount;

  @NonNull
  public final TextView tvMusicDownloadItemCount;

  @NonNull
  public final TextView tvMusicDownloadNext;

  @NonNull
  public final TextView tvMusicDownloadTime;

  @NonNull
  public final View vDivideLine;

  /**
   * Five ImageView parameters and six TextView parameters sit side by side, so swapping two of the
   * same type compiles without error. The argument order in bind must follow this parameter list
   * exactly.
   */
  public ItemMusicDownloadFgmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCoverMorePart, @NonNull ImageView ivItemMusicDownloadCover,
      @NonNull ImageView ivItemMusicDownloadPlay, @NonNull ImageView ivMusicDownloadCount,
      @NonNull ImageView ivMusicDownloadTime, @NonNull TextView tvItemMusicKind,
      @NonNull TextView tvItemMusicTitle, @NonNull TextView tvMusicDownloadCount,
      @NonNull TextView tvMusicDownloadItemCount, @NonNull TextView tvMusicDownloadNext,
      @NonNull TextView tvMusicDownloadTime, @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.ivCoverMorePart = ivCoverMorePart;
    this.ivItemMusicDownloadCover = ivItemMusicDownloadCover;
    this.ivItemMusicDownloadPlay = ivItemMusicDownloadPlay;
    this.ivMusicDownloadCount = ivMusicDownloadCount;
    this.ivMusicDownloadTime = ivMusicDownloadTime;
    this.tvItemMusicKind = tvItemMusicKind;
    this.tvItemMusicTitle = tvItemMusicTitle;
    this.tvMusicDownloadCount = tvMusicDownloadCount;
    this.tvMusicDownloadItemCount = tvMusicDownloadItemCount;
    this.tvMusicDownloadNext = tvMusicDownloadNext;
    this.tvMusicDownloadTime = tvMusicDownloadTime;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent to build layout params from, the layout attributes on the root's XML element
   * are not applied until the root is given params when it is added.
   */
  @NonNull
  public static ItemMusicDownloadFgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build layout params for the root even when attachToParent is false. The root
   * is added with addView only when attachToParent is true.
   */
  @NonNull
  public static ItemMusicDownloadFgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_download_fgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the constructor parameters. Each step first stores its id in
   * id so the error path can name it.
   */
  @NonNull
  public static ItemMusicDownloadFgmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover_more_part;
      ImageView ivCoverMorePart = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverMorePart == null) {
        break missingId;
      }

      id = R.id.iv_item_music_download_cover;
      ImageView ivItemMusicDownloadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMusicDownloadCover == null) {
        break missingId;
      }

      id = R.id.iv_item_music_download_play;
      ImageView ivItemMusicDownloadPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMusicDownloadPlay == null) {
        break missingId;
      }

      id = R.id.iv_music_download_count;
      ImageView ivMusicDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicDownloadCount == null) {
        break missingId;
      }

      id = R.id.iv_music_download_time;
      ImageView ivMusicDownloadTime = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicDownloadTime == null) {
        break missingId;
      }

      id = R.id.tv_item_music_kind;
      TextView tvItemMusicKind = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMusicKind == null) {
        break missingId;
      }

      id = R.id.tv_item_music_title;
      TextView tvItemMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMusicTitle == null) {
        break missingId;
      }

      // Example: if tv_music_download_count is absent, the seven views found so far are discarded
      // and id holds R.id.tv_music_download_count, which the message then names.
      // tv_music_download_item_count is never looked up.
      id = R.id.tv_music_download_count;
      TextView tvMusicDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_music_download_item_count;
      TextView tvMusicDownloadItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDownloadItemCount == null) {
        break missingId;
      }

      id = R.id.tv_music_download_next;
      TextView tvMusicDownloadNext = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDownloadNext == null) {
        break missingId;
      }

      id = R.id.tv_music_download_time;
      TextView tvMusicDownloadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDownloadTime == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View vDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vDivideLine == null) {
        break missingId;
      }

      // The RelativeLayout cast happens last, so a root of another type passes all the lookups and
      // then fails with ClassCastException.
      return new ItemMusicDownloadFgmBinding((RelativeLayout) rootView, ivCoverMorePart,
          ivItemMusicDownloadCover, ivItemMusicDownloadPlay, ivMusicDownloadCount,
          ivMusicDownloadTime, tvItemMusicKind, tvItemMusicTitle, tvMusicDownloadCount,
          tvMusicDownloadItemCount, tvMusicDownloadNext, tvMusicDownloadTime, vDivideLine);
    }
    // id is the value set just before the lookup that returned null, because every successful step
    // overwrites it before the next search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
