/*
 * Binds the favor card layout: a LinearLayout root with a list, a refresh text and a title text.
 * inflate builds the tree, attaches it to parent if asked, and hands the root to bind. bind looks
 * up the three children in a fixed order and throws a NullPointerException naming the first absent
 * id. The container field is the root cast to LinearLayout, so it and rootView are one object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemFavorCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * This is only located here. Its adapter and layout manager are left for callers to set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView title;

  public ItemFavorCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView refresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorCardBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a non-LinearLayout root fails with ClassCastException
    // even when all children exist.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // The lookups run in the order rv_favor, tv_favor_refresh, tv_favor_title. If both text views
    // are missing, tv_favor_refresh is the one reported.
    missingId: {
      id = R.id.rv_favor;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_favor_refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_favor_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFavorCardBinding((LinearLayout) rootView, container, recyclerView, refresh,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFavorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. With
    // false, the returned root is detached and the caller adds it.
    View root = inflater.inflate(R.layout.item_favor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
