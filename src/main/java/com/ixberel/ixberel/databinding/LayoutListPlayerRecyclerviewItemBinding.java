/*
 * Gives typed access to one list item from layout_list_player_recyclerview_item: a FrameLayout
 * root, a thumbnail ImageView and an inner FrameLayout for the player. inflate creates the tree
 * and passes its root to bind. bind finds the two children by id, throws naming the first one
 * missing, and then exposes the root a second time as rootFrame.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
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
 * View binding for layout_list_player_recyclerview_item.
 */
public final class LayoutListPlayerRecyclerviewItemBinding implements ViewBinding {
  /**
   * The root FrameLayout, returned by getRoot. It is the same object as rootFrame.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final FrameLayout listPlayerRoot;

  /**
   * Not looked up by id: bind assigns the cast root view to it, so rootFrame and root are one
   * view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  public LayoutListPlayerRecyclerviewItemBinding(@NonNull FrameLayout root,
      @NonNull ImageView imgThumb, @NonNull FrameLayout listPlayerRoot,
      @NonNull FrameLayout rootFrame) {
    this.root = root;
    this.imgThumb = imgThumb;
    this.listPlayerRoot = listPlayerRoot;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item's own root is returned rather than parent. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPlayerRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups stop at the first null. If img_thumb is missing, list_player_root is never searched
    // and the exception names img_thumb.
    missingId: {
      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.list_player_root;
      FrameLayout listPlayerRoot = ViewBindings.findChildViewById(rootView, id);
      if (listPlayerRoot == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root that is not a FrameLayout fails with ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new LayoutListPlayerRecyclerviewItemBinding((FrameLayout) rootView, imgThumb,
          listPlayerRoot, rootFrame);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
