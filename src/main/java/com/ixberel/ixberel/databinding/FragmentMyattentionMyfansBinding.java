/*
 * Wraps the fans list layout in a holder with a SwipeMenuListView and the root RelativeLayout. The
 * inflate overloads build the tree from R.layout.fragment_myattention_myfans and pass the root to
 * bind, which finds the list or throws naming its id. bind passes the root as container, so in a
 * holder from bind, container and rootView are the same object.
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
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

public final class FragmentMyattentionMyfansBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuListView listViewAttentionFans;

  @NonNull
  public final RelativeLayout container;

  public FragmentMyattentionMyfansBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuListView listViewAttentionFans, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.listViewAttentionFans = listViewAttentionFans;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyattentionMyfansBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyattentionMyfansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_myattention_myfans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyattentionMyfansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The list is the only lookup, so a missing listView_attention_fans is the only way to reach
    // the throw.
    missingId: {
      id = R.id.listView_attention_fans;
      SwipeMenuListView listViewAttentionFans = ViewBindings.findChildViewById(rootView, id);
      if (listViewAttentionFans == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it cannot be missing. A
      // root that is not a RelativeLayout throws ClassCastException here, but only after the list
      // has been found.
      RelativeLayout container = (RelativeLayout) rootView;

      // The second cast repeats the one above and cannot fail, so rootView and container hold the
      // same object.
      return new FragmentMyattentionMyfansBinding((RelativeLayout) rootView, listViewAttentionFans,
          container);
    }
    // id is always R.id.listView_attention_fans here, expanded by getResourceName to its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
