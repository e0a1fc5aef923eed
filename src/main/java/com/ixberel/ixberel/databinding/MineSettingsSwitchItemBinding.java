/*
 * Exposes the icon, title, divider and root of an inflated mine_settings_switch_item tree as typed
 * fields, along with a nested binding for the switch subtree. bind resolves these in a fixed order
 * and delegates the sb_settings_switch child to ViewEditSeriesItemSwitchbuttonBinding.bind. It
 * builds the object only when every lookup succeeds, and otherwise throws with the first missing
 * id's name.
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

public final class MineSettingsSwitchItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView mineSettingsIcon;

  @NonNull
  public final RelativeLayout mineSettingsItem;

  @NonNull
  public final TextView mineSettingsTitle;

  /**
   * A binding for the switch child's own subtree, not a view; it comes from the nested bind call
   * in bind.
   */
  @NonNull
  public final ViewEditSeriesItemSwitchbuttonBinding sbSettingsSwitch;

  @NonNull
  public final View vDivide;

  public MineSettingsSwitchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mineSettingsIcon, @NonNull RelativeLayout mineSettingsItem,
      @NonNull TextView mineSettingsTitle,
      @NonNull ViewEditSeriesItemSwitchbuttonBinding sbSettingsSwitch, @NonNull View vDivide) {
    this.rootView = rootView;
    this.mineSettingsIcon = mineSettingsIcon;
    this.mineSettingsItem = mineSettingsItem;
    this.mineSettingsTitle = mineSettingsTitle;
    this.sbSettingsSwitch = sbSettingsSwitch;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineSettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineSettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is always the layout root, which bind casts to
    // RelativeLayout; attaching happens only through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_settings_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineSettingsSwitchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mine_settings_icon;
      ImageView mineSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingsIcon == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it and rootView end up as the same
      // object.
      RelativeLayout mineSettingsItem = (RelativeLayout) rootView;

      id = R.id.mine_settings_title;
      TextView mineSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingsTitle == null) {
        break missingId;
      }

      id = R.id.sb_settings_switch;
      // Kept as a plain View because it is only handed to the nested binding's bind.
      View sbSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsSwitch == null) {
        break missingId;
      }
      // Runs before the v_divide lookup, so any exception from the nested bind is raised ahead of
      // a missing divider.
      ViewEditSeriesItemSwitchbuttonBinding binding_sbSettingsSwitch = ViewEditSeriesItemSwitchbuttonBinding.bind(sbSettingsSwitch);

      id = R.id.v_divide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      return new MineSettingsSwitchItemBinding((RelativeLayout) rootView, mineSettingsIcon,
          mineSettingsItem, mineSettingsTitle, binding_sbSettingsSwitch, vDivide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name of the id assigned last before the break, for example
    // id/sb_settings_switch if the icon and title exist but the switch child does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
