/*
 * Binds the item_vip_area_user_info layout: a LinearLayout root holding an inner LinearLayout, a
 * plain ImageView, a RoundImageView and three TextViews. The inflate overloads produce the tree
 * and forward it to bind. bind resolves the six children in a fixed order and builds the binding
 * only when each is present; otherwise it throws naming the first absent id.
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
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * Instances hold references only; reading a field never repeats a lookup, so the binding must be
 * rebuilt if the views are replaced.
 */
public final class ItemVipAreaUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RoundImageView rivUserIcon;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final TextView tvVipUserName;

  /**
   * Stores the arguments as given; bind is the path that verifies them.
   */
  public ItemVipAreaUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserIcon, @NonNull LinearLayout llUserInfo,
      @NonNull RoundImageView rivUserIcon, @NonNull TextView tvUserDesc,
      @NonNull TextView tvUserStatus, @NonNull TextView tvVipUserName) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.llUserInfo = llUserInfo;
    this.rivUserIcon = rivUserIcon;
    this.tvUserDesc = tvUserDesc;
    this.tvUserStatus = tvUserStatus;
    this.tvVipUserName = tvVipUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAreaUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAreaUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment deferred, a true attachToParent needs a non-null parent or addView throws
    // NullPointerException. The binding's root is always the inflated view, not the parent.
    View root = inflater.inflate(R.layout.item_vip_area_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAreaUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.riv_user_icon;
      // Any view under riv_user_icon whose class is not RoundImageView fails here with
      // ClassCastException.
      RoundImageView rivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_status;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.tv_vip_user_name;
      TextView tvVipUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUserName == null) {
        break missingId;
      }

      return new ItemVipAreaUserInfoBinding((LinearLayout) rootView, ivUserIcon, llUserInfo,
          rivUserIcon, tvUserDesc, tvUserStatus, tvVipUserName);
    }
    // Reached only through a break, with id holding the first failed lookup. For example, if
    // tv_user_desc and tv_user_status are both absent, id is tv_user_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
