/*
 * Binds choice_contain_fgmlay, a ConstraintLayout screen holding a top bar, a pager container, a
 * stub, an icon, a category-tab view and a SearchView, to typed fields. inflate creates the layout
 * and passes its root to bind. bind resolves the six children in declaration order and builds the
 * binding only if all are present. The first missing id ends binding with a NullPointerException
 * that names it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchView;

public final class ChoiceContainFgmlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout choiceContainTopbar;

  @NonNull
  public final FrameLayout choiceContainViewpager;

  /**
   * Holds the ViewStub as laid out; once a ViewStub is inflated it is replaced in the hierarchy,
   * so this reference keeps pointing at the stub rather than at its inflated content.
   */
  @NonNull
  public final ViewStub guideQiandao;

  @NonNull
  public final ImageView mainPageIcon;

  /**
   * Typed as plain View, so callers must cast to reach any widget-specific API.
   */
  @NonNull
  public final View svChoiceCategoryTab;

  @NonNull
  public final SearchView svMainSearch;

  public ChoiceContainFgmlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout choiceContainTopbar, @NonNull FrameLayout choiceContainViewpager,
      @NonNull ViewStub guideQiandao, @NonNull ImageView mainPageIcon,
      @NonNull View svChoiceCategoryTab, @NonNull SearchView svMainSearch) {
    this.rootView = rootView;
    this.choiceContainTopbar = choiceContainTopbar;
    this.choiceContainViewpager = choiceContainViewpager;
    this.guideQiandao = guideQiandao;
    this.mainPageIcon = mainPageIcon;
    this.svChoiceCategoryTab = svChoiceCategoryTab;
    this.svMainSearch = svMainSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceContainFgmlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceContainFgmlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, when requested, is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.choice_contain_fgmlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceContainFgmlayBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.choice_contain_topbar;
      RelativeLayout choiceContainTopbar = ViewBindings.findChildViewById(rootView, id);
      if (choiceContainTopbar == null) {
        break missingId;
      }

      id = R.id.choice_contain_viewpager;
      FrameLayout choiceContainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (choiceContainViewpager == null) {
        break missingId;
      }

      id = R.id.guide_qiandao;
      // Found only while the stub is still uninflated; after inflation the stub leaves the
      // hierarchy, so binding the same root again would stop at guide_qiandao.
      ViewStub guideQiandao = ViewBindings.findChildViewById(rootView, id);
      if (guideQiandao == null) {
        break missingId;
      }

      id = R.id.main_page_icon;
      ImageView mainPageIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainPageIcon == null) {
        break missingId;
      }

      id = R.id.sv_choice_category_tab;
      View svChoiceCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (svChoiceCategoryTab == null) {
        break missingId;
      }

      id = R.id.sv_main_search;
      // The generic lookup result is assigned straight to SearchView, so a view of another class
      // under this id throws ClassCastException rather than the missing-id exception.
      SearchView svMainSearch = ViewBindings.findChildViewById(rootView, id);
      if (svMainSearch == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so missing children are reported
      // before a wrong root type.
      return new ChoiceContainFgmlayBinding((ConstraintLayout) rootView, choiceContainTopbar,
          choiceContainViewpager, guideQiandao, mainPageIcon, svChoiceCategoryTab, svMainSearch);
    }
    // The numeric id is turned into its resource name so the message identifies the child by its
    // layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
