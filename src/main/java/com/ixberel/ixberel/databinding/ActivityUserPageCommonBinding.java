/*
 * Binds the activity_user_page_common layout: a LinearLayout root holding a TKListView and a
 * UINavigationView. inflate inflates the layout and passes the root to bind, which finds the two
 * children by id and reuses the root itself as containerLayout. A missing child stops bind with a
 * NullPointerException naming its id, so a returned binding has no null fields.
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
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActivityUserPageCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TKListView userPageList;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final UINavigationView navigationView;

  public ActivityUserPageCommonBinding(@NonNull LinearLayout rootView,
      @NonNull TKListView userPageList, @NonNull LinearLayout containerLayout,
      @NonNull UINavigationView navigationView) {
    this.rootView = rootView;
    this.userPageList = userPageList;
    this.containerLayout = containerLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserPageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserPageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; attachToParent true with a null parent makes the
    // addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_page_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserPageCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are missing, the message names list_view.
      id = R.id.list_view;
      TKListView userPageList = ViewBindings.findChildViewById(rootView, id);
      if (userPageList == null) {
        break missingId;
      }

      // Reached only after the list is found; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-id exception.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.nv_user_page_common;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Here the list comes before the container, unlike in the ticket-history binding; the
      // arguments must follow this constructor's parameter order.
      return new ActivityUserPageCommonBinding((LinearLayout) rootView, userPageList,
          containerLayout, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
