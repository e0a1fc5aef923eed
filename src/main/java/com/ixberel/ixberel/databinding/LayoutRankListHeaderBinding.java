/*
 * Binds the layout_rank_list_header layout, a MyTextView and two plain views, after inflating it
 * into a required parent that becomes the binding's root. inflate adds the layout's content to
 * parent and then calls bind on parent, so bind searches the caller's container for the three IDs.
 * The first missing ID aborts with a NullPointerException naming it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MyTextView;

public final class LayoutRankListHeaderBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind. getRoot returns that
   * same view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MyTextView tvRankHeaderNotice;

  @NonNull
  public final View vRankHeaderDivider;

  @NonNull
  public final View vRankHeaderPoint;

  public LayoutRankListHeaderBinding(@NonNull View rootView,
      @NonNull MyTextView tvRankHeaderNotice, @NonNull View vRankHeaderDivider,
      @NonNull View vRankHeaderPoint) {
    this.rootView = rootView;
    this.tvRankHeaderNotice = tvRankHeaderNotice;
    this.vRankHeaderDivider = vRankHeaderDivider;
    this.vRankHeaderPoint = vRankHeaderPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming the argument, because inflating into a null root would not
    // attach anything for bind to find.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, which is why bind is given parent and
    // not the return value.
    inflater.inflate(R.layout.layout_rank_list_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRankListHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_rank_header_notice;
      // MyTextView is looked up like any view. A different class under tv_rank_header_notice
      // throws ClassCastException at this assignment.
      MyTextView tvRankHeaderNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRankHeaderNotice == null) {
        break missingId;
      }

      id = R.id.v_rank_header_divider;
      View vRankHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRankHeaderDivider == null) {
        break missingId;
      }

      id = R.id.v_rank_header_point;
      View vRankHeaderPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRankHeaderPoint == null) {
        break missingId;
      }

      return new LayoutRankListHeaderBinding(rootView, tvRankHeaderNotice, vRankHeaderDivider,
          vRankHeaderPoint);
    }
    // For example, if only v_rank_header_point is missing, the first two lookups succeed and the
    // message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
