/*
 * Holds typed references to the views of the month_ticket_head layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the tree and hands its root to bind;
 * bind can also be called on a root inflated elsewhere. bind finds each required child by id and
 * builds the holder. A missing child stops bind with a NullPointerException naming its id, and a
 * root that is not a RelativeLayout fails the cast with a ClassCastException. The fields are final
 * and set once, so one instance describes one view tree.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MonthTicketHeadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout monthTicketHeadContain;

  @NonNull
  public final RelativeLayout monthTicketHeadLayout;

  /**
   * Not found by id: bind fills this with the cast root, so it and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final View vipMonthHeadIcon;

  @NonNull
  public final TextView vipMonthHeadText;

  public MonthTicketHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout monthTicketHeadContain, @NonNull RelativeLayout monthTicketHeadLayout,
      @NonNull RelativeLayout parentLayout, @NonNull View vipMonthHeadIcon,
      @NonNull TextView vipMonthHeadText) {
    this.rootView = rootView;
    this.monthTicketHeadContain = monthTicketHeadContain;
    this.monthTicketHeadLayout = monthTicketHeadLayout;
    this.parentLayout = parentLayout;
    this.vipMonthHeadIcon = vipMonthHeadIcon;
    this.vipMonthHeadText = vipMonthHeadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthTicketHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthTicketHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build LayoutParams from parent without
    // adding the view. Attaching happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.month_ticket_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthTicketHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first absent view.
    // For example, a tree lacking month_ticket_head_layout exits with that id set.
    missingId: {
      id = R.id.month_ticket_head_contain;
      LinearLayout monthTicketHeadContain = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketHeadContain == null) {
        break missingId;
      }

      id = R.id.month_ticket_head_layout;
      RelativeLayout monthTicketHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketHeadLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type is reported only after the
      // first two children were found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.vip_month_head_icon;
      View vipMonthHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthHeadIcon == null) {
        break missingId;
      }

      id = R.id.vip_month_head_text;
      TextView vipMonthHeadText = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthHeadText == null) {
        break missingId;
      }

      return new MonthTicketHeadBinding((RelativeLayout) rootView, monthTicketHeadContain,
          monthTicketHeadLayout, parentLayout, vipMonthHeadIcon, vipMonthHeadText);
    }
    // getResourceName turns the int id into its package:id/entry name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
