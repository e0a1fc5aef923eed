/*
 * Holds typed references to the views of discovery_list_view_user_item: a UserInfoItem and a plain
 * View under a LinearLayout root. inflate builds the tree and hands its root to bind. bind looks
 * up both children by id and, if one is missing, throws a NullPointerException that carries its
 * resource name. The root is kept only as rootView, with no second field aliasing it.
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
import com.valdazo.tanke.ui.otherpage.UserInfoItem;

public final class DiscoveryListViewUserItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UserInfoItem discoveryListViewUser;

  @NonNull
  public final View view1;

  public DiscoveryListViewUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull UserInfoItem discoveryListViewUser, @NonNull View view1) {
    this.rootView = rootView;
    this.discoveryListViewUser = discoveryListViewUser;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryListViewUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryListViewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes bind receive this layout's root rather than the parent; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.discovery_list_view_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryListViewUserItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.discovery_list_view_user;
      UserInfoItem discoveryListViewUser = ViewBindings.findChildViewById(rootView, id);
      if (discoveryListViewUser == null) {
        break missingId;
      }

      // The lookup is scoped to this root's descendants, so only a view1 inside this tree can be
      // found.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast is the only check on the root type; a root that is not a LinearLayout throws
      // ClassCastException after both lookups succeed.
      return new DiscoveryListViewUserItemBinding((LinearLayout) rootView, discoveryListViewUser,
          view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
