/*
 * Binds the views of the activity_daily_recommend layout, whose root is a RelativeLayout, into
 * final fields. Both inflate methods lead into bind, which looks up fourteen children by id in a
 * fixed order and throws, naming the first one that is absent, so a returned binding has no null
 * fields. rlRecommendContent is not a child but the root itself, cast, so it and rootView are the
 * same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityDailyRecommendBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final View headerMask;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llNavBack;

  @NonNull
  public final LinearLayout llNavBar;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Same object as rootView. bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final RelativeLayout rlRecommendContent;

  @NonNull
  public final RecyclerView rvDailyRecommend;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvWeek;

  /**
   * Receives the root twice, as rootView and rlRecommendContent. Nothing is checked here, so the
   * non-null guarantee comes from bind.
   */
  public ActivityDailyRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout ctl,
      @NonNull FrameLayout flLoading, @NonNull View headerMask, @NonNull ImageView ivHeader,
      @NonNull ImageView ivNavBack, @NonNull LinearLayout llNavBack, @NonNull LinearLayout llNavBar,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlRecommendContent,
      @NonNull RecyclerView rvDailyRecommend, @NonNull TextView tvDay, @NonNull TextView tvMonth,
      @NonNull TextView tvRefresh, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ctl = ctl;
    this.flLoading = flLoading;
    this.headerMask = headerMask;
    this.ivHeader = ivHeader;
    this.ivNavBack = ivNavBack;
    this.llNavBack = llNavBack;
    this.llNavBar = llNavBar;
    this.rlHeader = rlHeader;
    this.rlRecommendContent = rlRecommendContent;
    this.rvDailyRecommend = rvDailyRecommend;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvRefresh = tvRefresh;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root. There is no parent, so no layout params are built for the root
    // from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. With true, the inflater would return the parent
    // instead of the layout root, and bind would search and cast the wrong view. The parent is
    // still passed so the root's layout params are created for it.
    View root = inflater.inflate(R.layout.activity_daily_recommend, parent, false);
    // Needs a non-null parent: with null and true, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null, so only the first missing id is
    // reported even if several are absent.
    missingId: {
      id = R.id.app_bar_layout;
      // Searches only the children of rootView, not rootView itself, and returns null when nothing
      // matches.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.header_mask;
      View headerMask = ViewBindings.findChildViewById(rootView, id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.ll_nav_back;
      LinearLayout llNavBack = ViewBindings.findChildViewById(rootView, id);
      if (llNavBack == null) {
        break missingId;
      }

      id = R.id.ll_nav_bar;
      LinearLayout llNavBar = ViewBindings.findChildViewById(rootView, id);
      if (llNavBar == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // Sits between rlHeader and rvDailyRecommend without a lookup. id still holds rl_header at
      // this point, which is harmless because this cast never breaks to the throw. A root that is
      // not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout rlRecommendContent = (RelativeLayout) rootView;

      id = R.id.rv_daily_recommend;
      RecyclerView rvDailyRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyRecommend == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast again here. It has already passed the same cast above, so this cannot
      // fail.
      return new ActivityDailyRecommendBinding((RelativeLayout) rootView, appBarLayout, ctl,
          flLoading, headerMask, ivHeader, ivNavBack, llNavBack, llNavBar, rlHeader,
          rlRecommendContent, rvDailyRecommend, tvDay, tvMonth, tvRefresh, tvWeek);
    }
    // id holds the id whose lookup failed, and getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
