/*
 * Holds a selected-item view made of a title icon, a title text and a RelativeLayout container,
 * all found under one root. inflate adds the items_selected views directly into the given parent
 * and binds that parent. bind checks the three children in order and throws, naming the first one
 * it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemsSelectedBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final RelativeLayout selectedRoot;

  @NonNull
  public final TextView titleText;

  public ItemsSelectedBinding(@NonNull View rootView, @NonNull ImageView titleIcon,
      @NonNull RelativeLayout selectedRoot, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.selectedRoot = selectedRoot;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsSelectedBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Lookup order is icon, then container, then text. If both the icon and the text are missing,
    // the message names iv_title_input, because the icon is checked first.
    missingId: {
      id = R.id.iv_title_input;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // selectedRoot is a child found by its own ID and is separate from rootView, which here is
      // the parent given to inflate.
      id = R.id.rl_items_selected_root;
      RelativeLayout selectedRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectedRoot == null) {
        break missingId;
      }

      id = R.id.tv_title_input;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemsSelectedBinding(rootView, titleIcon, selectedRoot, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so the parent is checked before it is
    // inflated into and bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Supplying parent as the root attaches the inflated views, so bind(parent) can then find them
    // under it.
    inflater.inflate(R.layout.items_selected, parent);
    return bind(parent);
  }
}
