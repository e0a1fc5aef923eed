/*
 * Holds direct references to the views of the VIP preview tip layout so callers can reach them
 * without repeated id searches. A caller gets an instance from an inflate method, which inflates
 * R.layout.layout_vip_preview_tip and passes the result to bind, or calls bind on a view tree it
 * already holds. bind looks up 42 child views by id in a fixed order and stops at the first one
 * missing, throwing with that view's resource name. Only when every lookup succeeds does it build
 * the binding, whose fields are then final and non-null.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

/**
 * Fields are public and final and are set once in the constructor. Each field's type is the type
 * the matching lookup in bind assigns to, so changing a view's class in the layout means changing
 * the field, the constructor parameter and the local variable together.
 */
public final class LayoutVipPreviewTipBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayout; getRoot returns it. It is not looked up by
   * id, so none of the missing-view checks cover it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from btn_vip_preview_toVip, the first id bind checks, so a layout lacking it is reported
   * before any other missing view.
   */
  @NonNull
  public final Button toVipButton;

  /**
   * subjectDivider, subjectVipRightsDivider and vipRightsDivider come from divider_subject,
   * divider_subject_vip_rights and divider_vip_rights. They are typed only as View, so any view
   * class in the layout satisfies them.
   */
  @NonNull
  public final View subjectDivider;

  @NonNull
  public final View subjectVipRightsDivider;

  @NonNull
  public final View vipRightsDivider;

  /**
   * Bound from ivPageNextIcon, the one id here written in camel case rather than with underscores.
   */
  @NonNull
  public final ImageView pageNextIcon;

  @NonNull
  public final ImageView subjectCoverImage;

  /**
   * The ll_ ids map to these LinearLayout fields in this order: ll_encourage_author, ll_open_btn,
   * ll_open_now, ll_vip_preview_layout, ll_vip_subject and ll_vip_subject_content.
   */
  @NonNull
  public final LinearLayout encourageAuthorLayout;

  @NonNull
  public final LinearLayout openButtonLayout;

  @NonNull
  public final LinearLayout openNowLayout;

  @NonNull
  public final LinearLayout vipPreviewLayout;

  @NonNull
  public final LinearLayout vipSubjectLayout;

  @NonNull
  public final LinearLayout vipSubjectContentLayout;

  /**
   * Bound from rfl_subject_cover as a RoundFrameLayout. The layout must use that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundFrameLayout subjectCoverFrame;

  /**
   * subjectLayout and vipHelpLayout come from rl_subject_layout and rl_vip_help.
   */
  @NonNull
  public final RelativeLayout subjectLayout;

  @NonNull
  public final RelativeLayout vipHelpLayout;

  /**
   * Bound from tv_discount_price. The subject-prefixed text fields that follow map to the
   * tv_subject_ ids, e.g. subjectDiscountPriceText to tv_subject_discount_price.
   */
  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final TextView encourageAuthorText;

  @NonNull
  public final TextView openNowText;

  @NonNull
  public final TextView subjectDailyAmountText;

  @NonNull
  public final TextView subjectDayText;

  @NonNull
  public final TextView subjectDescText;

  @NonNull
  public final TextView subjectDiscountPriceText;

  @NonNull
  public final TextView subjectFromText;

  @NonNull
  public final TextView subjectLogoText;

  @NonNull
  public final TextView subjectOpenNowText;

  @NonNull
  public final TextView subjectTitleText;

  @NonNull
  public final TextView vipHelpText;

  @NonNull
  public final TextView vipPreviewDescText;

  /**
   * Bound from tv_vip_preview_endday, whose id writes end day as one word.
   */
  @NonNull
  public final TextView vipPreviewEndDayText;

  /**
   * These five plain Views map to v_encourage_author_left, v_encourage_author_right,
   * v_subject_left, v_subject_right and v_vip_preview_shadow.
   */
  @NonNull
  public final View encourageAuthorLeftDivider;

  @NonNull
  public final View encourageAuthorRightDivider;

  @NonNull
  public final View subjectLeftDivider;

  @NonNull
  public final View subjectRightDivider;

  @NonNull
  public final View vipPreviewShadow;

  /**
   * vipRight1Layout to vipRight4Layout map to vip_right_1 through vip_right_4, and
   * vipSubjectRight1Layout to vipSubjectRight4Layout map to vip_subject_right_1 through
   * vip_subject_right_4. Each of the eight is a separate required lookup.
   */
  @NonNull
  public final LinearLayout vipRight1Layout;

  @NonNull
  public final LinearLayout vipRight2Layout;

  @NonNull
  public final LinearLayout vipRight3Layout;

  @NonNull
  public final LinearLayout vipRight4Layout;

  @NonNull
  public final LinearLayout vipSubjectRight1Layout;

  @NonNull
  public final LinearLayout vipSubjectRight2Layout;

  @NonNull
  public final LinearLayout vipSubjectRight3Layout;

  @NonNull
  public final LinearLayout vipSubjectRight4Layout;

  /**
   * Stores each argument as given without checks, so the non-null promise on the fields rests on
   * the caller; bind passes only views it has already found. The parameter order here must match
   * the argument list in bind.
   */
  public LayoutVipPreviewTipBinding(@NonNull LinearLayout rootView, @NonNull Button toVipButton,
      @NonNull View subjectDivider, @NonNull View subjectVipRightsDivider,
      @NonNull View vipRightsDivider, @NonNull ImageView pageNextIcon,
      @NonNull ImageView subjectCoverImage, @NonNull LinearLayout encourageAuthorLayout,
      @NonNull LinearLayout openButtonLayout, @NonNull LinearLayout openNowLayout,
      @NonNull LinearLayout vipPreviewLayout, @NonNull LinearLayout vipSubjectLayout,
      @NonNull LinearLayout vipSubjectContentLayout, @NonNull RoundFrameLayout subjectCoverFrame,
      @NonNull RelativeLayout subjectLayout, @NonNull RelativeLayout vipHelpLayout,
      @NonNull TextView discountPriceText, @NonNull TextView encourageAuthorText,
      @NonNull TextView openNowText, @NonNull TextView subjectDailyAmountText,
      @NonNull TextView subjectDayText, @NonNull TextView subjectDescText,
      @NonNull TextView subjectDiscountPriceText, @NonNull TextView subjectFromText,
      @NonNull TextView subjectLogoText, @NonNull TextView subjectOpenNowText,
      @NonNull TextView subjectTitleText, @NonNull TextView vipHelpText,
      @NonNull TextView vipPreviewDescText, @NonNull TextView vipPreviewEndDayText,
      @NonNull View encourageAuthorLeftDivider, @NonNull View encourageAuthorRightDivider,
      @NonNull View subjectLeftDivider, @NonNull View subjectRightDivider,
      @NonNull View vipPreviewShadow, @NonNull LinearLayout vipRight1Layout,
      @NonNull LinearLayout vipRight2Layout, @NonNull LinearLayout vipRight3Layout,
      @NonNull LinearLayout vipRight4Layout, @NonNull LinearLayout vipSubjectRight1Layout,
      @NonNull LinearLayout vipSubjectRight2Layout,
      @NonNull LinearLayout vipSubjectRight3Layout,
      @NonNull LinearLayout vipSubjectRight4Layout) {
    this.rootLayout = rootView;
    this.toVipButton = toVipButton;
    this.subjectDivider = subjectDivider;
    this.subjectVipRightsDivider = subjectVipRightsDivider;
    this.vipRightsDivider = vipRightsDivider;
    this.pageNextIcon = pageNextIcon;
    this.subjectCoverImage = subjectCoverImage;
    this.encourageAuthorLayout = encourageAuthorLayout;
    this.openButtonLayout = openButtonLayout;
    this.openNowLayout = openNowLayout;
    this.vipPreviewLayout = vipPreviewLayout;
    this.vipSubjectLayout = vipSubjectLayout;
    this.vipSubjectContentLayout = vipSubjectContentLayout;
    this.subjectCoverFrame = subjectCoverFrame;
    this.subjectLayout = subjectLayout;
    this.vipHelpLayout = vipHelpLayout;
    this.discountPriceText = discountPriceText;
    this.encourageAuthorText = encourageAuthorText;
    this.openNowText = openNowText;
    this.subjectDailyAmountText = subjectDailyAmountText;
    this.subjectDayText = subjectDayText;
    this.subjectDescText = subjectDescText;
    this.subjectDiscountPriceText = subjectDiscountPriceText;
    this.subjectFromText = subjectFromText;
    this.subjectLogoText = subjectLogoText;
    this.subjectOpenNowText = subjectOpenNowText;
    this.subjectTitleText = subjectTitleText;
    this.vipHelpText = vipHelpText;
    this.vipPreviewDescText = vipPreviewDescText;
    this.vipPreviewEndDayText = vipPreviewEndDayText;
    this.encourageAuthorLeftDivider = encourageAuthorLeftDivider;
    this.encourageAuthorRightDivider = encourageAuthorRightDivider;
    this.subjectLeftDivider = subjectLeftDivider;
    this.subjectRightDivider = subjectRightDivider;
    this.vipPreviewShadow = vipPreviewShadow;
    this.vipRight1Layout = vipRight1Layout;
    this.vipRight2Layout = vipRight2Layout;
    this.vipRight3Layout = vipRight3Layout;
    this.vipRight4Layout = vipRight4Layout;
    this.vipSubjectRight1Layout = vipSubjectRight1Layout;
    this.vipSubjectRight2Layout = vipSubjectRight2Layout;
    this.vipSubjectRight3Layout = vipSubjectRight3Layout;
    this.vipSubjectRight4Layout = vipSubjectRight4Layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutVipPreviewTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no LayoutParams from a
    // container. The view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPreviewTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent is used only to
    // build LayoutParams for the root, and attaching is done by the addView below. This way root,
    // not parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_vip_preview_tip, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes only after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutVipPreviewTipBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, when a lookup fails and the block is left, id
    // still names the view that was missing.
    int id;
    // Labelled block used as a single exit for every failed lookup. Each break jumps to the
    // message-building code after the block, and the only normal way out is the return at its end.
    missingId: {
      id = R.id.btn_vip_preview_toVip;
      // findChildViewById returns null rather than throwing when no view with this id is found
      // under rootView, which each following null check relies on.
      Button toVipButton = ViewBindings.findChildViewById(rootView, id);
      if (toVipButton == null) {
        break missingId;
      }

      id = R.id.divider_subject;
      View subjectDivider = ViewBindings.findChildViewById(rootView, id);
      if (subjectDivider == null) {
        break missingId;
      }

      id = R.id.divider_subject_vip_rights;
      View subjectVipRightsDivider = ViewBindings.findChildViewById(rootView, id);
      if (subjectVipRightsDivider == null) {
        break missingId;
      }

      id = R.id.divider_vip_rights;
      View vipRightsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsDivider == null) {
        break missingId;
      }

      id = R.id.ivPageNextIcon;
      ImageView pageNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageNextIcon == null) {
        break missingId;
      }

      id = R.id.iv_subject_cover;
      ImageView subjectCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (subjectCoverImage == null) {
        break missingId;
      }

      id = R.id.ll_encourage_author;
      LinearLayout encourageAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (encourageAuthorLayout == null) {
        break missingId;
      }

      id = R.id.ll_open_btn;
      LinearLayout openButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (openButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_open_now;
      LinearLayout openNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (openNowLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_preview_layout;
      LinearLayout vipPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_subject;
      LinearLayout vipSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipSubjectLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_subject_content;
      LinearLayout vipSubjectContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipSubjectContentLayout == null) {
        break missingId;
      }

      id = R.id.rfl_subject_cover;
      RoundFrameLayout subjectCoverFrame = ViewBindings.findChildViewById(rootView, id);
      if (subjectCoverFrame == null) {
        break missingId;
      }

      id = R.id.rl_subject_layout;
      RelativeLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.rl_vip_help;
      RelativeLayout vipHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipHelpLayout == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.tv_encourage_author;
      TextView encourageAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (encourageAuthorText == null) {
        break missingId;
      }

      id = R.id.tv_open_now;
      TextView openNowText = ViewBindings.findChildViewById(rootView, id);
      if (openNowText == null) {
        break missingId;
      }

      id = R.id.tv_subject_daily_amount;
      TextView subjectDailyAmountText = ViewBindings.findChildViewById(rootView, id);
      if (subjectDailyAmountText == null) {
        break missingId;
      }

      id = R.id.tv_subject_day;
      TextView subjectDayText = ViewBindings.findChildViewById(rootView, id);
      if (subjectDayText == null) {
        break missingId;
      }

      id = R.id.tv_subject_desc;
      TextView subjectDescText = ViewBindings.findChildViewById(rootView, id);
      if (subjectDescText == null) {
        break missingId;
      }

      id = R.id.tv_subject_discount_price;
      TextView subjectDiscountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (subjectDiscountPriceText == null) {
        break missingId;
      }

      id = R.id.tv_subject_from;
      TextView subjectFromText = ViewBindings.findChildViewById(rootView, id);
      if (subjectFromText == null) {
        break missingId;
      }

      id = R.id.tv_subject_logo;
      TextView subjectLogoText = ViewBindings.findChildViewById(rootView, id);
      if (subjectLogoText == null) {
        break missingId;
      }

      id = R.id.tv_subject_open_now;
      TextView subjectOpenNowText = ViewBindings.findChildViewById(rootView, id);
      if (subjectOpenNowText == null) {
        break missingId;
      }

      id = R.id.tv_subject_title;
      TextView subjectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitleText == null) {
        break missingId;
      }

      id = R.id.tv_vip_help;
      TextView vipHelpText = ViewBindings.findChildViewById(rootView, id);
      if (vipHelpText == null) {
        break missingId;
      }

      id = R.id.tv_vip_preview_desc;
      TextView vipPreviewDescText = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewDescText == null) {
        break missingId;
      }

      id = R.id.tv_vip_preview_endday;
      TextView vipPreviewEndDayText = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewEndDayText == null) {
        break missingId;
      }

      id = R.id.v_encourage_author_left;
      View encourageAuthorLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (encourageAuthorLeftDivider == null) {
        break missingId;
      }

      id = R.id.v_encourage_author_right;
      View encourageAuthorRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (encourageAuthorRightDivider == null) {
        break missingId;
      }

      id = R.id.v_subject_left;
      View subjectLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (subjectLeftDivider == null) {
        break missingId;
      }

      id = R.id.v_subject_right;
      View subjectRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (subjectRightDivider == null) {
        break missingId;
      }

      id = R.id.v_vip_preview_shadow;
      View vipPreviewShadow = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewShadow == null) {
        break missingId;
      }

      id = R.id.vip_right_1;
      LinearLayout vipRight1Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipRight1Layout == null) {
        break missingId;
      }

      id = R.id.vip_right_2;
      LinearLayout vipRight2Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipRight2Layout == null) {
        break missingId;
      }

      id = R.id.vip_right_3;
      LinearLayout vipRight3Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipRight3Layout == null) {
        break missingId;
      }

      id = R.id.vip_right_4;
      LinearLayout vipRight4Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipRight4Layout == null) {
        break missingId;
      }

      id = R.id.vip_subject_right_1;
      LinearLayout vipSubjectRight1Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipSubjectRight1Layout == null) {
        break missingId;
      }

      id = R.id.vip_subject_right_2;
      LinearLayout vipSubjectRight2Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipSubjectRight2Layout == null) {
        break missingId;
      }

      id = R.id.vip_subject_right_3;
      LinearLayout vipSubjectRight3Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipSubjectRight3Layout == null) {
        break missingId;
      }

      id = R.id.vip_subject_right_4;
      LinearLayout vipSubjectRight4Layout = ViewBindings.findChildViewById(rootView, id);
      if (vipSubjectRight4Layout == null) {
        break missingId;
      }

      // The arguments are positional and many share a type (View, TextView, LinearLayout), so
      // reordering them here or in the constructor still compiles but silently swaps views. The
      // cast of rootView runs only after all 42 lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutVipPreviewTipBinding((LinearLayout) rootView, toVipButton, subjectDivider,
          subjectVipRightsDivider, vipRightsDivider, pageNextIcon, subjectCoverImage,
          encourageAuthorLayout, openButtonLayout, openNowLayout, vipPreviewLayout, vipSubjectLayout,
          vipSubjectContentLayout, subjectCoverFrame, subjectLayout, vipHelpLayout,
          discountPriceText, encourageAuthorText, openNowText, subjectDailyAmountText,
          subjectDayText, subjectDescText, subjectDiscountPriceText, subjectFromText,
          subjectLogoText, subjectOpenNowText, subjectTitleText, vipHelpText, vipPreviewDescText,
          vipPreviewEndDayText, encourageAuthorLeftDivider, encourageAuthorRightDivider,
          subjectLeftDivider, subjectRightDivider, vipPreviewShadow, vipRight1Layout,
          vipRight2Layout, vipRight3Layout, vipRight4Layout, vipSubjectRight1Layout,
          vipSubjectRight2Layout, vipSubjectRight3Layout, vipSubjectRight4Layout);
    }
    // Turns the numeric id into its resource name, e.g.
    // com.ixberel.ixberel:id/divider_subject, so the message names the view as written in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name. For example, a layout lacking
    // tv_subject_day stops bind at that lookup and reports its full name, and the lookups after it
    // are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
