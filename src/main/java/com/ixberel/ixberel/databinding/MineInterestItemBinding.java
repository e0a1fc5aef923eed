/*
 * Exposes the five required descendants of an inflated mine_interest_item tree, rooted at a
 * RelativeLayout, as typed final fields. The inflate overloads create the tree and hand it to
 * bind, which also accepts a tree inflated elsewhere. bind finds the five views in a fixed order
 * and builds the object only when all exist, throwing with the first missing id otherwise.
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

public final class MineInterestItemBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a tree with a different root type throws
   * ClassCastException before any lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconInterestSwitchIcon;

  @NonNull
  public final Button mineInterestButton;

  @NonNull
  public final ImageView mineInterestIcon;

  @NonNull
  public final TextView mineInterestSwitchNum;

  @NonNull
  public final TextView mineInterestSwitchTitle;

  public MineInterestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconInterestSwitchIcon, @NonNull Button mineInterestButton,
      @NonNull ImageView mineInterestIcon, @NonNull TextView mineInterestSwitchNum,
      @NonNull TextView mineInterestSwitchTitle) {
    this.rootView = rootView;
    this.iconInterestSwitchIcon = iconInterestSwitchIcon;
    this.mineInterestButton = mineInterestButton;
    this.mineInterestIcon = mineInterestIcon;
    this.mineInterestSwitchNum = mineInterestSwitchNum;
    this.mineInterestSwitchTitle = mineInterestSwitchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container, and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInterestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; attaching is
    // done separately below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_interest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInterestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_interest_switch_icon;
      ImageView iconInterestSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconInterestSwitchIcon == null) {
        break missingId;
      }

      id = R.id.mine_interest_button;
      // If a view with this id exists but is not a Button, the cast of the generic result throws
      // ClassCastException rather than breaking out.
      Button mineInterestButton = ViewBindings.findChildViewById(rootView, id);
      if (mineInterestButton == null) {
        break missingId;
      }

      id = R.id.mine_interest_icon;
      ImageView mineInterestIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineInterestIcon == null) {
        break missingId;
      }

      id = R.id.mine_interest_switch_num;
      TextView mineInterestSwitchNum = ViewBindings.findChildViewById(rootView, id);
      if (mineInterestSwitchNum == null) {
        break missingId;
      }

      id = R.id.mine_interest_switch_title;
      TextView mineInterestSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineInterestSwitchTitle == null) {
        break missingId;
      }

      return new MineInterestItemBinding((RelativeLayout) rootView, iconInterestSwitchIcon,
          mineInterestButton, mineInterestIcon, mineInterestSwitchNum, mineInterestSwitchTitle);
    }
    // Example: if the first two lookups succeed but mine_interest_icon is absent, id stays
    // R.id.mine_interest_icon and the message carries its resource name, of the form
    // package:id/mine_interest_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
