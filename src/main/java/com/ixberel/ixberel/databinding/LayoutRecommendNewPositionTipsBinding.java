/*
 * Holds the position-tips layout's root LinearLayout and its one TextView, found by ID. inflate
 * builds the layout, attaches it only when asked, and hands the new root to bind, which does the
 * lookup and the cast.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutRecommendNewPositionTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView positionDownTips;

  public LayoutRecommendNewPositionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView positionDownTips) {
    this.rootView = rootView;
    this.positionDownTips = positionDownTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutRecommendNewPositionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendNewPositionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make the root's layout params for
    // that parent, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.layout_recommend_new_position_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendNewPositionTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required child and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_position_down_tips;
      TextView positionDownTips = ViewBindings.findChildViewById(rootView, id);
      if (positionDownTips == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here, after the child lookup has passed.
      return new LayoutRecommendNewPositionTipsBinding((LinearLayout) rootView, positionDownTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
