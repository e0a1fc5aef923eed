/*
 * Binds fragment_ranks_detail_list, whose RelativeLayout root holds a pull-to-refresh list.
 * inflate builds the view tree and bind resolves the one child looked up by id, throwing with its
 * resource name if it is absent.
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

public final class FragmentRanksDetailListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView ranksDetailList;

  @NonNull
  public final RelativeLayout ranksList;

  public FragmentRanksDetailListBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView ranksDetailList, @NonNull RelativeLayout ranksList) {
    this.rootView = rootView;
    this.ranksDetailList = ranksDetailList;
    this.ranksList = ranksList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRanksDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRanksDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ranks_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an absent list fails while the binding is created, not
    // later when it is first used.
    return bind(root);
  }

  @NonNull
  public static FragmentRanksDetailListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.ranks_detail_list;
      PullToRefreshListView ranksDetailList = ViewBindings.findChildViewById(rootView, id);
      if (ranksDetailList == null) {
        break missingId;
      }

      // ranksList is the root itself, reached by a cast rather than by an id lookup, so ranksList
      // and rootView refer to the same object.
      RelativeLayout ranksList = (RelativeLayout) rootView;

      return new FragmentRanksDetailListBinding((RelativeLayout) rootView, ranksDetailList,
          ranksList);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. This
    // line is reached only through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
