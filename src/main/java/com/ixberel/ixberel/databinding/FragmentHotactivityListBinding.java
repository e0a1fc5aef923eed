/*
 * Exposes a PullToRefreshListView from the fragment_hotactivity_list layout together with its
 * RelativeLayout root. inflate builds the tree and bind finds the list by id, then wraps the root.
 * A missing list stops binding with an exception that names the id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentHotactivityListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from R.id.lv_fgm_hotactivity_list, so the field name and the layout id differ; locate
   * the view in the layout by that id.
   */
  @NonNull
  public final PullToRefreshListView hotActivityListView;

  /**
   * The root itself, not a child: identical to rootView.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  public FragmentHotactivityListBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView hotActivityListView,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.hotActivityListView = hotActivityListView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotactivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotactivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hotactivity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotactivityListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.lv_fgm_hotactivity_list;
      PullToRefreshListView hotActivityListView = ViewBindings.findChildViewById(rootView, id);
      if (hotActivityListView == null) {
        break missingId;
      }

      // Cast after the list lookup; a root that is not a RelativeLayout throws ClassCastException
      // here instead of the missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new FragmentHotactivityListBinding((RelativeLayout) rootView, hotActivityListView,
          containerLayout);
    }
    // id is still the list's id here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
