/*
 * Holds typed references to the views of the detail_comment_item1 layout, whose views include
 * gift, badge, reply and divider pieces, so a caller can fill a comment row without repeated
 * lookups. Either inflate overload builds the tree and passes its root to bind. bind resolves
 * twenty-nine views by id in alphabetical order of their field names, takes the root itself as
 * llContentLayout, and then builds the holder. Any absent id makes bind throw, naming the first
 * one missing, so a partial binding is never returned.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.comment.DetailCommentCountButton;
import com.valdazo.tanke.ui.detailpage.comment.DetailReplyView;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * All 31 fields are final and non-null after bind, so every id must exist in the layout; a hidden
 * view is still found by id, but a removed one makes bind throw.
 */
public final class DetailCommentItem1Binding implements ViewBinding {
  /**
   * The layout's top view, supplied to bind rather than looked up; it is the same object as
   * llContentLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DetailCommentCountButton btnDetailCommentLike;

  @NonNull
  public final Button btnDetailCommentName;

  /**
   * Unlike the gift item binding, where the container is the root, this container is a descendant
   * found by id.
   */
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

  /**
   * Typed as EmoticonTextView here, while the gift item binding types the same id as TextView; a
   * view not of this class at this id makes bind throw ClassCastException.
   */
  @NonNull
  public final EmoticonTextView detailCommentDesc;

  @NonNull
  public final DetailReplyView detailCommentReplyView;

  @NonNull
  public final RelativeLayout detailCommentReplylistGround;

  @NonNull
  public final Button detailCommentSeeMoreBtn;

  @NonNull
  public final ImageView ivDetailCommentAuthorIcon;

  @NonNull
  public final ImageView ivDetailCommentAuthorTypeIcon;

  @NonNull
  public final ImageView ivDetailCommentBadge;

  @NonNull
  public final RoundImageView ivDetailCommentHead;

  @NonNull
  public final ImageView ivDetailCommentOfficialIcon;

  @NonNull
  public final TextView ivDetailCommentTime;

  @NonNull
  public final LinearLayout llCommentDivider;

  @NonNull
  public final LinearLayout llCommentItemRoot;

  @NonNull
  public final LinearLayout llContentLayout;

  /**
   * Despite its name, llRoot is a descendant found by id, as is llCommentItemRoot; the layout's
   * root is llContentLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvNewCommentTitle;

  @NonNull
  public final TextView tvSeeAllHotComment;

  /**
   * vBottomLine and the three divider fields are typed View, so their lookups only check presence;
   * any widget class satisfies them.
   */
  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vCommentBottomDivider;

  @NonNull
  public final View vCommentMiddleDivider;

  @NonNull
  public final View vCommentTopDivider;

  /**
   * Takes 31 views in field order without checking them; bind calls it only after all 29 lookups
   * succeed and passes the root for both rootView and llContentLayout.
   */
  public DetailCommentItem1Binding(@NonNull LinearLayout rootView,
      @NonNull DetailCommentCountButton btnDetailCommentLike, @NonNull Button btnDetailCommentName,
      @NonNull ConstraintLayout clCommentContainer, @NonNull ImageView commentBigGiftImg,
      @NonNull RelativeLayout commentBigGiftLayout, @NonNull TextView commentGiftDescPrefix,
      @NonNull ImageView commentGiftImg, @NonNull TextView commentGiftNum,
      @NonNull RelativeLayout commentItemGiftLayout, @NonNull EmoticonTextView detailCommentDesc,
      @NonNull DetailReplyView detailCommentReplyView,
      @NonNull RelativeLayout detailCommentReplylistGround, @NonNull Button detailCommentSeeMoreBtn,
      @NonNull ImageView ivDetailCommentAuthorIcon,
      @NonNull ImageView ivDetailCommentAuthorTypeIcon, @NonNull ImageView ivDetailCommentBadge,
      @NonNull RoundImageView ivDetailCommentHead,
      @NonNull ImageView ivDetailCommentOfficialIcon, @NonNull TextView ivDetailCommentTime,
      @NonNull LinearLayout llCommentDivider, @NonNull LinearLayout llCommentItemRoot,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llRoot,
      @NonNull TextView tvCommentText, @NonNull TextView tvNewCommentTitle,
      @NonNull TextView tvSeeAllHotComment, @NonNull View vBottomLine,
      @NonNull View vCommentBottomDivider, @NonNull View vCommentMiddleDivider,
      @NonNull View vCommentTopDivider) {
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
    this.detailCommentReplyView = detailCommentReplyView;
    this.detailCommentReplylistGround = detailCommentReplylistGround;
    this.detailCommentSeeMoreBtn = detailCommentSeeMoreBtn;
    this.ivDetailCommentAuthorIcon = ivDetailCommentAuthorIcon;
    this.ivDetailCommentAuthorTypeIcon = ivDetailCommentAuthorTypeIcon;
    this.ivDetailCommentBadge = ivDetailCommentBadge;
    this.ivDetailCommentHead = ivDetailCommentHead;
    this.ivDetailCommentOfficialIcon = ivDetailCommentOfficialIcon;
    this.ivDetailCommentTime = ivDetailCommentTime;
    this.llCommentDivider = llCommentDivider;
    this.llCommentItemRoot = llCommentItemRoot;
    this.llContentLayout = llContentLayout;
    this.llRoot = llRoot;
    this.tvCommentText = tvCommentText;
    this.tvNewCommentTitle = tvNewCommentTitle;
    this.tvSeeAllHotComment = tvSeeAllHotComment;
    this.vBottomLine = vBottomLine;
    this.vCommentBottomDivider = vCommentBottomDivider;
    this.vCommentMiddleDivider = vCommentMiddleDivider;
    this.vCommentTopDivider = vCommentTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes do not become layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params; the addView below is the only
    // attach and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.detail_comment_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a lookup fails the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DetailCommentItem1Binding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // Lookups run in alphabetical order of the field names, so the id reported is the first
    // missing one in that order, which may differ from the order of views in the layout.
    missingId: {
      id = R.id.btn_detail_comment_like;
      // findChildViewById is generic, so each assignment casts to the field type; a view of the
      // wrong class under a present id throws ClassCastException, not the missing-view error
      // below.
      DetailCommentCountButton btnDetailCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCommentLike == null) {
        break missingId;
      }

      id = R.id.btn_detail_comment_name;
      Button btnDetailCommentName = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCommentName == null) {
        break missingId;
      }

