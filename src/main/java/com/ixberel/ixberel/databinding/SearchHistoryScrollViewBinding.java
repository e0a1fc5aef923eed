/*
 * Binds the search_history_scroll_view layout by adding its views into a caller-supplied parent
 * and treating that parent as the root. Only llSearchHistory is looked up, and the binding exists
 * only when it is found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SearchHistoryScrollViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout llSearchHistory;

  public SearchHistoryScrollViewBinding(@NonNull View rootView,
      @NonNull LinearLayout llSearchHistory) {
    this.rootView = rootView;
    this.llSearchHistory = llSearchHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This overload always attaches: the layout's views are added to parent and bind runs on parent,
   * so getRoot returns the caller's container, not a newly created view.
   */
  @NonNull
  public static SearchHistoryScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block a null at run time; this check fails fast with the parameter
    // name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_history_scroll_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchHistoryScrollViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (llSearchHistory == null) {
        break missingId;
      }

      return new SearchHistoryScrollViewBinding(rootView, llSearchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
