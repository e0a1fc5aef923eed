/*
 * Wraps an inflated layout whose root is a FrameLayout holding two LinearLayout children, so
 * callers get typed references instead of repeated lookups. Both inflate overloads end in bind,
 * which looks up the children in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The fields are final and set once in
 * the constructor, so a binding keeps pointing at the view tree it was built from.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * A view binding for the {@code pager_navigator_layout_special} layout.
 */
public final class PagerNavigatorLayoutSpecialBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Takes views that are already resolved and does no checks of its own; bind is the path that
   * guarantees every argument exists.
   */
  public PagerNavigatorLayoutSpecialBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout indicatorContainer, @NonNull LinearLayout titleContainer) {
    this.root = root;
    this.indicatorContainer = indicatorContainer;
    this.titleContainer = titleContainer;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerNavigatorLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerNavigatorLayoutSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from it, and the inflater is
    // never asked to attach. Attaching by hand keeps the returned view the layout root, which bind
    // needs. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pager_navigator_layout_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerNavigatorLayoutSpecialBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing child view.
    int id;
    // findChildViewById searches the root's descendants, not the root itself.
    missingId: {
      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; otherwise a ClassCastException
      // replaces the missing-view exception.
      return new PagerNavigatorLayoutSpecialBinding((FrameLayout) rootView, indicatorContainer,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
