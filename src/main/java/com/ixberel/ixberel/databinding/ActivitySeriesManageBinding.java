/*
 * Binds the activity_series_manage layout, whose LinearLayout root holds a navigation view, a list
 * wrapper with a TKListView, and an empty-state wrapper with an image, notice text and button.
 * Callers either inflate the layout or hand an existing root to bind. Either way, bind looks up
 * the eight child ids in order and throws a NullPointerException naming the first one absent. The
 * root itself is exposed twice, as rootView and contentRoot, which are the same object.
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
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

/**
 * 系列列表/ 系列管理
 */
public final class ActivitySeriesManageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 系列空状态
   */
  @NonNull
  public final ImageView emptySeriesImg;

  @NonNull
  public final RelativeLayout emptySeriesImgWrapper;

  @NonNull
  public final TextView emptySeriesNoticeText;

  @NonNull
  public final RelativeLayout emptySeriesWrapper;

  @NonNull
  public final Button emptyViewButton;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by id lookup.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TKListView seriesListView;

  @NonNull
  public final RelativeLayout seriesListWrapper;

  @NonNull
  public final UINavigationView settingsNotificationNavigation;

  /**
   * Only assigns fields; nothing here checks for null or that contentRoot is the root, so bind is
   * the path that keeps those rules.
   */
  public ActivitySeriesManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptySeriesImg, @NonNull RelativeLayout emptySeriesImgWrapper,
      @NonNull TextView emptySeriesNoticeText, @NonNull RelativeLayout emptySeriesWrapper,
      @NonNull Button emptyViewButton, @NonNull LinearLayout contentRoot,
      @NonNull TKListView seriesListView, @NonNull RelativeLayout seriesListWrapper,
      @NonNull UINavigationView settingsNotificationNavigation) {
    this.rootView = rootView;
    this.emptySeriesImg = emptySeriesImg;
    this.emptySeriesImgWrapper = emptySeriesImgWrapper;
    this.emptySeriesNoticeText = emptySeriesNoticeText;
    this.emptySeriesWrapper = emptySeriesWrapper;
    this.emptyViewButton = emptyViewButton;
    this.contentRoot = contentRoot;
    this.seriesListView = seriesListView;
    this.seriesListWrapper = seriesListWrapper;
    this.settingsNotificationNavigation = settingsNotificationNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so layout params come from parent while
    // adding stays under attachToParent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_series_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesManageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to the id just tried; reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.empty_series_img;
      ImageView emptySeriesImg = ViewBindings.findChildViewById(rootView, id);
      if (emptySeriesImg == null) {
        break missingId;
      }

      id = R.id.empty_series_img_wrapper;
      RelativeLayout emptySeriesImgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emptySeriesImgWrapper == null) {
        break missingId;
      }

      id = R.id.empty_series_notice_text;
      TextView emptySeriesNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (emptySeriesNoticeText == null) {
        break missingId;
      }

      id = R.id.empty_series_wrapper;
      RelativeLayout emptySeriesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emptySeriesWrapper == null) {
        break missingId;
      }

      id = R.id.empty_view_btn;
      Button emptyViewButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewButton == null) {
        break missingId;
      }

      // The lookup helper searches only below rootView and never matches the root itself, so the
      // root is taken by cast; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.series_list_view;
      TKListView seriesListView = ViewBindings.findChildViewById(rootView, id);
      if (seriesListView == null) {
        break missingId;
      }

      id = R.id.series_list_wrapper;
      RelativeLayout seriesListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (seriesListWrapper == null) {
        break missingId;
      }

      id = R.id.settings_notification_navigation;
      UINavigationView settingsNotificationNavigation = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationNavigation == null) {
        break missingId;
      }

      return new ActivitySeriesManageBinding((LinearLayout) rootView, emptySeriesImg,
          emptySeriesImgWrapper, emptySeriesNoticeText, emptySeriesWrapper, emptyViewButton,
          contentRoot, seriesListView, seriesListWrapper, settingsNotificationNavigation);
    }
    // Turns the numeric id into its full resource name, e.g. a missing series_list_view yields a
    // message ending in that entry name, so the crash shows which view failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
