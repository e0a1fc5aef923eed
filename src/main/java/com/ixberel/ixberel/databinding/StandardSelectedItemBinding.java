/*
 * Gives typed access to the views of a selectable list row: a title, three tip texts, a selection
 * mark image and a divider line. inflate creates the row layout, optionally adds it to a parent,
 * and passes the new root to bind, which finds each child by id beneath that root. The root must
 * be a ConstraintLayout and also serves as contentLayout, so both fields point at one object.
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

public final class StandardSelectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, the same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView selectedSignImage;

  @NonNull
  public final TextView bottomTipsText;

  @NonNull
  public final TextView rightBottomTipsText;

  @NonNull
  public final TextView rightTipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divideLine;

  public StandardSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView selectedSignImage,
      @NonNull TextView bottomTipsText, @NonNull TextView rightBottomTipsText,
      @NonNull TextView rightTipsText, @NonNull TextView titleText, @NonNull View divideLine) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.selectedSignImage = selectedSignImage;
    this.bottomTipsText = bottomTipsText;
    this.rightBottomTipsText = rightBottomTipsText;
    this.rightTipsText = rightTipsText;
    this.titleText = titleText;
    this.divideLine = divideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attachment happens below, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.standard_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardSelectedItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with a missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported: with both the sign image and the title missing,
      // the message names iv_item_already_selected_sign, since it is tried first.
      id = R.id.iv_item_already_selected_sign;
      ImageView selectedSignImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedSignImage == null) {
        break missingId;
      }

      id = R.id.tv_list_standard_item_bottom_tips;
      TextView bottomTipsText = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipsText == null) {
        break missingId;
      }

      id = R.id.tv_list_standard_item_right_bottom_tips;
      TextView rightBottomTipsText = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTipsText == null) {
        break missingId;
      }

      id = R.id.tv_list_standard_item_right_tips;
      TextView rightTipsText = ViewBindings.findChildViewById(rootView, id);
      if (rightTipsText == null) {
        break missingId;
      }

      id = R.id.tv_list_standard_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // rootView and contentLayout both receive the root view, cast the same way.
      return new StandardSelectedItemBinding((ConstraintLayout) rootView, contentLayout,
          selectedSignImage, bottomTipsText, rightBottomTipsText, rightTipsText, titleText,
          divideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
