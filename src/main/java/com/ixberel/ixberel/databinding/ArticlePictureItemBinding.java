/*
 * Binds the article_picture_item layout, whose root is a RoundFrameLayout, to fields for a picture
 * ImageView and a shape ImageView. inflate creates the views and optionally attaches them. bind
 * finds the two children by id and throws a NullPointerException naming the first one absent.
 * layoutFshPictureItem is the root itself, so it and rootView are the same object.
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

public final class ArticlePictureItemBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  @NonNull
  public final ImageView articlePictureItemOnePicture;

  @NonNull
  public final RoundFrameLayout layoutFshPictureItem;

  @NonNull
  public final ImageView ivArticlePictureItemShape;

  /**
   * Both ImageView parameters share a type, so swapping them compiles but binds the picture and
   * shape views the wrong way round.
   */
  public ArticlePictureItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView articlePictureItemOnePicture,
      @NonNull RoundFrameLayout layoutFshPictureItem,
      @NonNull ImageView ivArticlePictureItemShape) {
    this.rootView = rootView;
    this.articlePictureItemOnePicture = articlePictureItemOnePicture;
    this.layoutFshPictureItem = layoutFshPictureItem;
    this.ivArticlePictureItemShape = ivArticlePictureItemShape;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticlePictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind gets the inflated root; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.article_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePictureItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // A failed lookup breaks to the throw, with id still naming the view that was not found.
    missingId: {
      id = R.id.article_picture_item_one_picture;
      ImageView articlePictureItemOnePicture = ViewBindings.findChildViewById(rootView, id);
      if (articlePictureItemOnePicture == null) {
        break missingId;
      }

      // The root is reused rather than looked up and id is left unchanged; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      RoundFrameLayout layoutFshPictureItem = (RoundFrameLayout) rootView;

      id = R.id.iv_article_picture_item_shape;
      ImageView ivArticlePictureItemShape = ViewBindings.findChildViewById(rootView, id);
      if (ivArticlePictureItemShape == null) {
        break missingId;
      }

      return new ArticlePictureItemBinding((RoundFrameLayout) rootView,
          articlePictureItemOnePicture, layoutFshPictureItem, ivArticlePictureItemShape);
    }
    // Example: if article_picture_item_one_picture is absent, id holds
    // R.id.article_picture_item_one_picture, the shape lookup never runs, and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
