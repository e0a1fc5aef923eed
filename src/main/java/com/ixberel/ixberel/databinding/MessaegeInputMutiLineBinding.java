/*
 * Binds a multi-line input row whose ConstraintLayout root holds a title, a marker image, an
 * editable text field, a count text and a divider. inflate builds the tree, and bind finds the
 * five children in turn, failing on the first one absent, then wraps them with the root. Because
 * bind looks views up by id, an id missing from the inflated tree makes bind throw at runtime
 * rather than return a partial binding.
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

public final class MessaegeInputMutiLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImportantDot;

  @NonNull
  public final TextView tvPublishDescCount;

  /**
   * Declared as EditText, unlike the TextView fields, so its text can be edited by the user.
   */
  @NonNull
  public final EditText tvPublishSubtitleMutiLine;

  @NonNull
  public final TextView tvPublishTitle;

  @NonNull
  public final View vPublishDescDivider;

  public MessaegeInputMutiLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImportantDot, @NonNull TextView tvPublishDescCount,
      @NonNull EditText tvPublishSubtitleMutiLine, @NonNull TextView tvPublishTitle,
      @NonNull View vPublishDescDivider) {
    this.rootView = rootView;
    this.ivImportantDot = ivImportantDot;
    this.tvPublishDescCount = tvPublishDescCount;
    this.tvPublishSubtitleMutiLine = tvPublishSubtitleMutiLine;
    this.tvPublishTitle = tvPublishTitle;
    this.vPublishDescDivider = vPublishDescDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessaegeInputMutiLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessaegeInputMutiLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at this step; the real attach happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.messaege_input_muti_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessaegeInputMutiLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order of checks: marker image, count, input field, title, divider. With only the title and
    // the divider missing, the block breaks at the title, so the error names tv_publish_title and
    // the divider is never looked up.
    missingId: {
      id = R.id.iv_important_dot;
      ImageView ivImportantDot = ViewBindings.findChildViewById(rootView, id);
      if (ivImportantDot == null) {
        break missingId;
      }

      id = R.id.tv_publish_desc_count;
      TextView tvPublishDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishDescCount == null) {
        break missingId;
      }

      id = R.id.tv_publish_subtitle_muti_line;
      EditText tvPublishSubtitleMutiLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishSubtitleMutiLine == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView tvPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTitle == null) {
        break missingId;
      }

      id = R.id.v_publish_desc_divider;
      View vPublishDescDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPublishDescDivider == null) {
        break missingId;
      }

      // The root cast comes last, after every child was found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new MessaegeInputMutiLineBinding((ConstraintLayout) rootView, ivImportantDot,
          tvPublishDescCount, tvPublishSubtitleMutiLine, tvPublishTitle, vPublishDescDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
