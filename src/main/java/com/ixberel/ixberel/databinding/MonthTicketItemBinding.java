/*
 * Holds the RelativeLayout root of the month_ticket_item layout and its time and title text views.
 * inflate creates the tree and passes it to bind. bind checks the root type first and then finds
 * each text view by id, throwing a NullPointerException with the resource name of the first one
 * not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MonthTicketItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView monthTicketTime;

  @NonNull
  public final TextView monthTicketTitle;

  public MonthTicketItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView monthTicketTime,
      @NonNull TextView monthTicketTitle) {
    this.rootView = rootView;
    this.container = container;
    this.monthTicketTime = monthTicketTime;
    this.monthTicketTitle = monthTicketTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, since it receives addView after
   * inflation.
   */
  @NonNull
  public static MonthTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_ticket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthTicketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of another type fails with ClassCastException even
      // if both text views exist. container and rootView end up as the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.month_ticket_time;
      TextView monthTicketTime = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketTime == null) {
        break missingId;
      }

      id = R.id.month_ticket_title;
      TextView monthTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketTitle == null) {
        break missingId;
      }

      return new MonthTicketItemBinding((RelativeLayout) rootView, container, monthTicketTime,
          monthTicketTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
