/*
 * Wraps one inflated list-item layout and exposes its checkbox, cover image, two labels and two
 * plain views as final fields. The inflate overloads inflate R.layout.shelf_item, optionally
 * attach it to a parent, and pass it to bind. bind looks up each required child by id in order and
 * either constructs the binding or throws with the resource name of the first missing id. The root
 * RelativeLayout appears as both root and rootLayoutAlias.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ShelfItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView coverImage;

  /**
   * Same object as root whenever the binding comes from bind, which casts rootView for both.
   */
  @NonNull
  public final RelativeLayout rootLayoutAlias;

  @NonNull
  public final TextView readStatusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View pointView;

  public ShelfItemBinding(@NonNull RelativeLayout root, @NonNull CheckBox checkBox,
      @NonNull ImageView coverImage, @NonNull RelativeLayout rootLayoutAlias,
      @NonNull TextView readStatusText, @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull View pointView) {
    this.root = root;
    this.checkBox = checkBox;
    this.coverImage = coverImage;
    this.rootLayoutAlias = rootLayoutAlias;
    this.readStatusText = readStatusText;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.pointView = pointView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so that parent, if given, only supplies layout params; adding
    // happens separately below.
    View root = inflater.inflate(R.layout.shelf_item, parent, false);
    // A true flag with a null parent leads to addView on null, which throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShelfItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first records its id in id, so a break leaves id set to the missing view and
    // control falls through to the throw.
    missingId: {
      id = R.id.cbShelfItem;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivShelfItemCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // A cast with no lookup, leaving id unchanged. It throws ClassCastException for a
      // non-RelativeLayout root, but only after cbShelfItem and ivShelfItemCover are found.
      RelativeLayout rootLayoutAlias = (RelativeLayout) rootView;

      id = R.id.tvShelfItemReadStatus;
      TextView readStatusText = ViewBindings.findChildViewById(rootView, id);
      if (readStatusText == null) {
        break missingId;
      }

      id = R.id.tvShelfItemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vShelfItemDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vShelfItemPoint;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. dividerView and pointView are both
      // plain Views, so swapping them would still compile.
      return new ShelfItemBinding((RelativeLayout) rootView, checkBox, coverImage, rootLayoutAlias,
          readStatusText, titleText, dividerView, pointView);
    }
    // Example: if tvShelfItemTitle and vShelfItemPoint are both missing, lookup order stops at the
    // title, so only tvShelfItemTitle is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
