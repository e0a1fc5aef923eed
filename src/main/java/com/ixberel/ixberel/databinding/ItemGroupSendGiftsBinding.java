/*
 * Binds the item_group_send_gifts layout to typed fields. Both inflate overloads build the view
 * tree and end in bind, which looks up four SendGiftsListItem children by id and wraps them with
 * the RelativeLayout root. Because every route goes through bind, a layout without one of those
 * ids fails with a NullPointerException that names the first id not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsListItem;

public final class ItemGroupSendGiftsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SendGiftsListItem centerPart;

  @NonNull
  public final SendGiftsListItem fourthPart;

  @NonNull
  public final SendGiftsListItem leftPart;

  /**
   * Holds the same object as rootView, because bind casts the root itself for this field rather
   * than looking up a child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final SendGiftsListItem rightPart;

  public ItemGroupSendGiftsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull SendGiftsListItem centerPart,
      @NonNull SendGiftsListItem fourthPart, @NonNull SendGiftsListItem leftPart,
      @NonNull SendGiftsListItem rightPart) {
    this.rootView = rootView;
    this.centerPart = centerPart;
    this.fourthPart = fourthPart;
    this.leftPart = leftPart;
    this.layout = layout;
    this.rightPart = rightPart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSendGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSendGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below. A null parent is fine while attachToParent is false, but
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_group_send_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSendGiftsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.sgi_center_part;
      // ViewBindings.findChildViewById searches only below the root, not the root itself.
      SendGiftsListItem centerPart = ViewBindings.findChildViewById(rootView, id);
      if (centerPart == null) {
        break missingId;
      }

      id = R.id.sgi_fourth_part;
      SendGiftsListItem fourthPart = ViewBindings.findChildViewById(rootView, id);
      if (fourthPart == null) {
        break missingId;
      }

      id = R.id.sgi_left_part;
      SendGiftsListItem leftPart = ViewBindings.findChildViewById(rootView, id);
      if (leftPart == null) {
        break missingId;
      }

      id = R.id.sgi_right_part;
      SendGiftsListItem rightPart = ViewBindings.findChildViewById(rootView, id);
      if (rightPart == null) {
        break missingId;
      }

      return new ItemGroupSendGiftsBinding((RelativeLayout) rootView, layout, centerPart,
          fourthPart, leftPart, rightPart);
    }
    // id holds the last id tried. For example, if the center part is found but sgi_fourth_part is
    // not, the message names sgi_fourth_part and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
