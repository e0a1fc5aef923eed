/*
 * Gives typed references to the nine views of the author area layout, either inflated here or
 * wrapped from an existing tree. Both inflate overloads pass the unattached layout root to bind.
 * Bind looks up seven required children in a fixed order, treats the ConstraintLayout root as both
 * rootView and authorAreaLayout, and throws a NullPointerException naming the first child it
 * cannot find. The fields are plain references fixed at construction, so they stay tied to the
 * tree that was bound.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchView;

public final class FgmAuthorAreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout choiceContainTopbar;

  @NonNull
  public final ConstraintLayout authorAreaLayout;

  @NonNull
  public final ProgressBar detailWaitView;

  /**
   * Holds the stub itself; once the stub is inflated Android removes it from the hierarchy, so
   * binding a tree after that point fails on this id.
   */
  @NonNull
  public final ViewStub guideQiandao;

  @NonNull
  public final ImageView mainPageIcon;

  @NonNull
  public final RecyclerView rvAuthorArea;

  @NonNull
  public final SearchView svAuthorAreaSearch;

  @NonNull
  public final View vChoiceAuthorArea;

  public FgmAuthorAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout choiceContainTopbar, @NonNull ConstraintLayout authorAreaLayout,
      @NonNull ProgressBar detailWaitView, @NonNull ViewStub guideQiandao,
      @NonNull ImageView mainPageIcon, @NonNull RecyclerView rvAuthorArea,
      @NonNull SearchView svAuthorAreaSearch, @NonNull View vChoiceAuthorArea) {
    this.rootView = rootView;
    this.choiceContainTopbar = choiceContainTopbar;
    this.authorAreaLayout = authorAreaLayout;
    this.detailWaitView = detailWaitView;
    this.guideQiandao = guideQiandao;
    this.mainPageIcon = mainPageIcon;
    this.rvAuthorArea = rvAuthorArea;
    this.svAuthorAreaSearch = svAuthorAreaSearch;
    this.vChoiceAuthorArea = vChoiceAuthorArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgmAuthorAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmAuthorAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the layout root as the result passed to bind; the manual addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fgm_author_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmAuthorAreaBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      // id is set before each lookup so every break leaves it naming the view that was just
      // missing; with several absent, only the first in this order is reported, e.g. a missing
      // detail_waitView hides a missing rv_author_area.
      id = R.id.choice_contain_topbar;
      RelativeLayout choiceContainTopbar = ViewBindings.findChildViewById(rootView, id);
      if (choiceContainTopbar == null) {
        break missingId;
      }

      // Cast, not looked up, because findChildViewById searches only descendants of the root; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout authorAreaLayout = (ConstraintLayout) rootView;
      id = R.id.detail_waitView;
      ProgressBar detailWaitView = ViewBindings.findChildViewById(rootView, id);
      if (detailWaitView == null) {
        break missingId;
      }

      id = R.id.guide_qiandao;
      ViewStub guideQiandao = ViewBindings.findChildViewById(rootView, id);
      if (guideQiandao == null) {
        break missingId;
      }

      id = R.id.main_page_icon;
      ImageView mainPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPageIcon == null) {
        break missingId;
      }

      id = R.id.rv_author_area;
      RecyclerView rvAuthorArea = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthorArea == null) {
        break missingId;
      }

      id = R.id.sv_author_area_search;
      SearchView svAuthorAreaSearch = ViewBindings.findChildViewById(rootView, id);
      if (svAuthorAreaSearch == null) {
        break missingId;
      }

      id = R.id.v_choice_author_area;
      View vChoiceAuthorArea = ViewBindings.findChildViewById(rootView, id);
      if (vChoiceAuthorArea == null) {
        break missingId;
      }

      // authorAreaLayout fills both the rootView and authorAreaLayout parameters, so those two
      // fields are the same object.
      return new FgmAuthorAreaBinding(authorAreaLayout, choiceContainTopbar, authorAreaLayout,
          detailWaitView, guideQiandao, mainPageIcon, rvAuthorArea, svAuthorAreaSearch,
          vChoiceAuthorArea);
    }
    // The message becomes "Missing required view with ID: " followed by a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
