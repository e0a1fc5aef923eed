/*
 * Gives typed access to the views of the item_classify_new_books layout: a ConstraintLayout root
 * that is also exposed as llContent, an image, three book title texts and a divider. The inflate
 * overloads inflate that layout and delegate to bind. bind resolves five required children by ID
 * in a fixed order and throws a NullPointerException naming the first child it cannot find. The
 * three title texts are separate fields, so showing more books needs new IDs in the layout and new
 * fields here.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemClassifyNewBooksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClassifyNewest;

  /**
   * Holds the same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvClassifyNewestBook1;

  @NonNull
  public final TextView tvClassifyNewestBook2;

  @NonNull
  public final TextView tvClassifyNewestBook3;

  @NonNull
  public final View vTopDivideLine;

  public ItemClassifyNewBooksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClassifyNewest, @NonNull ConstraintLayout llContent,
      @NonNull TextView tvClassifyNewestBook1, @NonNull TextView tvClassifyNewestBook2,
      @NonNull TextView tvClassifyNewestBook3, @NonNull View vTopDivideLine) {
    this.rootView = rootView;
    this.ivClassifyNewest = ivClassifyNewest;
    this.llContent = llContent;
    this.tvClassifyNewestBook1 = tvClassifyNewestBook1;
    this.tvClassifyNewestBook2 = tvClassifyNewestBook2;
    this.tvClassifyNewestBook3 = tvClassifyNewestBook3;
    this.vTopDivideLine = vTopDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyNewBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyNewBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters, and addView below performs the attach.
    // attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_classify_new_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyNewBooksBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the first missing child. For
    // example, if the first two book texts exist but tv_classify_newest_book_3 does not, the error
    // names tv_classify_newest_book_3.
    missingId: {
      id = R.id.iv_classify_newest;
      ImageView ivClassifyNewest = ViewBindings.findChildViewById(rootView, id);
      if (ivClassifyNewest == null) {
        break missingId;
      }

      // Cast after the image lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before any book text is searched.
      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.tv_classify_newest_book_1;
      TextView tvClassifyNewestBook1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyNewestBook1 == null) {
        break missingId;
      }

      id = R.id.tv_classify_newest_book_2;
      TextView tvClassifyNewestBook2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyNewestBook2 == null) {
        break missingId;
      }

      id = R.id.tv_classify_newest_book_3;
      TextView tvClassifyNewestBook3 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyNewestBook3 == null) {
        break missingId;
      }

      id = R.id.v_top_divide_line;
      View vTopDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopDivideLine == null) {
        break missingId;
      }

      // Built only when every lookup returned a view, so no field of the binding is null.
      return new ItemClassifyNewBooksBinding((ConstraintLayout) rootView, ivClassifyNewest,
          llContent, tvClassifyNewestBook1, tvClassifyNewestBook2, tvClassifyNewestBook3,
          vTopDivideLine);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
