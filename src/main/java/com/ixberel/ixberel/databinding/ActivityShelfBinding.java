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

/**
 * Holds the views of R.layout.activity_shelf, each looked up once in bind. Every field is non-null
 * once the binding exists.
 */
public final class ActivityShelfBinding implements ViewBinding {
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
  public final SwipeMenuListView lvShelfList;

  @NonNull
  public final UINavigationView navShelf;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than by ID lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvShelfDelete;

  @NonNull
  public final TextView tvShelfEmpty;

  @NonNull
  public final TextView tvShelfNavEdit;

  @NonNull
  public final TextView tvShelfNavSelect;

  /**
   * Parameter order must match the call in bind. Neighbouring views of the same type could be
   * swapped without a compile error.
   */
  public ActivityShelfBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShelfEmpty,
      @NonNull ImageView ivShelfEmptyLogo, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llShelfEmptyContainer, @NonNull LinearLayout llShelfEmptyImgWrapper,
      @NonNull SwipeMenuListView lvShelfList, @NonNull UINavigationView navShelf,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvShelfDelete,
      @NonNull TextView tvShelfEmpty, @NonNull TextView tvShelfNavEdit,
      @NonNull TextView tvShelfNavSelect) {
    this.rootView = rootView;
    this.btnShelfEmpty = btnShelfEmpty;
    this.ivShelfEmptyLogo = ivShelfEmptyLogo;
    this.llLoading = llLoading;
    this.llShelfEmptyContainer = llShelfEmptyContainer;
    this.llShelfEmptyImgWrapper = llShelfEmptyImgWrapper;
    this.lvShelfList = lvShelfList;
    this.navShelf = navShelf;
    this.rootLayout = rootLayout;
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
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the step below, so the binding
    // always wraps the inflated root.
    View root = inflater.inflate(R.layout.activity_shelf, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      // Lookups search only below rootView and run in this order, so when several views are
      // missing only the first one's ID is reported.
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

      // This cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first seven checks pass and before the last four run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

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

      return new ActivityShelfBinding((RelativeLayout) rootView, btnShelfEmpty, ivShelfEmptyLogo,
          llLoading, llShelfEmptyContainer, llShelfEmptyImgWrapper, lvShelfList, navShelf,
          rootLayout, tvShelfDelete, tvShelfEmpty, tvShelfNavEdit, tvShelfNavSelect);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into "package:type/name"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
