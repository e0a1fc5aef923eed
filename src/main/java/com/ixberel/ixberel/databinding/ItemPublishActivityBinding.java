/*
 * Gives typed access to the item_publish_activity layout: a ConstraintLayout root, a footer
 * LinearLayout, description, end-time, join and title TextViews, and a divider. inflate creates
 * the views unattached, attaches the root only when asked, and delegates to bind. bind is also the
 * entry point for a root inflated elsewhere. It walks the six ids in a fixed order, sets id before
 * each lookup, and leaves the labeled block at the first miss, so the thrown exception reports
 * exactly that id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemPublishActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up as a child by id, so it is never the root, even though both are layouts.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public ItemPublishActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout footerLayout, @NonNull TextView descText,
      @NonNull TextView endTimeText, @NonNull TextView joinText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.descText = descText;
    this.endTimeText = endTimeText;
    this.joinText = joinText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching. The caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_activity, parent, false);
    // A true flag with a null parent fails here with NullPointerException, because parent is
    // dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // For example, if the footer is present but the description is missing, id holds the
      // description id when the break runs, and the end-time, join, title and divider lookups are
      // skipped.
      id = R.id.ll_activity_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tv_publish_activity_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_publish_activity_end_time;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tv_publish_activity_join;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.tv_publish_activity_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_publish_activity_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Every reference passed here was checked non-null above, which is what backs the @NonNull
      // fields. The root is cast only now, so a root of another type throws ClassCastException at
      // this point.
      return new ItemPublishActivityBinding((ConstraintLayout) rootView, footerLayout, descText,
          endTimeText, joinText, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
