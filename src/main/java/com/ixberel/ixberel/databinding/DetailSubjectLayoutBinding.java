/*
 * Binds the detail_subject_layout, inflating its views directly into a parent the caller supplies,
 * which then serves as the binding's root. bind finds a header TextView and a divider view by id,
 * in that order, and throws naming whichever is missing first.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DetailSubjectLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView headText;

  @NonNull
  public final View dividerView;

  public DetailSubjectLayoutBinding(@NonNull View rootView, @NonNull TextView headText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.headText = headText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added into it and it becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent as they are created, with no separate addView step.
    inflater.inflate(R.layout.detail_subject_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailSubjectLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves id on the missing view; for example, if
    // only the divider is absent, the message names v_detail_subject_divider.
    missingId: {
      id = R.id.tvDetailSubjectHead;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.v_detail_subject_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new DetailSubjectLayoutBinding(rootView, headText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
