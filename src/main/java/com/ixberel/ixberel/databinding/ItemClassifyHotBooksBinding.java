/*
 * Wraps the item_classify_hot_books layout, whose root is itself a RecyclerView, so there are no
 * child lookups. bind checks for null, casts the root and stores it in both fields.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class ItemClassifyHotBooksBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHotBooks;

  public ItemClassifyHotBooksBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHotBooks) {
    this.rootView = rootView;
    this.rvHotBooks = rvHotBooks;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyHotBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyHotBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_hot_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike bindings that search for children, this one can only fail on a null root or a root that
   * is not a RecyclerView.
   */
  @NonNull
  public static ItemClassifyHotBooksBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvHotBooks and rootView end up as the same RecyclerView instance.
    RecyclerView rvHotBooks = (RecyclerView) rootView;

    return new ItemClassifyHotBooksBinding((RecyclerView) rootView, rvHotBooks);
  }
}
