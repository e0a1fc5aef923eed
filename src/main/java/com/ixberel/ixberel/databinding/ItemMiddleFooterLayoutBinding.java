/*
 * Binds the arrow image and text of a footer layout whose outer view is a LinearLayout. inflate
 * creates the layout, optionally adds it to parent, and passes its root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemMiddleFooterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMiddleMoreArrow;

  @NonNull
  public final TextView tvMiddleMore;

  public ItemMiddleFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMiddleMoreArrow, @NonNull TextView tvMiddleMore) {
    this.rootView = rootView;
    this.ivMiddleMoreArrow = ivMiddleMoreArrow;
    this.tvMiddleMore = tvMiddleMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiddleFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, adding the root is left to the caller. With true, parent receives
   * it through addView after inflation. Whenever parent is given, it supplies the root's layout
   * params.
   */
  @NonNull
  public static ItemMiddleFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_middle_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiddleFooterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The arrow is looked up before the text, so if both ids are absent the error names
      // iv_middle_more_arrow.
      id = R.id.iv_middle_more_arrow;
      ImageView ivMiddleMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleMoreArrow == null) {
        break missingId;
      }

      id = R.id.tv_middle_more;
      TextView tvMiddleMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleMore == null) {
        break missingId;
      }

      // The cast requires the layout's outer view to be a LinearLayout. Any other root type fails
      // here with ClassCastException, after both children were already found.
      return new ItemMiddleFooterLayoutBinding((LinearLayout) rootView, ivMiddleMoreArrow,
          tvMiddleMore);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
