/*
 * Binds the act_subject_write layout, a RelativeLayout root, to eleven typed child views. inflate
 * builds the tree and passes its root to bind. bind looks up every child by ID in a fixed order
 * and stops at the first that is absent. Unlike a field backed by the root's own ID, the root here
 * is reachable only through rootView and getRoot. Fields are final and set once in the
 * constructor.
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
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActSubjectWriteBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * One of two TKListView fields; this one and lvEditorSearchFgm come from separate IDs and are
   * separate views.
   */
  @NonNull
  public final TKListView groupListFgm;

  @NonNull
  public final LinearLayout llEditorBgInFgm;

  @NonNull
  public final LinearLayout llSearchLayoutFgm;

  @NonNull
  public final TKListView lvEditorSearchFgm;

  @NonNull
  public final ProgressBar pbEditorFgm;

  @NonNull
  public final RelativeLayout rlEditorSearchBgFgm;

  @NonNull
  public final Button searchCancelFgm;

  @NonNull
  public final ImageView searchDeleteFgm;

  @NonNull
  public final EditText searchInputFgm;

  @NonNull
  public final SideBar sideBarFgm;

  @NonNull
  public final UINavigationView subjectWriteNavigation;

  /**
   * Stores each argument unchecked; bind is what confirms all eleven children exist before calling
   * this.
   */
  public ActSubjectWriteBinding(@NonNull RelativeLayout rootView,
      @NonNull TKListView groupListFgm, @NonNull LinearLayout llEditorBgInFgm,
      @NonNull LinearLayout llSearchLayoutFgm, @NonNull TKListView lvEditorSearchFgm,
      @NonNull ProgressBar pbEditorFgm, @NonNull RelativeLayout rlEditorSearchBgFgm,
      @NonNull Button searchCancelFgm, @NonNull ImageView searchDeleteFgm,
      @NonNull EditText searchInputFgm, @NonNull SideBar sideBarFgm,
      @NonNull UINavigationView subjectWriteNavigation) {
    this.rootView = rootView;
    this.groupListFgm = groupListFgm;
    this.llEditorBgInFgm = llEditorBgInFgm;
    this.llSearchLayoutFgm = llSearchLayoutFgm;
    this.lvEditorSearchFgm = lvEditorSearchFgm;
    this.pbEditorFgm = pbEditorFgm;
    this.rlEditorSearchBgFgm = rlEditorSearchBgFgm;
    this.searchCancelFgm = searchCancelFgm;
    this.searchDeleteFgm = searchDeleteFgm;
    this.searchInputFgm = searchInputFgm;
    this.sideBarFgm = sideBarFgm;
    this.subjectWriteNavigation = subjectWriteNavigation;
  }

  /**
   * Returns the root typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSubjectWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container resolves the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubjectWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind searches; passing true
    // would return the parent.
    View root = inflater.inflate(R.layout.act_subject_write, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubjectWriteBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id takes the ID being searched for, so a break leaves it naming the
    // first missing view for the message after this block.
    missingId: {
      id = R.id.group_list_fgm;
      // The generic lookup casts to the declared type, so a view with this ID but another class
      // throws ClassCastException rather than returning null.
      TKListView groupListFgm = ViewBindings.findChildViewById(rootView, id);
      if (groupListFgm == null) {
        break missingId;
      }

      id = R.id.ll_editor_bg_in_fgm;
      LinearLayout llEditorBgInFgm = ViewBindings.findChildViewById(rootView, id);
      if (llEditorBgInFgm == null) {
        break missingId;
      }

      id = R.id.ll_search_layout_fgm;
      LinearLayout llSearchLayoutFgm = ViewBindings.findChildViewById(rootView, id);
      if (llSearchLayoutFgm == null) {
        break missingId;
      }

      id = R.id.lv_editor_search_fgm;
      TKListView lvEditorSearchFgm = ViewBindings.findChildViewById(rootView, id);
      if (lvEditorSearchFgm == null) {
        break missingId;
      }

      id = R.id.pb_editor_fgm;
      ProgressBar pbEditorFgm = ViewBindings.findChildViewById(rootView, id);
      if (pbEditorFgm == null) {
        break missingId;
      }

      id = R.id.rl_editor_search_bg_fgm;
      RelativeLayout rlEditorSearchBgFgm = ViewBindings.findChildViewById(rootView, id);
      if (rlEditorSearchBgFgm == null) {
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

      id = R.id.sideBar_fgm;
      SideBar sideBarFgm = ViewBindings.findChildViewById(rootView, id);
      if (sideBarFgm == null) {
        break missingId;
      }

      id = R.id.subject_write_navigation;
      UINavigationView subjectWriteNavigation = ViewBindings.findChildViewById(rootView, id);
      if (subjectWriteNavigation == null) {
        break missingId;
      }

      // The only cast of the root in this method; a root that is not a RelativeLayout throws
      // ClassCastException here, after all lookups passed.
      return new ActSubjectWriteBinding((RelativeLayout) rootView, groupListFgm, llEditorBgInFgm,
          llSearchLayoutFgm, lvEditorSearchFgm, pbEditorFgm, rlEditorSearchBgFgm, searchCancelFgm,
          searchDeleteFgm, searchInputFgm, sideBarFgm, subjectWriteNavigation);
    }
    // Example: if lv_editor_search_fgm is missing, group_list_fgm, ll_editor_bg_in_fgm and
    // ll_search_layout_fgm are found, then the break leaves id equal to R.id.lv_editor_search_fgm,
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
