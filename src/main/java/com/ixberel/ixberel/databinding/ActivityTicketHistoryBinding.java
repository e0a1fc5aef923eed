/*
 * Binds the views of the activity_ticket_history layout: a LinearLayout root holding a TKListView
 * and a UINavigationView. inflate builds the view tree and hands its root to bind, or bind can be
 * called on a root inflated elsewhere. bind looks each child up by id and throws
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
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

public final class ActivityTicketHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TKListView ticketHistoryList;

  @NonNull
  public final UINavigationView navigationView;

  public ActivityTicketHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TKListView ticketHistoryList,
      @NonNull UINavigationView navigationView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ticketHistoryList = ticketHistoryList;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, even though
    // attaching is done by hand; when attachToParent is true, parent must be non-null or the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketHistoryBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout root is not a LinearLayout; this runs before any
    // lookup, so such a failure never reaches the missing-id message.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id;
    // Lookups run in order; the first null breaks out of the labeled block to the throw below, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.lv_ticket_history;
      TKListView ticketHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (ticketHistoryList == null) {
        break missingId;
      }

      id = R.id.unv_ticket_history;
      UINavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityTicketHistoryBinding((LinearLayout) rootView, containerLayout,
          ticketHistoryList, navigationView);
    }
    // id still holds the lookup that failed, so the message names it, e.g.
    // "com.ixberel.ixberel:id/lv_ticket_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
