/*
 * Binds the search-recommend layout, whose one tracked child is a RecyclerView, against the parent
 * it is inflated into. inflate attaches the layout to a required parent and binds that parent, so
 * getRoot() returns the caller's own container.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutSearchRecommendBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recommendList;

  public LayoutSearchRecommendBinding(@NonNull View rootView,
      @NonNull RecyclerView recommendList) {
    this.rootView = rootView;
    this.recommendList = recommendList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime; without this guard, a null parent would leave nothing to
    // attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_search_recommend, parent);
    // Because bind receives parent, the RecyclerView lookup searches everything under that parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchRecommendBinding bind(@NonNull View rootView) {
    // Stops at the first missing required child and reports its resource name.
    int id;
    missingId: {
      id = R.id.rv_search_recommend;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      // rootView is kept as it was passed, with no cast, so any View type works as long as it
      // contains the list.
      return new LayoutSearchRecommendBinding(rootView, recommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