      id = R.id.cl_comment_container;
      ConstraintLayout clCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCommentContainer == null) {
        break missingId;
      }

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
      EmoticonTextView detailCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentDesc == null) {
        break missingId;
      }

      id = R.id.detail_comment_replyView;
      DetailReplyView detailCommentReplyView = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentReplyView == null) {
        break missingId;
      }

      id = R.id.detail_comment_replylistGround;
      RelativeLayout detailCommentReplylistGround = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentReplylistGround == null) {
        break missingId;
      }

      id = R.id.detail_comment_seemoreBtn;
      Button detailCommentSeeMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentSeeMoreBtn == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_author_icon;
      ImageView ivDetailCommentAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentAuthorIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_author_type_icon;
      ImageView ivDetailCommentAuthorTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentAuthorTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_badge;
      ImageView ivDetailCommentBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentBadge == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_head;
      RoundImageView ivDetailCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentHead == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_official_icon;
      ImageView ivDetailCommentOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentOfficialIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_time;
      TextView ivDetailCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentTime == null) {
        break missingId;
      }

      // llCommentDivider must be a LinearLayout as well as present, since the assignment casts the
      // found view to that type.
      id = R.id.ll_comment_divider;
      LinearLayout llCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (llCommentDivider == null) {
        break missingId;
      }

      id = R.id.ll_comment_item_root;
      LinearLayout llCommentItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCommentItemRoot == null) {
        break missingId;
      }

      // The root is taken by cast only after 21 lookups have passed, since child lookups cannot
      // match the root; a missing id among those 21 is reported before a root of the wrong type
      // would throw ClassCastException.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_new_comment_title;
      TextView tvNewCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_all_hot_comment;
      TextView tvSeeAllHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllHotComment == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_comment_bottom_divider;
      View vCommentBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_comment_middle_divider;
      View vCommentMiddleDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentMiddleDivider == null) {
        break missingId;
      }

      id = R.id.v_comment_top_divider;
      View vCommentTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentTopDivider == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and llContentLayout end up as
      // the same view.
      return new DetailCommentItem1Binding((LinearLayout) rootView, btnDetailCommentLike,
          btnDetailCommentName, clCommentContainer, commentBigGiftImg, commentBigGiftLayout,
          commentGiftDescPrefix, commentGiftImg, commentGiftNum, commentItemGiftLayout,
          detailCommentDesc, detailCommentReplyView, detailCommentReplylistGround,
          detailCommentSeeMoreBtn, ivDetailCommentAuthorIcon, ivDetailCommentAuthorTypeIcon,
          ivDetailCommentBadge, ivDetailCommentHead, ivDetailCommentOfficialIcon,
          ivDetailCommentTime, llCommentDivider, llCommentItemRoot, llContentLayout, llRoot,
          tvCommentText, tvNewCommentTitle, tvSeeAllHotComment, vBottomLine, vCommentBottomDivider,
          vCommentMiddleDivider, vCommentTopDivider);
    }
    // Example: if only tv_see_all_hot_comment is missing, 24 lookups and the root cast pass, id is
    // left at R.id.tv_see_all_hot_comment, the message names it, and the four View lookups after
    // it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and both inflate overloads receive
    // either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
