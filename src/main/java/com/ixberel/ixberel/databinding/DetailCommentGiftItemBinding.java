/*
 * Holds typed references to the views of the detail_comment_gift_item layout so a caller can fill
 * one gift-comment row without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves twelve child views by id in a fixed order, takes the root
 * itself as the comment container, and only then constructs the holder. If any of the twelve ids
 * is absent, bind throws instead of returning a partial binding, and the message names the first
 * id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.comment.DetailCommentCountButton;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * Every field is final and assigned once in the constructor, so an instance keeps pointing at the
 * same views for its whole life.
 */
public final class DetailCommentGiftItemBinding implements ViewBinding {
  /**
   * The layout's top view, supplied by the caller of bind rather than found by id; the same object
   * also fills clCommentContainer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailCommentCountButton btnDetailCommentLike;

  @NonNull
  public final Button btnDetailCommentName;

  @NonNull
  public final ConstraintLayout clCommentContainer;

  @NonNull
  public final ImageView commentBigGiftImg;

  @NonNull
  public final RelativeLayout commentBigGiftLayout;

  @NonNull
  public final TextView commentGiftDescPrefix;

  @NonNull
  public final ImageView commentGiftImg;

  @NonNull
  public final TextView commentGiftNum;

  @NonNull
  public final RelativeLayout commentItemGiftLayout;

  @NonNull
  public final TextView detailCommentDesc;

  @NonNull
  public final RoundImageView ivDetailCommentHead;

  @NonNull
  public final TextView ivDetailCommentTime;

  @NonNull
  public final TextView tvCommentText;

  /**
   * Stores the views exactly as given and checks nothing; bind is the path that verifies each
   * lookup is non-null before calling it.
   */
  public DetailCommentGiftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailCommentCountButton btnDetailCommentLike, @NonNull Button btnDetailCommentName,
      @NonNull ConstraintLayout clCommentContainer, @NonNull ImageView commentBigGiftImg,
      @NonNull RelativeLayout commentBigGiftLayout, @NonNull TextView commentGiftDescPrefix,
      @NonNull ImageView commentGiftImg, @NonNull TextView commentGiftNum,
      @NonNull RelativeLayout commentItemGiftLayout, @NonNull TextView detailCommentDesc,
      @NonNull RoundImageView ivDetailCommentHead, @NonNull TextView ivDetailCommentTime,
      @NonNull TextView tvCommentText) {
    this.rootView = rootView;
    this.btnDetailCommentLike = btnDetailCommentLike;
    this.btnDetailCommentName = btnDetailCommentName;
    this.clCommentContainer = clCommentContainer;
    this.commentBigGiftImg = commentBigGiftImg;
    this.commentBigGiftLayout = commentBigGiftLayout;
    this.commentGiftDescPrefix = commentGiftDescPrefix;
    this.commentGiftImg = commentGiftImg;
    this.commentGiftNum = commentGiftNum;
    this.commentItemGiftLayout = commentItemGiftLayout;
    this.detailCommentDesc = detailCommentDesc;
    this.ivDetailCommentHead = ivDetailCommentHead;
    this.ivDetailCommentTime = ivDetailCommentTime;
    this.tvCommentText = tvCommentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML are not turned into layout
    // params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so parent only supplies layout params; attaching happens
    // in the step below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.detail_comment_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentGiftItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; reaching the
    // return at the block's end means all twelve lookups succeeded.
    missingId: {
      id = R.id.btn_detail_comment_like;
      // findChildViewById is generic, so this assignment casts to the field type: a view of
      // another class under this id throws ClassCastException rather than the missing-view error.
      DetailCommentCountButton btnDetailCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCommentLike == null) {
        break missingId;
      }

      id = R.id.btn_detail_comment_name;
      Button btnDetailCommentName = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCommentName == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the container whose id belongs to the
      // root is obtained by cast; a root that is not a ConstraintLayout throws ClassCastException
      // here, once the first two lookups have passed.
      ConstraintLayout clCommentContainer = (ConstraintLayout) rootView;

      id = R.id.comment_big_gift_img;
      ImageView commentBigGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (commentBigGiftImg == null) {
        break missingId;
      }

      id = R.id.comment_big_gift_layout;
      RelativeLayout commentBigGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentBigGiftLayout == null) {
        break missingId;
      }

      id = R.id.comment_gift_desc_prefix;
      TextView commentGiftDescPrefix = ViewBindings.findChildViewById(rootView, id);
      if (commentGiftDescPrefix == null) {
        break missingId;
      }

      id = R.id.comment_gift_img;
      ImageView commentGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (commentGiftImg == null) {
        break missingId;
      }

      id = R.id.comment_gift_num;
      TextView commentGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (commentGiftNum == null) {
        break missingId;
      }

      id = R.id.comment_item_gift_layout;
      RelativeLayout commentItemGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentItemGiftLayout == null) {
        break missingId;
      }

      id = R.id.detail_comment_desc;
      TextView detailCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentDesc == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_head;
      RoundImageView ivDetailCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentHead == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_time;
      TextView ivDetailCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and clCommentContainer end up
      // as the same view.
      return new DetailCommentGiftItemBinding((ConstraintLayout) rootView, btnDetailCommentLike,
          btnDetailCommentName, clCommentContainer, commentBigGiftImg, commentBigGiftLayout,
          commentGiftDescPrefix, commentGiftImg, commentGiftNum, commentItemGiftLayout,
          detailCommentDesc, ivDetailCommentHead, ivDetailCommentTime, tvCommentText);
    }
    // Example: if only comment_gift_num is missing, the six lookups before it pass, id is left at
    // R.id.comment_gift_num, the message names that id in package:id/comment_gift_num form, and
    // the five ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
