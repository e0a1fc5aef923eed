/*
 * Binds the fgm_rec_updata layout: inflate turns the layout resource into views and bind fetches
 * its single required PullToRefreshListView by id, pairing it with the RelativeLayout root in an
 * immutable holder.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FgmRecUpdataBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final PullToRefreshListView updateListView;

  public FgmRecUpdataBinding(@NonNull RelativeLayout root,
      @NonNull PullToRefreshListView updateListView) {
    this.root = root;
    this.updateListView = updateListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgmRecUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmRecUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here because attach is false; attaching, when
    // requested, is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fgm_rec_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmRecUpdataBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block exits early on the one lookup failure; otherwise the root is cast to
    // RelativeLayout, throwing ClassCastException if the layout root is another type.
    missingId: {
      PullToRefreshListView updateListView = ViewBindings.findChildViewById(rootView,
          R.id.rec_updatda_pull_refresh_list);
      if (updateListView == null) {
        id = R.id.rec_updatda_pull_refresh_list;
        break missingId;
      }

      return new FgmRecUpdataBinding((RelativeLayout) rootView, updateListView);
    }
    // getResourceName yields the full resource name for the message rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
