/*
 * Holds the four child views of the message_edit_input_single_line layout (a title, an input
 * field, a marker dot and a divider) under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind finds each child by id and either returns a filled binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MessageEditInputSingleLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etPublishInput;

  @NonNull
  public final ImageView ivImportantDot;

  @NonNull
  public final TextView tvPublishTitle;

  /**
   * Typed as plain View, so any view class under v_publish_info_divider is accepted.
   */
  @NonNull
  public final View vPublishInfoDivider;

  public MessageEditInputSingleLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPublishInput, @NonNull ImageView ivImportantDot,
      @NonNull TextView tvPublishTitle, @NonNull View vPublishInfoDivider) {
    this.rootView = rootView;
    this.etPublishInput = etPublishInput;
    this.ivImportantDot = ivImportantDot;
    this.tvPublishTitle = tvPublishTitle;
    this.vPublishInfoDivider = vPublishInfoDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEditInputSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageEditInputSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. A true attachToParent then
    // adds it with parent.addView, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.message_edit_input_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEditInputSingleLineBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups go in this fixed order and id is reassigned before each one, so the error reports
      // the first one absent. The generic lookup casts to the local's type, so a view of the wrong
      // class under this id throws ClassCastException here.
      id = R.id.et_publish_input;
      EditText etPublishInput = ViewBindings.findChildViewById(rootView, id);
      if (etPublishInput == null) {
        break missingId;
      }

      id = R.id.iv_important_dot;
      ImageView ivImportantDot = ViewBindings.findChildViewById(rootView, id);
      if (ivImportantDot == null) {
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

      // The root cast succeeds only if the layout's root is a ConstraintLayout.
      return new MessageEditInputSingleLineBinding((ConstraintLayout) rootView, etPublishInput,
          ivImportantDot, tvPublishTitle, vPublishInfoDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
