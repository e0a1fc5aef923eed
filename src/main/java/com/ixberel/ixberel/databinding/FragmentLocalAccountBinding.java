/*
 * Binds the fragment_local_account layout: a TKListView, a title, a tips label, a submit label and
 * a use-other-account label under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind, which casts the root first and then finds each of the five children in order. Any missing
 * child aborts with an exception naming it, so a partly filled binding is never returned.
 * containerLayout and rootView refer to the same view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FragmentLocalAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Identical to rootView; bind sets it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TKListView lvLocalAccountManagerRoot;

  @NonNull
  public final TextView tvLocalAccountManagerTips;

  @NonNull
  public final TextView tvLocalAccountManagerTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUseOtherAccountLogin;

  /**
   * Stores the views as given without checks. bind is the path that makes sure each one is
   * non-null and found under the same root.
   */
  public FragmentLocalAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TKListView lvLocalAccountManagerRoot,
      @NonNull TextView tvLocalAccountManagerTips,
      @NonNull TextView tvLocalAccountManagerTitle, @NonNull TextView tvSubmit,
      @NonNull TextView tvUseOtherAccountLogin) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.lvLocalAccountManagerRoot = lvLocalAccountManagerRoot;
    this.tvLocalAccountManagerTips = tvLocalAccountManagerTips;
    this.tvLocalAccountManagerTitle = tvLocalAccountManagerTitle;
    this.tvSubmit = tvSubmit;
    this.tvUseOtherAccountLogin = tvUseOtherAccountLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException even if
      // every child exists.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.lv_local_account_manager_root;
      TKListView lvLocalAccountManagerRoot = ViewBindings.findChildViewById(rootView, id);
      if (lvLocalAccountManagerRoot == null) {
        break missingId;
      }

      id = R.id.tv_local_account_manager_tips;
      TextView tvLocalAccountManagerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAccountManagerTips == null) {
        break missingId;
      }

      id = R.id.tv_local_account_manager_title;
      TextView tvLocalAccountManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAccountManagerTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Last check. If tv_submit and tv_use_other_account_login are both absent, tv_submit is
      // reported because it comes first.
      id = R.id.tv_use_other_account_login;
      TextView tvUseOtherAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUseOtherAccountLogin == null) {
        break missingId;
      }

      // The root is cast a second time; it is the same object as containerLayout.
      return new FragmentLocalAccountBinding((ConstraintLayout) rootView, containerLayout,
          lvLocalAccountManagerRoot, tvLocalAccountManagerTips, tvLocalAccountManagerTitle,
          tvSubmit, tvUseOtherAccountLogin);
    }
    // id still holds the failed lookup, so getResourceName returns that child's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
