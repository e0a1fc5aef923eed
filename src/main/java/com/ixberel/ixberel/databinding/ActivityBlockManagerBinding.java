/*
 * Gives typed access to the activity_block_manager layout: a divider, a MagicIndicator with its
 * row, a UINavigationView and a ViewPager. The root LinearLayout is exposed both as rootView and
 * as llBlockMangerTopContent. inflate turns the layout into views and hands the root to bind. bind
 * finds the children in a fixed order and either builds the binding or throws a
 * NullPointerException for the first missing one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class ActivityBlockManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View indicatorDivider;

  /**
   * Filled from the root cast rather than a lookup, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llBlockMangerTopContent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final UINavigationView nvBlockManager;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns each view as given. No lookup or null check happens here.
   */
  public ActivityBlockManagerBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorDivider, @NonNull LinearLayout llBlockMangerTopContent,
      @NonNull MagicIndicator magicIndicator, @NonNull UINavigationView nvBlockManager,
      @NonNull RelativeLayout rlIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorDivider = indicatorDivider;
    this.llBlockMangerTopContent = llBlockMangerTopContent;
    this.magicIndicator = magicIndicator;
    this.nvBlockManager = nvBlockManager;
    this.rlIndicator = rlIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root's layout params are derived from parent, while attaching happens only through the
   * addView below. That call needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityBlockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_block_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: indicator_divider, magic_indicator, nv_block_manager, rl_indicator,
   * view_pager. If both rl_indicator and view_pager are absent, the exception names rl_indicator
   * because it is tried first.
   */
  @NonNull
  public static ActivityBlockManagerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.indicator_divider;
      View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after
      // indicator_divider was found.
      LinearLayout llBlockMangerTopContent = (LinearLayout) rootView;

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nv_block_manager;
      UINavigationView nvBlockManager = ViewBindings.findChildViewById(rootView, id);
      if (nvBlockManager == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityBlockManagerBinding(llBlockMangerTopContent, indicatorDivider,
          llBlockMangerTopContent, magicIndicator, nvBlockManager, rlIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
