/*
 * Binds the layout_vip_open_success_animation layout to typed fields: a RelativeLayout root with a
 * halo image, a white light image, eleven numbered star images, a star RelativeLayout, a
 * RoundImageView, another center ImageView, a ShimmerFrameLayout and a plain center View. inflate
 * builds the tree and passes it to bind, which resolves all eighteen children by ID and builds the
 * holder, or throws a NullPointerException naming the first ID it cannot find. Nothing here runs
 * an animation; the object only holds view references for callers.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.shimmer.ShimmerFrameLayout;

public final class LayoutVipOpenSuccessAnimationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed ImageView, so the view under iv_centerImageView_layout must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView centerImageLayout;

  @NonNull
  public final RoundImageView centerImage;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageView halo;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * The star fields are declared in the order 1, 10, 11, 2 to 9, and each number matches its ID
   * one to one, e.g. star10 comes from iv_star_10.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star10;

  @NonNull
  public final ImageView star11;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final RelativeLayout starLayout;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageView star6;

  @NonNull
  public final ImageView star7;

  @NonNull
  public final ImageView star8;

  @NonNull
  public final ImageView star9;

  @NonNull
  public final ImageView whiteLight;

  /**
   * Parameters follow the ID order used in bind, not field order; fourteen are ImageViews, so a
   * misplaced argument still compiles but stores the wrong star or image.
   */
  public LayoutVipOpenSuccessAnimationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerImageLayout, @NonNull ImageView halo, @NonNull ImageView star1,
      @NonNull ImageView star10, @NonNull ImageView star11, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5,
      @NonNull ImageView star6, @NonNull ImageView star7, @NonNull ImageView star8,
      @NonNull ImageView star9, @NonNull ImageView whiteLight,
      @NonNull RoundImageView centerImage, @NonNull RelativeLayout starLayout,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull View centerView) {
    this.rootView = rootView;
    this.centerImageLayout = centerImageLayout;
    this.halo = halo;
    this.star1 = star1;
    this.star10 = star10;
    this.star11 = star11;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.star6 = star6;
    this.star7 = star7;
    this.star8 = star8;
    this.star9 = star9;
    this.whiteLight = whiteLight;
    this.centerImage = centerImage;
    this.starLayout = starLayout;
    this.shimmerContainer = shimmerContainer;
    this.centerView = centerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipOpenSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipOpenSuccessAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout params; attachment happens by addView, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_open_success_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipOpenSuccessAnimationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first absent ID. Lookups run in
    // constructor order: with iv_star_10 and iv_star_3 both absent, iv_star_10 is checked first
    // and reported, and no later ID is searched.
    missingId: {
      id = R.id.iv_centerImageView_layout;
      ImageView centerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerImageLayout == null) {
        break missingId;
      }

      id = R.id.iv_halo;
      ImageView halo = ViewBindings.findChildViewById(rootView, id);
      if (halo == null) {
        break missingId;
      }

      id = R.id.iv_star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.iv_star_10;
      ImageView star10 = ViewBindings.findChildViewById(rootView, id);
      if (star10 == null) {
        break missingId;
      }

      id = R.id.iv_star_11;
      ImageView star11 = ViewBindings.findChildViewById(rootView, id);
      if (star11 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.iv_star_6;
      ImageView star6 = ViewBindings.findChildViewById(rootView, id);
      if (star6 == null) {
        break missingId;
      }

      id = R.id.iv_star_7;
      ImageView star7 = ViewBindings.findChildViewById(rootView, id);
      if (star7 == null) {
        break missingId;
      }

      id = R.id.iv_star_8;
      ImageView star8 = ViewBindings.findChildViewById(rootView, id);
      if (star8 == null) {
        break missingId;
      }

      id = R.id.iv_star_9;
      ImageView star9 = ViewBindings.findChildViewById(rootView, id);
      if (star9 == null) {
        break missingId;
      }

      id = R.id.iv_whitelite;
      ImageView whiteLight = ViewBindings.findChildViewById(rootView, id);
      if (whiteLight == null) {
        break missingId;
      }

      // RoundImageView and ShimmerFrameLayout come from the same generic lookup with no explicit
      // type check, so a different class under these IDs throws ClassCastException at the
      // assignment.
      id = R.id.riv_centerImageView;
      RoundImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.rl_star_Layout;
      RelativeLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view class under v_center_view satisfies it; only its
      // absence fails.
      id = R.id.v_center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top-level view is a RelativeLayout.
      return new LayoutVipOpenSuccessAnimationBinding((RelativeLayout) rootView,
          centerImageLayout, halo, star1, star10, star11, star2, star3, star4, star5, star6, star7,
          star8, star9, whiteLight, centerImage, starLayout, shimmerContainer, centerView);
    }
    // Converts the saved int ID to its resource name so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
