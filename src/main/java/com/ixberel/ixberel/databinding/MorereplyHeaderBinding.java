/*
 * Collects typed references to the twenty-two child views of the morereply_header layout, plus its
 * ConstraintLayout root, which also fills clReplyHeaderContainer. inflate creates the tree and
 * passes its root to bind. bind resolves the children one by one, in declaration order, and builds
 * the holder only if each one is present. findChildViewById hands each result back under the
 * declared field type, so a view with the right id but an incompatible class fails at its
 * assignment with a ClassCastException. A missing id ends bind with a NullPointerException that
 * names it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class MorereplyHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailCommentCountButton btnReplyHeaderLike;

  @NonNull
  public final HappyButton btnReplyHeaderName;

  /**
   * Not found by id: bind stores the root itself here, so this and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout clReplyHeaderContainer;

  @NonNull
  public final ImageView ivReplyAuthorType;

  @NonNull
  public final ImageView ivReplyHeaderAuthor;

  @NonNull
  public final ImageView ivReplyHeaderOfficial;

  @NonNull
  public final ImageView ivReplyHeaderPlus;

  @NonNull
  public final HappyButton morereplyTitleBtn;

  @NonNull
  public final RelativeLayout replayBeconta;

  @NonNull
  public final ImageView replayBeivgift;

  @NonNull
  public final RelativeLayout replayBelayu;

  @NonNull
  public final TextView replayGiftsenu;

  @NonNull
  public final TextView replayGiftuptv;

  @NonNull
  public final ImageView replayUpiv;

  @NonNull
  public final RelativeLayout replayUplay;

  @NonNull
  public final TextView replaygiftBigtv;

  @NonNull
  public final TextView replayupTtv;

  @NonNull
  public final RoundImageView rivReplyHeaderHead;

  @NonNull
  public final EmoticonTextView tvReplyHeaderDesc;

  @NonNull
  public final TextView tvReplyHeaderTime;

  @NonNull
  public final TextView tvReplyHeaderTitle;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View vReplyHeaderBottomDivider;

  @NonNull
  public final View vReplyHeaderDivider;

  /**
   * Stores each argument as given, without checks. bind passes them in field order, with the root
   * supplied twice.
   */
  public MorereplyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailCommentCountButton btnReplyHeaderLike, @NonNull HappyButton btnReplyHeaderName,
      @NonNull ConstraintLayout clReplyHeaderContainer, @NonNull ImageView ivReplyAuthorType,
      @NonNull ImageView ivReplyHeaderAuthor, @NonNull ImageView ivReplyHeaderOfficial,
      @NonNull ImageView ivReplyHeaderPlus, @NonNull HappyButton morereplyTitleBtn,
      @NonNull RelativeLayout replayBeconta, @NonNull ImageView replayBeivgift,
      @NonNull RelativeLayout replayBelayu, @NonNull TextView replayGiftsenu,
      @NonNull TextView replayGiftuptv, @NonNull ImageView replayUpiv,
      @NonNull RelativeLayout replayUplay, @NonNull TextView replaygiftBigtv,
      @NonNull TextView replayupTtv, @NonNull RoundImageView rivReplyHeaderHead,
      @NonNull EmoticonTextView tvReplyHeaderDesc, @NonNull TextView tvReplyHeaderTime,
      @NonNull TextView tvReplyHeaderTitle, @NonNull View vReplyHeaderBottomDivider,
      @NonNull View vReplyHeaderDivider) {
    this.rootView = rootView;
    this.btnReplyHeaderLike = btnReplyHeaderLike;
    this.btnReplyHeaderName = btnReplyHeaderName;
    this.clReplyHeaderContainer = clReplyHeaderContainer;
    this.ivReplyAuthorType = ivReplyAuthorType;
    this.ivReplyHeaderAuthor = ivReplyHeaderAuthor;
    this.ivReplyHeaderOfficial = ivReplyHeaderOfficial;
    this.ivReplyHeaderPlus = ivReplyHeaderPlus;
    this.morereplyTitleBtn = morereplyTitleBtn;
    this.replayBeconta = replayBeconta;
    this.replayBeivgift = replayBeivgift;
    this.replayBelayu = replayBelayu;
    this.replayGiftsenu = replayGiftsenu;
    this.replayGiftuptv = replayGiftuptv;
    this.replayUpiv = replayUpiv;
    this.replayUplay = replayUplay;
    this.replaygiftBigtv = replaygiftBigtv;
    this.replayupTtv = replayupTtv;
    this.rivReplyHeaderHead = rivReplyHeaderHead;
    this.tvReplyHeaderDesc = tvReplyHeaderDesc;
    this.tvReplyHeaderTime = tvReplyHeaderTime;
    this.tvReplyHeaderTitle = tvReplyHeaderTitle;
    this.vReplyHeaderBottomDivider = vReplyHeaderBottomDivider;
    this.vReplyHeaderDivider = vReplyHeaderDivider;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorereplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds the view later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorereplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams for the root, but attachment is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.morereply_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was just attached.
    return bind(root);
  }

  @NonNull
  public static MorereplyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are absent. For example, with both
    // iv_reply_header_plus and replay_upiv missing, iv_reply_header_plus is checked first, so it
    // is named.
    missingId: {
      id = R.id.btn_reply_header_like;
      // This lookup and the HappyButton, RoundImageView and EmoticonTextView ones cast to those
      // classes, so the layout must declare these ids with compatible view classes.
      DetailCommentCountButton btnReplyHeaderLike = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyHeaderLike == null) {
        break missingId;
      }

      id = R.id.btn_reply_header_name;
      HappyButton btnReplyHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (btnReplyHeaderName == null) {
        break missingId;
      }

      // A wrong root type surfaces as ClassCastException only after btn_reply_header_like and
      // btn_reply_header_name have been found.
      ConstraintLayout clReplyHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.iv_reply_author_type;
      ImageView ivReplyAuthorType = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyAuthorType == null) {
        break missingId;
      }

      id = R.id.iv_reply_header_author;
      ImageView ivReplyHeaderAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyHeaderAuthor == null) {
        break missingId;
      }

      id = R.id.iv_reply_header_official;
      ImageView ivReplyHeaderOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyHeaderOfficial == null) {
        break missingId;
      }

      id = R.id.iv_reply_header_plus;
      ImageView ivReplyHeaderPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyHeaderPlus == null) {
        break missingId;
      }

      id = R.id.morereply_titleBtn;
      HappyButton morereplyTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (morereplyTitleBtn == null) {
        break missingId;
      }

      id = R.id.replay_beconta;
      RelativeLayout replayBeconta = ViewBindings.findChildViewById(rootView, id);
      if (replayBeconta == null) {
        break missingId;
      }

      id = R.id.replay_beivgift;
      ImageView replayBeivgift = ViewBindings.findChildViewById(rootView, id);
      if (replayBeivgift == null) {
        break missingId;
      }

      id = R.id.replay_belayu;
      RelativeLayout replayBelayu = ViewBindings.findChildViewById(rootView, id);
      if (replayBelayu == null) {
        break missingId;
      }

      id = R.id.replay_giftsenu;
      TextView replayGiftsenu = ViewBindings.findChildViewById(rootView, id);
      if (replayGiftsenu == null) {
        break missingId;
      }

      id = R.id.replay_giftuptv;
      TextView replayGiftuptv = ViewBindings.findChildViewById(rootView, id);
      if (replayGiftuptv == null) {
        break missingId;
      }

      id = R.id.replay_upiv;
      ImageView replayUpiv = ViewBindings.findChildViewById(rootView, id);
      if (replayUpiv == null) {
        break missingId;
      }

      id = R.id.replay_uplay;
      RelativeLayout replayUplay = ViewBindings.findChildViewById(rootView, id);
      if (replayUplay == null) {
        break missingId;
      }

      id = R.id.replaygift_bigtv;
      TextView replaygiftBigtv = ViewBindings.findChildViewById(rootView, id);
      if (replaygiftBigtv == null) {
        break missingId;
      }

      id = R.id.replayup_ttv;
      TextView replayupTtv = ViewBindings.findChildViewById(rootView, id);
      if (replayupTtv == null) {
        break missingId;
      }

      id = R.id.riv_reply_header_head;
      RoundImageView rivReplyHeaderHead = ViewBindings.findChildViewById(rootView, id);
      if (rivReplyHeaderHead == null) {
        break missingId;
      }

      id = R.id.tv_reply_header_desc;
      EmoticonTextView tvReplyHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tv_reply_header_time;
      TextView tvReplyHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyHeaderTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_header_title;
      TextView tvReplyHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyHeaderTitle == null) {
        break missingId;
      }

      id = R.id.v_reply_header_bottom_divider;
      View vReplyHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vReplyHeaderBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_reply_header_divider;
      View vReplyHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (vReplyHeaderDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. rootView is cast again here, which
      // cannot fail because the same cast already passed above.
      return new MorereplyHeaderBinding((ConstraintLayout) rootView, btnReplyHeaderLike,
          btnReplyHeaderName, clReplyHeaderContainer, ivReplyAuthorType, ivReplyHeaderAuthor,
          ivReplyHeaderOfficial, ivReplyHeaderPlus, morereplyTitleBtn, replayBeconta,
          replayBeivgift, replayBelayu, replayGiftsenu, replayGiftuptv, replayUpiv, replayUplay,
          replaygiftBigtv, replayupTtv, rivReplyHeaderHead, tvReplyHeaderDesc, tvReplyHeaderTime,
          tvReplyHeaderTitle, vReplyHeaderBottomDivider, vReplyHeaderDivider);
    }
    // id holds the first id whose lookup returned null. getResourceName gives its package:id/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
