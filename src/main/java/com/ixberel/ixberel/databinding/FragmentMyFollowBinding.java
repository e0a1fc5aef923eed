/*
 * Wraps the follow layout in a holder with a FrameLayout slot, a tab row and two tab labels, plus
 * the root LinearLayout. The inflate overloads build the tree from R.layout.fragment_my_follow and
 * pass the root to bind, which looks up four children in order and throws naming the first one
 * absent. bind passes the root as container, so in a holder from bind, container and rootView are
 * the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class FragmentMyFollowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFollowUserContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final TextView tvTabAll;

  @NonNull
  public final TextView tvTabNewest;

  /**
   * The fields are public and final, assigned once here; a holder from bind carries no null view.
   */
  public FragmentMyFollowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFollowUserContainer, @NonNull LinearLayout container,
      @NonNull LinearLayout llTabContainer, @NonNull TextView tvTabAll,
      @NonNull TextView tvTabNewest) {
    this.rootView = rootView;
    this.flFollowUserContainer = flFollowUserContainer;
    this.container = container;
    this.llTabContainer = llTabContainer;
    this.tvTabAll = tvTabAll;
    this.tvTabNewest = tvTabNewest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; the addView below does it, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run user container, tab row, all tab, newest tab. If tv_tab_all and tv_tab_newest
    // are both missing, the message names tv_tab_all and the newest tab is never searched.
    missingId: {
      id = R.id.fl_follow_user_container;
      FrameLayout flFollowUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFollowUserContainer == null) {
        break missingId;
      }

      // The container cast sits between lookups: once fl_follow_user_container is found, a root
      // that is not a LinearLayout throws ClassCastException here, even if the tab views are
      // missing too.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.tv_tab_all;
      TextView tvTabAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAll == null) {
        break missingId;
      }

      // This is the last lookup, so if it succeeds every field is non-null and the return below
      // runs.
      id = R.id.tv_tab_newest;
      TextView tvTabNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNewest == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it cannot fail here because the same cast
      // already succeeded above.
      return new FragmentMyFollowBinding((LinearLayout) rootView, flFollowUserContainer, container,
          llTabContainer, tvTabAll, tvTabNewest);
    }
    // id holds whichever lookup last failed, and getResourceName expands it to package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
