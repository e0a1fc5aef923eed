/*
 * Binds the views of the month_ticket_head_item layout into one holder: two ImageViews, two
 * TextViews and the RelativeLayout root. inflate builds the tree and defers to bind. bind looks up
 * the four children in a fixed order and stops at the first missing one with a
 * NullPointerException naming its id. The root is exposed twice, as rootView and as container, and
 * both point at the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MonthTicketHeadItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView monthTicketHeadBg;

  @NonNull
  public final TextView monthTicketHeadBrife;

  @NonNull
  public final ImageView monthTicketHeadIcon;

  @NonNull
  public final TextView monthTicketHeadTitle;

  /**
   * Not a child lookup: bind passes the root here as well as to rootView.
   */
  @NonNull
  public final RelativeLayout container;

  public MonthTicketHeadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView monthTicketHeadBg, @NonNull TextView monthTicketHeadBrife,
      @NonNull ImageView monthTicketHeadIcon, @NonNull TextView monthTicketHeadTitle,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.monthTicketHeadBg = monthTicketHeadBg;
    this.monthTicketHeadBrife = monthTicketHeadBrife;
    this.monthTicketHeadIcon = monthTicketHeadIcon;
    this.monthTicketHeadTitle = monthTicketHeadTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthTicketHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthTicketHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for LayoutParams. The view is added below when requested, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.month_ticket_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthTicketHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it holds exactly the id whose lookup
    // returned null.
    missingId: {
      id = R.id.month_ticket_head_bg;
      ImageView monthTicketHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketHeadBg == null) {
        break missingId;
      }

      id = R.id.month_ticket_head_brife;
      TextView monthTicketHeadBrife = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketHeadBrife == null) {
        break missingId;
      }

      id = R.id.month_ticket_head_icon;
      ImageView monthTicketHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketHeadIcon == null) {
        break missingId;
      }

      id = R.id.month_ticket_head_title;
      TextView monthTicketHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTicketHeadTitle == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing child is reported by id before a wrong
      // root type can raise ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new MonthTicketHeadItemBinding(container, monthTicketHeadBg,
          monthTicketHeadBrife, monthTicketHeadIcon, monthTicketHeadTitle, container);
    }
    // getResourceName converts the stored int id into its full package:id/entry name, which
    // becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
