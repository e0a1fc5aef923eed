/*
 * Wraps one inflated list-row layout in an object whose final fields point at its child views, so
 * callers reach each child without repeated lookups. Both inflate overloads inflate
 * R.layout.serise_page_item, optionally add it to a parent, and hand the root to bind. bind can
 * also be called on its own with a view that was inflated elsewhere. bind looks up each required
 * child by id in a fixed order, then either builds the binding or throws an exception naming the
 * first id it could not find. The root view is stored twice, once as root and once as
 * rootLayoutAlias.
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

/**
 * Holds no state beyond the view references set once in the constructor, and every field is final.
 */
public final class SerisePageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind this is the RelativeLayout that bind received as
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView itemIconEye;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView serialLockIcon;

  @NonNull
  public final ImageView serialUnlockIcon;

  @NonNull
  public final ImageView thumbIcon;

  @NonNull
  public final LinearLayout likeAndViewLayout;

  @NonNull
  public final RelativeLayout unitRootLayout;

  /**
   * When built through bind this is the same object as root, because bind passes the cast rootView
   * for both.
   */
  @NonNull
  public final RelativeLayout rootLayoutAlias;

  @NonNull
  public final TextView lookNumberText;

  @NonNull
  public final TextView sendTicketText;

  @NonNull
  public final TextView thumbNumberText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView downloadStatusShape;

  public SerisePageItemBinding(@NonNull RelativeLayout root, @NonNull ImageView itemIconEye,
      @NonNull ImageView itemIcon, @NonNull ImageView serialLockIcon,
      @NonNull ImageView serialUnlockIcon, @NonNull ImageView thumbIcon,
      @NonNull LinearLayout likeAndViewLayout, @NonNull RelativeLayout unitRootLayout,
      @NonNull RelativeLayout rootLayoutAlias, @NonNull TextView lookNumberText,
      @NonNull TextView sendTicketText, @NonNull TextView thumbNumberText,
      @NonNull TextView titleText, @NonNull View bottomDivider,
      @NonNull ImageView downloadStatusShape) {
    this.root = root;
    this.itemIconEye = itemIconEye;
    this.itemIcon = itemIcon;
    this.serialLockIcon = serialLockIcon;
    this.serialUnlockIcon = serialUnlockIcon;
    this.thumbIcon = thumbIcon;
    this.likeAndViewLayout = likeAndViewLayout;
    this.unitRootLayout = unitRootLayout;
    this.rootLayoutAlias = rootLayoutAlias;
    this.lookNumberText = lookNumberText;
    this.sendTicketText = sendTicketText;
    this.thumbNumberText = thumbNumberText;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.downloadStatusShape = downloadStatusShape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SerisePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerisePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is set. The inflater still uses parent
    // to build layout params, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.serise_page_item, parent, false);
    // When true, parent must not be null; with a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerisePageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id in id before its lookup, so a break leaves id holding the view that
    // was missing. Leaving the block by break leads only to the throw below.
    missingId: {
      id = R.id.iv_eye;
      ImageView itemIconEye = ViewBindings.findChildViewById(rootView, id);
      if (itemIconEye == null) {
        break missingId;
      }

      // Example: if iv_eye exists but iv_series_item_icon does not, the block breaks here with id
      // equal to R.id.iv_series_item_icon. Later ids are then never searched.
      id = R.id.iv_series_item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.iv_serise_lock;
      ImageView serialLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (serialLockIcon == null) {
        break missingId;
      }

      id = R.id.iv_serise_unlock;
      ImageView serialUnlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (serialUnlockIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.ll_like_and_view;
      LinearLayout likeAndViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeAndViewLayout == null) {
        break missingId;
      }

      id = R.id.rl_series_item_unit_root;
      RelativeLayout unitRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitRootLayout == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is left unchanged. It throws ClassCastException if rootView is
      // not a RelativeLayout, which can only happen after the seven lookups above succeed.
      RelativeLayout rootLayoutAlias = (RelativeLayout) rootView;

      id = R.id.tv_look_number;
      TextView lookNumberText = ViewBindings.findChildViewById(rootView, id);
      if (lookNumberText == null) {
        break missingId;
      }

      id = R.id.tv_series_send_ticket;
      TextView sendTicketText = ViewBindings.findChildViewById(rootView, id);
      if (sendTicketText == null) {
        break missingId;
      }

      id = R.id.tv_thumb_number;
      TextView thumbNumberText = ViewBindings.findChildViewById(rootView, id);
      if (thumbNumberText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_bottom_dividline;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.v_download_status_shape;
      ImageView downloadStatusShape = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusShape == null) {
        break missingId;
      }

      return new SerisePageItemBinding((RelativeLayout) rootView, itemIconEye, itemIcon,
          serialLockIcon, serialUnlockIcon, thumbIcon, likeAndViewLayout, unitRootLayout,
          rootLayoutAlias, lookNumberText, sendTicketText, thumbNumberText, titleText, bottomDivider,
          downloadStatusShape);
    }
    // getResourceName gives the package:id/name form, so the message names only the first missing
    // view. For example, if both tv_title and v_bottom_dividline are absent, only tv_title is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an exception rather than a null, which keeps the @NonNull promise on
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
