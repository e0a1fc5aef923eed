/*
 * Binds a layout whose root is a LinearLayout and exposes a RecyclerView, two LinearLayouts and a
 * TextView found by id beneath that root. inflate inflates the layout resource and passes its root
 * to bind. bind resolves the ids in a fixed order and either builds the binding or throws, naming
 * the first missing one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutDiscoveryBooksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llSeries;

  @NonNull
  public final LinearLayout llSeriesLayout;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final TextView tvSeriesDesc;

  public LayoutDiscoveryBooksBinding(@NonNull LinearLayout root, @NonNull LinearLayout llSeries,
      @NonNull LinearLayout llSeriesLayout, @NonNull RecyclerView rvSeries,
      @NonNull TextView tvSeriesDesc) {
    this.root = root;
    this.llSeries = llSeries;
    this.llSeriesLayout = llSeriesLayout;
    this.rvSeries = rvSeries;
    this.tvSeriesDesc = tvSeriesDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDiscoveryBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root reaches bind; attaching afterwards
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_discovery_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryBooksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_series;
      LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
      if (llSeries == null) {
        break missingId;
      }

      id = R.id.ll_series_layout;
      LinearLayout llSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSeriesLayout == null) {
        break missingId;
      }

      id = R.id.rv_series;
      // Only finds the RecyclerView; this binding sets no adapter or layout manager on it, so the
      // code that uses it must do so.
      RecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.tv_series_desc;
      TextView tvSeriesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDiscoveryBooksBinding((LinearLayout) rootView, llSeries, llSeriesLayout,
          rvSeries, tvSeriesDesc);
    }
    // For example, if ll_series is missing, the very first lookup breaks and the message names
    // ll_series, even when the other three views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
