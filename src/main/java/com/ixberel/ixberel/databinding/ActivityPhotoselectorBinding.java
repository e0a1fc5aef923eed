/*
 * Binds the activity_photoselector layout, whose root is a RelativeLayout, to eight typed child
 * fields: a photo grid, an album list, header images, a title and their containers. inflate
 * creates the tree and hands its top view to bind. bind looks up each child by id in a fixed order
 * and stops at the first one absent, throwing a NullPointerException with that id's resource name.
 * Callers reach the views through the final fields and getRoot.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActivityPhotoselectorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GridView gvPhotosAr;

  @NonNull
  public final RelativeLayout hlHeadAr;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final RelativeLayout layoutAlbumAr;

  @NonNull
  public final TKListView lvAblumAr;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only and checks nothing. Views passed here directly are not verified to come
   * from one tree.
   */
  public ActivityPhotoselectorBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gvPhotosAr, @NonNull RelativeLayout hlHeadAr, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivBack, @NonNull ImageView ivCamera, @NonNull RelativeLayout layoutAlbumAr,
      @NonNull TKListView lvAblumAr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvPhotosAr = gvPhotosAr;
    this.hlHeadAr = hlHeadAr;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.layoutAlbumAr = layoutAlbumAr;
    this.lvAblumAr = lvAblumAr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoselectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. With a
   * null parent, no layout params are taken from a parent.
   */
  @NonNull
  public static ActivityPhotoselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the layout's top view and not the
    // parent. bind relies on that to search the right tree.
    View root = inflater.inflate(R.layout.activity_photoselector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoselectorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands at the error path, with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.gv_photos_ar;
      GridView gvPhotosAr = ViewBindings.findChildViewById(rootView, id);
      if (gvPhotosAr == null) {
        break missingId;
      }

      id = R.id.hl_head_ar;
      RelativeLayout hlHeadAr = ViewBindings.findChildViewById(rootView, id);
      if (hlHeadAr == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.layout_album_ar;
      RelativeLayout layoutAlbumAr = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumAr == null) {
        break missingId;
      }

      // The field name follows the id lv_ablum_ar exactly. The layout must declare this id on a
      // TKListView, or the assignment fails at runtime.
      id = R.id.lv_ablum_ar;
      TKListView lvAblumAr = ViewBindings.findChildViewById(rootView, id);
      if (lvAblumAr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a RelativeLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityPhotoselectorBinding((RelativeLayout) rootView, gvPhotosAr, hlHeadAr,
          ivAlbum, ivBack, ivCamera, layoutAlbumAr, lvAblumAr, tvTitle);
    }
    // Builds the message from the resource name of the last id tried. For example, if iv_camera is
    // absent, the message names the iv_camera resource and no later id is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
