/*
 * Wraps the activity_comment_detail layout, whose root is an ImeDetectLinearLayout, in fifteen
 * final view fields. They cover a comment bar, a navigation bar with back, operation and shadow
 * images, a delete-by-author row, a mask view, a RecyclerView and two TextViews. The inflate
 * overloads produce the root and pass it to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind resolves thirteen children by id in a fixed order, stops at the first
 * missing one with an exception naming its resource, and builds the binding only when all are
 * found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.widget.CommentLayout;

public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  public final ImeDetectLinearLayout rootView;

  @NonNull
  public final CommentLayout commentBar;

  @NonNull
  public final ImageView ivCommentDeleteByAuthor;

  @NonNull
  public final ImageView ivCommentNavBack;

  @NonNull
  public final ImageView ivCommentNavOperation;

  @NonNull
  public final ImageView ivCommentNavShadow;

  @NonNull
  public final LinearLayout llCommentDeleteByAuthor;

  @NonNull
  public final LinearLayout llCommentNavBack;

  @NonNull
  public final LinearLayout llCommentNavBar;

  /**
   * Typed as FrameLayout, unlike the other navigation-bar containers, which are LinearLayouts, so
   * casting it to LinearLayout would fail.
   */
  @NonNull
  public final FrameLayout llCommentNavOperation;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final ImeDetectLinearLayout llRootView;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rvCommentList;

  /**
   * The field and its id keep the tv_commend spelling, and code must use that spelling as written
   * to reach this TextView.
   */
  @NonNull
  public final TextView tvCommendDeleteByAuthor;

  @NonNull
  public final TextView tvCommentDetailTitle;

  /**
   * Takes the views as given and checks nothing; only bind guarantees that every argument is a
   * present view.
   */
  public ActivityCommentDetailBinding(@NonNull ImeDetectLinearLayout rootView,
      @NonNull CommentLayout commentBar, @NonNull ImageView ivCommentDeleteByAuthor,
      @NonNull ImageView ivCommentNavBack, @NonNull ImageView ivCommentNavOperation,
      @NonNull ImageView ivCommentNavShadow, @NonNull LinearLayout llCommentDeleteByAuthor,
      @NonNull LinearLayout llCommentNavBack, @NonNull LinearLayout llCommentNavBar,
      @NonNull FrameLayout llCommentNavOperation, @NonNull ImeDetectLinearLayout llRootView,
      @NonNull View mask, @NonNull RecyclerView rvCommentList,
      @NonNull TextView tvCommendDeleteByAuthor, @NonNull TextView tvCommentDetailTitle) {
    this.rootView = rootView;
    this.commentBar = commentBar;
    this.ivCommentDeleteByAuthor = ivCommentDeleteByAuthor;
    this.ivCommentNavBack = ivCommentNavBack;
    this.ivCommentNavOperation = ivCommentNavOperation;
    this.ivCommentNavShadow = ivCommentNavShadow;
    this.llCommentDeleteByAuthor = llCommentDeleteByAuthor;
    this.llCommentNavBack = llCommentNavBack;
    this.llCommentNavBar = llCommentNavBar;
    this.llCommentNavOperation = llCommentNavOperation;
    this.llRootView = llRootView;
    this.mask = mask;
    this.rvCommentList = rvCommentList;
    this.tvCommendDeleteByAuthor = tvCommendDeleteByAuthor;
    this.tvCommentDetailTitle = tvCommentDetailTitle;
  }

  @Override
  @NonNull
  public ImeDetectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is never attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    // The root is attached before bind runs, so a missing child still leaves it added to parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can name it.
    int id;
    missingId: {
      id = R.id.comment_bar;
      CommentLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.iv_comment_delete_by_author;
      ImageView ivCommentDeleteByAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentDeleteByAuthor == null) {
        break missingId;
      }

      id = R.id.iv_comment_nav_back;
      ImageView ivCommentNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNavBack == null) {
        break missingId;
      }

      id = R.id.iv_comment_nav_operation;
      ImageView ivCommentNavOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNavOperation == null) {
        break missingId;
      }

      id = R.id.iv_comment_nav_shadow;
      ImageView ivCommentNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNavShadow == null) {
        break missingId;
      }

      id = R.id.ll_comment_delete_by_author;
      LinearLayout llCommentDeleteByAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llCommentDeleteByAuthor == null) {
        break missingId;
      }

      id = R.id.ll_comment_nav_back;
      LinearLayout llCommentNavBack = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNavBack == null) {
        break missingId;
      }

      id = R.id.ll_comment_nav_bar;
      LinearLayout llCommentNavBar = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNavBar == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so if a layout gives this id a different view
      // type, the failure is a ClassCastException at this assignment rather than a missing-view
      // error.
      id = R.id.ll_comment_nav_operation;
      FrameLayout llCommentNavOperation = ViewBindings.findChildViewById(rootView, id);
      if (llCommentNavOperation == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so it runs only after the first nine children are
      // found.
      ImeDetectLinearLayout llRootView = (ImeDetectLinearLayout) rootView;

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv_comment_list;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.tv_commend_delete_by_author;
      TextView tvCommendDeleteByAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCommendDeleteByAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment_detail_title;
      TextView tvCommentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDetailTitle == null) {
        break missingId;
      }

      // rootView and llRootView receive the same object, the cast root.
      return new ActivityCommentDetailBinding((ImeDetectLinearLayout) rootView, commentBar,
          ivCommentDeleteByAuthor, ivCommentNavBack, ivCommentNavOperation, ivCommentNavShadow,
          llCommentDeleteByAuthor, llCommentNavBack, llCommentNavBar, llCommentNavOperation,
          llRootView, mask, rvCommentList, tvCommendDeleteByAuthor, tvCommentDetailTitle);
    }
    // With, say, rv_comment_list absent, the first ten checks pass and the eleventh breaks out.
    // getResourceName then turns R.id.rv_comment_list into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
