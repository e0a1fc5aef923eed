/*
 * Wraps the mine layout in a holder of typed references to a shadow image, a navigation widget, a
 * RecyclerView and the root RelativeLayout. The inflate overloads build the tree from
 * R.layout.fragment_mine and pass the root to bind, which looks up the three children in a fixed
 * order and stops at the first one absent. bind passes the root as container, so in a holder it
 * builds, container and rootView are the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeMineNavShadow;

  @NonNull
  public final UINavigationView mineNavigation;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final RelativeLayout container;

  public FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHomeMineNavShadow, @NonNull UINavigationView mineNavigation,
      @NonNull RecyclerView myRecyclerView, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.ivHomeMineNavShadow = ivHomeMineNavShadow;
    this.mineNavigation = mineNavigation;
    this.myRecyclerView = myRecyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below so it
    // happens at most once.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run shadow, navigation, then recycler. If mine_navigation and myRecyclerView are
    // both absent, id is left at R.id.mine_navigation when the break fires, so only that name is
    // reported and the recycler is never searched.
    missingId: {
      id = R.id.iv_home_mine_nav_shadow;
      ImageView ivHomeMineNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeMineNavShadow == null) {
        break missingId;
      }

      id = R.id.mine_navigation;
      UINavigationView mineNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mineNavigation == null) {
        break missingId;
      }

      id = R.id.myRecyclerView;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up. The cast runs after all
      // three children are found, so any missing child is reported before a root that is not a
      // RelativeLayout raises ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new FragmentMineBinding((RelativeLayout) rootView, ivHomeMineNavShadow, mineNavigation,
          myRecyclerView, container);
    }
    // Reached only through a break; id names the lookup that failed, turned into its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
