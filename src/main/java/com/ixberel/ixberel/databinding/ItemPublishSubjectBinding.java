/*
 * Wraps the item_publish_subject layout, whose ConstraintLayout root contains a title TextView and
 * a divider View. inflate builds the views and feeds the root to bind. bind resolves the title
 * first and the divider second, returns a binding only when both exist, and otherwise throws a
 * NullPointerException with the missing id's name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemPublishSubjectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public ItemPublishSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so the root is added by the addView below or not
    // added at all. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_publish_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishSubjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.tv_publish_subject_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only after the title was found, so if both views are missing, the title id
      // is the one reported.
      id = R.id.v_publish_subject_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException here, not with the missing-view message.
      return new ItemPublishSubjectBinding((ConstraintLayout) rootView, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
