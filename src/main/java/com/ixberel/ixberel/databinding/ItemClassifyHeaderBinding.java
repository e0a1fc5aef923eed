/*
 * Gives typed access to the views of the item_classify_header layout, whose root is a
 * ConstraintLayout also exposed as llContent. The inflate overloads inflate that layout and
 * delegate to bind, which can also bind a root inflated elsewhere. bind resolves six required
 * children by ID in the order they are declared, casting the root between the first and second
 * lookups. It throws a NullPointerException naming the first child it cannot find, so a returned
 * binding has every field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemClassifyHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoMore;

  /**
   * Holds the same object as rootView. bind fills both from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final TextView tvItemClassifyTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final View vItemClassifyDivide;

  @NonNull
  public final View vItemClassifyPoint;

  public ItemClassifyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoMore, @NonNull ConstraintLayout llContent,
      @NonNull RelativeLayout rlMore, @NonNull TextView tvItemClassifyTitle,
      @NonNull TextView tvMore, @NonNull View vItemClassifyDivide,
      @NonNull View vItemClassifyPoint) {
    this.rootView = rootView;
    this.ivGoMore = ivGoMore;
    this.llContent = llContent;
    this.rlMore = rlMore;
    this.tvItemClassifyTitle = tvItemClassifyTitle;
    this.tvMore = tvMore;
    this.vItemClassifyDivide = vItemClassifyDivide;
    this.vItemClassifyPoint = vItemClassifyPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets layout parameters be built for it, and false leaves attaching to the
    // addView call. That call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_classify_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's ID. For example, if iv_go_more and
    // rl_more are found but tv_item_classify_title is not, the exception names
    // tv_item_classify_title.
    missingId: {
      id = R.id.iv_go_more;
      ImageView ivGoMore = ViewBindings.findChildViewById(rootView, id);
      if (ivGoMore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs after iv_go_more is found and before
      // rl_more is looked up, so a wrong root type throws ClassCastException at this point.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.tv_item_classify_title;
      TextView tvItemClassifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemClassifyTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.v_item_classify_divide;
      View vItemClassifyDivide = ViewBindings.findChildViewById(rootView, id);
      if (vItemClassifyDivide == null) {
        break missingId;
      }

      id = R.id.v_item_classify_point;
      View vItemClassifyPoint = ViewBindings.findChildViewById(rootView, id);
      if (vItemClassifyPoint == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ItemClassifyHeaderBinding((ConstraintLayout) rootView, ivGoMore, llContent, rlMore,
          tvItemClassifyTitle, tvMore, vItemClassifyDivide, vItemClassifyPoint);
    }
    // Resolves the failing int ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
