/*
 * Binds the item_send_gifts_page layout into final fields: a RelativeLayout root with back and
 * header images and title, detail and ticket-count texts. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing tree to bind. Both paths end in
 * bind, which looks up the five child views in order and throws if any is absent.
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

public final class ItemSendGiftsPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView giveTicketCount;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  public ItemSendGiftsPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView header, @NonNull TextView giveTicketCount, @NonNull TextView detailText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.header = header;
    this.giveTicketCount = giveTicketCount;
    this.detailText = detailText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendGiftsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent, nothing attached, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendGiftsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it.
    // The add happens only below, and calling with attachToParent true and a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.item_send_gifts_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendGiftsPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first id not found wins: if both the back image and the title text are absent, only
    // iv_send_gifts_back appears in the error.
    missingId: {
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.iv_send_gifts_back);
      if (backButton == null) {
        id = R.id.iv_send_gifts_back;
        break missingId;
      }

      ImageView header = ViewBindings.findChildViewById(rootView, R.id.iv_send_gifts_header);
      if (header == null) {
        id = R.id.iv_send_gifts_header;
        break missingId;
      }

      TextView giveTicketCount = ViewBindings.findChildViewById(rootView, R.id.tv_buy_gift_give_ticket_count);
      if (giveTicketCount == null) {
        id = R.id.tv_buy_gift_give_ticket_count;
        break missingId;
      }

      TextView detailText = ViewBindings.findChildViewById(rootView, R.id.tv_send_gifts_detail);
      if (detailText == null) {
        id = R.id.tv_send_gifts_detail;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_send_gifts_titile);
      if (titleText == null) {
        id = R.id.tv_send_gifts_titile;
        break missingId;
      }

      // Every child lookup has succeeded before the root is cast, so a root that is not a
      // RelativeLayout surfaces as a ClassCastException here rather than as a missing-view error.
      return new ItemSendGiftsPageBinding((RelativeLayout) rootView, backButton, header,
          giveTicketCount, detailText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
