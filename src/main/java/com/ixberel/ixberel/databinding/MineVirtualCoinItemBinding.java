/*
 * Exposes the five required children of an inflated mine_virtual_coin_item tree, rooted at a
 * RelativeLayout, as typed final fields. Both inflate overloads create the tree and pass it to
 * bind, which also works on a tree inflated elsewhere. bind checks each child in a fixed order and
 * constructs the object only when all five are present.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MineVirtualCoinItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconVirtualCoinGoto;

  @NonNull
  public final ImageView ivVirtualCoinIcon;

  @NonNull
  public final Button mineVirtualCoinButton;

  @NonNull
  public final TextView tvVirtualCoinNum;

  @NonNull
  public final TextView tvVirtualCoinTitle;

  /**
   * Stores the root and children unchecked; the annotations are hints for tools, so direct callers
   * must pass real views.
   */
  public MineVirtualCoinItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconVirtualCoinGoto, @NonNull ImageView ivVirtualCoinIcon,
      @NonNull Button mineVirtualCoinButton, @NonNull TextView tvVirtualCoinNum,
      @NonNull TextView tvVirtualCoinTitle) {
    this.rootView = rootView;
    this.iconVirtualCoinGoto = iconVirtualCoinGoto;
    this.ivVirtualCoinIcon = ivVirtualCoinIcon;
    this.mineVirtualCoinButton = mineVirtualCoinButton;
    this.tvVirtualCoinNum = tvVirtualCoinNum;
    this.tvVirtualCoinTitle = tvVirtualCoinTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineVirtualCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineVirtualCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mine_virtual_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineVirtualCoinItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Success returns from within the block, so control leaves it normally only after a failed
    // null check.
    missingId: {
      id = R.id.icon_virtual_coin_goto;
      ImageView iconVirtualCoinGoto = ViewBindings.findChildViewById(rootView, id);
      if (iconVirtualCoinGoto == null) {
        break missingId;
      }

      id = R.id.iv_virtual_coin_icon;
      ImageView ivVirtualCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualCoinIcon == null) {
        break missingId;
      }

      id = R.id.mine_virtual_coin_button;
      // A view with this id that is not a Button makes the cast of the generic result throw
      // ClassCastException instead of breaking out.
      Button mineVirtualCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (mineVirtualCoinButton == null) {
        break missingId;
      }

      id = R.id.tv_virtual_coin_num;
      TextView tvVirtualCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_virtual_coin_title;
      TextView tvVirtualCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualCoinTitle == null) {
        break missingId;
      }

      return new MineVirtualCoinItemBinding((RelativeLayout) rootView, iconVirtualCoinGoto,
          ivVirtualCoinIcon, mineVirtualCoinButton, tvVirtualCoinNum, tvVirtualCoinTitle);
    }
    // Example: if the two icons and the button are found but tv_virtual_coin_num is absent, id is
    // R.id.tv_virtual_coin_num and the message ends with id/tv_virtual_coin_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
