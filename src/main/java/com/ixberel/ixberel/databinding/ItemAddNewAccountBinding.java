/*
 * Wraps the item_add_new_account layout, a RelativeLayout with an image and a label, as two typed
 * final fields plus the root. inflate builds the tree and calls bind, which returns a binding only
 * when both ids are found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemAddNewAccountBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundImageView accountAddImg;

  @NonNull
  public final TextView tvAccountAdd;

  public ItemAddNewAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView accountAddImg, @NonNull TextView tvAccountAdd) {
    this.rootView = rootView;
    this.accountAddImg = accountAddImg;
    this.tvAccountAdd = tvAccountAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false yields parent-made layout params without attaching.
    // attachToParent true then adds the root by hand, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_add_new_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewAccountBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched. If accountAddImg is present but tv_account_add is
    // not, the thrown message names tv_account_add.
    missingId: {
      id = R.id.account_add_img;
      RoundImageView accountAddImg = ViewBindings.findChildViewById(rootView, R.id.account_add_img);
      if (accountAddImg == null) {
        break missingId;
      }

      id = R.id.tv_account_add;
      TextView tvAccountAdd = ViewBindings.findChildViewById(rootView, R.id.tv_account_add);
      if (tvAccountAdd == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so a root of another type fails with
      // ClassCastException.
      return new ItemAddNewAccountBinding((RelativeLayout) rootView, accountAddImg, tvAccountAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
