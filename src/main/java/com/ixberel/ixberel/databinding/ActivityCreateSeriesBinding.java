/*
 * Binds the views of the activity_create_series layout into one object of final fields, so callers
 * reach each view without repeated lookups. Both inflate methods end in bind, or a caller can hand
 * bind a root that is already inflated. bind finds each required child by id in a fixed order and
 * throws on the first one it cannot find, so a returned binding never holds a null field. rootView
 * and clEditSeries are the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.publish.PublishToAdView;
import com.valdazo.tanke.ui.mywritepage.series.create.CreateSeriesCoverView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Holds references only and does nothing to the views, so every field points into the tree given
 * to bind and lasts as long as that tree.
 */
public final class ActivityCreateSeriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HappyButton btnCreate;

  /**
   * This is not a separate child: it is the root itself, which bind fills by casting rootView
   * instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout clEditSeries;

  @NonNull
  public final CreateSeriesCoverView createSeriesCoverView;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final EditSeriesItemView itemSeriesActivities;

  @NonNull
  public final EditSeriesItemView itemSeriesName;

  @NonNull
  public final LinearLayout llEditSeries;

  @NonNull
  public final UINavigationView nvCreateSeries;

  @NonNull
  public final ScrollView svEditSeries;

  @NonNull
  public final TextView tvTougaoxuzhiDesc;

  @NonNull
  public final TextView tvTougaoxuzhiTitle;

  @NonNull
  public final View vTopDivideLine;

  @NonNull
  public final PublishToAdView viewPublishToAd;

  /**
   * bind passes the same root object as both rootView and clEditSeries. The constructor checks
   * nothing, so the non-null promise rests on the caller.
   */
  public ActivityCreateSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull HappyButton btnCreate,
      @NonNull ConstraintLayout clEditSeries, @NonNull CreateSeriesCoverView createSeriesCoverView,
      @NonNull View itemDivider, @NonNull EditSeriesItemView itemSeriesActivities,
      @NonNull EditSeriesItemView itemSeriesName, @NonNull LinearLayout llEditSeries,
      @NonNull UINavigationView nvCreateSeries, @NonNull ScrollView svEditSeries,
      @NonNull TextView tvTougaoxuzhiDesc, @NonNull TextView tvTougaoxuzhiTitle,
      @NonNull View vTopDivideLine, @NonNull PublishToAdView viewPublishToAd) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.clEditSeries = clEditSeries;
    this.createSeriesCoverView = createSeriesCoverView;
    this.itemDivider = itemDivider;
    this.itemSeriesActivities = itemSeriesActivities;
    this.itemSeriesName = itemSeriesName;
    this.llEditSeries = llEditSeries;
    this.nvCreateSeries = nvCreateSeries;
    this.svEditSeries = svEditSeries;
    this.tvTougaoxuzhiDesc = tvTougaoxuzhiDesc;
    this.tvTougaoxuzhiTitle = tvTougaoxuzhiTitle;
    this.vTopDivideLine = vTopDivideLine;
    this.viewPublishToAd = viewPublishToAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout's
    // own root rather than the parent, which bind needs. The parent is still passed so layout
    // params are made for it, and the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_create_series, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. id is set before
    // every lookup, so after a break it holds the id that failed.
    missingId: {
      id = R.id.btn_create;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no child has the id.
      HappyButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // The root is cast, not looked up. If the root is not a ConstraintLayout, this throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clEditSeries = (ConstraintLayout) rootView;

      id = R.id.create_series_cover_view;
      CreateSeriesCoverView createSeriesCoverView = ViewBindings.findChildViewById(rootView, id);
      if (createSeriesCoverView == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_series_activities;
      EditSeriesItemView itemSeriesActivities = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesActivities == null) {
        break missingId;
      }

      id = R.id.item_series_name;
      EditSeriesItemView itemSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesName == null) {
        break missingId;
      }

      id = R.id.ll_edit_series;
      LinearLayout llEditSeries = ViewBindings.findChildViewById(rootView, id);
      if (llEditSeries == null) {
        break missingId;
      }

      id = R.id.nv_create_series;
      UINavigationView nvCreateSeries = ViewBindings.findChildViewById(rootView, id);
      if (nvCreateSeries == null) {
        break missingId;
      }

      id = R.id.sv_edit_series;
      ScrollView svEditSeries = ViewBindings.findChildViewById(rootView, id);
      if (svEditSeries == null) {
        break missingId;
      }

      id = R.id.tv_tougaoxuzhi_desc;
      TextView tvTougaoxuzhiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTougaoxuzhiDesc == null) {
        break missingId;
      }

      id = R.id.tv_tougaoxuzhi_title;
      TextView tvTougaoxuzhiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTougaoxuzhiTitle == null) {
        break missingId;
      }

      id = R.id.v_top_divide_line;
      View vTopDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivideLine == null) {
        break missingId;
      }

      id = R.id.view_publish_to_ad;
      PublishToAdView viewPublishToAd = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishToAd == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new ActivityCreateSeriesBinding((ConstraintLayout) rootView, btnCreate, clEditSeries,
          createSeriesCoverView, itemDivider, itemSeriesActivities, itemSeriesName, llEditSeries,
          nvCreateSeries, svEditSeries, tvTougaoxuzhiDesc, tvTougaoxuzhiTitle, vTopDivideLine,
          viewPublishToAd);
    }
    // getResourceName turns the int id into its package:id/entry name. For example, a missing
    // btn_create is reported as ...:id/btn_create rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
