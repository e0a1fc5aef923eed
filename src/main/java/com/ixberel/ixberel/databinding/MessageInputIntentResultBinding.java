/*
 * Gives typed access to the views of the message_input_intent_result layout: a title, a subtitle,
 * a right-hand title, a marker dot, a goto image and a divider, all under a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind, which resolves the six children by id in
 * a fixed order. All six must exist. The first one missing is reported in a NullPointerException
 * built from its resource name.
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

public final class MessageInputIntentResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImportantDot;

  @NonNull
  public final ImageView ivPublishInfoGoto;

  @NonNull
  public final TextView tvPublishRightTitle;

  @NonNull
  public final TextView tvPublishSubtitle;

  @NonNull
  public final TextView tvPublishTitle;

  /**
   * Declared as plain View, so the divider may be any view class.
   */
  @NonNull
  public final View vPublishInfoDivider;

  public MessageInputIntentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImportantDot, @NonNull ImageView ivPublishInfoGoto,
      @NonNull TextView tvPublishRightTitle, @NonNull TextView tvPublishSubtitle,
      @NonNull TextView tvPublishTitle, @NonNull View vPublishInfoDivider) {
    this.rootView = rootView;
    this.ivImportantDot = ivImportantDot;
    this.ivPublishInfoGoto = ivPublishInfoGoto;
    this.tvPublishRightTitle = tvPublishRightTitle;
    this.tvPublishSubtitle = tvPublishSubtitle;
    this.tvPublishTitle = tvPublishTitle;
    this.vPublishInfoDivider = vPublishInfoDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputIntentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater drops the layout_* attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInputIntentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root, not the parent, and bind requires
    // the root. A requested attach is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_input_intent_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputIntentResultBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // Each lookup first reassigns id, so on a break id names the child that was absent. If both
      // tv_publish_subtitle and v_publish_info_divider are missing, the message names
      // tv_publish_subtitle.
      id = R.id.iv_important_dot;
      ImageView ivImportantDot = ViewBindings.findChildViewById(rootView, id);
      if (ivImportantDot == null) {
        break missingId;
      }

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

      id = R.id.tv_publish_subtitle;
      TextView tvPublishSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView tvPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTitle == null) {
        break missingId;
      }

      id = R.id.v_publish_info_divider;
      View vPublishInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPublishInfoDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MessageInputIntentResultBinding((ConstraintLayout) rootView, ivImportantDot,
          ivPublishInfoGoto, tvPublishRightTitle, tvPublishSubtitle, tvPublishTitle,
          vPublishInfoDivider);
    }
    // id is the failed lookup's id; getResourceName gives a readable name such as
    // com.ixberel.ixberel:id/iv_publish_info_goto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
