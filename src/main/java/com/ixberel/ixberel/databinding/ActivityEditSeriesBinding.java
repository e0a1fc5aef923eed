/*
 * Binds the views of the activity_edit_series layout to typed final fields, so callers reach them
 * without repeated lookups. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind checks six child IDs in a fixed
 * order and stops at the first one that is absent. A binding object therefore only exists when
 * every field is populated. The root must be a ConstraintLayout, because bind casts it to that
 * type before any lookup.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.series.create.CreateSeriesCoverView;
import com.valdazo.tanke.ui.mywritepage.series.edit.EditSeriesItemsView;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityEditSeriesBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CreateSeriesCoverView editSeriesCoverView;

  @NonNull
  public final EditSeriesItemsView editSeriesItems;

  @NonNull
  public final LinearLayout llEditSeries;

  @NonNull
  public final UINavigationView nvEditSeries;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewStub vsErrorMsg;

  public ActivityEditSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull CreateSeriesCoverView editSeriesCoverView,
      @NonNull EditSeriesItemsView editSeriesItems, @NonNull LinearLayout llEditSeries,
      @NonNull UINavigationView nvEditSeries, @NonNull ScrollView scrollView,
      @NonNull ViewStub vsErrorMsg) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.editSeriesCoverView = editSeriesCoverView;
    this.editSeriesItems = editSeriesItems;
    this.llEditSeries = llEditSeries;
    this.nvEditSeries = nvEditSeries;
    this.scrollView = scrollView;
    this.vsErrorMsg = vsErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters, and it makes inflate return the
    // layout's own root rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_series, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSeriesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.edit_series_cover_view;
      CreateSeriesCoverView editSeriesCoverView = ViewBindings.findChildViewById(rootView, id);
      if (editSeriesCoverView == null) {
        break missingId;
      }

      id = R.id.edit_series_items;
      EditSeriesItemsView editSeriesItems = ViewBindings.findChildViewById(rootView, id);
      if (editSeriesItems == null) {
        break missingId;
      }

      id = R.id.ll_edit_series;
      LinearLayout llEditSeries = ViewBindings.findChildViewById(rootView, id);
      if (llEditSeries == null) {
        break missingId;
      }

      id = R.id.nv_edit_series;
      UINavigationView nvEditSeries = ViewBindings.findChildViewById(rootView, id);
      if (nvEditSeries == null) {
        break missingId;
      }

      id = R.id.sv_edit_series;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vs_error_msg;
      ViewStub vsErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsErrorMsg == null) {
        break missingId;
      }

      return new ActivityEditSeriesBinding((ConstraintLayout) rootView, containerLayout,
          editSeriesCoverView, editSeriesItems, llEditSeries, nvEditSeries, scrollView, vsErrorMsg);
    }
    // id holds whichever ID was checked last. For example, if the first four lookups succeed and
    // sv_edit_series fails, the break leaves id at R.id.sv_edit_series, and its full resource name
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
