/*
 * Gives typed access to the views of the fragment_detail_send_gifts layout. The inflate overloads
 * build that tree and pass its root to bind, which searches for twenty-two descendants by id in a
 * fixed order and throws, naming the first one it cannot find. The root is stored twice, as
 * rootLayout and as contentRootLayout, so those two fields always refer to the same
 * RelativeLayout. After construction the binding only holds these final references.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;

public final class FragmentDetailSendGiftsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed as ArticleDonationItem, so the element with the donationHeader id must be that class or
   * a subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final ArticleDonationItem donationHeader;

  @NonNull
  public final EditText sendGiftsMessage;

  @NonNull
  public final ImageView sendGiftsIcon;

  @NonNull
  public final LinearLayout sendGiftPoints;

  @NonNull
  public final LinearLayout sendGiftRoot;

  @NonNull
  public final RelativeLayout sendGiftBar;

  @NonNull
  public final RelativeLayout sendGiftsDetail;

  /**
   * Not looked up by id: bind fills it from the root view, so it is the same object as rootLayout
   * and as the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentRootLayout;

  @NonNull
  public final ScrollView sendGiftsScrollView;

  @NonNull
  public final TextView donationTitle;

  @NonNull
  public final TextView freeCoinText;

  @NonNull
  public final TextView sendGiftsAddText;

  @NonNull
  public final TextView sendGiftsBalanceText;

  @NonNull
  public final TextView sendGiftsLimitText;

  @NonNull
  public final TextView sendGiftsNameText;

  @NonNull
  public final TextView sendGiftsNumberText;

  @NonNull
  public final TextView sendGiftsRunText;

  @NonNull
  public final TextView sendGiftsSubtractText;

  @NonNull
  public final TextView sendGiftsTitleText;

  @NonNull
  public final TextView sendGiftsTotalPricesText;

  @NonNull
  public final View sendGiftsBack;

  @NonNull
  public final View sendGiftsDivider;

  /**
   * The androidx ViewPager class, not a platform widget; the element with vp_send_gifts_page must
   * be of that type.
   */
  @NonNull
  public final ViewPager sendGiftsPager;

  /**
   * Takes twenty-four views positionally in field order, rootLayout and contentRootLayout
   * included. Eleven parameters are TextView, so swapping two of them still compiles and binds the
   * wrong views. bind passes them in this exact order.
   */
  public FragmentDetailSendGiftsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ArticleDonationItem donationHeader, @NonNull EditText sendGiftsMessage,
      @NonNull ImageView sendGiftsIcon, @NonNull LinearLayout sendGiftPoints,
      @NonNull LinearLayout sendGiftRoot, @NonNull RelativeLayout sendGiftBar,
      @NonNull RelativeLayout sendGiftsDetail, @NonNull RelativeLayout contentRootLayout,
      @NonNull ScrollView sendGiftsScrollView, @NonNull TextView donationTitle,
      @NonNull TextView freeCoinText, @NonNull TextView sendGiftsAddText,
      @NonNull TextView sendGiftsBalanceText, @NonNull TextView sendGiftsLimitText,
      @NonNull TextView sendGiftsNameText, @NonNull TextView sendGiftsNumberText,
      @NonNull TextView sendGiftsRunText, @NonNull TextView sendGiftsSubtractText,
      @NonNull TextView sendGiftsTitleText, @NonNull TextView sendGiftsTotalPricesText,
      @NonNull View sendGiftsBack, @NonNull View sendGiftsDivider,
      @NonNull ViewPager sendGiftsPager) {
    this.rootLayout = rootLayout;
    this.donationHeader = donationHeader;
    this.sendGiftsMessage = sendGiftsMessage;
    this.sendGiftsIcon = sendGiftsIcon;
    this.sendGiftPoints = sendGiftPoints;
    this.sendGiftRoot = sendGiftRoot;
    this.sendGiftBar = sendGiftBar;
    this.sendGiftsDetail = sendGiftsDetail;
    this.contentRootLayout = contentRootLayout;
    this.sendGiftsScrollView = sendGiftsScrollView;
    this.donationTitle = donationTitle;
    this.freeCoinText = freeCoinText;
    this.sendGiftsAddText = sendGiftsAddText;
    this.sendGiftsBalanceText = sendGiftsBalanceText;
    this.sendGiftsLimitText = sendGiftsLimitText;
    this.sendGiftsNameText = sendGiftsNameText;
    this.sendGiftsNumberText = sendGiftsNumberText;
    this.sendGiftsRunText = sendGiftsRunText;
    this.sendGiftsSubtractText = sendGiftsSubtractText;
    this.sendGiftsTitleText = sendGiftsTitleText;
    this.sendGiftsTotalPricesText = sendGiftsTotalPricesText;
    this.sendGiftsBack = sendGiftsBack;
    this.sendGiftsDivider = sendGiftsDivider;
    this.sendGiftsPager = sendGiftsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDetailSendGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent, so the root has no layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailSendGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout parameters. Attaching happens in
    // the explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_detail_send_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailSendGiftsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Any failed check breaks out of this block to the error path with id still holding the id
    // just searched; only a complete set reaches the constructor call.
    missingId: {
      // Searches go in alphabetical order of the ids, so when several are missing, the message
      // names the alphabetically first, for example tv_send_gifts_limit before vp_send_gifts_page.
      id = R.id.donationHeader;
      ArticleDonationItem donationHeader = ViewBindings.findChildViewById(rootView, id);
      if (donationHeader == null) {
        break missingId;
      }

      id = R.id.et_send_gifts_message;
      EditText sendGiftsMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsMessage == null) {
        break missingId;
      }

      id = R.id.iv_send_gifts_icon;
      ImageView sendGiftsIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsIcon == null) {
        break missingId;
      }

      id = R.id.ll_send_gift_points;
      LinearLayout sendGiftPoints = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftPoints == null) {
        break missingId;
      }

      id = R.id.ll_send_gift_root;
      LinearLayout sendGiftRoot = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftRoot == null) {
        break missingId;
      }

      id = R.id.rl_send_gift_bar;
      RelativeLayout sendGiftBar = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBar == null) {
        break missingId;
      }

      id = R.id.rl_send_gifts_detail;
      RelativeLayout sendGiftsDetail = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsDetail == null) {
        break missingId;
      }

      // This cast sits between lookups and assigns no id, so it runs only after the first seven
      // children are found. A root of another class then throws ClassCastException here; if an
      // earlier child is missing, the missing-view error is thrown instead.
      RelativeLayout contentRootLayout = (RelativeLayout) rootView;

      id = R.id.sv_send_gifts;
      ScrollView sendGiftsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsScrollView == null) {
        break missingId;
      }

      id = R.id.tv_donation_title;
      TextView donationTitle = ViewBindings.findChildViewById(rootView, id);
      if (donationTitle == null) {
        break missingId;
      }

      // tv_free_coin is also an id in the pay-series binding. Each binding only searches below its
      // own root, so the two do not clash.
      id = R.id.tv_free_coin;
      TextView freeCoinText = ViewBindings.findChildViewById(rootView, id);
      if (freeCoinText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_add;
      TextView sendGiftsAddText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsAddText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_balance;
      TextView sendGiftsBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_limit;
      TextView sendGiftsLimitText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsLimitText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_name;
      TextView sendGiftsNameText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsNameText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_number;
      TextView sendGiftsNumberText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsNumberText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_run;
      TextView sendGiftsRunText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsRunText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_subtract;
      TextView sendGiftsSubtractText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsSubtractText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_title;
      TextView sendGiftsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsTitleText == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts_total_prices;
      TextView sendGiftsTotalPricesText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsTotalPricesText == null) {
        break missingId;
      }

      id = R.id.v_send_gifts_back;
      View sendGiftsBack = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsBack == null) {
        break missingId;
      }

      id = R.id.v_send_gifts_divider;
      View sendGiftsDivider = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsDivider == null) {
        break missingId;
      }

      id = R.id.vp_send_gifts_page;
      // The cast to ViewPager happens on this assignment, so a different pager class under this id
      // fails with ClassCastException rather than the missing-view message.
      ViewPager sendGiftsPager = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftsPager == null) {
        break missingId;
      }

      // The root is cast a second time for rootLayout; it is the same view already stored as
      // contentRootLayout.
      return new FragmentDetailSendGiftsBinding((RelativeLayout) rootView, donationHeader,
          sendGiftsMessage, sendGiftsIcon, sendGiftPoints, sendGiftRoot, sendGiftBar,
          sendGiftsDetail, contentRootLayout, sendGiftsScrollView, donationTitle, freeCoinText,
          sendGiftsAddText, sendGiftsBalanceText, sendGiftsLimitText, sendGiftsNameText,
          sendGiftsNumberText, sendGiftsRunText, sendGiftsSubtractText, sendGiftsTitleText,
          sendGiftsTotalPricesText, sendGiftsBack, sendGiftsDivider, sendGiftsPager);
    }
    // The reported name has the package:id/entry form, so a layout lacking v_send_gifts_divider
    // gives a message ending in ":id/v_send_gifts_divider", thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
