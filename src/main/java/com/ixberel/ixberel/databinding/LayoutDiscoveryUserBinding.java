/*
 * Inflates or wraps the layout_discovery_user view tree and keeps typed references to its root
 * LinearLayout, three nested LinearLayouts and one TextView. Both inflate overloads build the tree
 * and hand its root to bind. bind looks up each required child by id, then either constructs the
 * binding or throws naming the first id it could not find. The fields are final and set once in
 * the constructor, so a binding always refers to the tree it was built from.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * View binding for layout_discovery_user.
 */
public final class LayoutDiscoveryUserBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to LinearLayout only
   * after all four lookups succeed, so a missing child is reported before a wrong root type would
   * be.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llUserLayout;

  @NonNull
  public final LinearLayout llUserLoadMore;

  @NonNull
  public final TextView tvUserDesc;

  public LayoutDiscoveryUserBinding(@NonNull LinearLayout root, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llUserLayout, @NonNull LinearLayout llUserLoadMore,
      @NonNull TextView tvUserDesc) {
    this.root = root;
    this.llUser = llUser;
    this.llUserLayout = llUserLayout;
    this.llUserLoadMore = llUserLoadMore;
    this.tvUserDesc = tvUserDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDiscoveryUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than parent, while
    // parent can still supply layout params. Attaching is done by hand below, which means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_discovery_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryUserBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed. For example, if ll_user is found but ll_user_layout is not,
    // the message names ll_user_layout and the last two ids are never searched.
    missingId: {
      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_user_layout;
      LinearLayout llUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (llUserLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_loadMore;
      LinearLayout llUserLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (llUserLoadMore == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      return new LayoutDiscoveryUserBinding((LinearLayout) rootView, llUser, llUserLayout,
          llUserLoadMore, tvUserDesc);
    }
    // getResourceName turns the int id back into its full resource name, so the exception names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
