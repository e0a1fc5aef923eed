/*
 * Binds the activity_books layout: its LinearLayout root, also held as llBooks, plus a TKListView
 * and a UINavigationView found by ID. Callers get an instance through inflate, which expands the
 * layout and calls bind, or by calling bind on an existing root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActivityBooksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBooks;

  @NonNull
  public final TKListView lvBooksPage;

  @NonNull
  public final UINavigationView unvBooksPage;

  public ActivityBooksBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBooks,
      @NonNull TKListView lvBooksPage, @NonNull UINavigationView unvBooksPage) {
    this.rootView = rootView;
    this.llBooks = llBooks;
    this.lvBooksPage = lvBooksPage;
    this.unvBooksPage = unvBooksPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first here, so a root that is not a LinearLayout throws ClassCastException
   * before any child lookup.
   */
  @NonNull
  public static ActivityBooksBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is first assigned at the lv_books_page lookup. Each break follows an assignment, so id is
    // always set when the error path reads it.
    missingId: {
      LinearLayout llBooks = (LinearLayout) rootView;

      id = R.id.lv_books_page;
      TKListView lvBooksPage = ViewBindings.findChildViewById(rootView, id);
      if (lvBooksPage == null) {
        break missingId;
      }

      id = R.id.unv_books_page;
      UINavigationView unvBooksPage = ViewBindings.findChildViewById(rootView, id);
      if (unvBooksPage == null) {
        break missingId;
      }

      // llBooks is passed twice because both rootView and llBooks point at the root.
      return new ActivityBooksBinding(llBooks, llBooks, lvBooksPage, unvBooksPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
