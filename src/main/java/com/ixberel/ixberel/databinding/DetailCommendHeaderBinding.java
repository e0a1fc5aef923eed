/*
 * Binds detail_commend_header, exposing an ArticleDonationItem, an ImageView, a RelativeLayout and
 * two TextViews beneath a RelativeLayout root. inflate creates the views and defers to bind. bind
 * looks up each child by id in order and throws on the first missing one before building the
 * holder.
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
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;

public final class DetailCommendHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArticleDonationItem detailHorizonIconView;

  /**
   * Bound to the rl_detail_horizon_btn id, not to an id named after this field.
   */
  @NonNull
  public final RelativeLayout detailHorizonIconsLayout;

  @NonNull
  public final ImageView ivDetailHorizonLeftIcon;

  @NonNull
  public final TextView tvDetailHorizonLeftDesc;

  @NonNull
  public final TextView tvDetailHorizonTopDesc;

  /**
   * Parameter order differs from field order: the image view comes before the icons layout, so
   * callers passing arguments by position must follow this signature.
   */
  public DetailCommendHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ArticleDonationItem detailHorizonIconView,
      @NonNull ImageView ivDetailHorizonLeftIcon, @NonNull RelativeLayout detailHorizonIconsLayout,
      @NonNull TextView tvDetailHorizonLeftDesc, @NonNull TextView tvDetailHorizonTopDesc) {
    this.rootView = rootView;
    this.detailHorizonIconView = detailHorizonIconView;
    this.detailHorizonIconsLayout = detailHorizonIconsLayout;
    this.ivDetailHorizonLeftIcon = ivDetailHorizonLeftIcon;
    this.tvDetailHorizonLeftDesc = tvDetailHorizonLeftDesc;
    this.tvDetailHorizonTopDesc = tvDetailHorizonTopDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the flag below decides attachment and requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.detail_commend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommendHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.detail_horizon_icon_View;
      // A view with this id that is not an ArticleDonationItem fails with ClassCastException at
      // this assignment, not with the missing-view error.
      ArticleDonationItem detailHorizonIconView = ViewBindings.findChildViewById(rootView, id);
      if (detailHorizonIconView == null) {
        break missingId;
      }

      id = R.id.iv_detail_horizon_left_icon;
      ImageView ivDetailHorizonLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailHorizonLeftIcon == null) {
        break missingId;
      }

      id = R.id.rl_detail_horizon_btn;
      RelativeLayout detailHorizonIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailHorizonIconsLayout == null) {
        break missingId;
      }

      id = R.id.tv_detail_horizon_left_desc;
      TextView tvDetailHorizonLeftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailHorizonLeftDesc == null) {
        break missingId;
      }

      id = R.id.tv_detail_horizon_top_desc;
      TextView tvDetailHorizonTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailHorizonTopDesc == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with ivDetailHorizonLeftIcon before
      // detailHorizonIconsLayout, so each reaches its matching field.
      return new DetailCommendHeaderBinding((RelativeLayout) rootView, detailHorizonIconView,
          ivDetailHorizonLeftIcon, detailHorizonIconsLayout, tvDetailHorizonLeftDesc,
          tvDetailHorizonTopDesc);
    }
    // id names the lookup that failed; for example rl_detail_horizon_btn when the first two views
    // exist but the button layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
