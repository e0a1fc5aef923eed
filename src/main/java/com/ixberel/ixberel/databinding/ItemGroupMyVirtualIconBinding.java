/*
 * Binds R.layout.item_group_my_virtual_icon, a LinearLayout root holding three required
 * FrameLayout slots: left, center and right. inflate builds the tree and passes the root to bind.
 * bind finds each slot by ID and stores the three with the root. If any slot is missing, bind
 * throws a NullPointerException naming the first absent ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemGroupMyVirtualIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout centerPart;

  @NonNull
  public final FrameLayout leftPart;

  @NonNull
  public final FrameLayout rightPart;

  /**
   * Stores the root and the three slots exactly as passed, with no validation.
   */
  public ItemGroupMyVirtualIconBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout centerPart, @NonNull FrameLayout leftPart,
      @NonNull FrameLayout rightPart) {
    this.rootView = rootView;
    this.centerPart = centerPart;
    this.leftPart = leftPart;
    this.rightPart = rightPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMyVirtualIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMyVirtualIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent shape the layout params while returning the
    // item root. The manual addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_group_my_virtual_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMyVirtualIconBinding bind(@NonNull View rootView) {
    // The slots are checked in the order center, left, right, not in their left-to-right order. If
    // both left_part and right_part are missing while center_part exists, the error names
    // left_part.
    int id;
    missingId: {
      id = R.id.center_part;
      FrameLayout centerPart = ViewBindings.findChildViewById(rootView, id);
      if (centerPart == null) {
        break missingId;
      }

      id = R.id.left_part;
      FrameLayout leftPart = ViewBindings.findChildViewById(rootView, id);
      if (leftPart == null) {
        break missingId;
      }

      id = R.id.right_part;
      FrameLayout rightPart = ViewBindings.findChildViewById(rootView, id);
      if (rightPart == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which happens only after all
      // three slots were found.
      return new ItemGroupMyVirtualIconBinding((LinearLayout) rootView, centerPart, leftPart,
          rightPart);
    }
    // Turns the numeric ID into its resource name so the exception states which slot the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
