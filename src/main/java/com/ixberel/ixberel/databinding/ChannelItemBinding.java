/*
 * Exposes channel_item's icon_new image and text_item label plus its RelativeLayout root, which
 * bind stores twice, as rootView and as root. inflate creates the view and passes it to bind,
 * which resolves icon_new, casts the root, then resolves text_item. A missing id stops binding
 * with a NullPointerException naming that id.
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

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconNew;

  /**
   * Same instance as rootView; taken from the cast root in bind, not found by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textItem;

  public ChannelItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconNew,
      @NonNull RelativeLayout root, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.iconNew = iconNew;
    this.root = root;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is always the item view; a parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_new;
      ImageView iconNew = ViewBindings.findChildViewById(rootView, id);
      if (iconNew == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a missing icon_new is reported before a wrong root
      // type, while a missing text_item is reported only after the cast has passed.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      return new ChannelItemBinding((RelativeLayout) rootView, iconNew, root, textItem);
    }
    // id still holds the id of the failed lookup, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
