/*
 * Binds the feedback image item, whose root is a RelativeLayout holding an image, an image wrapper
 * layout, a time text and a shape view. inflate builds the tree, optionally attaches it, and calls
 * bind on the root. bind looks up four children by id and fails with a NullPointerException naming
 * the first missing id. The container field is the root cast to RelativeLayout, so it equals
 * rootView.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemFeedbackImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView time;

  /**
   * This is a plain View, required only to exist under the root with the id
   * v_suggest_anser_shape_img.
   */
  @NonNull
  public final View shape;

  public ItemFeedbackImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout imageLayout, @NonNull RelativeLayout container,
      @NonNull TextView time, @NonNull View shape) {
    this.rootView = rootView;
    this.image = image;
    this.imageLayout = imageLayout;
    this.container = container;
    this.time = time;
    this.shape = shape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as image, image layout, time, then shape. Whichever absent view comes first in
    // that order is the one named in the exception.
    missingId: {
      id = R.id.iv_suggest_anser_info_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_suggest_anser_layout_img;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // The cast comes after the image and image layout lookups. If either of those is missing,
      // the missing id is reported before a wrong root type can throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_suggest_anser_info_time_img;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.v_suggest_anser_shape_img;
      View shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      return new ItemFeedbackImageBinding((RelativeLayout) rootView, image, imageLayout, container,
          time, shape);
    }
    // After a break, id holds the failed lookup's id, which getResourceName expands to
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
