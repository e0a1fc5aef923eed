/*
 * Holds typed references to the views of R.layout.detail_expand_layout, so callers can reach
 * buttons, image and text views, layouts and custom widgets without repeated lookups. Both inflate
 * methods build the view tree and pass it to bind. bind looks up each required child id in a fixed
 * order and only after all of them succeed calls the constructor. bind can also be applied to a
 * tree inflated elsewhere. The root ConstraintLayout is held twice, as rootView and
 * llExpandLayout. A single absent id stops bind with a NullPointerException that names that id, so
 * no partly filled binding is ever returned.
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
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout;
import com.valdazo.tanke.widget.DetailExpandDealItem;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class DetailExpandLayoutBinding implements ViewBinding {
  /**
   * The inflated root. bind assigns this same object to llExpandLayout, so the two fields always
   * point to one view when built through bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDetailDislike;

  @NonNull
  public final Button btnDetailLike;

  /**
   * This is the first of four fields of type DetailExpandDealItem. They are told apart only by
   * their ids, so swapping two of those ids in the layout swaps which field gets each widget, and
   * bind reports no error.
   */
  @NonNull
  public final DetailExpandDealItem deiSendForward;

  @NonNull
  public final DetailExpandDealItem deiSendGift;

  @NonNull
  public final DetailExpandDealItem deiSendLike;

  @NonNull
  public final DetailExpandDealItem deiSendTicket;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id; the same holds for
   * the three other View fields.
   */
  @NonNull
  public final View dividerExpandSubscribe;

  /**
   * Has the same type as ticketHeader; only the ids donationHeader and ticketHeader decide which
   * field receives which view.
   */
  @NonNull
  public final DetailHorizonHeaderLayout donationHeader;

  @NonNull
  public final ImageView ivDetailDislike;

  @NonNull
  public final RoundImageView ivDetailExpandAuthorHead;

  @NonNull
  public final ImageView ivDetailExpandBadge;

  /**
   * Declared as XRoundImageView, unlike ivDetailExpandAuthorHead, which is a RoundImageView. The
   * view under this id must be of this class, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final XRoundImageView ivDetailExpandSubscribeImg;

  @NonNull
  public final ImageView ivDetailLike;

  @NonNull
  public final ImageView ivExpandNotice;

  @NonNull
  public final LinearLayout llDeiContainer;

  @NonNull
  public final LinearLayout llDetailSwitchChapterSeries;

  @NonNull
  public final LinearLayout llDetailSwitchChapterSubject;

  @NonNull
  public final LinearLayout llExpandFollow;

  /**
   * This is the root ConstraintLayout itself, not a child; bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout llExpandLayout;

  @NonNull
  public final LinearLayout llNoticeTips;

  @NonNull
  public final RelativeLayout rlAuthorInfo;

  @NonNull
  public final RelativeLayout rlDetailExpandSubscribe;

  @NonNull
  public final DetailHorizonHeaderLayout ticketHeader;

  @NonNull
  public final TextView tvAuthorTalkInfo;

  @NonNull
  public final TextView tvDetailDislike;

  @NonNull
  public final TextView tvDetailExpandAttentionBtn;

  @NonNull
  public final TextView tvDetailExpandAuthorInfo;

  @NonNull
  public final TextView tvDetailExpandAuthorName;

  @NonNull
  public final TextView tvDetailExpandBrief;

  @NonNull
  public final TextView tvDetailExpandName;

  @NonNull
  public final TextView tvDetailExpandSubscribe;

  @NonNull
  public final TextView tvDetailLastChapterSeries;

  @NonNull
  public final TextView tvDetailLastChapterSubject;

  @NonNull
  public final TextView tvDetailLike;

  @NonNull
  public final TextView tvDetailNextChapterSeries;

  @NonNull
  public final TextView tvDetailNextChapterSubject;

  @NonNull
  public final TextView tvNoticeTips;

  @NonNull
  public final View vBottomDivideLine;

  @NonNull
  public final View vChapterDividerSeries;

  @NonNull
  public final View vChapterDividerSubject;

  public DetailExpandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDetailDislike, @NonNull Button btnDetailLike,
      @NonNull DetailExpandDealItem deiSendForward, @NonNull DetailExpandDealItem deiSendGift,
      @NonNull DetailExpandDealItem deiSendLike, @NonNull DetailExpandDealItem deiSendTicket,
      @NonNull View dividerExpandSubscribe, @NonNull DetailHorizonHeaderLayout donationHeader,
      @NonNull ImageView ivDetailDislike, @NonNull RoundImageView ivDetailExpandAuthorHead,
      @NonNull ImageView ivDetailExpandBadge,
      @NonNull XRoundImageView ivDetailExpandSubscribeImg, @NonNull ImageView ivDetailLike,
      @NonNull ImageView ivExpandNotice, @NonNull LinearLayout llDeiContainer,
      @NonNull LinearLayout llDetailSwitchChapterSeries,
      @NonNull LinearLayout llDetailSwitchChapterSubject, @NonNull LinearLayout llExpandFollow,
      @NonNull ConstraintLayout llExpandLayout, @NonNull LinearLayout llNoticeTips,
      @NonNull RelativeLayout rlAuthorInfo, @NonNull RelativeLayout rlDetailExpandSubscribe,
      @NonNull DetailHorizonHeaderLayout ticketHeader, @NonNull TextView tvAuthorTalkInfo,
      @NonNull TextView tvDetailDislike, @NonNull TextView tvDetailExpandAttentionBtn,
      @NonNull TextView tvDetailExpandAuthorInfo, @NonNull TextView tvDetailExpandAuthorName,
      @NonNull TextView tvDetailExpandBrief, @NonNull TextView tvDetailExpandName,
      @NonNull TextView tvDetailExpandSubscribe, @NonNull TextView tvDetailLastChapterSeries,
      @NonNull TextView tvDetailLastChapterSubject, @NonNull TextView tvDetailLike,
      @NonNull TextView tvDetailNextChapterSeries, @NonNull TextView tvDetailNextChapterSubject,
      @NonNull TextView tvNoticeTips, @NonNull View vBottomDivideLine,
      @NonNull View vChapterDividerSeries, @NonNull View vChapterDividerSubject) {
    this.rootView = rootView;
    this.btnDetailDislike = btnDetailDislike;
    this.btnDetailLike = btnDetailLike;
    this.deiSendForward = deiSendForward;
    this.deiSendGift = deiSendGift;
    this.deiSendLike = deiSendLike;
    this.deiSendTicket = deiSendTicket;
    this.dividerExpandSubscribe = dividerExpandSubscribe;
    this.donationHeader = donationHeader;
    this.ivDetailDislike = ivDetailDislike;
    this.ivDetailExpandAuthorHead = ivDetailExpandAuthorHead;
    this.ivDetailExpandBadge = ivDetailExpandBadge;
    this.ivDetailExpandSubscribeImg = ivDetailExpandSubscribeImg;
    this.ivDetailLike = ivDetailLike;
    this.ivExpandNotice = ivExpandNotice;
    this.llDeiContainer = llDeiContainer;
    this.llDetailSwitchChapterSeries = llDetailSwitchChapterSeries;
    this.llDetailSwitchChapterSubject = llDetailSwitchChapterSubject;
    this.llExpandFollow = llExpandFollow;
    this.llExpandLayout = llExpandLayout;
    this.llNoticeTips = llNoticeTips;
    this.rlAuthorInfo = rlAuthorInfo;
    this.rlDetailExpandSubscribe = rlDetailExpandSubscribe;
    this.ticketHeader = ticketHeader;
    this.tvAuthorTalkInfo = tvAuthorTalkInfo;
    this.tvDetailDislike = tvDetailDislike;
    this.tvDetailExpandAttentionBtn = tvDetailExpandAttentionBtn;
    this.tvDetailExpandAuthorInfo = tvDetailExpandAuthorInfo;
    this.tvDetailExpandAuthorName = tvDetailExpandAuthorName;
    this.tvDetailExpandBrief = tvDetailExpandBrief;
    this.tvDetailExpandName = tvDetailExpandName;
    this.tvDetailExpandSubscribe = tvDetailExpandSubscribe;
    this.tvDetailLastChapterSeries = tvDetailLastChapterSeries;
    this.tvDetailLastChapterSubject = tvDetailLastChapterSubject;
    this.tvDetailLike = tvDetailLike;
    this.tvDetailNextChapterSeries = tvDetailNextChapterSeries;
    this.tvDetailNextChapterSubject = tvDetailNextChapterSubject;
    this.tvNoticeTips = tvNoticeTips;
    this.vBottomDivideLine = vBottomDivideLine;
    this.vChapterDividerSeries = vChapterDividerSeries;
    this.vChapterDividerSubject = vChapterDividerSubject;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout rather than the View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no layout params generated from a parent and is not
   * attached. The caller must add the returned root to a container.
   */
  @NonNull
  public static DetailExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params and the call
   * returns the inflated root rather than the parent. The root is then added by hand when
   * attachToParent is true, so the returned binding always wraps the layout's own root.
   */
  @NonNull
  public static DetailExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required id under rootView before building anything. The whole result depends
   * on each lookup succeeding: one missing view makes the method throw, never return a binding
   * with null fields.
   */
  @NonNull
  public static DetailExpandLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Leaving this labelled block is the single failure path; every lookup that returns null
    // breaks out to the code that builds the error message.
    missingId: {
      // The lookups follow the order in which the fields are declared, skipping the root. When
      // several ids are missing, the message names the earliest one in this sequence: if both
      // btn_detail_like and tv_notice_tips are absent, it reports btn_detail_like.
      id = R.id.btn_detail_dislike;
      Button btnDetailDislike = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailDislike == null) {
        break missingId;
      }

      id = R.id.btn_detail_like;
      Button btnDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailLike == null) {
        break missingId;
      }

      id = R.id.dei_send_forward;
      // findChildViewById is generic, so the cast to DetailExpandDealItem happens at this
      // assignment. A view of another class under this id throws ClassCastException here instead
      // of taking the null path.
      DetailExpandDealItem deiSendForward = ViewBindings.findChildViewById(rootView, id);
      if (deiSendForward == null) {
        break missingId;
      }

      id = R.id.dei_send_gift;
      DetailExpandDealItem deiSendGift = ViewBindings.findChildViewById(rootView, id);
      if (deiSendGift == null) {
        break missingId;
      }

      id = R.id.dei_send_like;
      DetailExpandDealItem deiSendLike = ViewBindings.findChildViewById(rootView, id);
      if (deiSendLike == null) {
        break missingId;
      }

      id = R.id.dei_send_ticket;
      DetailExpandDealItem deiSendTicket = ViewBindings.findChildViewById(rootView, id);
      if (deiSendTicket == null) {
        break missingId;
      }

      id = R.id.divider_expand_subscribe;
      View dividerExpandSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (dividerExpandSubscribe == null) {
        break missingId;
      }

      // This id and ticketHeader below are written in camelCase, unlike most ids here; the R.id
      // names must match the layout exactly, or the lookup returns null and bind fails.
      id = R.id.donationHeader;
      DetailHorizonHeaderLayout donationHeader = ViewBindings.findChildViewById(rootView, id);
      if (donationHeader == null) {
        break missingId;
      }

      id = R.id.iv_detail_dislike;
      ImageView ivDetailDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailDislike == null) {
        break missingId;
      }

      id = R.id.ivDetailExpandAuthorHead;
      RoundImageView ivDetailExpandAuthorHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailExpandAuthorHead == null) {
        break missingId;
      }

      id = R.id.iv_detail_expand_badge;
      ImageView ivDetailExpandBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailExpandBadge == null) {
        break missingId;
      }

      id = R.id.iv_detail_expand_subscribe_img;
      XRoundImageView ivDetailExpandSubscribeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailExpandSubscribeImg == null) {
        break missingId;
      }

      id = R.id.iv_detail_like;
      ImageView ivDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailLike == null) {
        break missingId;
      }

      id = R.id.iv_expand_notice;
      ImageView ivExpandNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandNotice == null) {
        break missingId;
      }

      id = R.id.ll_dei_container;
      LinearLayout llDeiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeiContainer == null) {
        break missingId;
      }

      id = R.id.ll_detail_switch_chapter_series;
      LinearLayout llDetailSwitchChapterSeries = ViewBindings.findChildViewById(rootView, id);
      if (llDetailSwitchChapterSeries == null) {
        break missingId;
      }

      id = R.id.ll_detail_switch_chapter_subject;
      LinearLayout llDetailSwitchChapterSubject = ViewBindings.findChildViewById(rootView, id);
      if (llDetailSwitchChapterSubject == null) {
        break missingId;
      }

      id = R.id.ll_expand_follow;
      LinearLayout llExpandFollow = ViewBindings.findChildViewById(rootView, id);
      if (llExpandFollow == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only beneath rootView. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout llExpandLayout = (ConstraintLayout) rootView;

      // The root step does not change id, which does no harm because that step cannot break out of
      // the block; id is set again before each later lookup.
      id = R.id.ll_notice_tips;
      LinearLayout llNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeTips == null) {
        break missingId;
      }

      id = R.id.rl_author_info;
      RelativeLayout rlAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorInfo == null) {
        break missingId;
      }

      id = R.id.rl_detail_expand_subscribe;
      RelativeLayout rlDetailExpandSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailExpandSubscribe == null) {
        break missingId;
      }

      id = R.id.ticketHeader;
      DetailHorizonHeaderLayout ticketHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketHeader == null) {
        break missingId;
      }

      id = R.id.tv_author_talk_info;
      TextView tvAuthorTalkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTalkInfo == null) {
        break missingId;
      }

      id = R.id.tv_detail_dislike;
      TextView tvDetailDislike = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDislike == null) {
        break missingId;
      }

      id = R.id.tvDetailExpandAttentionBtn;
      TextView tvDetailExpandAttentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExpandAttentionBtn == null) {
        break missingId;
      }

      id = R.id.tv_detail_expand_author_info;
      TextView tvDetailExpandAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExpandAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_detail_expand_author_name;
      TextView tvDetailExpandAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExpandAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_detail_expand_brief;
      TextView tvDetailExpandBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExpandBrief == null) {
        break missingId;
      }

      id = R.id.tv_detail_expand_name;
      TextView tvDetailExpandName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExpandName == null) {
        break missingId;
      }

      id = R.id.tv_detail_expand_subscribe;
      TextView tvDetailExpandSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExpandSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_detail_last_chapter_series;
      TextView tvDetailLastChapterSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLastChapterSeries == null) {
        break missingId;
      }

      id = R.id.tv_detail_last_chapter_subject;
      TextView tvDetailLastChapterSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLastChapterSubject == null) {
        break missingId;
      }

      id = R.id.tv_detail_like;
      TextView tvDetailLike = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLike == null) {
        break missingId;
      }

      id = R.id.tv_detail_next_chapter_series;
      TextView tvDetailNextChapterSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNextChapterSeries == null) {
        break missingId;
      }

      id = R.id.tv_detail_next_chapter_subject;
      TextView tvDetailNextChapterSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailNextChapterSubject == null) {
        break missingId;
      }

      id = R.id.tv_notice_tips;
      TextView tvNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTips == null) {
        break missingId;
      }

      id = R.id.v_bottom_divideLine;
      View vBottomDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomDivideLine == null) {
        break missingId;
      }

      id = R.id.v_chapter_divider_series;
      View vChapterDividerSeries = ViewBindings.findChildViewById(rootView, id);
      if (vChapterDividerSeries == null) {
        break missingId;
      }

      id = R.id.v_chapter_divider_subject;
      View vChapterDividerSubject = ViewBindings.findChildViewById(rootView, id);
      if (vChapterDividerSubject == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The argument list must follow the
      // constructor's parameter order, since arguments of the same type in the wrong place still
      // compile but bind views to the wrong fields.
      return new DetailExpandLayoutBinding((ConstraintLayout) rootView, btnDetailDislike,
          btnDetailLike, deiSendForward, deiSendGift, deiSendLike, deiSendTicket,
          dividerExpandSubscribe, donationHeader, ivDetailDislike, ivDetailExpandAuthorHead,
          ivDetailExpandBadge, ivDetailExpandSubscribeImg, ivDetailLike, ivExpandNotice,
          llDeiContainer, llDetailSwitchChapterSeries, llDetailSwitchChapterSubject, llExpandFollow,
          llExpandLayout, llNoticeTips, rlAuthorInfo, rlDetailExpandSubscribe, ticketHeader,
          tvAuthorTalkInfo, tvDetailDislike, tvDetailExpandAttentionBtn, tvDetailExpandAuthorInfo,
          tvDetailExpandAuthorName, tvDetailExpandBrief, tvDetailExpandName,
          tvDetailExpandSubscribe, tvDetailLastChapterSeries, tvDetailLastChapterSubject,
          tvDetailLike, tvDetailNextChapterSeries, tvDetailNextChapterSubject, tvNoticeTips,
          vBottomDivideLine, vChapterDividerSeries, vChapterDividerSubject);
    }
    // getResourceName gives the id as package:type/entry text, so the NullPointerException message
    // names the missing view by resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
