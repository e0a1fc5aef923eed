/*
 * Binds category_tab, a FrameLayout root holding a category label and a dot view, to typed fields.
 * inflate feeds the new view into bind, which resolves category_text before view_dot and throws a
 * NullPointerException naming whichever is absent first. If both are absent, only category_text is
 * named.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class CategoryTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView categoryText;

  /**
   * Typed as plain View, so callers must cast to reach any widget-specific methods.
   */
  @NonNull
  public final View viewDot;

  public CategoryTabBinding(@NonNull FrameLayout rootView, @NonNull TextView categoryText,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the tab itself; it is added to the parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTabBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      // The FrameLayout cast runs last; a root of another type fails with ClassCastException only
      // once both children were found.
      return new CategoryTabBinding((FrameLayout) rootView, categoryText, viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
