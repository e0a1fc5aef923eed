/*
 * Binds the fragment_vip_area layout: a FrameLayout root plus nine children found by id, including
 * a RecyclerView, a text view, three ImageViews and four layout containers. inflate builds the
 * tree and hands its root to bind. bind resolves the nine ids in alphabetical order and either
 * returns a binding with all eleven final fields set or throws, naming the first missing id. When
 * built by bind, rootView and root are the same FrameLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class FragmentVipAreaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as TextView although its id is et_search, so any TextView subclass found there fits.
   * Callers get only TextView methods unless they cast.
   */
  @NonNull
  public final TextView searchText;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView bookshelfIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView topbarDivider;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout topBarLayout;

  @NonNull
  public final RelativeLayout bookshelfLayout;

  @NonNull
  public final RelativeLayout signInLayout;

  @NonNull
  public final RecyclerView vipAreaRecyclerView;

  /**
   * Stores the eleven references in parameter order. root sits between searchText and
   * bookshelfIcon, matching the order bind resolves them in.
   */
  public FragmentVipAreaBinding(@NonNull FrameLayout rootView, @NonNull TextView searchText,
      @NonNull FrameLayout root, @NonNull ImageView bookshelfIcon, @NonNull ImageView searchIcon,
      @NonNull ImageView topbarDivider, @NonNull LinearLayout searchLayout,
      @NonNull LinearLayout topBarLayout, @NonNull RelativeLayout bookshelfLayout,
      @NonNull RelativeLayout signInLayout, @NonNull RecyclerView vipAreaRecyclerView) {
    this.rootView = rootView;
    this.searchText = searchText;
    this.root = root;
    this.bookshelfIcon = bookshelfIcon;
    this.searchIcon = searchIcon;
    this.topbarDivider = topbarDivider;
    this.searchLayout = searchLayout;
    this.topBarLayout = topBarLayout;
    this.bookshelfLayout = bookshelfLayout;
    this.signInLayout = signInLayout;
    this.vipAreaRecyclerView = vipAreaRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipAreaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // et_search sorts first, so it is checked before the root cast; a missing search view is
      // reported even when the root has the wrong type.
      id = R.id.et_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // From here on, a root that is not a FrameLayout stops bind with ClassCastException instead
      // of a missing-id message.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.iv_bookshelf;
      ImageView bookshelfIcon = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.iv_topbar_divider;
      ImageView topbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (topbarDivider == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_bookshelf;
      RelativeLayout bookshelfLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookshelfLayout == null) {
        break missingId;
      }

      id = R.id.rl_sign_in;
      RelativeLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      // rv_vip_area is the last lookup, so it is reported only when all eight earlier ids were
      // found.
      id = R.id.rv_vip_area;
      RecyclerView vipAreaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipAreaRecyclerView == null) {
        break missingId;
      }

      return new FragmentVipAreaBinding((FrameLayout) rootView, searchText, root, bookshelfIcon,
          searchIcon, topbarDivider, searchLayout, topBarLayout, bookshelfLayout, signInLayout,
          vipAreaRecyclerView);
    }
    // Builds the message from the resource name of id; for example, a missing rl_sign_in yields
    // text ending in :id/rl_sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
