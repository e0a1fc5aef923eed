/*
 * Binds the swipe-menu list and navigation views of the activity_mycollection layout to typed
 * fields, with inflate producing the tree and bind finding each view by id under the root. If
 * either lookup fails, bind throws NullPointerException naming the missing id. rootContainer is
 * the root cast to RelativeLayout, so it and root are one object.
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

public final class ActivityMycollectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SwipeMenuListView collectionListView;

  @NonNull
  public final UINavigationView collectionNavigation;

  @NonNull
  public final RelativeLayout rootContainer;

  public ActivityMycollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuListView collectionListView,
      @NonNull UINavigationView collectionNavigation, @NonNull RelativeLayout rootContainer) {
    this.root = rootView;
    this.collectionListView = collectionListView;
    this.collectionNavigation = collectionNavigation;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMycollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMycollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind; parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_mycollection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMycollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported: with both views absent, the list's id is the one
    // named in the exception.
    missingId: {
      id = R.id.collection_listView;
      SwipeMenuListView collectionListView = ViewBindings.findChildViewById(rootView, id);
      if (collectionListView == null) {
        break missingId;
      }

      id = R.id.collection_navigation;
      UINavigationView collectionNavigation = ViewBindings.findChildViewById(rootView, id);
      if (collectionNavigation == null) {
        break missingId;
      }

      // Taken from rootView directly, so it cannot be missing; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ActivityMycollectionBinding((RelativeLayout) rootView, collectionListView,
          collectionNavigation, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
