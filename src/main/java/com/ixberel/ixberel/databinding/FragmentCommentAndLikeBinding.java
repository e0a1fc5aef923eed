/*
 * Binds the comment-and-like layout: inflate builds the view tree, bind looks up each child view
 * by id, and the constructor stores them as final fields so callers can reach them without further
 * lookups. The layout holds three parallel rows, and each row has a divider, an icon, an arrow
 * image, a count, a description and a title, all of them required. Calls flow from
 * inflate(inflater) to inflate(inflater, parent, attach) to bind, and bind can also be called on
 * its own for a view inflated elsewhere.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * View binding for {@link com.ixberel.ixberel.R.layout#fragment_comment_and_like}.
 */
public final class FragmentCommentAndLikeBinding implements ViewBinding {
  /**
   * Same object as rootLayout, and the view returned by getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View dividerAt;

  @NonNull
  public final View dividerComment;

  @NonNull
  public final View dividerLike;

  /**
   * Holds rootView cast to FrameLayout, so it is the same instance as root rather than a looked-up
   * child.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView iconAt;

  @NonNull
  public final ImageView iconComment;

  @NonNull
  public final ImageView iconLike;

  @NonNull
  public final ImageView moreAt;

  @NonNull
  public final ImageView moreComment;

  @NonNull
  public final ImageView moreLike;

  @NonNull
  public final RelativeLayout atRow;

  @NonNull
  public final RelativeLayout commentRow;

  @NonNull
  public final RelativeLayout likeRow;

  @NonNull
  public final TextView atCount;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView atDesc;

  @NonNull
  public final TextView commentDesc;

  @NonNull
  public final TextView likeDesc;

  @NonNull
  public final TextView atTitle;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView likeTitle;

  /**
   * Stores the views exactly as passed, with no checks; bind is the path that makes each one
   * non-null and of the declared type.
   */
  public FragmentCommentAndLikeBinding(@NonNull FrameLayout root, @NonNull View dividerAt,
      @NonNull View dividerComment, @NonNull View dividerLike, @NonNull FrameLayout rootLayout,
      @NonNull ImageView iconAt, @NonNull ImageView iconComment, @NonNull ImageView iconLike,
      @NonNull ImageView moreAt, @NonNull ImageView moreComment, @NonNull ImageView moreLike,
      @NonNull RelativeLayout atRow, @NonNull RelativeLayout commentRow,
      @NonNull RelativeLayout likeRow, @NonNull TextView atCount, @NonNull TextView commentCount,
      @NonNull TextView likeCount, @NonNull TextView atDesc, @NonNull TextView commentDesc,
      @NonNull TextView likeDesc, @NonNull TextView atTitle, @NonNull TextView commentTitle,
      @NonNull TextView likeTitle) {
    this.root = root;
    this.dividerAt = dividerAt;
    this.dividerComment = dividerComment;
    this.dividerLike = dividerLike;
    this.rootLayout = rootLayout;
    this.iconAt = iconAt;
    this.iconComment = iconComment;
    this.iconLike = iconLike;
    this.moreAt = moreAt;
    this.moreComment = moreComment;
    this.moreLike = moreLike;
    this.atRow = atRow;
    this.commentRow = commentRow;
    this.likeRow = likeRow;
    this.atCount = atCount;
    this.commentCount = commentCount;
    this.likeCount = likeCount;
    this.atDesc = atDesc;
    this.commentDesc = commentDesc;
    this.likeDesc = likeDesc;
    this.atTitle = atTitle;
    this.commentTitle = commentTitle;
    this.likeTitle = likeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are dropped and the view
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCommentAndLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation; when attachToParent is
   * true, parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static FragmentCommentAndLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater returns the parent rather than
    // the inflated view when attachToRoot is true, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_comment_and_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout with every listed id somewhere beneath it; a missing
   * view raises NullPointerException and a root of another type raises ClassCastException.
   */
  @NonNull
  public static FragmentCommentAndLikeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // code after the block reports exactly that view; the return at the end is reached only when
    // all lookups succeed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is named; for example, with divider_at present and divider_comment absent, id
      // ends as R.id.divider_comment.
      id = R.id.divider_at;
      View dividerAt = ViewBindings.findChildViewById(rootView, id);
      if (dividerAt == null) {
        break missingId;
      }

      id = R.id.divider_comment;
      View dividerComment = ViewBindings.findChildViewById(rootView, id);
      if (dividerComment == null) {
        break missingId;
      }

      id = R.id.divider_like;
      View dividerLike = ViewBindings.findChildViewById(rootView, id);
      if (dividerLike == null) {
        break missingId;
      }

      // The cast comes after the three divider lookups, so a non-FrameLayout root that also lacks
      // divider_at fails with the missing-id exception instead of ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.iv_icon_at;
      ImageView iconAt = ViewBindings.findChildViewById(rootView, id);
      if (iconAt == null) {
        break missingId;
      }

      id = R.id.iv_icon_comment;
      ImageView iconComment = ViewBindings.findChildViewById(rootView, id);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.iv_icon_like;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.iv_more_at;
      ImageView moreAt = ViewBindings.findChildViewById(rootView, id);
      if (moreAt == null) {
        break missingId;
      }

      id = R.id.iv_more_comment;
      ImageView moreComment = ViewBindings.findChildViewById(rootView, id);
      if (moreComment == null) {
        break missingId;
      }

      id = R.id.iv_more_like;
      ImageView moreLike = ViewBindings.findChildViewById(rootView, id);
      if (moreLike == null) {
        break missingId;
      }

      id = R.id.rl_at;
      RelativeLayout atRow = ViewBindings.findChildViewById(rootView, id);
      if (atRow == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout commentRow = ViewBindings.findChildViewById(rootView, id);
      if (commentRow == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout likeRow = ViewBindings.findChildViewById(rootView, id);
      if (likeRow == null) {
        break missingId;
      }

      id = R.id.tv_count_at;
      TextView atCount = ViewBindings.findChildViewById(rootView, id);
      if (atCount == null) {
        break missingId;
      }

      id = R.id.tv_count_comment;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.tv_count_like;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.tv_desc_at;
      TextView atDesc = ViewBindings.findChildViewById(rootView, id);
      if (atDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_comment;
      TextView commentDesc = ViewBindings.findChildViewById(rootView, id);
      if (commentDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_like;
      TextView likeDesc = ViewBindings.findChildViewById(rootView, id);
      if (likeDesc == null) {
        break missingId;
      }

      id = R.id.tv_title_at;
      TextView atTitle = ViewBindings.findChildViewById(rootView, id);
      if (atTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_comment;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_like;
      TextView likeTitle = ViewBindings.findChildViewById(rootView, id);
      if (likeTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and rootLayout refer to one view.
      return new FragmentCommentAndLikeBinding((FrameLayout) rootView, dividerAt, dividerComment,
          dividerLike, rootLayout, iconAt, iconComment, iconLike, moreAt, moreComment, moreLike,
          atRow, commentRow, likeRow, atCount, commentCount, likeCount, atDesc, commentDesc,
          likeDesc, atTitle, commentTitle, likeTitle);
    }
    // getResourceName gives the id's full name in package:type/entry form, so the message
    // identifies the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
