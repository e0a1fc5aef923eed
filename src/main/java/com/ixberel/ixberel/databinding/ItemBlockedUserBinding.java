/*
 * Gives typed access to the views of the item_blocked_user layout. Both inflate overloads inflate
 * the layout and hand the result to bind, and bind can also take a root that was inflated
 * elsewhere. bind looks up four required children by ID in a fixed order. If one is missing it
 * throws a NullPointerException that names the first one not found. The root serves as both
 * rootView and llContent.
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
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

public final class ItemBlockedUserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dividerBlock;

  @NonNull
  public final RoundImageViewNoPadding ivUserAvatar;

  /**
   * Holds the same object as rootView, because bind casts the root to fill both fields.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvNickname;

  public ItemBlockedUserBinding(@NonNull RelativeLayout rootView, @NonNull View dividerBlock,
      @NonNull RoundImageViewNoPadding ivUserAvatar, @NonNull RelativeLayout llContent,
      @NonNull TextView tvBlock, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.dividerBlock = dividerBlock;
    this.ivUserAvatar = ivUserAvatar;
    this.llContent = llContent;
    this.tvBlock = tvBlock;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the root's layout parameters against it.
    // Passing false keeps the addView below as the only attach, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried. For example, if
    // tv_block is absent, the message names tv_block.
    missingId: {
      id = R.id.divider_block;
      View dividerBlock = ViewBindings.findChildViewById(rootView, id);
      if (dividerBlock == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundImageViewNoPadding ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException before
      // tv_block is looked up.
      RelativeLayout llContent = (RelativeLayout) rootView;

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ItemBlockedUserBinding((RelativeLayout) rootView, dividerBlock, ivUserAvatar,
          llContent, tvBlock, tvNickname);
    }
    // Turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
