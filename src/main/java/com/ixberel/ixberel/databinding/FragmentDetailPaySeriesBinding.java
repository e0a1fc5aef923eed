/*
 * Gives typed access to the views of the fragment_detail_pay_series layout through twenty-eight
 * public fields. The inflate overloads create that tree and pass its root to bind, which searches
 * for twenty-seven descendants one by one in a fixed order. If any of them is absent, bind throws
 * with the name of the first missing id; otherwise the root itself is cast and stored as
 * rootLayout. Once built, the binding holds only these final references and no other state.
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

public final class FragmentDetailPaySeriesBinding implements ViewBinding {
  /**
   * Holds the inflated root itself rather than a looked-up child; getRoot returns this field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Several field names differ from their layout ids: buySeriesButton comes from btn_buy_series
   * and seriesContentLayout from series_content_view. Searching the layout XML for a field name
   * may therefore find nothing; bind shows each pairing.
   */
  @NonNull
  public final ImageView autoBuyCheck;

  @NonNull
  public final ImageView autoBuyIllustration;

  @NonNull
  public final Button buySeriesButton;

  /**
   * Typed as a plain View, so any element carrying iv_divide satisfies bind, and only View methods
   * are available on it without a cast.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final ImageView seriesRightImage;

  @NonNull
  public final RelativeLayout autoBuyLayout;

  @NonNull
  public final RelativeLayout encourageAuthorLayout;

  @NonNull
  public final RelativeLayout seriesContentLayout;

  @NonNull
  public final RelativeLayout paySeriesLayout;

  @NonNull
  public final TextView articleFreeTime;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView autoBuyText;

  @NonNull
  public final TextView encourageAuthorText;

  @NonNull
  public final TextView freeCoinText;

  @NonNull
  public final TextView seriesPriceText;

  @NonNull
  public final TextView seriesPurchaseAgreement;

  @NonNull
  public final TextView startVipText;

  @NonNull
  public final TextView startVipTipsText;

  @NonNull
  public final TextView userBalanceText;

  @NonNull
  public final TextView vipDiscountText;

  @NonNull
  public final TextView vipOriginalText;

  @NonNull
  public final TextView vipSeriesPriceText;

  @NonNull
  public final TextView vipSubAccountText;

  @NonNull
  public final View backCoverBlack;

  @NonNull
  public final View divideLine;

  @NonNull
  public final View seriesDividerLeft;

  @NonNull
  public final View seriesDividerRight;

  /**
   * Takes twenty-eight views positionally in field order. Fourteen of them are TextView and five
   * are plain View, so two swapped arguments of the same type still compile and silently bind the
   * wrong views. bind passes them in exactly this order.
   */
  public FragmentDetailPaySeriesBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView autoBuyCheck, @NonNull ImageView autoBuyIllustration,
      @NonNull Button buySeriesButton, @NonNull View divide, @NonNull ImageView seriesRightImage,
      @NonNull RelativeLayout autoBuyLayout, @NonNull RelativeLayout encourageAuthorLayout,
      @NonNull RelativeLayout seriesContentLayout, @NonNull RelativeLayout paySeriesLayout,
      @NonNull TextView articleFreeTime, @NonNull TextView articleTitle,
      @NonNull TextView autoBuyText, @NonNull TextView encourageAuthorText,
      @NonNull TextView freeCoinText, @NonNull TextView seriesPriceText,
      @NonNull TextView seriesPurchaseAgreement, @NonNull TextView startVipText,
      @NonNull TextView startVipTipsText, @NonNull TextView userBalanceText,
      @NonNull TextView vipDiscountText, @NonNull TextView vipOriginalText,
      @NonNull TextView vipSeriesPriceText, @NonNull TextView vipSubAccountText,
      @NonNull View backCoverBlack, @NonNull View divideLine, @NonNull View seriesDividerLeft,
      @NonNull View seriesDividerRight) {
    this.rootLayout = rootLayout;
    this.autoBuyCheck = autoBuyCheck;
    this.autoBuyIllustration = autoBuyIllustration;
    this.buySeriesButton = buySeriesButton;
    this.divide = divide;
    this.seriesRightImage = seriesRightImage;
    this.autoBuyLayout = autoBuyLayout;
    this.encourageAuthorLayout = encourageAuthorLayout;
    this.seriesContentLayout = seriesContentLayout;
    this.paySeriesLayout = paySeriesLayout;
    this.articleFreeTime = articleFreeTime;
    this.articleTitle = articleTitle;
    this.autoBuyText = autoBuyText;
    this.encourageAuthorText = encourageAuthorText;
    this.freeCoinText = freeCoinText;
    this.seriesPriceText = seriesPriceText;
    this.seriesPurchaseAgreement = seriesPurchaseAgreement;
    this.startVipText = startVipText;
    this.startVipTipsText = startVipTipsText;
    this.userBalanceText = userBalanceText;
    this.vipDiscountText = vipDiscountText;
    this.vipOriginalText = vipOriginalText;
    this.vipSeriesPriceText = vipSeriesPriceText;
    this.vipSubAccountText = vipSubAccountText;
    this.backCoverBlack = backCoverBlack;
    this.divideLine = divideLine;
    this.seriesDividerLeft = seriesDividerLeft;
    this.seriesDividerRight = seriesDividerRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDetailPaySeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller gets a detached tree whose
    // root carries no layout parameters until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPaySeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only shapes the root's layout
    // parameters, and attaching is done by the explicit addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_pay_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPaySeriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still set to the id just searched.
    missingId: {
      // Lookups run in alphabetical order of their ids, which also matches the constructor's
      // parameter order. If both tv_user_balance and v_divide_line were absent, the error would
      // name tv_user_balance, and the later one would never be searched.
      id = R.id.auto_buy_check;
      ImageView autoBuyCheck = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyCheck == null) {
        break missingId;
      }

      id = R.id.auto_buy_illustration;
      ImageView autoBuyIllustration = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyIllustration == null) {
        break missingId;
      }

      id = R.id.btn_buy_series;
      // findChildViewById is generic, so the cast to Button happens on this assignment. An element
      // of another class with this id throws ClassCastException rather than reaching the
      // missing-view message.
      Button buySeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (buySeriesButton == null) {
        break missingId;
      }

      id = R.id.iv_divide;
      // Only presence is checked here, since any view can be assigned to View.
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.iv_series_right_image;
      ImageView seriesRightImage = ViewBindings.findChildViewById(rootView, id);
      if (seriesRightImage == null) {
        break missingId;
      }

      id = R.id.rl_auto_buy;
      RelativeLayout autoBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyLayout == null) {
        break missingId;
      }

      id = R.id.rl_encourage_author;
      RelativeLayout encourageAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (encourageAuthorLayout == null) {
        break missingId;
      }

      id = R.id.series_content_view;
      RelativeLayout seriesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesContentLayout == null) {
        break missingId;
      }

      // The element for sv_detail_pay_series must be a RelativeLayout, matching the
      // paySeriesLayout field type.
      id = R.id.sv_detail_pay_series;
      RelativeLayout paySeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (paySeriesLayout == null) {
        break missingId;
      }

      id = R.id.tv_article_free_time;
      TextView articleFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (articleFreeTime == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.tv_auto_buy;
      TextView autoBuyText = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyText == null) {
        break missingId;
      }

      id = R.id.tv_encourage_author;
      TextView encourageAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (encourageAuthorText == null) {
        break missingId;
      }

      id = R.id.tv_free_coin;
      TextView freeCoinText = ViewBindings.findChildViewById(rootView, id);
      if (freeCoinText == null) {
        break missingId;
      }

      id = R.id.tv_series_price;
      TextView seriesPriceText = ViewBindings.findChildViewById(rootView, id);
      if (seriesPriceText == null) {
        break missingId;
      }

      id = R.id.tv_series_purchase_agreement;
      TextView seriesPurchaseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (seriesPurchaseAgreement == null) {
        break missingId;
      }

      id = R.id.tv_start_vip;
      TextView startVipText = ViewBindings.findChildViewById(rootView, id);
      if (startVipText == null) {
        break missingId;
      }

      id = R.id.tv_start_vip_tips;
      TextView startVipTipsText = ViewBindings.findChildViewById(rootView, id);
      if (startVipTipsText == null) {
        break missingId;
      }

      id = R.id.tv_user_balance;
      TextView userBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceText == null) {
        break missingId;
      }

      id = R.id.tv_vip_discount;
      TextView vipDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (vipDiscountText == null) {
        break missingId;
      }

      id = R.id.tv_vip_original;
      TextView vipOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (vipOriginalText == null) {
        break missingId;
      }

      id = R.id.tv_vip_series_price;
      TextView vipSeriesPriceText = ViewBindings.findChildViewById(rootView, id);
      if (vipSeriesPriceText == null) {
        break missingId;
      }

      id = R.id.tv_vip_sub_account;
      TextView vipSubAccountText = ViewBindings.findChildViewById(rootView, id);
      if (vipSubAccountText == null) {
        break missingId;
      }

      id = R.id.v_back_cover_black;
      View backCoverBlack = ViewBindings.findChildViewById(rootView, id);
      if (backCoverBlack == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.v_series_divider_left;
      View seriesDividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (seriesDividerLeft == null) {
        break missingId;
      }

      id = R.id.v_series_divider_right;
      View seriesDividerRight = ViewBindings.findChildViewById(rootView, id);
      if (seriesDividerRight == null) {
        break missingId;
      }

      // The root is cast only once all twenty-seven children have been found. A layout missing a
      // child reports that before any mismatch in the root's class shows up as ClassCastException.
      return new FragmentDetailPaySeriesBinding((RelativeLayout) rootView, autoBuyCheck,
          autoBuyIllustration, buySeriesButton, divide, seriesRightImage, autoBuyLayout,
          encourageAuthorLayout, seriesContentLayout, paySeriesLayout, articleFreeTime, articleTitle,
          autoBuyText, encourageAuthorText, freeCoinText, seriesPriceText, seriesPurchaseAgreement,
          startVipText, startVipTipsText, userBalanceText, vipDiscountText, vipOriginalText,
          vipSeriesPriceText, vipSubAccountText, backCoverBlack, divideLine, seriesDividerLeft,
          seriesDividerRight);
    }
    // getResourceName gives the package:id/entry form of the failed id, so a layout without
    // v_series_divider_right produces a message ending in ":id/v_series_divider_right". The
    // failure is signalled as NullPointerException, so callers that catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
