/*
 * Binds the activity_series_page_recommend layout: a LinearLayout root holding a FrameLayout list
 * container and a navigation view. inflate ends in bind, which checks the two child ids in order
 * and throws a NullPointerException naming the first absent. The root is exposed as both rootView
 * and contentRoot.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * 系列相关页面
 */
public final class ActivitySeriesPageRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final UINavigationView relativeRecommendNav;

  public ActivitySeriesPageRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout contentRoot,
      @NonNull UINavigationView relativeRecommendNav) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.contentRoot = contentRoot;
    this.relativeRecommendNav = relativeRecommendNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesPageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesPageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only sets layout params; with attachToParent true and no
    // parent, addView throws.
    View root = inflater.inflate(R.layout.activity_series_page_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesPageRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // Cast from the root because the lookup helper never matches the root; if fl_list_container
      // was found but the root is not a LinearLayout, this throws ClassCastException before
      // nv_relative_recommend is checked.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.nv_relative_recommend;
      UINavigationView relativeRecommendNav = ViewBindings.findChildViewById(rootView, id);
      if (relativeRecommendNav == null) {
        break missingId;
      }

      return new ActivitySeriesPageRecommendBinding((LinearLayout) rootView, listContainer,
          contentRoot, relativeRecommendNav);
    }
    // Reached only by a break, with id at fl_list_container or nv_relative_recommend, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
