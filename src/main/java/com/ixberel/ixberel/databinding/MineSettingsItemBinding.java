/*
 * Exposes the required views of an inflated mine_settings_item tree as typed fields, one of which
 * is the root itself. inflate creates the tree and passes it to bind. bind looks up four children,
 * takes the root, then looks up the divider. It constructs the object only if none is missing, and
 * otherwise throws with the missing id's name.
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

public final class MineSettingsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final ImageView mineSettingsIcon;

  @NonNull
  public final TextView mineSettingsNum;

  @NonNull
  public final TextView mineSettingsTitle;

  /**
   * Refers to the same RelativeLayout as rootView; bind takes it from the root by casting instead
   * of by lookup.
   */
  @NonNull
  public final RelativeLayout mineSettingsItem;

  @NonNull
  public final View vDivide;

  public MineSettingsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGoto,
      @NonNull ImageView mineSettingsIcon, @NonNull TextView mineSettingsNum,
      @NonNull TextView mineSettingsTitle, @NonNull RelativeLayout mineSettingsItem,
      @NonNull View vDivide) {
    this.rootView = rootView;
    this.ivGoto = ivGoto;
    this.mineSettingsIcon = mineSettingsIcon;
    this.mineSettingsNum = mineSettingsNum;
    this.mineSettingsTitle = mineSettingsTitle;
    this.mineSettingsItem = mineSettingsItem;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineSettingsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.mine_settings_icon;
      ImageView mineSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingsIcon == null) {
        break missingId;
      }

      id = R.id.mine_settings_num;
      TextView mineSettingsNum = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingsNum == null) {
        break missingId;
      }

      id = R.id.mine_settings_title;
      TextView mineSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingsTitle == null) {
        break missingId;
      }

      // No lookup and no id assignment: the search covers only descendants, so the root is cast
      // directly, and a non-RelativeLayout root throws ClassCastException here before v_divide is
      // checked.
      RelativeLayout mineSettingsItem = (RelativeLayout) rootView;

      id = R.id.v_divide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      // mineSettingsItem is passed twice, once as rootView and once as the same-named field, so
      // both fields reference one view.
      return new MineSettingsItemBinding(mineSettingsItem, ivGoto, mineSettingsIcon,
          mineSettingsNum, mineSettingsTitle, mineSettingsItem, vDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the four children are found but v_divide is absent, id is R.id.v_divide and the
    // message ends with id/v_divide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
