/*
 * Binds the item_rank_subject layout. Its ConstraintLayout root holds a badge, a round cover image
 * with two background views and a mask, and a ticket image and text. It also holds comment, like
 * and read icons, each with a count TextView, plus an info LinearLayout, article-count, author,
 * number and title texts, and a divide line. inflate inflates the layout, optionally attaches it,
 * and hands the root to bind. bind resolves nineteen children by id in a fixed sequence and reuses
 * the root as contentLayout. It returns a binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the first absent id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class ItemRankSubjectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Typed as XRoundImageView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRoundImageView coverImage;

  @NonNull
  public final ImageView ticketImage;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView readIcon;

  /**
   * The same object as rootView, because bind assigns the root cast to ConstraintLayout instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView articleCountText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView ticketText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView readCountText;

  @NonNull
  public final View coverBg1;

  @NonNull
  public final View coverBg2;

  @NonNull
  public final View divideLine;

  @NonNull
  public final View maskView;

  /**
   * The parameter order matches the call at the end of bind. Swapping two arguments of the same
   * type, such as the three count TextViews or the four plain Views, would still compile but would
   * put the wrong view in a field.
   */
  public ItemRankSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImage, @NonNull XRoundImageView coverImage,
      @NonNull ImageView ticketImage, @NonNull ImageView commentIcon, @NonNull ImageView likeIcon,
      @NonNull ImageView readIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout infoLayout, @NonNull TextView articleCountText,
      @NonNull TextView authorText, @NonNull TextView numberText, @NonNull TextView ticketText,
      @NonNull TextView titleText, @NonNull TextView commentCountText,
      @NonNull TextView likeCountText, @NonNull TextView readCountText, @NonNull View coverBg1,
      @NonNull View coverBg2, @NonNull View divideLine, @NonNull View maskView) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.ticketImage = ticketImage;
    this.commentIcon = commentIcon;
    this.likeIcon = likeIcon;
    this.readIcon = readIcon;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.articleCountText = articleCountText;
    this.authorText = authorText;
    this.numberText = numberText;
    this.ticketText = ticketText;
    this.titleText = titleText;
    this.commentCountText = commentCountText;
    this.likeCountText = likeCountText;
    this.readCountText = readCountText;
    this.coverBg1 = coverBg1;
    this.coverBg2 = coverBg2;
    this.divideLine = divideLine;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater pick layout params for the root, but attaching is done
    // separately below. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_rank_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankSubjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the badge is reported first,
      // then the cover, and so on down to the mask.
      id = R.id.iv_rank_subject_badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_subject_cover;
      XRoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_subject_ticket;
      ImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      // The icons found here and the count texts found later are separate views under separate
      // ids, so both members of each pair must exist for bind to succeed.
      id = R.id.iv_ranks_subject_comment_count;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.iv_ranks_subject_like_count;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_ranks_subject_read_count;
      ImageView readIcon = ViewBindings.findChildViewById(rootView, id);
      if (readIcon == null) {
        break missingId;
      }

      // This cast sits in the middle of the sequence but does not change id. A root of another
      // type throws ClassCastException here, after the six image lookups have already succeeded
      // and before the info layout is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ll_ranks_subject_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tv_rank_subject_article_count;
      TextView articleCountText = ViewBindings.findChildViewById(rootView, id);
      if (articleCountText == null) {
        break missingId;
      }

      id = R.id.tv_rank_subject_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_rank_subject_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_rank_subject_ticket;
      TextView ticketText = ViewBindings.findChildViewById(rootView, id);
      if (ticketText == null) {
        break missingId;
      }

      id = R.id.tv_rank_subject_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Like the other TextView lookups, a view of a different class under this id throws
      // ClassCastException at assignment instead of the missing-view error.
      id = R.id.tv_ranks_subject_comment_count;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_ranks_subject_like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_ranks_subject_read_count;
      TextView readCountText = ViewBindings.findChildViewById(rootView, id);
      if (readCountText == null) {
        break missingId;
      }

      id = R.id.v_rank_subject_cover_bg_1;
      View coverBg1 = ViewBindings.findChildViewById(rootView, id);
      if (coverBg1 == null) {
        break missingId;
      }

      id = R.id.v_rank_subject_cover_bg_2;
      View coverBg2 = ViewBindings.findChildViewById(rootView, id);
      if (coverBg2 == null) {
        break missingId;
      }

      id = R.id.v_rank_subject_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.v_rank_subject_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters, and contentLayout and rootView
      // receive the same object.
      return new ItemRankSubjectBinding((ConstraintLayout) rootView, badgeImage, coverImage,
          ticketImage, commentIcon, likeIcon, readIcon, contentLayout, infoLayout,
          articleCountText, authorText, numberText, ticketText, titleText, commentCountText,
          likeCountText, readCountText, coverBg1, coverBg2, divideLine, maskView);
    }
    // id still holds the value set just before the failed lookup. For example, after a missing
    // mask it is the mask id, so getResourceName names that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
