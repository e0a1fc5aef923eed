/*
 * Wraps the invite history layout, a FrameLayout root with one required list child. Both inflate
 * overloads pass the unattached root to bind, which finds the list by id and builds the binding
 * around the cast root, or throws a NullPointerException naming the missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FgmInviteHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TKListView lvInviteHistory;

  public FgmInviteHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TKListView lvInviteHistory) {
    this.rootView = rootView;
    this.lvInviteHistory = lvInviteHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgmInviteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmInviteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fgm_invite_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmInviteHistoryBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      TKListView lvInviteHistory = ViewBindings.findChildViewById(rootView, R.id.lv_invite_history);
      if (lvInviteHistory == null) {
        id = R.id.lv_invite_history;
        break missingId;
      }
      // The cast runs after the lookup, so a missing list is reported before a root that is not a
      // FrameLayout would throw ClassCastException.
      return new FgmInviteHistoryBinding((FrameLayout) rootView, lvInviteHistory);
    }
    // The name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
