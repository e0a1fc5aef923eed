/*
 * Binds the item_player_list layout: a RelativeLayout root holding delete and status ImageViews, a
 * LinearLayout for media parts, an inner RelativeLayout wrapper, a title TextView and a divider
 * View. Callers either inflate the layout, optionally attaching it to a parent, or bind an
 * existing root, and both paths end in bind. bind resolves six children one by one and builds the
 * binding only when every one is present. One missing child aborts the bind with a
 * NullPointerException carrying that child's resource name, so a partly filled binding is never
 * returned.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemPlayerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout mediaPartContainer;

  /**
   * A child wrapper found by its own id, so it is a different view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout itemWrapper;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public ItemPlayerListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteButton, @NonNull ImageView statusIcon,
      @NonNull LinearLayout mediaPartContainer, @NonNull RelativeLayout itemWrapper,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.statusIcon = statusIcon;
    this.mediaPartContainer = mediaPartContainer;
    this.itemWrapper = itemWrapper;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_ attributes on the root are not turned into layout
    // params. The caller then adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ivPlayerItemDelete;
      // findChildViewById returns null when no descendant has the id. The result is cast to
      // ImageView at assignment, so a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.ivPlayerItemStatus;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.llMediaPartContainer;
      LinearLayout mediaPartContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPartContainer == null) {
        break missingId;
      }

      id = R.id.rlPlayerItemWrapper;
      RelativeLayout itemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemWrapper == null) {
        break missingId;
      }

      id = R.id.tvPlayerItemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vMediaListDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemPlayerListBinding((RelativeLayout) rootView, deleteButton, statusIcon,
          mediaPartContainer, itemWrapper, titleText, divider);
    }
    // getResourceName turns the int id into a readable name for the message. This runs only after
    // a break, so id is always the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
