/*
 * Binds the series_detail_outlines_actitivty layout, whose root must be a RelativeLayout, to typed
 * references for its two required children. inflate reads the layout and hands the root to bind,
 * which looks up each child by id and builds the binding only when both are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SeriesDetailOutlinesActitivtyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout outlineRoot;

  /**
   * Typed as plain View, so a view of any class declared under v_detail_outlines satisfies the
   * lookup.
   */
  @NonNull
  public final View detailOutlines;

  public SeriesDetailOutlinesActitivtyBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout outlineRoot, @NonNull View detailOutlines) {
    this.rootView = rootView;
    this.outlineRoot = outlineRoot;
    this.detailOutlines = detailOutlines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDetailOutlinesActitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesDetailOutlinesActitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent; the parent only supplies layout params, and
    // attaching is done below.
    View root = inflater.inflate(R.layout.series_detail_outlines_actitivty, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDetailOutlinesActitivtyBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the view that failed.
    int id;
    missingId: {
      // fl_series_outline_root is looked up first, so when both children are missing, its id is
      // the one reported.
      id = R.id.fl_series_outline_root;
      FrameLayout outlineRoot = ViewBindings.findChildViewById(rootView, id);
      if (outlineRoot == null) {
        break missingId;
      }

      id = R.id.v_detail_outlines;
      View detailOutlines = ViewBindings.findChildViewById(rootView, id);
      if (detailOutlines == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only here, after both lookups have succeeded.
      return new SeriesDetailOutlinesActitivtyBinding((RelativeLayout) rootView, outlineRoot,
          detailOutlines);
    }
    // getResourceName turns the numeric id into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
