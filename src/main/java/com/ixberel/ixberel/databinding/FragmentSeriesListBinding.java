/*
 * Binds fragment_series_list, whose LinearLayout root contains a pull-to-refresh list. bind
 * exposes the root twice, as rootView and as seriesListLayoutContainer, and resolves only the list
 * by id. If the list is missing, bind throws with that id's resource name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentSeriesListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout seriesListLayoutContainer;

  @NonNull
  public final PullToRefreshListView seriesRefreshableListView;

  public FragmentSeriesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout seriesListLayoutContainer,
      @NonNull PullToRefreshListView seriesRefreshableListView) {
    this.rootView = rootView;
    this.seriesListLayoutContainer = seriesListLayoutContainer;
    this.seriesRefreshableListView = seriesRefreshableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // id is assigned before the only break, so it is definitely set when the throw after the block
    // reads it.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // rather than the missing-view message. Both root fields later receive this same object.
      LinearLayout seriesListLayoutContainer = (LinearLayout) rootView;
      id = R.id.series_refreshable_list_view;
      PullToRefreshListView seriesRefreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (seriesRefreshableListView == null) {
        break missingId;
      }

      // rootView and seriesListLayoutContainer are passed the same root, so either field can be
      // used to reach it.
      return new FragmentSeriesListBinding((LinearLayout) rootView, seriesListLayoutContainer,
          seriesRefreshableListView);
    }
    // The message uses the entry name of series_refreshable_list_view, the only id this method
    // looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
