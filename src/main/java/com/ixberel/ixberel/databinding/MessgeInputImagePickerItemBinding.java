/*
 * Gives typed access to the messge_input_image_picker_item layout: two cover images, a tips text,
 * a title text and a divider view under a ConstraintLayout root. An instance comes from inflate
 * followed by bind, or from bind alone for a view that is already inflated. bind checks the five
 * IDs in a fixed order and throws a NullPointerException with the first missing resource's name;
 * otherwise it builds the binding. The object holds nothing except the final view references.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MessgeInputImagePickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView coverCenterImage;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerView;

  public MessgeInputImagePickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView coverCenterImage,
      @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverCenterImage = coverCenterImage;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessgeInputImagePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessgeInputImagePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attaching is done separately below. When attachToParent is
    // true, parent must be non-null or addView cannot be called.
    View root = inflater.inflate(R.layout.messge_input_image_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessgeInputImagePickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the throw after the block can name the view that
    // was not found. For example, if both tv_image_cover_tips and v_publish_info_divider are
    // missing, only the tips ID is reported, because the later lookups never run.
    missingId: {
      id = R.id.iv_publish_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.iv_publish_cover);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_publish_cover_center;
      ImageView coverCenterImage = ViewBindings.findChildViewById(rootView, R.id.iv_publish_cover_center);
      if (coverCenterImage == null) {
        break missingId;
      }

      id = R.id.tv_image_cover_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tv_image_cover_tips);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_publish_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_publish_info_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.v_publish_info_divider);
      if (dividerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step. A root of another class throws
      // ClassCastException only after all five children have been found.
      return new MessgeInputImagePickerItemBinding((ConstraintLayout) rootView, coverImage,
          coverCenterImage, tipsText, titleText, dividerView);
    }
    // The resource name is resolved only on failure, so a successful bind never reads resource
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
