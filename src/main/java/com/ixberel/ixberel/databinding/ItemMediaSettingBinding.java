/*
 * Binds the icon and title of a settings row whose layout is inflated directly into a given parent
 * rather than under a new root. inflate adds the layout's views to parent and then binds parent
 * itself, so getRoot returns the caller's container, not a newly created view. bind throws a
 * NullPointerException naming the first of its two ids it cannot find.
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

public final class ItemMediaSettingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivSettingIcon;

  @NonNull
  public final TextView tvSettingTitle;

  public ItemMediaSettingBinding(@NonNull View rootView, @NonNull ImageView ivSettingIcon,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.ivSettingIcon = ivSettingIcon;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is attached to it and then used as the binding root. The
   * explicit check fails early with the message "parent" instead of later inside the inflater.
   */
  @NonNull
  public static ItemMediaSettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null, so no
    // separate addView is needed.
    inflater.inflate(R.layout.item_media_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemMediaSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_setting_icon;
      ImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // rootView is stored as passed, without a cast, so any View that contains both children is
      // accepted.
      return new ItemMediaSettingBinding(rootView, ivSettingIcon, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
