/*
 * Binds income_sticky_layout: bind takes the ConstraintLayout root and finds its two TextViews by
 * id, and inflate creates the tree before calling bind. A missing TextView makes bind throw a
 * NullPointerException that names it.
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

public final class IncomeStickyLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Assigned the root by cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clIncomeStickyItem;

  @NonNull
  public final TextView tvCurrentItemDate;

  @NonNull
  public final TextView tvIncomeMouthCount;

  public IncomeStickyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIncomeStickyItem, @NonNull TextView tvCurrentItemDate,
      @NonNull TextView tvIncomeMouthCount) {
    this.rootView = rootView;
    this.clIncomeStickyItem = clIncomeStickyItem;
    this.tvCurrentItemDate = tvCurrentItemDate;
    this.tvIncomeMouthCount = tvIncomeMouthCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps bind working on the layout root rather than on parent; addView below does the
    // attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.income_sticky_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeStickyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast runs first, so a wrong root type throws ClassCastException before either
      // lookup.
      ConstraintLayout clIncomeStickyItem = (ConstraintLayout) rootView;

      id = R.id.tv_current_item_date;
      TextView tvCurrentItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentItemDate == null) {
        break missingId;
      }

      // If tv_current_item_date was already missing, this lookup never runs, so only the first
      // absent id is reported.
      id = R.id.tv_income_mouth_count;
      TextView tvIncomeMouthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeMouthCount == null) {
        break missingId;
      }

      return new IncomeStickyLayoutBinding((ConstraintLayout) rootView, clIncomeStickyItem,
          tvCurrentItemDate, tvIncomeMouthCount);
    }
    // id names the failed lookup, giving a message that ends in id/tv_current_item_date or
    // id/tv_income_mouth_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
