/*
 * Binds the discovery_series_item layout: a LinearLayout root containing two ImageViews, a
 * RelativeLayout, two TextViews and a plain View, each exposed as a non-null field. The inflate
 * overloads inflate the layout, optionally attach it, and delegate to bind. bind resolves the
 * children by id in a fixed order and constructs the binding only if every one is found; otherwise
 * it throws naming the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DiscoverySeriesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView seriesPic;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Not a separate child: bind sets it to the root cast to LinearLayout, so it and rootView are
   * the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final View dividerLine;

  /**
   * Stores the references unchecked; bind is the path that ensures none of them is null.
   */
  public DiscoverySeriesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView seriesPic,
      @NonNull ImageView userAvatar, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout background, @NonNull TextView titleText,
      @NonNull TextView userNameText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.seriesPic = seriesPic;
    this.userAvatar = userAvatar;
    this.contentLayout = contentLayout;
    this.background = background;
    this.titleText = titleText;
    this.userNameText = userNameText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverySeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverySeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discovery_series_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverySeriesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order seriesPic, user avatar, background, title, user name, divider; a
    // break exits with id naming the first absent one, for example R.id.rl_background if the first
    // two were found but it was not.
    missingId: {
      id = R.id.iv_seriesPic;
      ImageView seriesPic = ViewBindings.findChildViewById(rootView, id);
      if (seriesPic == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before the
      // remaining lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.rl_background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.v_dividLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The two ImageViews and the two TextViews are passed by position with matching types, so
      // swapping either pair would compile but bind the wrong view.
      return new DiscoverySeriesItemBinding((LinearLayout) rootView, seriesPic, userAvatar,
          contentLayout, background, titleText, userNameText, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
