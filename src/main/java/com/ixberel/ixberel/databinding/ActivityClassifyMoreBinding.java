/*
 * Gives typed access to the activity_classify_more layout: a ConstraintLayout root with a
 * UINavigationView and a RecyclerView. inflate builds the view tree and delegates to bind, which
 * checks each child in turn and returns a binding only when all of them are present.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityClassifyMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root view, not a child; bind fills it with the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final UINavigationView navigationView;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityClassifyMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull UINavigationView navigationView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.navigationView = navigationView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassifyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassifyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added below before bind
    // runs, so a binding failure leaves the view already in the parent.
    View root = inflater.inflate(R.layout.activity_classify_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassifyMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.navigation_classify;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // A missing recycler view is only noticed after the navigation view lookup succeeds, and the
      // reported id is whichever check failed first.
      id = R.id.rec_updatda_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityClassifyMoreBinding((ConstraintLayout) rootView, containerLayout,
          navigationView, recyclerView);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
