/*
 * Binds the views of the activity_my_virtual_icon layout to typed public fields. inflate builds
 * the view tree from the layout and passes its root to bind, which looks up each required child by
 * id. bind stops at the first missing child and reports its id in a NullPointerException, and
 * otherwise hands all views to the constructor. rootContainer is not looked up: it is the root
 * view itself, so root and rootContainer refer to the same object.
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
import com.valdazo.tanke.widget.MyScrollView;

/**
 * Every field is final and required; a binding exists only once all fifteen looked-up children
 * have been found and the root has been cast.
 */
public final class ActivityMyVirtualIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivVirtualIconTopLeft;

  @NonNull
  public final LinearLayout llMyVirtualTopRoot;

  @NonNull
  public final LinearLayout llVirtualIconMain;

  /**
   * Named with an ll prefix but declared as MyScrollView; bind casts the found view to that class,
   * so the layout must use MyScrollView under this id.
   */
  @NonNull
  public final MyScrollView llVirtualIconMainBelow;

  @NonNull
  public final LinearLayout llVirtualIconRechargeTop;

  /**
   * Same object as root; bind takes it from rootView directly instead of searching for it.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout llVirtualIconWarmPromptDetail;

  @NonNull
  public final RelativeLayout rlInviteRoot;

  @NonNull
  public final RelativeLayout rlVirtualIconPage;

  @NonNull
  public final TextView tvGainCoinFree;

  @NonNull
  public final TextView tvMyVirtualIconBalance;

  @NonNull
  public final TextView tvVirtualIconCount;

  @NonNull
  public final TextView tvVirtualIconNumber;

  @NonNull
  public final TextView tvVirtualIconTitle;

  @NonNull
  public final TextView tvVirtualIconWarmPrompt;

  @NonNull
  public final View vDividLineVirtual;

  /**
   * Stores each argument as given without null checks; passing rootView for both the first
   * argument and rootContainer, as bind does, keeps root and rootContainer identical.
   */
  public ActivityMyVirtualIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVirtualIconTopLeft, @NonNull LinearLayout llMyVirtualTopRoot,
      @NonNull LinearLayout llVirtualIconMain, @NonNull MyScrollView llVirtualIconMainBelow,
      @NonNull LinearLayout llVirtualIconRechargeTop, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout llVirtualIconWarmPromptDetail, @NonNull RelativeLayout rlInviteRoot,
      @NonNull RelativeLayout rlVirtualIconPage, @NonNull TextView tvGainCoinFree,
      @NonNull TextView tvMyVirtualIconBalance, @NonNull TextView tvVirtualIconCount,
      @NonNull TextView tvVirtualIconNumber, @NonNull TextView tvVirtualIconTitle,
      @NonNull TextView tvVirtualIconWarmPrompt, @NonNull View vDividLineVirtual) {
    this.root = rootView;
    this.ivVirtualIconTopLeft = ivVirtualIconTopLeft;
    this.llMyVirtualTopRoot = llMyVirtualTopRoot;
    this.llVirtualIconMain = llVirtualIconMain;
    this.llVirtualIconMainBelow = llVirtualIconMainBelow;
    this.llVirtualIconRechargeTop = llVirtualIconRechargeTop;
    this.rootContainer = rootContainer;
    this.llVirtualIconWarmPromptDetail = llVirtualIconWarmPromptDetail;
    this.rlInviteRoot = rlInviteRoot;
    this.rlVirtualIconPage = rlVirtualIconPage;
    this.tvGainCoinFree = tvGainCoinFree;
    this.tvMyVirtualIconBalance = tvMyVirtualIconBalance;
    this.tvVirtualIconCount = tvVirtualIconCount;
    this.tvVirtualIconNumber = tvVirtualIconNumber;
    this.tvVirtualIconTitle = tvVirtualIconTitle;
    this.tvVirtualIconWarmPrompt = tvVirtualIconWarmPrompt;
    this.vDividLineVirtual = vDividLineVirtual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyVirtualIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVirtualIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which bind
    // needs; parent must be non-null whenever attachToParent is true, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.activity_my_virtual_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVirtualIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id sits outside the block so that, after a break, it still holds the id whose lookup failed
    // and can be named in the exception below.
    missingId: {
      // Example: if iv_virtual_icon_top_left is absent, the first break fires with id still set to
      // it, and none of the later lookups run.
      id = R.id.iv_virtual_icon_top_left;
      ImageView ivVirtualIconTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualIconTopLeft == null) {
        break missingId;
      }

      id = R.id.ll_my_virtual_top_root;
      LinearLayout llMyVirtualTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMyVirtualTopRoot == null) {
        break missingId;
      }

      id = R.id.ll_virtual_icon_main;
      LinearLayout llVirtualIconMain = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualIconMain == null) {
        break missingId;
      }

      id = R.id.ll_virtual_icon_main_below;
      MyScrollView llVirtualIconMainBelow = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualIconMainBelow == null) {
        break missingId;
      }

      id = R.id.ll_virtual_icon_recharge_top;
      LinearLayout llVirtualIconRechargeTop = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualIconRechargeTop == null) {
        break missingId;
      }

      // Cast rather than looked up, so it can never take the missing-id path; if rootView is not a
      // LinearLayout it throws ClassCastException here, before the remaining lookups run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_virtual_icon_warm_prompt_detail;
      LinearLayout llVirtualIconWarmPromptDetail = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualIconWarmPromptDetail == null) {
        break missingId;
      }

      id = R.id.rl_invite_root;
      RelativeLayout rlInviteRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlInviteRoot == null) {
        break missingId;
      }

      id = R.id.rl_virtual_icon_page;
      RelativeLayout rlVirtualIconPage = ViewBindings.findChildViewById(rootView, id);
      if (rlVirtualIconPage == null) {
        break missingId;
      }

      id = R.id.tv_gain_coin_free;
      TextView tvGainCoinFree = ViewBindings.findChildViewById(rootView, id);
      if (tvGainCoinFree == null) {
        break missingId;
      }

      id = R.id.tv_my_virtual_icon_balance;
      TextView tvMyVirtualIconBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMyVirtualIconBalance == null) {
        break missingId;
      }

      id = R.id.tv_virtual_icon_count;
      TextView tvVirtualIconCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualIconCount == null) {
        break missingId;
      }

      id = R.id.tv_virtual_icon_number;
      TextView tvVirtualIconNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualIconNumber == null) {
        break missingId;
      }

      id = R.id.tv_virtual_icon_title;
      TextView tvVirtualIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualIconTitle == null) {
        break missingId;
      }

      id = R.id.tv_virtual_icon_warm_prompt;
      TextView tvVirtualIconWarmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualIconWarmPrompt == null) {
        break missingId;
      }

      id = R.id.v_divid_line_virtual;
      View vDividLineVirtual = ViewBindings.findChildViewById(rootView, id);
      if (vDividLineVirtual == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null; rootView is passed both
      // as root and, through rootContainer, again as the same object.
      return new ActivityMyVirtualIconBinding((LinearLayout) rootView, ivVirtualIconTopLeft,
          llMyVirtualTopRoot, llVirtualIconMain, llVirtualIconMainBelow, llVirtualIconRechargeTop,
          rootContainer, llVirtualIconWarmPromptDetail, rlInviteRoot, rlVirtualIconPage,
          tvGainCoinFree, tvMyVirtualIconBalance, tvVirtualIconCount, tvVirtualIconNumber,
          tvVirtualIconTitle, tvVirtualIconWarmPrompt, vDividLineVirtual);
    }
    // getResourceName turns the failed numeric id into its resource name for the message, and
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
