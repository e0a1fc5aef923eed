/*
 * Binds the views of the activity_message layout, whose root must be a LinearLayout, to typed
 * fields. inflate creates the tree from that layout and passes the root to bind, which finds the
 * two required children by ID before building the binding; a missing one ends in a
 * NullPointerException naming its ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageMiddenViewGroup;

  @NonNull
  public final PullToRefreshListView messagePullRefreshList;

  /**
   * Holds the same view as rootView; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout rootContainer;

  public ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageMiddenViewGroup,
      @NonNull PullToRefreshListView messagePullRefreshList,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.messageMiddenViewGroup = messageMiddenViewGroup;
    this.messagePullRefreshList = messagePullRefreshList;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get matching layout params without attaching it; attaching
    // is done only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // message_midden_viewGroup is checked first, so if both children are absent its ID is the one
    // reported.
    missingId: {
      id = R.id.message_midden_viewGroup;
      FrameLayout messageMiddenViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageMiddenViewGroup == null) {
        break missingId;
      }

      id = R.id.message_pull_refresh_list;
      PullToRefreshListView messagePullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (messagePullRefreshList == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a root of the wrong type
      // would raise ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ActivityMessageBinding((LinearLayout) rootView, messageMiddenViewGroup,
          messagePullRefreshList, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
