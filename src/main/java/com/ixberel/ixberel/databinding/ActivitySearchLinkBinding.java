/*
 * Binds the activity_search_link layout, whose root must be a RelativeLayout, to typed fields.
 * These include the search text field and its icons, several linear containers, a top bar, a list,
 * a view pager and an indicator. The inflate overloads build the tree and pass the root to bind,
 * which searches for each child by id in a fixed order and throws on the first one it cannot find.
 * The root is stored twice, as rootView and rootLayout, and the binding keeps only these
 * references, with no other state.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class ActivitySearchLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootLayout refers to the same view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final ImageView ivSearchType;

  @NonNull
  public final ImageView ivTopBarShadow;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchType;

  @NonNull
  public final LinearLayout llSearchTypeContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final View searchTypeDivider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchType;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns each argument as given and validates nothing. bind is what ensures every reference is
   * non-null.
   */
  public ActivitySearchLinkBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSearchClear,
      @NonNull ImageView ivSearchType, @NonNull ImageView ivTopBarShadow,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchType,
      @NonNull LinearLayout llSearchTypeContainer, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvSearch, @NonNull View searchTypeDivider, @NonNull TextView tvCancel,
      @NonNull TextView tvSearchType, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivSearchClear = ivSearchClear;
    this.ivSearchType = ivSearchType;
    this.ivTopBarShadow = ivTopBarShadow;
    this.llSearch = llSearch;
    this.llSearchType = llSearchType;
    this.llSearchTypeContainer = llSearchTypeContainer;
    this.magicIndicator = magicIndicator;
    this.rootLayout = rootLayout;
    this.rlTopBar = rlTopBar;
    this.rvSearch = rvSearch;
    this.searchTypeDivider = searchTypeDivider;
    this.tvCancel = tvCancel;
    this.tvSearchType = tvSearchType;
    this.viewPager = viewPager;
  }

  /**
   * Returns the narrower RelativeLayout type, so callers need no cast before adding it to a window
   * or a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout_ attributes are dropped,
    // and the caller must place the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that match it. attachToRoot is false
    // so the returned view is always the layout root. The addView below attaches it when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLinkBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every lookup first sets id, and a null result breaks out with that id kept.
    // For example, if et_search through ll_search_type_container are present but magic_indicator
    // is missing, id ends as R.id.magic_indicator, and the cast and later lookups are skipped.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.iv_search_type;
      ImageView ivSearchType = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchType == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_shadow;
      ImageView ivTopBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarShadow == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_type;
      LinearLayout llSearchType = ViewBindings.findChildViewById(rootView, id);
      if (llSearchType == null) {
        break missingId;
      }

      id = R.id.ll_search_type_container;
      LinearLayout llSearchTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTypeContainer == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root is taken directly, not searched for. This cast runs midway through the lookups,
      // so a root of another type throws ClassCastException here after magic_indicator and the
      // earlier children were found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.search_type_divider;
      View searchTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeDivider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_type;
      TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchType == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is cast once more for rootView, so both
      // root fields hold one instance.
      return new ActivitySearchLinkBinding((RelativeLayout) rootView, etSearch, ivSearch,
          ivSearchClear, ivSearchType, ivTopBarShadow, llSearch, llSearchType,
          llSearchTypeContainer, magicIndicator, rootLayout, rlTopBar, rvSearch, searchTypeDivider,
          tvCancel, tvSearchType, viewPager);
    }
    // Runs only after a break, since success returns inside the block. The numeric id becomes its
    // full resource name for the message, and no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
