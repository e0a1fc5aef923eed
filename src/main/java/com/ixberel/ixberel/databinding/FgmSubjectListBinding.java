/*
 * Binds the fgm_subject_list layout: inflate builds the views from the resource and bind finds the
 * one required PullToRefreshListView by id, returning it with the LinearLayout root, which is also
 * exposed as container.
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

public final class FgmSubjectListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Not a separate view: bind casts the root itself, so container and root are the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PullToRefreshListView subjectListView;

  public FgmSubjectListBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull PullToRefreshListView subjectListView) {
    this.root = root;
    this.container = container;
    this.subjectListView = subjectListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgmSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent set layout params without adding the view; the
    // addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.fgm_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmSubjectListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when the list exists.
      LinearLayout container = (LinearLayout) rootView;

      PullToRefreshListView subjectListView = ViewBindings.findChildViewById(rootView,
          R.id.subject_list_pull_refresh_list);
      // A missing list records its id and leaves the block, skipping the return and reaching the
      // throw.
      if (subjectListView == null) {
        id = R.id.subject_list_pull_refresh_list;
        break missingId;
      }

      return new FgmSubjectListBinding((LinearLayout) rootView, container, subjectListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
