/*
 * Binds the fgm_rec_finish layout, whose only required child is a PullToRefreshListView; inflate
 * creates the view tree and bind looks that list up by id and wraps it with the RelativeLayout
 * root.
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

public final class FgmRecFinishBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final PullToRefreshListView seriesFinishListView;

  public FgmRecFinishBinding(@NonNull RelativeLayout root,
      @NonNull PullToRefreshListView seriesFinishListView) {
    this.root = root;
    this.seriesFinishListView = seriesFinishListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgmRecFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmRecFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fgm_rec_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmRecFinishBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A null lookup stores the id and jumps past the return to the throw below, so reaching the
    // return means the list was found.
    missingId: {
      PullToRefreshListView seriesFinishListView = ViewBindings.findChildViewById(rootView,
          R.id.main_series_finish_listview);
      if (seriesFinishListView == null) {
        id = R.id.main_series_finish_listview;
        break missingId;
      }

      return new FgmRecFinishBinding((RelativeLayout) rootView, seriesFinishListView);
    }
    // Converts the stored int id to its resource name so the NullPointerException message names
    // the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
