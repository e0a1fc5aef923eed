/*
 * Binds a series row whose outer view is a LinearLayout: add and cover images, an inner content
 * LinearLayout, and title and description texts. inflate builds the root from
 * item_must_read_card_content and passes it to bind. bind finds four children by id and throws a
 * NullPointerException naming the first missing one; otherwise it fills the binding. The root is
 * also stored as the llRoot field, so in a binding from bind, rootView and llRoot are the same
 * view.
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

public final class ItemMustReadCardContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMustReadSeriesAdd;

  @NonNull
  public final ImageView ivMustReadSeriesCover;

  /**
   * Same object as rootView whenever the binding comes from bind, so changes made through either
   * field affect one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llMustReadSeriesContent;

  @NonNull
  public final TextView tvMustReadSeriesDesc;

  @NonNull
  public final TextView tvMustReadSeriesTitle;

  /**
   * bind passes the root for both rootView and llRoot. A direct caller of this constructor may
   * pass two different views, and then the two fields refer to different objects.
   */
  public ItemMustReadCardContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMustReadSeriesAdd, @NonNull ImageView ivMustReadSeriesCover,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llMustReadSeriesContent,
      @NonNull TextView tvMustReadSeriesDesc, @NonNull TextView tvMustReadSeriesTitle) {
    this.rootView = rootView;
    this.ivMustReadSeriesAdd = ivMustReadSeriesAdd;
    this.ivMustReadSeriesCover = ivMustReadSeriesCover;
    this.llRoot = llRoot;
    this.llMustReadSeriesContent = llMustReadSeriesContent;
    this.tvMustReadSeriesDesc = tvMustReadSeriesDesc;
    this.tvMustReadSeriesTitle = tvMustReadSeriesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMustReadCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. When attachToParent is true, the root is
   * attached afterwards through addView.
   */
  @NonNull
  public static ItemMustReadCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_must_read_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMustReadCardContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order: add image, cover image, content layout, description, title. If
      // both images are missing, the error names iv_must_read_series_add.
      id = R.id.iv_must_read_series_add;
      ImageView ivMustReadSeriesAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMustReadSeriesAdd == null) {
        break missingId;
      }

      id = R.id.iv_must_read_series_cover;
      ImageView ivMustReadSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMustReadSeriesCover == null) {
        break missingId;
      }

      // llRoot is not looked up by id, so it can never trigger the missing-view path. Unlike the
      // other bindings, this cast runs partway through: a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining children are searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_must_read_series_content;
      LinearLayout llMustReadSeriesContent = ViewBindings.findChildViewById(rootView, id);
      if (llMustReadSeriesContent == null) {
        break missingId;
      }

      id = R.id.tv_must_read_series_desc;
      TextView tvMustReadSeriesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMustReadSeriesDesc == null) {
        break missingId;
      }

      id = R.id.tv_must_read_series_title;
      TextView tvMustReadSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMustReadSeriesTitle == null) {
        break missingId;
      }

      // llRoot is passed twice, as the root and as the llRoot field, so getRoot and llRoot return
      // the same LinearLayout.
      return new ItemMustReadCardContentBinding(llRoot, ivMustReadSeriesAdd,
          ivMustReadSeriesCover, llRoot, llMustReadSeriesContent, tvMustReadSeriesDesc,
          tvMustReadSeriesTitle);
    }
    // The cast above does not touch id, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
