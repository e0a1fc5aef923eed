/*
 * Gives typed access to layout_list_player_view: a FrameLayout root holding a play icon and a
 * TextureView. inflate creates the tree and passes its root to bind. bind finds the two children
 * by id and either constructs the binding or throws naming the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * View binding for layout_list_player_view.
 */
public final class LayoutListPlayerViewBinding implements ViewBinding {
  /**
   * The root FrameLayout returned by getRoot. bind casts the given view to FrameLayout only after
   * both lookups succeed.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView ivPlayIcon;

  /**
   * Bound from the id list_player_textureview. A view of another type under that id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextureView listPlayerTextureView;

  public LayoutListPlayerViewBinding(@NonNull FrameLayout root, @NonNull ImageView ivPlayIcon,
      @NonNull TextureView listPlayerTextureView) {
    this.root = root;
    this.ivPlayIcon = ivPlayIcon;
    this.listPlayerTextureView = listPlayerTextureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutListPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is this layout's root, not parent. Attaching happens through addView only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_list_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPlayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // A break leaves this block with id set to the lookup that failed. For example, a missing
    // iv_play_icon is reported even if list_player_textureview is also absent.
    missingId: {
      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.list_player_textureview;
      TextureView listPlayerTextureView = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerTextureView == null) {
        break missingId;
      }

      return new LayoutListPlayerViewBinding((FrameLayout) rootView, ivPlayIcon,
          listPlayerTextureView);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
