/*
 * Binds the item_donations_user_list layout, a RelativeLayout with seven required children,
 * including a RoundImageView and a divider View. inflate builds the tree and hands it to bind,
 * which finds each child by id in a fixed order. Only when all are present does bind cast the root
 * and store everything in final fields.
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
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemDonationsUserListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDonationBadge;

  @NonNull
  public final ImageView ivDonationGiftItem;

  @NonNull
  public final RoundImageView rivItemDonationsHead;

  @NonNull
  public final TextView tvDonationSendItem;

  @NonNull
  public final TextView tvDonationTime;

  @NonNull
  public final TextView tvDonationUserName;

  /**
   * Held as a plain View; this class depends on no subtype for it.
   */
  @NonNull
  public final View vDividLine;

  public ItemDonationsUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDonationBadge, @NonNull ImageView ivDonationGiftItem,
      @NonNull RoundImageView rivItemDonationsHead, @NonNull TextView tvDonationSendItem,
      @NonNull TextView tvDonationTime, @NonNull TextView tvDonationUserName,
      @NonNull View vDividLine) {
    this.rootView = rootView;
    this.ivDonationBadge = ivDonationBadge;
    this.ivDonationGiftItem = ivDonationGiftItem;
    this.rivItemDonationsHead = rivItemDonationsHead;
    this.tvDonationSendItem = tvDonationSendItem;
    this.tvDonationTime = tvDonationTime;
    this.tvDonationUserName = tvDonationUserName;
    this.vDividLine = vDividLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonationsUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDonationsUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; when given, it supplies the layout params type while the view stays
    // detached until the check below.
    View root = inflater.inflate(R.layout.item_donations_user_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationsUserListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks here with id naming that child; only a complete set returns from
    // inside.
    missingId: {
      id = R.id.iv_donation_badge;
      ImageView ivDonationBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationBadge == null) {
        break missingId;
      }

      id = R.id.iv_donation_gift_item;
      ImageView ivDonationGiftItem = ViewBindings.findChildViewById(rootView, id);
      if (ivDonationGiftItem == null) {
        break missingId;
      }

      id = R.id.riv_item_donations_head;
      RoundImageView rivItemDonationsHead = ViewBindings.findChildViewById(rootView, id);
      if (rivItemDonationsHead == null) {
        break missingId;
      }

      id = R.id.tv_donation_send_item;
      TextView tvDonationSendItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationSendItem == null) {
        break missingId;
      }

      id = R.id.tv_donation_time;
      TextView tvDonationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationTime == null) {
        break missingId;
      }

      id = R.id.tv_donation_user_name;
      TextView tvDonationUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationUserName == null) {
        break missingId;
      }

      id = R.id.v_divid_line;
      View vDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividLine == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups. A wrong root type with every
      // child present throws ClassCastException here, while a missing child is reported first.
      return new ItemDonationsUserListBinding((RelativeLayout) rootView, ivDonationBadge,
          ivDonationGiftItem, rivItemDonationsHead, tvDonationSendItem, tvDonationTime,
          tvDonationUserName, vDividLine);
    }
    // For example, a missing tv_donation_time yields "<package>:id/tv_donation_time";
    // getResourceName itself throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
