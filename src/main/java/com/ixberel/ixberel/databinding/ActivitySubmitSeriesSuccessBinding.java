/*
 * Binds the activity_submit_series_success layout to typed fields: two HappyButton views, the
 * series cover with its shadow wrapper, a navigation view and several text views inside a scroll
 * view. inflate builds the tree and calls bind. bind looks up each required id in a fixed order
 * and throws with the resource name of the first id it cannot find; on success every field is
 * non-null. The ConstraintLayout root is kept as both rootView and container.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.NiceImageView;
import com.valdazo.tanke.widget.ShadowLayout;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivitySubmitSeriesSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HappyButton btnCreateMore;

  @NonNull
  public final HappyButton btnLookDetail;

  /**
   * Same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout llSubmitSeries;

  @NonNull
  public final NiceImageView nivSeriesCover;

  /**
   * Bound as a UINavigationView here, whereas the submit screen's binding reads the same id as a
   * LinearLayout; each binding's field type must match its own layout's element.
   */
  @NonNull
  public final UINavigationView nvSubmitSeries;

  @NonNull
  public final ShadowLayout slSeriesCover;

  @NonNull
  public final ScrollView svSubmitSeries;

  @NonNull
  public final TextView tvEditSeries;

  @NonNull
  public final TextView tvSeriesTip;

  @NonNull
  public final TextView tvSeriesTitle;

  /**
   * Stores its arguments unchecked; bind is the path that ensures each one was found under its id.
   */
  public ActivitySubmitSeriesSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull HappyButton btnCreateMore, @NonNull HappyButton btnLookDetail,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout llSubmitSeries,
      @NonNull NiceImageView nivSeriesCover, @NonNull UINavigationView nvSubmitSeries,
      @NonNull ShadowLayout slSeriesCover, @NonNull ScrollView svSubmitSeries,
      @NonNull TextView tvEditSeries, @NonNull TextView tvSeriesTip,
      @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.btnCreateMore = btnCreateMore;
    this.btnLookDetail = btnLookDetail;
    this.container = container;
    this.llSubmitSeries = llSubmitSeries;
    this.nivSeriesCover = nivSeriesCover;
    this.nvSubmitSeries = nvSubmitSeries;
    this.slSeriesCover = slSeriesCover;
    this.svSubmitSeries = svSubmitSeries;
    this.tvEditSeries = tvEditSeries;
    this.tvSeriesTip = tvSeriesTip;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitSeriesSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and the layout params declared on its
    // outermost element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitSeriesSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; the addView below does the
    // attaching, and only when asked.
    View root = inflater.inflate(R.layout.activity_submit_series_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitSeriesSuccessBinding bind(@NonNull View rootView) {
    // Each break leaves the block with id set to the view that was not found.
    int id;
    missingId: {
      // The two button lookups run before the root cast, so a missing btn_create_more is reported
      // as such even if the root type is wrong.
      id = R.id.btn_create_more;
      HappyButton btnCreateMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateMore == null) {
        break missingId;
      }

      id = R.id.btn_look_detail;
      HappyButton btnLookDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnLookDetail == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout throws ClassCastException here, after both buttons
      // were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_submit_series;
      RelativeLayout llSubmitSeries = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitSeries == null) {
        break missingId;
      }

      id = R.id.niv_series_cover;
      NiceImageView nivSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (nivSeriesCover == null) {
        break missingId;
      }

      id = R.id.nv_submit_series;
      UINavigationView nvSubmitSeries = ViewBindings.findChildViewById(rootView, id);
      if (nvSubmitSeries == null) {
        break missingId;
      }

      id = R.id.sl_series_cover;
      ShadowLayout slSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (slSeriesCover == null) {
        break missingId;
      }

      id = R.id.sv_submit_series;
      ScrollView svSubmitSeries = ViewBindings.findChildViewById(rootView, id);
      if (svSubmitSeries == null) {
        break missingId;
      }

      id = R.id.tv_edit_series;
      TextView tvEditSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSeries == null) {
        break missingId;
      }

      id = R.id.tv_series_tip;
      TextView tvSeriesTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTip == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView and container receive the same
      // object.
      return new ActivitySubmitSeriesSuccessBinding((ConstraintLayout) rootView, btnCreateMore,
          btnLookDetail, container, llSubmitSeries, nivSeriesCover, nvSubmitSeries, slSeriesCover,
          svSubmitSeries, tvEditSeries, tvSeriesTip, tvSeriesTitle);
    }
    // Resolves the failing id to its package:type/entry name; if tv_series_tip and tv_series_title
    // were both absent, only tv_series_tip appears, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
