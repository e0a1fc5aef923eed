/*
 * Binds the cover image, play icon and TextureView of layout_list_player_container directly onto a
 * parent supplied by the caller. inflate adds the layout's content to parent and then binds
 * against parent itself, so getRoot returns that parent rather than a newly inflated view. bind
 * throws naming the first of the three ids it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * View binding for layout_list_player_container.
 */
public final class LayoutListPlayerContainerBinding implements ViewBinding {
  /**
   * Whatever view bind was given, kept as plain View with no cast. After inflate, this is the
   * caller's parent.
   */
  @NonNull
  public final View root;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlayIcon;

  @NonNull
  public final TextureView textureView;

  public LayoutListPlayerContainerBinding(@NonNull View root, @NonNull ImageView ivVideoCover,
      @NonNull ImageView ivVideoPlayIcon, @NonNull TextureView textureView) {
    this.root = root;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlayIcon = ivVideoPlayIcon;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutListPlayerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with an NPE naming the parameter; the inflate call and the lookups
    // below depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. That
    // is why bind then searches parent instead of a returned view.
    inflater.inflate(R.layout.layout_list_player_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutListPlayerContainerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null. If iv_video_play_icon is missing,
    // texture_view is never searched and the exception names iv_video_play_icon.
    missingId: {
      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play_icon;
      ImageView ivVideoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayIcon == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new LayoutListPlayerContainerBinding(rootView, ivVideoCover, ivVideoPlayIcon,
          textureView);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
