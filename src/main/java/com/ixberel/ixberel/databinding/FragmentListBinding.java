/*
 * Wraps the fragment_list layout, whose RelativeLayout root contains one SwipeMenuListView.
 * inflate builds the tree and bind finds the list. The binding then holds the list plus the root
 * twice, as rootView and as containerLayout.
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

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuListView listView;

  /**
   * Same object as rootView, since bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  public FragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuListView listView, @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are ignored and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. When attachToParent is true, the manual addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.listView;
      SwipeMenuListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after the list
      // was found.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new FragmentListBinding((RelativeLayout) rootView, listView, containerLayout);
    }
    // The only possible id here is R.id.listView, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
