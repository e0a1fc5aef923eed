/*
 * Gives typed access to R.layout.view_subject_header_sort, a LinearLayout holding two sort
 * TextViews and two bottom-line views. inflate builds the layout detached, optionally adds it to
 * parent, and passes the new root to bind. bind finds the four children by ID in order, throws
 * NullPointerException naming the first missing one, and only then casts the root to LinearLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewSubjectHeaderSortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftSortText;

  @NonNull
  public final TextView rightSortText;

  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine2;

  public ViewSubjectHeaderSortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leftSortText, @NonNull TextView rightSortText,
      @NonNull View bottomLine1, @NonNull View bottomLine2) {
    this.rootView = rootView;
    this.leftSortText = leftSortText;
    this.rightSortText = rightSortText;
    this.bottomLine1 = bottomLine1;
    this.bottomLine2 = bottomLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubjectHeaderSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubjectHeaderSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the LinearLayout root rather than parent. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_subject_header_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubjectHeaderSortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's ID in id. For example, if
    // v_subject_bottom_line1 is absent, the message names that resource and bottomLine2 is never
    // searched.
    missingId: {
      id = R.id.iv_subject_sort_left;
      TextView leftSortText = ViewBindings.findChildViewById(rootView, id);
      if (leftSortText == null) {
        break missingId;
      }

      id = R.id.iv_subject_sort_right;
      TextView rightSortText = ViewBindings.findChildViewById(rootView, id);
      if (rightSortText == null) {
        break missingId;
      }

      id = R.id.v_subject_bottom_line1;
      View bottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine1 == null) {
        break missingId;
      }

      id = R.id.v_subject_bottom_line2;
      View bottomLine2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine2 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookups, so a wrong root type surfaces as
      // ClassCastException only when all four children exist.
      return new ViewSubjectHeaderSortBinding((LinearLayout) rootView, leftSortText, rightSortText,
          bottomLine1, bottomLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
