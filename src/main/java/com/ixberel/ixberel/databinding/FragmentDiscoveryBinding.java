/*
 * Holds direct references to the views of the fragment_discovery layout, so callers skip repeated
 * id lookups. Either inflate overload builds the view tree and hands it to bind. bind finds six
 * required children beneath the ConstraintLayout root and passes them, with the root, to the
 * constructor. An instance exists only when every child was found; otherwise bind throws before
 * building anything. All fields are final and set once, so they keep pointing at the views found
 * at bind time.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchView;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchView discoverySearchView;

  @NonNull
  public final RelativeLayout discoveryViewContainer;

  /**
   * Holds the stub itself. Inflating a ViewStub replaces it in its parent, and this field is never
   * updated, so the inflated content must be taken from what the stub's inflate call returns.
   */
  @NonNull
  public final ViewStub guideQiandao;

  @NonNull
  public final ImageView ivDiscoveryIcon;

  @NonNull
  public final RelativeLayout rlDiscoveryTopBar;

  @NonNull
  public final View vChoiceSearch;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * actually found in the same tree.
   */
  public FragmentDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView discoverySearchView, @NonNull RelativeLayout discoveryViewContainer,
      @NonNull ViewStub guideQiandao, @NonNull ImageView ivDiscoveryIcon,
      @NonNull RelativeLayout rlDiscoveryTopBar, @NonNull View vChoiceSearch) {
    this.rootView = rootView;
    this.discoverySearchView = discoverySearchView;
    this.discoveryViewContainer = discoveryViewContainer;
    this.guideQiandao = guideQiandao;
    this.ivDiscoveryIcon = ivDiscoveryIcon;
    this.rlDiscoveryTopBar = rlDiscoveryTopBar;
    this.vChoiceSearch = vChoiceSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from the XML are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.discovery_search_view;
      SearchView discoverySearchView = ViewBindings.findChildViewById(rootView, id);
      if (discoverySearchView == null) {
        break missingId;
      }

      id = R.id.discovery_view_container;
      RelativeLayout discoveryViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (discoveryViewContainer == null) {
        break missingId;
      }

      id = R.id.guide_qiandao;
      ViewStub guideQiandao = ViewBindings.findChildViewById(rootView, id);
      if (guideQiandao == null) {
        break missingId;
      }

      id = R.id.iv_discovery_icon;
      ImageView ivDiscoveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryIcon == null) {
        break missingId;
      }

      id = R.id.rl_discovery_top_bar;
      RelativeLayout rlDiscoveryTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscoveryTopBar == null) {
        break missingId;
      }

      id = R.id.v_choice_search;
      View vChoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (vChoiceSearch == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root of another type then fails with
      // ClassCastException, not the missing-view error.
      return new FragmentDiscoveryBinding((ConstraintLayout) rootView, discoverySearchView,
          discoveryViewContainer, guideQiandao, ivDiscoveryIcon, rlDiscoveryTopBar,
          vChoiceSearch);
    }
    // Reached only through a break, with id still holding the lookup that failed. If only
    // v_choice_search is absent, its full resource name in package:type/entry form goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
