/*
 * Binds the views of the activity_my_accounts layout, whose root must be a LinearLayout, to typed
 * fields. inflate builds the tree from that layout and hands the root to bind, which finds the
 * list and navigation views by ID; if either is missing, bind throws a NullPointerException naming
 * its ID.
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
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

public final class ActivityMyAccountsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same view as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwipeMenuListView myAccountList;

  @NonNull
  public final UINavigationView myAccountNavigation;

  public ActivityMyAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull SwipeMenuListView myAccountList,
      @NonNull UINavigationView myAccountNavigation) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.myAccountList = myAccountList;
    this.myAccountNavigation = myAccountNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_accounts, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // my_account_list is checked first, so it is the ID reported when both children are absent.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even if a child is also missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.my_account_list;
      SwipeMenuListView myAccountList = ViewBindings.findChildViewById(rootView, id);
      if (myAccountList == null) {
        break missingId;
      }

      id = R.id.my_account_navigation;
      UINavigationView myAccountNavigation = ViewBindings.findChildViewById(rootView, id);
      if (myAccountNavigation == null) {
        break missingId;
      }

      return new ActivityMyAccountsBinding((LinearLayout) rootView, rootView2, myAccountList,
          myAccountNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
