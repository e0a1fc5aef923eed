/*
 * Wraps the views of the discovery_new_books layout so callers can reach them as typed, non-null
 * fields instead of repeated id lookups. Either inflate overload inflates that layout, optionally
 * adds it to a parent, and hands the root to bind. bind resolves every required child by id in a
 * fixed order and builds the instance only when all are present. A missing child aborts binding
 * with an exception naming the first absent id, so an instance returned by bind has every field
 * set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.HotBookVerticalItem;

public final class DiscoveryNewBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final HotBookVerticalItem firstBookItem;

  @NonNull
  public final HotBookVerticalItem secondBookItem;

  @NonNull
  public final HotBookVerticalItem thirdBookItem;

  @NonNull
  public final Space firstSpace;

  @NonNull
  public final Space secondSpace;

  @NonNull
  public final TextView newBooksTitle;

  @NonNull
  public final TextView bottomText1;

  @NonNull
  public final TextView bottomText2;

  @NonNull
  public final TextView bottomText3;

  @NonNull
  public final TextView bottomText4;

  @NonNull
  public final View discoveryDivider;

  @NonNull
  public final View newBooksHeader;

  @NonNull
  public final View newBooksHorizontalLine;

  @NonNull
  public final View newBooksVerticalLine;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * argument was actually found.
   */
  public DiscoveryNewBooksBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull HotBookVerticalItem firstBookItem,
      @NonNull HotBookVerticalItem secondBookItem, @NonNull HotBookVerticalItem thirdBookItem,
      @NonNull Space firstSpace, @NonNull Space secondSpace, @NonNull TextView newBooksTitle,
      @NonNull TextView bottomText1, @NonNull TextView bottomText2, @NonNull TextView bottomText3,
      @NonNull TextView bottomText4, @NonNull View discoveryDivider, @NonNull View newBooksHeader,
      @NonNull View newBooksHorizontalLine, @NonNull View newBooksVerticalLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.firstBookItem = firstBookItem;
    this.secondBookItem = secondBookItem;
    this.thirdBookItem = thirdBookItem;
    this.firstSpace = firstSpace;
    this.secondSpace = secondSpace;
    this.newBooksTitle = newBooksTitle;
    this.bottomText1 = bottomText1;
    this.bottomText2 = bottomText2;
    this.bottomText3 = bottomText3;
    this.bottomText4 = bottomText4;
    this.discoveryDivider = discoveryDivider;
    this.newBooksHeader = newBooksHeader;
    this.newBooksHorizontalLine = newBooksHorizontalLine;
    this.newBooksVerticalLine = newBooksVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryNewBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, so layout_* attributes on the layout's
    // root element have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryNewBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build matching LayoutParams; attachToRoot is false so
    // this method decides separately whether to add the view.
    View root = inflater.inflate(R.layout.discovery_new_books, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent; the root is
      // appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryNewBooksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id it just searched,
    // so the code after the block reports exactly the first missing view; only a full pass reaches
    // the return inside.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns null when no view with this id exists under rootView, rather
      // than throwing.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Cast without a lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining children are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The three book items are checked in order 1, 2, 3; if item 2 is absent, id holds
      // R.id.sh_hot_books_vertical_item_2 when the block exits, and item 3 is never looked up.
      id = R.id.sh_hot_books_vertical_item_1;
      HotBookVerticalItem firstBookItem = ViewBindings.findChildViewById(rootView, id);
      if (firstBookItem == null) {
        break missingId;
      }

      id = R.id.sh_hot_books_vertical_item_2;
      HotBookVerticalItem secondBookItem = ViewBindings.findChildViewById(rootView, id);
      if (secondBookItem == null) {
        break missingId;
      }

      id = R.id.sh_hot_books_vertical_item_3;
      HotBookVerticalItem thirdBookItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdBookItem == null) {
        break missingId;
      }

      id = R.id.sh_hot_books_vertical_space_1;
      Space firstSpace = ViewBindings.findChildViewById(rootView, id);
      if (firstSpace == null) {
        break missingId;
      }

      id = R.id.sh_hot_books_vertical_space_2;
      Space secondSpace = ViewBindings.findChildViewById(rootView, id);
      if (secondSpace == null) {
        break missingId;
      }

      id = R.id.tv_hot_new_books;
      TextView newBooksTitle = ViewBindings.findChildViewById(rootView, id);
      if (newBooksTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_new_books_bottom_1;
      TextView bottomText1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomText1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_new_books_bottom_2;
      TextView bottomText2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomText2 == null) {
        break missingId;
      }

      id = R.id.tv_hot_new_books_bottom_3;
      TextView bottomText3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomText3 == null) {
        break missingId;
      }

      id = R.id.tv_hot_new_books_bottom_4;
      TextView bottomText4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomText4 == null) {
        break missingId;
      }

      id = R.id.v_discovery_hot_divide;
      View discoveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (discoveryDivider == null) {
        break missingId;
      }

      id = R.id.v_hot_new_books_header;
      View newBooksHeader = ViewBindings.findChildViewById(rootView, id);
      if (newBooksHeader == null) {
        break missingId;
      }

      id = R.id.v_hot_new_books_hor_line;
      View newBooksHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (newBooksHorizontalLine == null) {
        break missingId;
      }

      id = R.id.v_hot_new_books_ver_line;
      View newBooksVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (newBooksVerticalLine == null) {
        break missingId;
      }

      // Arguments are matched by position; the three HotBookVerticalItem values and the four
      // bottom TextViews share types, so swapping two of them would still compile but bind the
      // wrong view to a field.
      return new DiscoveryNewBooksBinding((ConstraintLayout) rootView, barrier, contentLayout,
          firstBookItem, secondBookItem, thirdBookItem, firstSpace, secondSpace, newBooksTitle,
          bottomText1, bottomText2, bottomText3, bottomText4, discoveryDivider, newBooksHeader,
          newBooksHorizontalLine, newBooksVerticalLine);
    }
    // Turns the int id into its full resource name, so the failure message names the missing view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
