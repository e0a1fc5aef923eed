/*
 * Binds the ranks screen layout to typed view fields. Either inflate builds the tree from
 * R.layout.frag_ranks, may add it to a parent, and hands it to bind, which finds each child by id
 * and fills the constructor. The root must be a LinearLayout, and ranksContainerLayout is that
 * same root object, not a child found by lookup. A missing child stops bind with a
 * NullPointerException naming its id, so a returned binding has no null field.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.rankspage.category.LayoutCategory;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class FragRanksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator daysIndicatorl;

  @NonNull
  public final ImageView ivSearchView;

  @NonNull
  public final LayoutCategory llCategoryLayout;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout ranksContainerLayout;

  @NonNull
  public final ViewPager ranksViewPager;

  @NonNull
  public final RelativeLayout rlContentView;

  @NonNull
  public final RelativeLayout rlRankTopBar;

  /**
   * Stores the views as given with no checks; bind is the path that ensures each argument is
   * non-null.
   */
  public FragRanksBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator daysIndicatorl,
      @NonNull ImageView ivSearchView, @NonNull LayoutCategory llCategoryLayout,
      @NonNull LinearLayout ranksContainerLayout, @NonNull ViewPager ranksViewPager,
      @NonNull RelativeLayout rlContentView, @NonNull RelativeLayout rlRankTopBar) {
    this.rootView = rootView;
    this.daysIndicatorl = daysIndicatorl;
    this.ivSearchView = ivSearchView;
    this.llCategoryLayout = llCategoryLayout;
    this.ranksContainerLayout = ranksContainerLayout;
    this.ranksViewPager = ranksViewPager;
    this.rlContentView = rlContentView;
    this.rlRankTopBar = rlRankTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRanksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root do not become layout parameters, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for parent
    // while leaving the view detached; the addView below does the attaching. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_ranks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRanksBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.days_indicatorl;
      // findChildViewById returns null when no descendant has the id, and the break leaves id
      // holding that id for the error message.
      MagicIndicator daysIndicatorl = ViewBindings.findChildViewById(rootView, id);
      if (daysIndicatorl == null) {
        break missingId;
      }

      id = R.id.iv_searchView;
      ImageView ivSearchView = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchView == null) {
        break missingId;
      }

      id = R.id.ll_category_layout;
      LayoutCategory llCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryLayout == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is needed here; a root that
      // is not a LinearLayout fails at this cast with ClassCastException.
      LinearLayout ranksContainerLayout = (LinearLayout) rootView;

      id = R.id.ranks_view_pager;
      ViewPager ranksViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ranksViewPager == null) {
        break missingId;
      }

      id = R.id.rl_contentView;
      RelativeLayout rlContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlContentView == null) {
        break missingId;
      }

      id = R.id.rl_rank_top_bar;
      RelativeLayout rlRankTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlRankTopBar == null) {
        break missingId;
      }

      return new FragRanksBinding((LinearLayout) rootView, daysIndicatorl, ivSearchView,
          llCategoryLayout, ranksContainerLayout, ranksViewPager, rlContentView, rlRankTopBar);
    }
    // Example: if every view up to ranks_view_pager is found but that one is not, id equals
    // R.id.ranks_view_pager here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
