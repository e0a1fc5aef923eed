/*
 * Gives typed access to the mine_author_info_item layout: a switch icon, an action button, an
 * icon, a number text and a title text under a RelativeLayout root. inflate builds the layout and
 * passes it to bind; bind can also be called on an existing view. bind looks up the five children
 * in order and stops at the first missing one, throwing a NullPointerException that carries its
 * resource name. It then casts the root and stores all references in final fields through the
 * constructor.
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

public final class MineAuthorInfoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView switchIcon;

  /**
   * A Button, so a view with this ID that is not a Button fails with ClassCastException during
   * bind, not with the missing-ID exception.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the views as given, with no checks. Only bind verifies that each one exists.
   */
  public MineAuthorInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView switchIcon, @NonNull Button actionButton, @NonNull ImageView icon,
      @NonNull TextView numText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.switchIcon = switchIcon;
    this.actionButton = actionButton;
    this.icon = icon;
    this.numText = numText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineAuthorInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the returned root detached, with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineAuthorInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then attaching by hand keeps the layout params the
    // same in both cases. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_author_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineAuthorInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips to the throw with id set to the lookup that failed. For example, if
    // mine_author_info_num is missing, mine_author_info_title is never checked and the message
    // names the num ID.
    missingId: {
      id = R.id.icon_author_info_switch_icon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, R.id.icon_author_info_switch_icon);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.mine_author_info_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, R.id.mine_author_info_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.mine_author_info_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.mine_author_info_icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mine_author_info_num;
      TextView numText = ViewBindings.findChildViewById(rootView, R.id.mine_author_info_num);
      if (numText == null) {
        break missingId;
      }

      id = R.id.mine_author_info_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.mine_author_info_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five child lookups have succeeded.
      return new MineAuthorInfoItemBinding((RelativeLayout) rootView, switchIcon, actionButton,
          icon, numText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
