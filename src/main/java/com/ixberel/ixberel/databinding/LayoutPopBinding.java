/*
 * Wraps the pop layout as its RelativeLayout root plus two TextViews and a View between them. bind
 * casts the root once and stores it as container. It then looks up tv_delete, tv_report and
 * v_center_line in that order and stops at the first one not found. Both inflate overloads pass
 * bind the layout's own root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutPopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the one root view, cast to
   * RelativeLayout, for both fields.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View vCenterLine;

  public LayoutPopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView tvDelete, @NonNull TextView tvReport, @NonNull View vCenterLine) {
    this.rootView = rootView;
    this.container = container;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
    this.vCenterLine = vCenterLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params and the layout root is
    // returned. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    RelativeLayout container = (RelativeLayout) rootView;

    // container is cast before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any missing id can be reported.
    int id;
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.v_center_line;
      View vCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vCenterLine == null) {
        break missingId;
      }

      return new LayoutPopBinding((RelativeLayout) rootView, container, tvDelete, tvReport,
          vCenterLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
