/*
 * Binds the item_series_holder layout, a LinearLayout root wrapping a single series item view, and
 * exposes both through final fields. The inflate overloads create the root and pass it to bind,
 * which finds the item by id and fails with a NullPointerException naming item_series if it is
 * absent.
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
import com.valdazo.tanke.ui.detailpage1.bottom.SeriesItem;

public final class ItemSeriesHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeriesItem seriesItem;

  public ItemSeriesHolderBinding(@NonNull LinearLayout rootView, @NonNull SeriesItem seriesItem) {
    this.rootView = rootView;
    this.seriesItem = seriesItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here. When attachToParent is true it must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.item_series_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      SeriesItem seriesItem = ViewBindings.findChildViewById(rootView, R.id.item_series);
      if (seriesItem == null) {
        id = R.id.item_series;
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemSeriesHolderBinding((LinearLayout) rootView, seriesItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
