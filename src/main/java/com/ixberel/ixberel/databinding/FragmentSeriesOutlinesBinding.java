/*
 * Binds fragment_series_outlines, a RelativeLayout holding an outline list, two bottom text views,
 * a shadow view and a LinearLayout. Both inflate overloads build the tree and pass its root to
 * bind. bind takes the root by cast, then looks up four children by id in order, throwing with the
 * first missing id's resource name. On success every public field is filled, and rootView and
 * seriesOutlinesLayoutContainer refer to the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FragmentSeriesOutlinesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled by casting the root, not by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout seriesOutlinesLayoutContainer;

  @NonNull
  public final LinearLayout seriesOutlinesLayout;

  @NonNull
  public final TKListView seriesOutlinesListView;

  @NonNull
  public final TextView tvSeriesBookmarkBottom;

  @NonNull
  public final TextView tvSeriesCategoryBottom;

  @NonNull
  public final View vSeriesOutlinesShadow;

  public FragmentSeriesOutlinesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout seriesOutlinesLayoutContainer,
      @NonNull LinearLayout seriesOutlinesLayout, @NonNull TKListView seriesOutlinesListView,
      @NonNull TextView tvSeriesBookmarkBottom, @NonNull TextView tvSeriesCategoryBottom,
      @NonNull View vSeriesOutlinesShadow) {
    this.rootView = rootView;
    this.seriesOutlinesLayoutContainer = seriesOutlinesLayoutContainer;
    this.seriesOutlinesLayout = seriesOutlinesLayout;
    this.seriesOutlinesListView = seriesOutlinesListView;
    this.tvSeriesBookmarkBottom = tvSeriesBookmarkBottom;
    this.tvSeriesCategoryBottom = tvSeriesCategoryBottom;
    this.vSeriesOutlinesShadow = vSeriesOutlinesShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesOutlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesOutlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from the container
    // without adding it; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_series_outlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesOutlinesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a RelativeLayout fails with a
      // ClassCastException before any id lookup runs.
      RelativeLayout seriesOutlinesLayoutContainer = (RelativeLayout) rootView;

      // Child lookups start here; each null breaks out with id set to the id searched.
      id = R.id.ll_series_outlines;
      LinearLayout seriesOutlinesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesOutlinesLayout == null) {
        break missingId;
      }

      // The generic lookup result is cast to TKListView on assignment, so a view of another class
      // under this id fails with a ClassCastException.
      id = R.id.lv_series_outlines;
      TKListView seriesOutlinesListView = ViewBindings.findChildViewById(rootView, id);
      if (seriesOutlinesListView == null) {
        break missingId;
      }

      id = R.id.tv_series_outline_bookmark_bottom;
      TextView tvSeriesBookmarkBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesBookmarkBottom == null) {
        break missingId;
      }

      id = R.id.tv_series_outline_category_bottom;
      TextView tvSeriesCategoryBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesCategoryBottom == null) {
        break missingId;
      }

      // The shadow view is looked up last. If both ll_series_outlines and v_series_outlines_shadow
      // are absent, the error names ll_series_outlines, because the lookups stop at the first
      // null.
      id = R.id.v_series_outlines_shadow;
      View vSeriesOutlinesShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesOutlinesShadow == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the container.
      return new FragmentSeriesOutlinesBinding((RelativeLayout) rootView,
          seriesOutlinesLayoutContainer, seriesOutlinesLayout, seriesOutlinesListView,
          tvSeriesBookmarkBottom, tvSeriesCategoryBottom, vSeriesOutlinesShadow);
    }
    // getResourceName turns the failing id into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
