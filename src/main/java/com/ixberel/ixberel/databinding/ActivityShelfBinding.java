/*
 * Binds the shelf layout, whose RelativeLayout root holds eleven required children, to typed final
 * fields. Both inflate overloads inflate without attaching, optionally add the root to a parent,
 * then call bind. bind looks each ID up in order and throws with the resource name of the first
 * one missing. The root is exposed twice, as rootView and as contentLayout, which hold the same
 * object.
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

public final class ActivityShelfBinding implements ViewBinding {
  /**
   * Same object as contentLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button emptyShelfButton;

  @NonNull
  public final ImageView ivShelfEmptyLogo;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final LinearLayout emptyImageWrapper;

  @NonNull
  public final SwipeMenuListView shelfListView;

  @NonNull
  public final UINavigationView shelfNavigation;

  /**
   * bind fills this with the root cast to RelativeLayout, not with a looked-up child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView navEditText;

  @NonNull
  public final TextView navSelectText;

  /**
   * Assigns the views unchanged and checks nothing; bind is what guarantees each one was found.
   */
  public ActivityShelfBinding(@NonNull RelativeLayout rootView, @NonNull Button emptyShelfButton,
      @NonNull ImageView ivShelfEmptyLogo, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout emptyContainer, @NonNull LinearLayout emptyImageWrapper,
      @NonNull SwipeMenuListView shelfListView, @NonNull UINavigationView shelfNavigation,
      @NonNull RelativeLayout contentLayout, @NonNull TextView deleteText,
      @NonNull TextView emptyText, @NonNull TextView navEditText,
      @NonNull TextView navSelectText) {
    this.rootView = rootView;
    this.emptyShelfButton = emptyShelfButton;
    this.ivShelfEmptyLogo = ivShelfEmptyLogo;
    this.loadingLayout = loadingLayout;
    this.emptyContainer = emptyContainer;
    this.emptyImageWrapper = emptyImageWrapper;
    this.shelfListView = shelfListView;
    this.shelfNavigation = shelfNavigation;
    this.contentLayout = contentLayout;
    this.deleteText = deleteText;
    this.emptyText = emptyText;
    this.navEditText = navEditText;
    this.navSelectText = navSelectText;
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

  /**
   * A non-null parent supplies layout params for the root; attachToParent true requires a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static ActivityShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout with a RelativeLayout root; lookups stop at the first
   * missing ID.
   */
  @NonNull
  public static ActivityShelfBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      // Example: if btnShelfEmpty is found but ivShelfEmptyLogo is not, id is left at
      // R.id.ivShelfEmptyLogo and the message names only that view.
      id = R.id.btnShelfEmpty;
      Button emptyShelfButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyShelfButton == null) {
        break missingId;
      }

      id = R.id.ivShelfEmptyLogo;
      ImageView ivShelfEmptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShelfEmptyLogo == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.llShelfEmptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.llShelfEmptyImgWrapper;
      LinearLayout emptyImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageWrapper == null) {
        break missingId;
      }

      id = R.id.lvShelfList;
      SwipeMenuListView shelfListView = ViewBindings.findChildViewById(rootView, id);
      if (shelfListView == null) {
        break missingId;
      }

      id = R.id.navShelf;
      UINavigationView shelfNavigation = ViewBindings.findChildViewById(rootView, id);
      if (shelfNavigation == null) {
        break missingId;
      }

      // Because this cast comes after seven lookups, a root that is not a RelativeLayout throws
      // ClassCastException only if btnShelfEmpty through navShelf were all found; an earlier
      // missing child yields the missing-view exception instead.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tvShelfDelete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvShelfEmpty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvShelfNavEdit;
      TextView navEditText = ViewBindings.findChildViewById(rootView, id);
      if (navEditText == null) {
        break missingId;
      }

      id = R.id.tvShelfNavSelect;
      TextView navSelectText = ViewBindings.findChildViewById(rootView, id);
      if (navSelectText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast again here and is the same
      // object as contentLayout.
      return new ActivityShelfBinding((RelativeLayout) rootView, emptyShelfButton, ivShelfEmptyLogo,
          loadingLayout, emptyContainer, emptyImageWrapper, shelfListView, shelfNavigation,
          contentLayout, deleteText, emptyText, navEditText, navSelectText);
    }
    // Turns the ID left by the break into a resource name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
