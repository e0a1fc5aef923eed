/*
 * Holds typed references to the views of the item_follow_user layout, with a RelativeLayout root
 * exposed as both rootLayout and rootLayoutRef. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up three children by id in a fixed order and passes them with
 * the root to the constructor. The first child not found ends binding with a NullPointerException
 * naming its id.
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
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

public final class ItemFollowUserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView followDot;

  /**
   * Typed as RoundImageViewNoPadding, so bind fails with a ClassCastException if the view under
   * this id has another class.
   */
  @NonNull
  public final RoundImageViewNoPadding ivFollowAvatar;

  /**
   * When built by bind this is the same object as rootLayout, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rootLayoutRef;

  @NonNull
  public final TextView tvFollowAuthorNickname;

  public ItemFollowUserBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView followDot, @NonNull RoundImageViewNoPadding ivFollowAvatar,
      @NonNull RelativeLayout rootLayoutRef, @NonNull TextView tvFollowAuthorNickname) {
    this.rootLayout = rootLayout;
    this.followDot = followDot;
    this.ivFollowAvatar = ivFollowAvatar;
    this.rootLayoutRef = rootLayoutRef;
    this.tvFollowAuthorNickname = tvFollowAuthorNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed lookup throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFollowUserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is set before each search, so a break leaves the failing id in it.
    missingId: {
      id = R.id.follow_dot;
      ImageView followDot = ViewBindings.findChildViewById(rootView, id);
      if (followDot == null) {
        break missingId;
      }

      id = R.id.iv_follow_avatar;
      RoundImageViewNoPadding ivFollowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowAvatar == null) {
        break missingId;
      }

      // Runs after two lookups succeed, so a root of another class fails here with a
      // ClassCastException, not the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_follow_author_nickname;
      TextView tvFollowAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowAuthorNickname == null) {
        break missingId;
      }

      // The local rootLayout fills rootLayoutRef, so it and the cast first argument are one view.
      return new ItemFollowUserBinding((RelativeLayout) rootView, followDot, ivFollowAvatar,
          rootLayout, tvFollowAuthorNickname);
    }
    // Reached only through a break; getResourceName gives the failing id's package:type/entry
    // name, for example one ending in id/iv_follow_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
