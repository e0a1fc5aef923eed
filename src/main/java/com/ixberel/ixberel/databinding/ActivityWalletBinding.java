/*
 * Binds the views of the wallet screen layout into one object with a typed, final field per view.
 * Both inflate methods build the layout and pass its root to bind. bind looks up each required
 * child by resource id in a fixed order and builds the binding only when every lookup finds a
 * view. If any lookup comes back empty, bind throws instead, naming the id that failed. The root
 * itself is exposed twice, as rootView and as rootFrame, and getRoot returns it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Holds one final reference per bound view. The public constructor does no lookups or checks, so
 * the only path that checks the views are present is bind.
 */
public final class ActivityWalletBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, cast once more and exposed under the root element's own name.
   * Both fields always point to one view.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final View headerMask;

  @NonNull
  public final View indicatorDivider;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView incomeDetailIcon;

  @NonNull
  public final ImageView navBackIcon;

  @NonNull
  public final ImageView navOperationIcon;

  @NonNull
  public final LinearLayout authorSettlementLink;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout incomeLayout;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final LinearLayout navBackLayout;

  @NonNull
  public final LinearLayout navBarLayout;

  @NonNull
  public final LinearLayout navOperationLayout;

  @NonNull
  public final RelativeLayout indicatorLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView incomeDetail;

  @NonNull
  public final TextView incomeDetailTitle;

  @NonNull
  public final TextView incomeStatus;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final TextView totalIncome;

  @NonNull
  public final TextView withdraw;

  @NonNull
  public final TextView withdrawAvailable;

  @NonNull
  public final View walletDivider;

  /**
   * Stores each argument as given, with no null or type checks. A caller that skips bind must
   * supply every view itself.
   */
  public ActivityWalletBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull View headerMask, @NonNull View indicatorDivider, @NonNull View itemDivider,
      @NonNull ImageView headerImage, @NonNull ImageView incomeDetailIcon,
      @NonNull ImageView navBackIcon, @NonNull ImageView navOperationIcon,
      @NonNull LinearLayout authorSettlementLink, @NonNull LinearLayout content,
      @NonNull LinearLayout incomeLayout, @NonNull LinearLayout itemContainer,
      @NonNull LinearLayout navLayout, @NonNull LinearLayout navBackLayout,
      @NonNull LinearLayout navBarLayout, @NonNull LinearLayout navOperationLayout,
      @NonNull RelativeLayout indicatorLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView incomeDetail, @NonNull TextView incomeDetailTitle,
      @NonNull TextView incomeStatus, @NonNull TextView navTitle, @NonNull TextView tips,
      @NonNull TextView tipsTitle, @NonNull TextView totalIncome, @NonNull TextView withdraw,
      @NonNull TextView withdrawAvailable, @NonNull View walletDivider) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.headerMask = headerMask;
    this.indicatorDivider = indicatorDivider;
    this.itemDivider = itemDivider;
    this.headerImage = headerImage;
    this.incomeDetailIcon = incomeDetailIcon;
    this.navBackIcon = navBackIcon;
    this.navOperationIcon = navOperationIcon;
    this.authorSettlementLink = authorSettlementLink;
    this.content = content;
    this.incomeLayout = incomeLayout;
    this.itemContainer = itemContainer;
    this.navLayout = navLayout;
    this.navBackLayout = navBackLayout;
    this.navBarLayout = navBarLayout;
    this.navOperationLayout = navOperationLayout;
    this.indicatorLayout = indicatorLayout;
    this.scrollView = scrollView;
    this.incomeDetail = incomeDetail;
    this.incomeDetailTitle = incomeDetailTitle;
    this.incomeStatus = incomeStatus;
    this.navTitle = navTitle;
    this.tips = tips;
    this.tipsTitle = tipsTitle;
    this.totalIncome = totalIncome;
    this.withdraw = withdraw;
    this.withdrawAvailable = withdrawAvailable;
    this.walletDivider = walletDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, even though parent is passed. Passing parent lets the
    // inflater create layout params from it, and attaching by hand afterwards means bind gets the
    // new root view in both cases rather than the parent.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves this block and skips the return at its end, so control falls through to
    // the error path. At that point id still holds the lookup that failed.
    missingId: {
      // This cast runs before any lookup. A root that is not a FrameLayout fails at once with a
      // ClassCastException, not with the missing-view error.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // id is set before each lookup so that a break reports that exact view. For example, if
      // tv_tips is absent but all earlier lookups succeed, the error names tv_tips, and later ids
      // are never checked.
      id = R.id.header_mask;
      // findChildViewById searches the views below the root and gives null when none has this id.
      // Its generic result is cast to the declared type, so a view of another class with this id
      // throws a ClassCastException instead.
      View headerMask = ViewBindings.findChildViewById(rootView, id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.indicator_divider;
      View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_income_detail;
      ImageView incomeDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (incomeDetailIcon == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView navBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (navBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_nav_operation;
      ImageView navOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (navOperationIcon == null) {
        break missingId;
      }

      id = R.id.ll_author_settlement_link;
      LinearLayout authorSettlementLink = ViewBindings.findChildViewById(rootView, id);
      if (authorSettlementLink == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.ll_item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.ll_nav_back;
      LinearLayout navBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (navBackLayout == null) {
        break missingId;
      }

      id = R.id.ll_nav_bar;
      LinearLayout navBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_nav_operation;
      LinearLayout navOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navOperationLayout == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_income_detail;
      TextView incomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (incomeDetail == null) {
        break missingId;
      }

      id = R.id.tv_income_detail_title;
      TextView incomeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_income_status;
      TextView incomeStatus = ViewBindings.findChildViewById(rootView, id);
      if (incomeStatus == null) {
        break missingId;
      }

      id = R.id.tv_nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_income;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_available;
      TextView withdrawAvailable = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAvailable == null) {
        break missingId;
      }

      id = R.id.wallet_divider;
      View walletDivider = ViewBindings.findChildViewById(rootView, id);
      if (walletDivider == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. Each variable here is therefore non-null,
      // which matches the constructor's annotations.
      return new ActivityWalletBinding((FrameLayout) rootView, rootFrame, headerMask,
          indicatorDivider, itemDivider, headerImage, incomeDetailIcon, navBackIcon, navOperationIcon,
          authorSettlementLink, content, incomeLayout, itemContainer, navLayout, navBackLayout,
          navBarLayout, navOperationLayout, indicatorLayout, scrollView, incomeDetail,
          incomeDetailTitle, incomeStatus, navTitle, tips, tipsTitle, totalIncome, withdraw,
          withdrawAvailable, walletDivider);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message.
    // Only the first missing view is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
