/*
 * Binds R.layout.activity_test, whose ConstraintLayout root holds a RecyclerView and a
 * UINavigationView that are looked up by ID. inflate creates the hierarchy and calls bind. bind
 * checks both children, throwing a NullPointerException with the resource name of the first one
 * missing, and then builds the binding.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcTest;

  @NonNull
  public final UINavigationView testNavigation;

  public ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcTest,
      @NonNull UINavigationView testNavigation) {
    this.rootView = rootView;
    this.rcTest = rcTest;
    this.testNavigation = testNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params. Attachment is done by addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rc_test is looked up first, so if both children are missing the exception names rc_test. Each
   * ID is stored before its lookup so the failure path can report it.
   */
  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rc_test;
      RecyclerView rcTest = ViewBindings.findChildViewById(rootView, id);
      if (rcTest == null) {
        break missingId;
      }

      id = R.id.test_navigation;
      UINavigationView testNavigation = ViewBindings.findChildViewById(rootView, id);
      if (testNavigation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups. A root of another type
      // therefore fails with ClassCastException only once both children have been found.
      return new ActivityTestBinding((ConstraintLayout) rootView, rcTest, testNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
