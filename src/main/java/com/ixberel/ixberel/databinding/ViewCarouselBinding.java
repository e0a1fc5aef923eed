/*
 * Binds the view_carousel layout: a ConstraintLayout root that holds a LinearLayout, a
 * RoundRelativeLayout and a CatchViewPager. The inflate overloads inflate the layout and hand it
 * to bind. bind resolves the three child IDs in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.roundview.RoundRelativeLayout;

public final class ViewCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from their IDs. This one comes from ll_banner_indicator_container, and
   * authorAreaPager comes from vp_author_area_data.
   */
  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final RoundRelativeLayout bannerContainer;

  @NonNull
  public final CatchViewPager authorAreaPager;

  public ViewCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerIndicatorContainer,
      @NonNull RoundRelativeLayout bannerContainer, @NonNull CatchViewPager authorAreaPager) {
    this.rootView = rootView;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.bannerContainer = bannerContainer;
    this.authorAreaPager = authorAreaPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides the root's layout params only. The addView call below attaches the view when
    // asked, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.view_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A break skips the return, so only a failed lookup reaches the resource-name lookup and the
    // throw below.
    missingId: {
      id = R.id.ll_banner_indicator_container;
      LinearLayout bannerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rl_banner_container;
      RoundRelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // This view is checked last, so its absence is reported only when the other two views were
      // found.
      id = R.id.vp_author_area_data;
      CatchViewPager authorAreaPager = ViewBindings.findChildViewById(rootView, id);
      if (authorAreaPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed, and a root of
      // another type then throws ClassCastException.
      return new ViewCarouselBinding((ConstraintLayout) rootView, bannerIndicatorContainer,
          bannerContainer, authorAreaPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
