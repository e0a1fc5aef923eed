/*
 * Gives the help list fragment direct access to its footer progress bar, loading row and
 * BounceListView inside a RelativeLayout root. inflate builds the fragment_help_list tree and
 * passes it to bind. bind looks up three ids in a fixed order and then wraps the root.
 * parentLayout and rootView end up as the same view, so either can be used to reach the root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.BounceListView;

public final class FragmentHelpListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar footerWaitView;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Filled from R.id.lv_fgm_hlep_list; search the layout by that exact id.
   */
  @NonNull
  public final BounceListView lvFgmHlepList;

  @NonNull
  public final RelativeLayout parentLayout;

  public FragmentHelpListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar footerWaitView, @NonNull LinearLayout llLoading,
      @NonNull BounceListView lvFgmHlepList, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.footerWaitView = footerWaitView;
    this.llLoading = llLoading;
    this.lvFgmHlepList = lvFgmHlepList;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied, and the tree
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned View as the layout root, so bind
    // receives the right view; a true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_help_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run footer_waitView, ll_loading, lv_fgm_hlep_list. If two of them are absent, only
    // the one checked first is reported.
    missingId: {
      id = R.id.footer_waitView;
      ProgressBar footerWaitView = ViewBindings.findChildViewById(rootView, id);
      if (footerWaitView == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.lv_fgm_hlep_list;
      BounceListView lvFgmHlepList = ViewBindings.findChildViewById(rootView, id);
      if (lvFgmHlepList == null) {
        break missingId;
      }

      // Not a separate child: the root is cast, so a non-RelativeLayout root fails here with
      // ClassCastException after the three lookups succeed.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new FragmentHelpListBinding((RelativeLayout) rootView, footerWaitView, llLoading,
          lvFgmHlepList, parentLayout);
    }
    // id is whichever lookup broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
