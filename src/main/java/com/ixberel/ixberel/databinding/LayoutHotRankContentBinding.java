/*
 * Gives typed access to one hot-rank entry built from layout_hot_rank_content: a LinearLayout root
 * with four icon ImageViews, a read and comment row, two RelativeLayouts, and seven TextViews for
 * title, author, rank number, ticket and the three counts. inflate creates the tree and passes its
 * root to bind. bind resolves fourteen child ids in a fixed order and throws naming the first one
 * that is absent. The root view is exposed twice, as root and as container.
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

/**
 * View binding for layout_hot_rank_content.
 */
public final class LayoutHotRankContentBinding implements ViewBinding {
  /**
   * The root LinearLayout, returned by getRoot. It is the same object as container.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Looked up under R.id.iv_hot_rank_content_commet_count, so a search for an id spelled like the
   * field name will not find its binding.
   */
  @NonNull
  public final ImageView ivHotRankContentCommentCount;

  @NonNull
  public final ImageView ivHotRankContentLikeCount;

  @NonNull
  public final ImageView ivHotRankContentReadCount;

  @NonNull
  public final ImageView ivHotRankContentTicket;

  /**
   * Not a separate child view: bind assigns the cast root to this field. Changes made through
   * container and through root affect the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llReadCommentCommit;

  @NonNull
  public final RelativeLayout rlNumberShape;

  @NonNull
  public final RelativeLayout rlTicket;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTitle;

  public LayoutHotRankContentBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivHotRankContentCommentCount, @NonNull ImageView ivHotRankContentLikeCount,
      @NonNull ImageView ivHotRankContentReadCount, @NonNull ImageView ivHotRankContentTicket,
      @NonNull LinearLayout container, @NonNull LinearLayout llReadCommentCommit,
      @NonNull RelativeLayout rlNumberShape, @NonNull RelativeLayout rlTicket,
      @NonNull TextView tvAuthor, @NonNull TextView tvCommentCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNumber, @NonNull TextView tvReadCount, @NonNull TextView tvTicket,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivHotRankContentCommentCount = ivHotRankContentCommentCount;
    this.ivHotRankContentLikeCount = ivHotRankContentLikeCount;
    this.ivHotRankContentReadCount = ivHotRankContentReadCount;
    this.ivHotRankContentTicket = ivHotRankContentTicket;
    this.container = container;
    this.llReadCommentCommit = llReadCommentCommit;
    this.rlNumberShape = rlNumberShape;
    this.rlTicket = rlTicket;
    this.tvAuthor = tvAuthor;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvNumber = tvNumber;
    this.tvReadCount = tvReadCount;
    this.tvTicket = tvTicket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHotRankContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotRankContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_hot_rank_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotRankContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each break jumps past the return to the throw, with id holding the lookup that just failed.
    // For example, if the four icons and the read and comment row are found but
    // rl_hot_rank_content_number_shape is not, the message names that id.
    missingId: {
      id = R.id.iv_hot_rank_content_commet_count;
      ImageView ivHotRankContentCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRankContentCommentCount == null) {
        break missingId;
      }

      id = R.id.iv_hot_rank_content_like_count;
      ImageView ivHotRankContentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRankContentLikeCount == null) {
        break missingId;
      }

      id = R.id.iv_hot_rank_content_read_count;
      ImageView ivHotRankContentReadCount = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRankContentReadCount == null) {
        break missingId;
      }

      id = R.id.iv_hot_rank_content_ticket;
      ImageView ivHotRankContentTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivHotRankContentTicket == null) {
        break missingId;
      }

      // No id lookup happens here; the root itself is cast, so this step cannot take the
      // missing-view path. Because the cast comes after the four icon lookups but before the
      // remaining ten, a root that is not a LinearLayout fails with ClassCastException only once
      // those icons have been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_hot_rank_content_read_comment_commit;
      LinearLayout llReadCommentCommit = ViewBindings.findChildViewById(rootView, id);
      if (llReadCommentCommit == null) {
        break missingId;
      }

      id = R.id.rl_hot_rank_content_number_shape;
      RelativeLayout rlNumberShape = ViewBindings.findChildViewById(rootView, id);
      if (rlNumberShape == null) {
        break missingId;
      }

      id = R.id.rl_hot_rank_content_ticket;
      RelativeLayout rlTicket = ViewBindings.findChildViewById(rootView, id);
      if (rlTicket == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_content_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_content_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_content_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_content_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_content_read_count;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_content_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_content_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root argument and also passed as container, so both fields
      // receive one view.
      return new LayoutHotRankContentBinding((LinearLayout) rootView, ivHotRankContentCommentCount,
          ivHotRankContentLikeCount, ivHotRankContentReadCount, ivHotRankContentTicket, container,
          llReadCommentCommit, rlNumberShape, rlTicket, tvAuthor, tvCommentCount, tvLikeCount,
          tvNumber, tvReadCount, tvTicket, tvTitle);
    }
    // Converts the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
