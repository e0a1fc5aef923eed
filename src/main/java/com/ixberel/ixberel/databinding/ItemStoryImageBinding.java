/*
 * Binds the item_story_image layout: a RoundFrameLayout root, exposed again as container, with
 * three ImageViews below it. inflate builds the tree and forwards it to bind. bind casts the root,
 * then resolves iv_add, iv_delete and iv_image in that order and throws on the first one missing,
 * so a binding from bind has every view set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemStoryImageBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  @NonNull
  public final RoundFrameLayout container;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage;

  public ItemStoryImageBinding(@NonNull RoundFrameLayout rootView,
      @NonNull RoundFrameLayout container, @NonNull ImageView ivAdd, @NonNull ImageView ivDelete,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.container = container;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so that inflate returns the item root, not the parent. The parent still
    // supplies layout params, and addView runs only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_story_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryImageBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when all three image views exist.
    RoundFrameLayout container = (RoundFrameLayout) rootView;

    // findChildViewById searches below the root, not the root itself, so each image view must be a
    // descendant of it.
    ImageView ivAdd = ViewBindings.findChildViewById(rootView, R.id.iv_add);
    if (ivAdd == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_add);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
    if (ivDelete == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_delete);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemStoryImageBinding((RoundFrameLayout) rootView, container, ivAdd, ivDelete,
        ivImage);
  }
}
