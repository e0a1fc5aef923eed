/*
 * Wraps the views of the activity_mydonation_list layout in final, typed fields. The inflate
 * overloads build the layout tree and hand its root to bind. bind looks up the list and navigation
 * children and constructs the holder, and it can also be called directly on a root that is already
 * inflated. The root must be a RelativeLayout, and it fills both rootView and donationContainer,
 * so those two fields hold the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

public final class ActivityMydonationListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuListView donationList;

  @NonNull
  public final UINavigationView donationNavigation;

  @NonNull
  public final RelativeLayout donationContainer;

  public ActivityMydonationListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuListView donationList, @NonNull UINavigationView donationNavigation,
      @NonNull RelativeLayout donationContainer) {
    this.rootView = rootView;
    this.donationList = donationList;
    this.donationNavigation = donationNavigation;
    this.donationContainer = donationContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMydonationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMydonationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching is done
    // separately. With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mydonation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMydonationListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.donation_listView;
      SwipeMenuListView donationList = ViewBindings.findChildViewById(rootView, id);
      if (donationList == null) {
        break missingId;
      }

      id = R.id.donation_navigation;
      UINavigationView donationNavigation = ViewBindings.findChildViewById(rootView, id);
      if (donationNavigation == null) {
        break missingId;
      }

      // This step does no lookup, so it can never trigger the missing-view exit; a root of another
      // type fails the cast with a ClassCastException instead.
      RelativeLayout donationContainer = (RelativeLayout) rootView;

      return new ActivityMydonationListBinding((RelativeLayout) rootView, donationList,
          donationNavigation, donationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
