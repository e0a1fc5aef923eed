/*
 * Gives typed access to the attention_page_list_books_item_layout layout: seventeen child views
 * plus its LinearLayout root. inflate creates the tree and passes the root to bind. bind resolves
 * every child by id in a fixed order and builds the binding only if all of them are present;
 * otherwise it throws a NullPointerException naming the first missing id. The root appears under
 * one field only, and bind casts it once, when it calls the constructor.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class AttentionPageListBooksItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLook;

  @NonNull
  public final LinearLayout llPageBooksCenterLayout;

  /**
   * A descendant found by id, separate from rootView, which is the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout rlAttentionPageBooksItemRootView;

  @NonNull
  public final RelativeLayout rlPageBookTopLayout;

  @NonNull
  public final RelativeLayout rlTagView;

  @NonNull
  public final TextView tvBooksItemYearTag;

  @NonNull
  public final TextView tvPageBooksItemClickCount;

  @NonNull
  public final TextView tvPageBooksItemCommentCount;

  @NonNull
  public final TextView tvPageBooksItemLikeCount;

  @NonNull
  public final TextView tvPageBooksItemTime;

  @NonNull
  public final TextView tvPageBooksTitle;

  /**
   * Typed as plain View, so any view class under v_left satisfies bind.
   */
  @NonNull
  public final View vLeft;

  @NonNull
  public final View vPageBooksItemDividLine;

  /**
   * Declared as ImageView, so the view under v_page_download_status_shape must be an ImageView or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView vPageDownloadStatusShape;

  @NonNull
  public final View vRight;

  /**
   * Only stores references; no lookup or null check happens here, so bind is the path that
   * verifies every view first.
   */
  public AttentionPageListBooksItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivLike, @NonNull ImageView ivLook,
      @NonNull LinearLayout llPageBooksCenterLayout,
      @NonNull RelativeLayout rlAttentionPageBooksItemRootView,
      @NonNull RelativeLayout rlPageBookTopLayout, @NonNull RelativeLayout rlTagView,
      @NonNull TextView tvBooksItemYearTag, @NonNull TextView tvPageBooksItemClickCount,
      @NonNull TextView tvPageBooksItemCommentCount, @NonNull TextView tvPageBooksItemLikeCount,
      @NonNull TextView tvPageBooksItemTime, @NonNull TextView tvPageBooksTitle,
      @NonNull View vLeft, @NonNull View vPageBooksItemDividLine,
      @NonNull ImageView vPageDownloadStatusShape, @NonNull View vRight) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivLook = ivLook;
    this.llPageBooksCenterLayout = llPageBooksCenterLayout;
    this.rlAttentionPageBooksItemRootView = rlAttentionPageBooksItemRootView;
    this.rlPageBookTopLayout = rlPageBookTopLayout;
    this.rlTagView = rlTagView;
    this.tvBooksItemYearTag = tvBooksItemYearTag;
    this.tvPageBooksItemClickCount = tvPageBooksItemClickCount;
    this.tvPageBooksItemCommentCount = tvPageBooksItemCommentCount;
    this.tvPageBooksItemLikeCount = tvPageBooksItemLikeCount;
    this.tvPageBooksItemTime = tvPageBooksItemTime;
    this.tvPageBooksTitle = tvPageBooksTitle;
    this.vLeft = vLeft;
    this.vPageBooksItemDividLine = vPageBooksItemDividLine;
    this.vPageDownloadStatusShape = vPageDownloadStatusShape;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionPageListBooksItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionPageListBooksItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view; adding happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.attention_page_list_books_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionPageListBooksItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block exits with id set to the view that was not found, so one error path serves
    // all seventeen lookups.
    missingId: {
      id = R.id.iv_comment;
      // findChildViewById searches descendants of the root and returns null when none has the id;
      // the root itself is never matched.
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_look;
      ImageView ivLook = ViewBindings.findChildViewById(rootView, id);
      if (ivLook == null) {
        break missingId;
      }

      id = R.id.ll_page_books_center_layout;
      LinearLayout llPageBooksCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPageBooksCenterLayout == null) {
        break missingId;
      }

      id = R.id.rl_attention_page_books_item_rootView;
      RelativeLayout rlAttentionPageBooksItemRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlAttentionPageBooksItemRootView == null) {
        break missingId;
      }

      id = R.id.rl_page_book_top_layout;
      RelativeLayout rlPageBookTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPageBookTopLayout == null) {
        break missingId;
      }

      id = R.id.rl_tagView;
      RelativeLayout rlTagView = ViewBindings.findChildViewById(rootView, id);
      if (rlTagView == null) {
        break missingId;
      }

      id = R.id.tv_books_item_year_tag;
      TextView tvBooksItemYearTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBooksItemYearTag == null) {
        break missingId;
      }

      id = R.id.tv_page_books_item_click_count;
      TextView tvPageBooksItemClickCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBooksItemClickCount == null) {
        break missingId;
      }

      id = R.id.tv_page_books_item_comment_count;
      TextView tvPageBooksItemCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBooksItemCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_page_books_item_like_count;
      TextView tvPageBooksItemLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBooksItemLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_page_books_item_time;
      TextView tvPageBooksItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBooksItemTime == null) {
        break missingId;
      }

      id = R.id.tv_page_books_title;
      TextView tvPageBooksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageBooksTitle == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_page_books_item_dividLine;
      View vPageBooksItemDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vPageBooksItemDividLine == null) {
        break missingId;
      }

      id = R.id.v_page_download_status_shape;
      ImageView vPageDownloadStatusShape = ViewBindings.findChildViewById(rootView, id);
      if (vPageDownloadStatusShape == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view exception.
      return new AttentionPageListBooksItemLayoutBinding((LinearLayout) rootView, ivComment, ivLike,
          ivLook, llPageBooksCenterLayout, rlAttentionPageBooksItemRootView, rlPageBookTopLayout,
          rlTagView, tvBooksItemYearTag, tvPageBooksItemClickCount, tvPageBooksItemCommentCount,
          tvPageBooksItemLikeCount, tvPageBooksItemTime, tvPageBooksTitle, vLeft,
          vPageBooksItemDividLine, vPageDownloadStatusShape, vRight);
    }
    // Example: if v_left is absent while all earlier ids resolve, id holds R.id.v_left, so the
    // message names it and the three later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches callers of inflate and bind without being
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
