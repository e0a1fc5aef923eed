/*
 * Binds the item_invite_history layout, a RelativeLayout root holding three TextViews (an invite
 * code, a success count and a time) and a divider View. inflate builds the tree and passes the
 * root to bind, which finds the four children in that order. The first child not found stops the
 * search with a NullPointerException naming its ID. A root of another type fails the cast only
 * after all four children are found.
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

/** item_invite_history.xml. */
public final class ItemInviteHistoryBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final TextView inviteCodeText;

  @NonNull public final TextView successPeopleText;

  @NonNull public final TextView inviteTimeText;

  /**
   * Typed as a plain View, since only its presence under v_item_invite_divide is required.
   */
  @NonNull public final View divider;

  /**
   * Stores the views as given; bind is the path that checks they exist.
   */
  public ItemInviteHistoryBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView inviteCodeText,
      @NonNull TextView successPeopleText,
      @NonNull TextView inviteTimeText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.inviteCodeText = inviteCodeText;
    this.successPeopleText = successPeopleText;
    this.inviteTimeText = inviteTimeText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root gets parent-derived layout params without being added.
    // The add follows only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_invite_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress. For example, if tv_invite_time is missing, the break leaves
    // id at that value and the divider is never searched.
    missingId: {
      id = R.id.tv_invite_code_number;
      TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.tv_invite_success_people;
      TextView successPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (successPeopleText == null) {
        break missingId;
      }

      id = R.id.tv_invite_time;
      TextView inviteTimeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteTimeText == null) {
        break missingId;
      }

      id = R.id.v_item_invite_divide;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemInviteHistoryBinding((RelativeLayout) rootView, inviteCodeText,
          successPeopleText, inviteTimeText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
