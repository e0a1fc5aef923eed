/*
 * Wraps one inflated hot_books_vertical_item tree and holds typed references to its
 * ConstraintLayout root and ten views found by id, so callers need no repeated findViewById calls.
 * The inflate overloads build the tree and pass its root to bind, and bind also works on a tree
 * inflated elsewhere. bind either returns a binding with every field set or throws, so no field of
 * a built binding is null, and all fields are final.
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
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class HotBooksVerticalItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, because findChildViewById searches
   * only the views below the root and could not find the root's own id; this field and rootView
   * are the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clHotBooksVerticalItem;

  @NonNull
  public final ImageView ivHotBooksVerticalBottomBg;

  @NonNull
  public final ImageView ivHotBooksVerticalCover;

  @NonNull
  public final ImageView ivHotBooksVerticalCoverLabel;

  @NonNull
  public final ImageView ivHotBooksVerticalEye;

  @NonNull
  public final RoundFrameLayout rflHotBooksVerticalCover;

  @NonNull
  public final TextView tvHotBooksVerticalAuthor;

  @NonNull
  public final TextView tvHotBooksVerticalClick;

  @NonNull
  public final TextView tvHotBooksVerticalTitle;

  @NonNull
  public final TextView tvHotBooksVerticalTitleHeader;

  @NonNull
  public final View vHotBooksVerticalCoverMask;

  public HotBooksVerticalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHotBooksVerticalItem,
      @NonNull ImageView ivHotBooksVerticalBottomBg, @NonNull ImageView ivHotBooksVerticalCover,
      @NonNull ImageView ivHotBooksVerticalCoverLabel, @NonNull ImageView ivHotBooksVerticalEye,
      @NonNull RoundFrameLayout rflHotBooksVerticalCover, @NonNull TextView tvHotBooksVerticalAuthor,
      @NonNull TextView tvHotBooksVerticalClick, @NonNull TextView tvHotBooksVerticalTitle,
      @NonNull TextView tvHotBooksVerticalTitleHeader, @NonNull View vHotBooksVerticalCoverMask) {
    this.rootView = rootView;
    this.clHotBooksVerticalItem = clHotBooksVerticalItem;
    this.ivHotBooksVerticalBottomBg = ivHotBooksVerticalBottomBg;
    this.ivHotBooksVerticalCover = ivHotBooksVerticalCover;
    this.ivHotBooksVerticalCoverLabel = ivHotBooksVerticalCoverLabel;
    this.ivHotBooksVerticalEye = ivHotBooksVerticalEye;
    this.rflHotBooksVerticalCover = rflHotBooksVerticalCover;
    this.tvHotBooksVerticalAuthor = tvHotBooksVerticalAuthor;
    this.tvHotBooksVerticalClick = tvHotBooksVerticalClick;
    this.tvHotBooksVerticalTitle = tvHotBooksVerticalTitle;
    this.tvHotBooksVerticalTitleHeader = tvHotBooksVerticalTitleHeader;
    this.vHotBooksVerticalCoverMask = vHotBooksVerticalCoverMask;
  }

  /**
   * Returns the root typed as ConstraintLayout, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotBooksVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotBooksVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build matching LayoutParams; with true it
    // would return parent instead of the layout root, and bind needs the layout root. Attaching is
    // done by hand below, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.hot_books_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotBooksVerticalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken by cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout clHotBooksVerticalItem = (ConstraintLayout) rootView;

      id = R.id.iv_hot_books_vertical_bottom_bg;
      // The generic result is cast to ImageView at this assignment, so an id used by a view of
      // another type throws ClassCastException instead of yielding null.
      ImageView ivHotBooksVerticalBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHotBooksVerticalBottomBg == null) {
        // Jumps past the return to the code after the block, with id still holding the lookup that
        // failed.
        break missingId;
      }

      // Lookups run in this fixed order and the first null ends the search; if both the cover and
      // the title views are absent, only iv_hot_books_vertical_cover is reported.
      id = R.id.iv_hot_books_vertical_cover;
      ImageView ivHotBooksVerticalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHotBooksVerticalCover == null) {
        break missingId;
      }

      id = R.id.iv_hot_books_vertical_cover_label;
      ImageView ivHotBooksVerticalCoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivHotBooksVerticalCoverLabel == null) {
        break missingId;
      }

      id = R.id.iv_hot_books_vertical_eye;
      ImageView ivHotBooksVerticalEye = ViewBindings.findChildViewById(rootView, id);
      if (ivHotBooksVerticalEye == null) {
        break missingId;
      }

      id = R.id.rfl_hot_books_vertical_cover;
      RoundFrameLayout rflHotBooksVerticalCover = ViewBindings.findChildViewById(rootView, id);
      if (rflHotBooksVerticalCover == null) {
        break missingId;
      }

      id = R.id.tv_hot_books_vertical_author;
      TextView tvHotBooksVerticalAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBooksVerticalAuthor == null) {
        break missingId;
      }

      id = R.id.tv_hot_books_vertical_click;
      TextView tvHotBooksVerticalClick = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBooksVerticalClick == null) {
        break missingId;
      }

      id = R.id.tv_hot_books_vertical_title;
      TextView tvHotBooksVerticalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBooksVerticalTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_books_vertical_title_header;
      TextView tvHotBooksVerticalTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBooksVerticalTitleHeader == null) {
        break missingId;
      }

      id = R.id.v_hot_books_vertical_cover_mask;
      View vHotBooksVerticalCoverMask = ViewBindings.findChildViewById(rootView, id);
      if (vHotBooksVerticalCoverMask == null) {
        break missingId;
      }

      return new HotBooksVerticalItemBinding((ConstraintLayout) rootView, clHotBooksVerticalItem,
          ivHotBooksVerticalBottomBg, ivHotBooksVerticalCover, ivHotBooksVerticalCoverLabel,
          ivHotBooksVerticalEye, rflHotBooksVerticalCover, tvHotBooksVerticalAuthor,
          tvHotBooksVerticalClick, tvHotBooksVerticalTitle, tvHotBooksVerticalTitleHeader,
          vHotBooksVerticalCoverMask);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.ixberel.ixberel:id/tv_hot_books_vertical_title when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is the only failure path; bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
