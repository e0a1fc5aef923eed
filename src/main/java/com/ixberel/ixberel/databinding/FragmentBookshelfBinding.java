/*
 * Binds the bookshelf layout to typed fields: a RelativeLayout root holding a SwipeMenuListView, a
 * UINavigationView, a Button, an ImageView, several LinearLayouts and four TextViews. Either
 * inflate builds the tree from R.layout.fragment_bookshelf, may attach it, and calls bind. bind
 * looks up twelve children in a fixed order and stops at the first missing one with a
 * NullPointerException naming its id. rlContentLayout is the root itself, not a child.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnShelfEmpty;

  @NonNull
  public final ImageView ivShelfEmptyLogo;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llShelfEmptyContainer;

  @NonNull
  public final LinearLayout llShelfEmptyImgWrapper;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final SwipeMenuListView lvShelfList;

  @NonNull
  public final UINavigationView navShelf;

  /**
   * Same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final RelativeLayout rlContentLayout;

  @NonNull
  public final TextView tvShelfDelete;

  @NonNull
  public final TextView tvShelfEmpty;

  @NonNull
  public final TextView tvShelfNavEdit;

  @NonNull
  public final TextView tvShelfNavSelect;

  /**
   * Takes fourteen views in field order, and bind passes them by position. Four TextView
   * parameters sit side by side, so swapping two of them still compiles but binds the wrong view.
   */
  public FragmentBookshelfBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShelfEmpty,
      @NonNull ImageView ivShelfEmptyLogo, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llShelfEmptyContainer, @NonNull LinearLayout llShelfEmptyImgWrapper,
      @NonNull LinearLayout loginContainer, @NonNull SwipeMenuListView lvShelfList,
      @NonNull UINavigationView navShelf, @NonNull RelativeLayout rlContentLayout,
      @NonNull TextView tvShelfDelete, @NonNull TextView tvShelfEmpty, @NonNull TextView tvShelfNavEdit,
      @NonNull TextView tvShelfNavSelect) {
    this.rootView = rootView;
    this.btnShelfEmpty = btnShelfEmpty;
    this.ivShelfEmptyLogo = ivShelfEmptyLogo;
    this.llLoading = llLoading;
    this.llShelfEmptyContainer = llShelfEmptyContainer;
    this.llShelfEmptyImgWrapper = llShelfEmptyImgWrapper;
    this.loginContainer = loginContainer;
    this.lvShelfList = lvShelfList;
    this.navShelf = navShelf;
    this.rlContentLayout = rlContentLayout;
    this.tvShelfDelete = tvShelfDelete;
    this.tvShelfEmpty = tvShelfEmpty;
    this.tvShelfNavEdit = tvShelfNavEdit;
    this.tvShelfNavSelect = tvShelfNavSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only, and addView below attaches the view; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btnShelfEmpty;
      Button btnShelfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnShelfEmpty == null) {
        break missingId;
      }

      id = R.id.ivShelfEmptyLogo;
      ImageView ivShelfEmptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShelfEmptyLogo == null) {
        break missingId;
      }

      // Ids mix camel case, such as btnShelfEmpty, with snake case, such as ll_loading and
      // login_container; each lookup must match the id exactly as the layout declares it.
      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llShelfEmptyContainer;
      LinearLayout llShelfEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShelfEmptyContainer == null) {
        break missingId;
      }

      id = R.id.llShelfEmptyImgWrapper;
      LinearLayout llShelfEmptyImgWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llShelfEmptyImgWrapper == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // findChildViewById returns its generic type, so a view of a class other than
      // SwipeMenuListView under this id fails here with ClassCastException, not the missing-id
      // error.
      id = R.id.lvShelfList;
      SwipeMenuListView lvShelfList = ViewBindings.findChildViewById(rootView, id);
      if (lvShelfList == null) {
        break missingId;
      }

      id = R.id.navShelf;
      UINavigationView navShelf = ViewBindings.findChildViewById(rootView, id);
      if (navShelf == null) {
        break missingId;
      }

      // Between navShelf and tvShelfDelete the root is reused, so this step cannot fail on a
      // missing id; a root that is not a RelativeLayout fails with ClassCastException.
      RelativeLayout rlContentLayout = (RelativeLayout) rootView;

      id = R.id.tvShelfDelete;
      TextView tvShelfDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfDelete == null) {
        break missingId;
      }

      id = R.id.tvShelfEmpty;
      TextView tvShelfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfEmpty == null) {
        break missingId;
      }

      id = R.id.tvShelfNavEdit;
      TextView tvShelfNavEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfNavEdit == null) {
        break missingId;
      }

      id = R.id.tvShelfNavSelect;
      TextView tvShelfNavSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvShelfNavSelect == null) {
        break missingId;
      }

      // Arguments match the constructor by position, and rootView and rlContentLayout both receive
      // the same object.
      return new FragmentBookshelfBinding((RelativeLayout) rootView, btnShelfEmpty, ivShelfEmptyLogo,
          llLoading, llShelfEmptyContainer, llShelfEmptyImgWrapper, loginContainer, lvShelfList,
          navShelf, rlContentLayout, tvShelfDelete, tvShelfEmpty, tvShelfNavEdit, tvShelfNavSelect);
    }
    // Example: if the first eight lookups succeed and tvShelfDelete is absent, id holds
    // R.id.tvShelfDelete here, and the four later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
