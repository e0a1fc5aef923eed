/*
 * Holds the four views of the recommendation header layout (an avatar, two images and a nickname
 * text) in final fields, so callers reach them without repeated lookups. inflate puts the layout's
 * content straight into the given parent and then binds that parent, so the parent becomes the
 * root. bind searches for the views in a fixed order and throws on the first one it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemRecommendHeaderBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was handed to bind; no cast is made, so
   * any View type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final TextView nickname;

  public ItemRecommendHeaderBinding(@NonNull View rootView, @NonNull RoundImageView avatar,
      @NonNull ImageView badge, @NonNull ImageView dislike, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.dislike = dislike;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached and the parent is then searched, so there is no detached form;
    // a null parent fails here with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so the new views join
    // parent's existing children and the return value is not needed.
    inflater.inflate(R.layout.item_recommend_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemRecommendHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_header_avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_header_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_header_dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.tv_header_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new ItemRecommendHeaderBinding(rootView, avatar, badge, dislike, nickname);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
