/*
 * Wraps a publish row as its ConstraintLayout root plus a navigation ImageView, two TextViews and
 * a divider View. Both inflate overloads hand bind the layout's own root. bind resolves the four
 * children in a fixed order and throws, naming the first id it cannot find, or builds the holder.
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

public final class LayoutPublishItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPublishInfoGoto;

  @NonNull
  public final TextView tvPublishRightTitle;

  @NonNull
  public final TextView tvPublishTitle;

  @NonNull
  public final View vPublishInfoDivider;

  public LayoutPublishItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPublishInfoGoto, @NonNull TextView tvPublishRightTitle,
      @NonNull TextView tvPublishTitle, @NonNull View vPublishInfoDivider) {
    this.rootView = rootView;
    this.ivPublishInfoGoto = ivPublishInfoGoto;
    this.tvPublishRightTitle = tvPublishRightTitle;
    this.tvPublishTitle = tvPublishTitle;
    this.vPublishInfoDivider = vPublishInfoDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the new root the parent's layout params and
    // returns the root itself for bind. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_publish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each lookup overwrites id before the search. For example, if iv_publish_info_goto and
    // tv_publish_right_title resolve but tv_publish_title does not, id is R.id.tv_publish_title
    // when the break fires, and v_publish_info_divider is never searched.
    missingId: {
      id = R.id.iv_publish_info_goto;
      ImageView ivPublishInfoGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishInfoGoto == null) {
        break missingId;
      }

      id = R.id.tv_publish_right_title;
      TextView tvPublishRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView tvPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTitle == null) {
        break missingId;
      }

      id = R.id.v_publish_info_divider;
      // The divider is typed as View, so any view class with this id is accepted.
      View vPublishInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPublishInfoDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new LayoutPublishItemBinding((ConstraintLayout) rootView, ivPublishInfoGoto,
          tvPublishRightTitle, tvPublishTitle, vPublishInfoDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
