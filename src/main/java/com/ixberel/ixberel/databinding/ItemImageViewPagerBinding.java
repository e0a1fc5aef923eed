/*
 * Binds the item_image_view_pager layout, whose RelativeLayout root holds a
 * SubsamplingScaleImageView, a PhotoView and a ProgressBar. inflate builds the tree and passes its
 * root to bind. bind looks the three children up in that order and stops at the first missing one
 * with a NullPointerException naming its ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixberel.ixberel.R;
import uk.co.senab.photoview.PhotoView;

/** item_image_view_pager.xml. */
public final class ItemImageViewPagerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  /**
   * Found under the image_view ID and distinct from photoView; the binding itself configures
   * neither view.
   */
  @NonNull public final SubsamplingScaleImageView imageView;

  @NonNull public final PhotoView photoView;

  @NonNull public final ProgressBar progressBar;

  public ItemImageViewPagerBinding(
      @NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView imageView,
      @NonNull PhotoView photoView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the root is added afterwards,
    // so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_image_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageViewPagerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the message names the first missing view, for example
    // photo_view when image_view was found but photo_view was not.
    int id;
    missingId: {
      id = R.id.image_view;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException here, but only after all
      // three children were found.
      return new ItemImageViewPagerBinding((RelativeLayout) rootView, imageView, photoView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
