/*
 * Binds the layout_video_player_view layout: a FrameLayout root holding a CheckBox, an ImageView
 * and a TextureView, each found by ID in bind. inflate builds the tree and delegates to bind,
 * which either returns the holder or throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox soundSwitch;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextureView playerTextureView;

  public LayoutVideoPlayerViewBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox soundSwitch, @NonNull ImageView playIcon,
      @NonNull TextureView playerTextureView) {
    this.rootView = rootView;
    this.soundSwitch = soundSwitch;
    this.playIcon = playIcon;
    this.playerTextureView = playerTextureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; if checkbox_sound_switch is found but iv_play_icon is
    // not, break leaves id at iv_play_icon and list_player_textureview is never checked.
    missingId: {
      id = R.id.checkbox_sound_switch;
      CheckBox soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.list_player_textureview;
      TextureView playerTextureView = ViewBindings.findChildViewById(rootView, id);
      if (playerTextureView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top-level view is a
      // FrameLayout.
      return new LayoutVideoPlayerViewBinding((FrameLayout) rootView, soundSwitch, playIcon,
          playerTextureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
