/*
 * Binds the fragment_subject_list layout. inflate produces the view, and bind checks for the
 * single required PullToRefreshListView, then wraps it together with the LinearLayout root.
 * Nothing else is stored, and rootView and root are the same object when built by bind.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentSubjectListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PullToRefreshListView refreshableListView;

  public FragmentSubjectListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull PullToRefreshListView refreshableListView) {
    this.rootView = rootView;
    this.root = root;
    this.refreshableListView = refreshableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout root comes back even when a parent is given;
    // it is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before the list lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if the list view is present.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.subject_refreshable_list_view;
      PullToRefreshListView refreshableListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableListView == null) {
        break missingId;
      }

      return new FragmentSubjectListBinding((LinearLayout) rootView, root, refreshableListView);
    }
    // Reached only when subject_refreshable_list_view is absent, since that is the one lookup; id
    // always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
