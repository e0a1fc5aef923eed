/*
 * Binds the message_input_check_box_item layout: a title, a switch and an icon inside a
 * RelativeLayout root. Either inflate overload delegates to bind. bind looks up each child by id
 * and returns a filled binding, or throws a NullPointerException whose message names the first
 * missing id.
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
import com.valdazo.tanke.widget.SwitchButton;

public final class MessageInputCheckBoxItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView mineNightmodeSwitchIcon;

  @NonNull
  public final SwitchButton sbPublishSwitch;

  @NonNull
  public final TextView tvPublishTitle;

  public MessageInputCheckBoxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mineNightmodeSwitchIcon, @NonNull SwitchButton sbPublishSwitch,
      @NonNull TextView tvPublishTitle) {
    this.rootView = rootView;
    this.mineNightmodeSwitchIcon = mineNightmodeSwitchIcon;
    this.sbPublishSwitch = sbPublishSwitch;
    this.tvPublishTitle = tvPublishTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInputCheckBoxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as this layout's root. Attachment
    // happens afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.message_input_check_box_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputCheckBoxItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup, so it still names the failed view when the block is left.
      // Example: if both sb_publish_switch and tv_publish_title are absent, only sb_publish_switch
      // is reported.
      id = R.id.mine_nightmode_switch_icon;
      ImageView mineNightmodeSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineNightmodeSwitchIcon == null) {
        break missingId;
      }

      id = R.id.sb_publish_switch;
      SwitchButton sbPublishSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbPublishSwitch == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView tvPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new MessageInputCheckBoxItemBinding((RelativeLayout) rootView, mineNightmodeSwitchIcon,
          sbPublishSwitch, tvPublishTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
