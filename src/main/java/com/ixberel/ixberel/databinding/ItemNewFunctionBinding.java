/*
 * Binds the item_new_function layout, which is inflated straight into a parent supplied by the
 * caller, so that parent itself serves as the root view. inflate attaches the layout to the parent
 * and then calls bind on that parent. bind finds the icon and the two text views by ID, or throws
 * naming the first one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemNewFunctionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  public ItemNewFunctionBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here, because the layout is added directly to parent. A null parent is
   * rejected with a NullPointerException before anything is inflated.
   */
  @NonNull
  public static ItemNewFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it, and
    // bind then searches for them starting from parent.
    inflater.inflate(R.layout.item_new_function, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemNewFunctionBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_function_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_function_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_function_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is whatever view was passed to bind, which is the parent when called from
      // inflate, not a view created from the layout.
      return new ItemNewFunctionBinding(rootView, icon, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
