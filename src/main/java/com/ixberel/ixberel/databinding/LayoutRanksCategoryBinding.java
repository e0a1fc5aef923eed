/*
 * Binds the layout_ranks_category layout, whose LinearLayout root holds a single required
 * LinearLayout child, ll_category_view_layout. inflate builds the layout from the resource and
 * passes its root to bind. bind resolves the child and then wraps both views, or throws a
 * NullPointerException naming the missing ID.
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

public final class LayoutRanksCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The inner LinearLayout, found below the root by ID. It is a separate view from rootView, not
   * an alias of it.
   */
  @NonNull
  public final LinearLayout llCategoryViewLayout;

  public LayoutRanksCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCategoryViewLayout) {
    this.rootView = rootView;
    this.llCategoryViewLayout = llCategoryViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRanksCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRanksCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root only enters parent through addView, and only
    // when attachToParent is true. parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_ranks_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRanksCategoryBinding bind(@NonNull View rootView) {
    // Reports the resource name of the child view if it is missing.
    int id;
    missingId: {
      id = R.id.ll_category_view_layout;
      LinearLayout llCategoryViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryViewLayout == null) {
        break missingId;
      }

      // The root is cast only after the child lookup succeeds. A missing child is therefore
      // reported before a root of the wrong type would raise ClassCastException.
      return new LayoutRanksCategoryBinding((LinearLayout) rootView, llCategoryViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
