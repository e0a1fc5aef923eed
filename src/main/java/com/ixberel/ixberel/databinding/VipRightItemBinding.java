/*
 * Binds the vip_right_item layout: a RelativeLayout root with a brief text, an icon, an inner
 * layout, a line and a title. The inflate overloads pass the new tree to bind. bind looks up five
 * children by id, aliases the root as vipRightItemRootview, and returns the binding or throws for
 * the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class VipRightItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView vipRightItemBrife;

  @NonNull
  public final ImageView vipRightItemIv;

  @NonNull
  public final RelativeLayout vipRightItemLayout;

  @NonNull
  public final View vipRightItemLine;

  /**
   * Refers to the same RelativeLayout as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout vipRightItemRootview;

  @NonNull
  public final TextView vipRightItemTitle;

  public VipRightItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vipRightItemBrife, @NonNull ImageView vipRightItemIv,
      @NonNull RelativeLayout vipRightItemLayout, @NonNull View vipRightItemLine,
      @NonNull RelativeLayout vipRightItemRootview, @NonNull TextView vipRightItemTitle) {
    this.rootView = rootView;
    this.vipRightItemBrife = vipRightItemBrife;
    this.vipRightItemIv = vipRightItemIv;
    this.vipRightItemLayout = vipRightItemLayout;
    this.vipRightItemLine = vipRightItemLine;
    this.vipRightItemRootview = vipRightItemRootview;
    this.vipRightItemTitle = vipRightItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout parameters during inflation. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.vip_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRightItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Lookups run brife, iv, layout, line, then title. The id variable holds the last id tried, so
    // a null at any step reports exactly that id.
    missingId: {
      id = R.id.vip_right_item_brife;
      TextView vipRightItemBrife = ViewBindings.findChildViewById(rootView, id);
      if (vipRightItemBrife == null) {
        break missingId;
      }

      id = R.id.vip_right_item_iv;
      ImageView vipRightItemIv = ViewBindings.findChildViewById(rootView, id);
      if (vipRightItemIv == null) {
        break missingId;
      }

      id = R.id.vip_right_item_layout;
      RelativeLayout vipRightItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipRightItemLayout == null) {
        break missingId;
      }

      id = R.id.vip_right_item_line;
      View vipRightItemLine = ViewBindings.findChildViewById(rootView, id);
      if (vipRightItemLine == null) {
        break missingId;
      }

      // This cast sits between lookups without updating id. A root of another type throws
      // ClassCastException here, before the title is ever searched.
      RelativeLayout vipRightItemRootview = (RelativeLayout) rootView;

      id = R.id.vip_right_item_title;
      TextView vipRightItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipRightItemTitle == null) {
        break missingId;
      }

      return new VipRightItemBinding((RelativeLayout) rootView, vipRightItemBrife, vipRightItemIv,
          vipRightItemLayout, vipRightItemLine, vipRightItemRootview, vipRightItemTitle);
    }
    // Only reachable by break. For example, a missing title leaves id at
    // R.id.vip_right_item_title, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
