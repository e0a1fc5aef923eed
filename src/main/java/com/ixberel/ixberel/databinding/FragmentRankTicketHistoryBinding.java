/*
 * Wraps an inflated fragment_rank_ticket_history layout and keeps typed references to its root
 * ConstraintLayout and four views under it. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by id in a fixed order and builds the binding once
 * all four are found; otherwise it throws, naming the first missing id. Callers then read the
 * public final fields and use getRoot as the screen's view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.NoSwipeBackHorizontalScrollView;

public final class FragmentRankTicketHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout monthListFrame;

  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final NoSwipeBackHorizontalScrollView monthScroll;

  @NonNull
  public final View monthDivider;

  public FragmentRankTicketHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout monthListFrame, @NonNull LinearLayout monthContainer,
      @NonNull NoSwipeBackHorizontalScrollView monthScroll, @NonNull View monthDivider) {
    this.rootView = rootView;
    this.monthListFrame = monthListFrame;
    this.monthContainer = monthContainer;
    this.monthScroll = monthScroll;
    this.monthDivider = monthDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout parameters from the
    // container without adding the view; the addView below does any attaching, so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.fragment_rank_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankTicketHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it, with id still set to
    // the view that was not found. A full run of the block ends in return and never reaches the
    // throw.
    missingId: {
      id = R.id.fl_rank_month_list;
      // The generic lookup result is cast on assignment, so a view of another class under this id
      // would fail with a ClassCastException rather than the missing-view message.
      FrameLayout monthListFrame = ViewBindings.findChildViewById(rootView, id);
      if (monthListFrame == null) {
        break missingId;
      }

      id = R.id.ll_rank_month_container;
      LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.sv_rank_month_wrapper;
      NoSwipeBackHorizontalScrollView monthScroll = ViewBindings.findChildViewById(rootView, id);
      if (monthScroll == null) {
        break missingId;
      }

      id = R.id.v_rank_month_divider;
      View monthDivider = ViewBindings.findChildViewById(rootView, id);
      if (monthDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentRankTicketHistoryBinding((ConstraintLayout) rootView, monthListFrame,
          monthContainer, monthScroll, monthDivider);
    }
    // Only the first missing view in lookup order is reported. For example, if both
    // ll_rank_month_container and v_rank_month_divider are absent, the message names the
    // container, because the divider is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
