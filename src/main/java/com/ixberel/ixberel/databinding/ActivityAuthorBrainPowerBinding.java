/*
 * Holds typed references to the views of the activity_author_brain_power layout so callers can
 * reach them without repeated lookups. The inflate overloads expand the layout and hand its root
 * to bind, and a caller that already has an inflated root can call bind directly. bind looks up
 * each required child by ID and passes them all to the constructor. The root is a LinearLayout and
 * fills both rootView and llJarCenter, so those two fields refer to the same object. A missing
 * child stops binding with a NullPointerException that names the absent resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Instances hold immutable references: every field is final and is set once in the constructor.
 */
public final class ActivityAuthorBrainPowerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it to the same LinearLayout as llJarCenter.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerItem;

  @NonNull
  public final View dividerPay;

  @NonNull
  public final ImageView ivArrowAd;

  @NonNull
  public final ImageView ivArrowGift;

  @NonNull
  public final ImageView ivArrowPay;

  @NonNull
  public final ImageView ivIconAd;

  @NonNull
  public final ImageView ivIconGift;

  @NonNull
  public final ImageView ivIconPay;

  /**
   * bind fills this by casting the root view instead of looking up a child, so it is the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout llJarCenter;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final RecyclerView rvAuthorBrain;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvCreationStrategy;

  @NonNull
  public final TextView tvCreativeSnspiration;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvPayDesc;

  @NonNull
  public final TextView tvPayLabel;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final UINavigationView unvAuthorBrain;

  public ActivityAuthorBrainPowerBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerItem, @NonNull View dividerPay, @NonNull ImageView ivArrowAd,
      @NonNull ImageView ivArrowGift, @NonNull ImageView ivArrowPay, @NonNull ImageView ivIconAd,
      @NonNull ImageView ivIconGift, @NonNull ImageView ivIconPay, @NonNull LinearLayout llJarCenter,
      @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlGift, @NonNull RelativeLayout rlPay,
      @NonNull RecyclerView rvAuthorBrain, @NonNull TextView tvAdDesc,
      @NonNull TextView tvAdTitle, @NonNull TextView tvCreationStrategy,
      @NonNull TextView tvCreativeSnspiration, @NonNull TextView tvGiftDesc,
      @NonNull TextView tvGiftTitle, @NonNull TextView tvPayDesc, @NonNull TextView tvPayLabel,
      @NonNull TextView tvPayStatus, @NonNull UINavigationView unvAuthorBrain) {
    this.rootView = rootView;
    this.dividerItem = dividerItem;
    this.dividerPay = dividerPay;
    this.ivArrowAd = ivArrowAd;
    this.ivArrowGift = ivArrowGift;
    this.ivArrowPay = ivArrowPay;
    this.ivIconAd = ivIconAd;
    this.ivIconGift = ivIconGift;
    this.ivIconPay = ivIconPay;
    this.llJarCenter = llJarCenter;
    this.rlAd = rlAd;
    this.rlGift = rlGift;
    this.rlPay = rlPay;
    this.rvAuthorBrain = rvAuthorBrain;
    this.tvAdDesc = tvAdDesc;
    this.tvAdTitle = tvAdTitle;
    this.tvCreationStrategy = tvCreationStrategy;
    this.tvCreativeSnspiration = tvCreativeSnspiration;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftTitle = tvGiftTitle;
    this.tvPayDesc = tvPayDesc;
    this.tvPayLabel = tvPayLabel;
    this.tvPayStatus = tvPayStatus;
    this.unvAuthorBrain = unvAuthorBrain;
  }

  /**
   * Exposes the layout root through the ViewBinding interface. For this layout it is the same
   * LinearLayout as llJarCenter.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from a container and leaves
   * it unattached. The caller must place getRoot() in a view tree.
   */
  @NonNull
  public static ActivityAuthorBrainPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build the root's layout params from
   * parent. The actual attach is left to the addView call below, which runs only when
   * attachToParent is true. That branch dereferences parent, so attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityAuthorBrainPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_author_brain_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when attachToParent is true the returned views are already
    // in parent's hierarchy.
    return bind(root);
  }

  /**
   * Checks children in a fixed order and reports only the first one that is absent. For example,
   * if divider_item is found but divider_pay is not, id still holds R.id.divider_pay when the
   * block is left, and that name goes into the exception. The root must be a LinearLayout, or the
   * cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityAuthorBrainPowerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The labeled block acts as a single failure exit. Each break skips the constructor call and
    // falls through to the error report after the block, with id naming the lookup that failed.
    missingId: {
      id = R.id.divider_item;
      // findChildViewById searches rootView's descendants for the ID and returns null when none
      // matches. The check below turns that null into a break.
      View dividerItem = ViewBindings.findChildViewById(rootView, id);
      if (dividerItem == null) {
        break missingId;
      }

      id = R.id.divider_pay;
      View dividerPay = ViewBindings.findChildViewById(rootView, id);
      if (dividerPay == null) {
        break missingId;
      }

      id = R.id.iv_arrow_ad;
      ImageView ivArrowAd = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAd == null) {
        break missingId;
      }

      id = R.id.iv_arrow_gift;
      ImageView ivArrowGift = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowGift == null) {
        break missingId;
      }

      id = R.id.iv_arrow_pay;
      ImageView ivArrowPay = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPay == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

      id = R.id.iv_icon_gift;
      ImageView ivIconGift = ViewBindings.findChildViewById(rootView, id);
      if (ivIconGift == null) {
        break missingId;
      }

      id = R.id.iv_icon_pay;
      ImageView ivIconPay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPay == null) {
        break missingId;
      }

      // There is no ID lookup here and id is not reassigned, so a failing cast raises
      // ClassCastException instead of the missing-view error.
      LinearLayout llJarCenter = (LinearLayout) rootView;

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rl_pay;
      RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
        break missingId;
      }

      id = R.id.rv_author_brain;
      RecyclerView rvAuthorBrain = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthorBrain == null) {
        break missingId;
      }

      id = R.id.tv_ad_desc;
      TextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_creation_strategy;
      TextView tvCreationStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationStrategy == null) {
        break missingId;
      }

      id = R.id.tv_creative_inspiration;
      TextView tvCreativeSnspiration = ViewBindings.findChildViewById(rootView, id);
      if (tvCreativeSnspiration == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_desc;
      TextView tvPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_label;
      TextView tvPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.unv_author_brain;
      UINavigationView unvAuthorBrain = ViewBindings.findChildViewById(rootView, id);
      if (unvAuthorBrain == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is passed both as rootView and as
      // llJarCenter.
      return new ActivityAuthorBrainPowerBinding(llJarCenter, dividerItem, dividerPay,
          ivArrowAd, ivArrowGift, ivArrowPay, ivIconAd, ivIconGift, ivIconPay, llJarCenter, rlAd,
          rlGift, rlPay, rvAuthorBrain, tvAdDesc, tvAdTitle, tvCreationStrategy,
          tvCreativeSnspiration, tvGiftDesc, tvGiftTitle, tvPayDesc, tvPayLabel, tvPayStatus,
          unvAuthorBrain);
    }
    // getResourceName turns the integer ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, for a layout that lacks a view this binding requires,
    // rather than at some later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
