/*
 * Wraps the attention info layout in a holder of twelve typed references: two TKListViews, a
 * progress bar, a side bar, a search row made of an input, a delete image and a cancel button,
 * several layouts, and the root LinearLayout. The inflate overloads build the tree from
 * R.layout.fragment_myattention_info and hand the root to bind. bind resolves ten children in a
 * fixed order, takes the container from the root by cast, and throws naming the first id it cannot
 * find. In a holder from bind, container and rootView are the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SideBar;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FragmentMyattentionInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TKListView groupListFgm;

  @NonNull
  public final LinearLayout llAttentionBgInFgm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llSearchLayoutFgm;

  @NonNull
  public final TKListView lvAttentionSearchFgm;

  @NonNull
  public final ProgressBar pbAttentionFgm;

  @NonNull
  public final RelativeLayout rlAttentionSearchBgFgm;

  @NonNull
  public final Button searchCancelFgm;

  @NonNull
  public final ImageView searchDeleteFgm;

  @NonNull
  public final EditText searchInputFgm;

  @NonNull
  public final SideBar sideBarFgm;

  /**
   * The twelve arguments become public final fields in the same order. Only bind checks that they
   * are present, so direct callers must supply non-null views themselves.
   */
  public FragmentMyattentionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TKListView groupListFgm, @NonNull LinearLayout llAttentionBgInFgm,
      @NonNull LinearLayout container, @NonNull LinearLayout llSearchLayoutFgm,
      @NonNull TKListView lvAttentionSearchFgm, @NonNull ProgressBar pbAttentionFgm,
      @NonNull RelativeLayout rlAttentionSearchBgFgm, @NonNull Button searchCancelFgm,
      @NonNull ImageView searchDeleteFgm, @NonNull EditText searchInputFgm,
      @NonNull SideBar sideBarFgm) {
    this.rootView = rootView;
    this.groupListFgm = groupListFgm;
    this.llAttentionBgInFgm = llAttentionBgInFgm;
    this.container = container;
    this.llSearchLayoutFgm = llSearchLayoutFgm;
    this.lvAttentionSearchFgm = lvAttentionSearchFgm;
    this.pbAttentionFgm = pbAttentionFgm;
    this.rlAttentionSearchBgFgm = rlAttentionSearchBgFgm;
    this.searchCancelFgm = searchCancelFgm;
    this.searchDeleteFgm = searchDeleteFgm;
    this.searchInputFgm = searchInputFgm;
    this.sideBarFgm = sideBarFgm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyattentionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the root detached, with its XML layout params not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyattentionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only shapes the root's layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_myattention_info, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyattentionInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Ten lookups run in source order, and the first null jumps past the return to the throw, so
    // missing views surface one at a time. For example, if search_input_fgm and sideBar_fgm are
    // both absent, the message names search_input_fgm; once that is restored, the next bind fails
    // on sideBar_fgm.
    missingId: {
      id = R.id.group_list_fgm;
      TKListView groupListFgm = ViewBindings.findChildViewById(rootView, id);
      if (groupListFgm == null) {
        break missingId;
      }

      // The background layout is checked before the container cast, so its absence is reported
      // even when the root has the wrong type.
      id = R.id.ll_attention_bg_in_fgm;
      LinearLayout llAttentionBgInFgm = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionBgInFgm == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up. The cast comes after the
      // first two lookups, so a root that is not a LinearLayout throws ClassCastException here
      // before any search-related view is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_search_layout_fgm;
      LinearLayout llSearchLayoutFgm = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayoutFgm == null) {
        break missingId;
      }

      // This list is a separate TKListView from group_list_fgm; each is found by its own id, and
      // both must exist.
      id = R.id.lv_attention_search_fgm;
      TKListView lvAttentionSearchFgm = ViewBindings.findChildViewById(rootView, id);
      if (lvAttentionSearchFgm == null) {
        break missingId;
      }

      id = R.id.pb_attention_fgm;
      ProgressBar pbAttentionFgm = ViewBindings.findChildViewById(rootView, id);
      if (pbAttentionFgm == null) {
        break missingId;
      }

      id = R.id.rl_attention_search_bg_fgm;
      RelativeLayout rlAttentionSearchBgFgm = ViewBindings.findChildViewById(rootView, id);
      if (rlAttentionSearchBgFgm == null) {
        break missingId;
      }

      id = R.id.search_cancel_fgm;
      Button searchCancelFgm = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelFgm == null) {
        break missingId;
      }

      id = R.id.search_delete_fgm;
      ImageView searchDeleteFgm = ViewBindings.findChildViewById(rootView, id);
      if (searchDeleteFgm == null) {
        break missingId;
      }

      id = R.id.search_input_fgm;
      EditText searchInputFgm = ViewBindings.findChildViewById(rootView, id);
      if (searchInputFgm == null) {
        break missingId;
      }

      // sideBar_fgm is the final lookup, so reaching past this check means all ten children were
      // found.
      id = R.id.sideBar_fgm;
      SideBar sideBarFgm = ViewBindings.findChildViewById(rootView, id);
      if (sideBarFgm == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The rootView cast repeats the container
      // cast, which already succeeded, so it cannot fail here.
      return new FragmentMyattentionInfoBinding((LinearLayout) rootView, groupListFgm,
          llAttentionBgInFgm, container, llSearchLayoutFgm, lvAttentionSearchFgm, pbAttentionFgm,
          rlAttentionSearchBgFgm, searchCancelFgm, searchDeleteFgm, searchInputFgm, sideBarFgm);
    }
    // id still holds the failed lookup; getResourceName expands it to package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
