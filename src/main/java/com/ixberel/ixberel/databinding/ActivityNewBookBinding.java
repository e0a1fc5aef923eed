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
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Holds the views of activity_new_book. container and rootView are always the same LinearLayout.
 */
public final class ActivityNewBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView newBookList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final UINavigationView navigationView;

  public ActivityNewBookBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView newBookList, @NonNull LinearLayout container,
      @NonNull UINavigationView navigationView) {
    this.rootView = rootView;
    this.newBookList = newBookList;
    this.container = container;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the binding using the passed layout inflater.
   *
   * @param inflater The layout inflater used to inflate the layout
   * @return the inflated binding instance
   */
  @NonNull
  public static ActivityNewBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the binding using the passed layout inflater and parent.
   *
   * @param inflater The layout inflater used to inflate the layout
   * @param parent   The parent the root view will be added to, if attachToParent is true.
   * @param attachToParent  Whether the inflated root view should be added to the parent.
   * @return the inflated binding instance
   */
  @NonNull
  public static ActivityNewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. The parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_book, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the layout found under the specified {@linkplain View root} view.
   *
   * @return the binding instance; a NullPointerException is thrown if a required view is missing
   */
  @NonNull
  public static ActivityNewBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_book_refreshable_list_view;
      PullToRefreshListView newBookList = ViewBindings.findChildViewById(rootView, id);
      if (newBookList == null) {
        break missingId;
      }

      // Cast here, between the two lookups, without changing id. A root that is not a LinearLayout
      // throws ClassCastException even when nv_new_book is also missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.nv_new_book;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The root is cast again here, but the earlier cast has already proven its type.
      return new ActivityNewBookBinding((LinearLayout) rootView, newBookList, container,
          navigationView);
    }
    // id names the lookup that returned null, either the list or the navigation view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
