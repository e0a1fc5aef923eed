/*
 * Binds the views of the series_page_header layout to typed final fields, including children of
 * the RoundImageView, BookRoundProgress and MyAutoEllipsisTextView types. inflate builds the tree
 * from that layout, optionally adds the root to a parent, and passes it to bind. bind resolves
 * every required child by id in a fixed order and calls the constructor only once all are found.
 * The first absent id ends the search and is reported by name in a NullPointerException, so bind
 * never returns a binding with a null field. Unlike the children, the root is not looked up: it is
 * cast to LinearLayout only at the final constructor call, and getRoot returns that same object.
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
import com.valdazo.tanke.widget.MyAutoEllipsisTextView;
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class SeriesPageHeaderBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; because the cast is unconditional,
   * series_page_header must have a LinearLayout as its outermost element or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every field is final and set once by the constructor, so a binding keeps referring to the tree
   * it was built from for its whole life.
   */
  @NonNull
  public final ImageView arrowMore;

  /**
   * Declared as RoundImageView, so the view under iv_author_icon must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivAuthorIcon;

  @NonNull
  public final ImageView ivChat;

  /**
   * Declared as BookRoundProgress, not ImageView; the view under iv_download_button must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final BookRoundProgress ivDownloadButton;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivPencil;

  @NonNull
  public final ImageView ivSeriesAuthorBadge;

  @NonNull
  public final ImageView ivSeriesPageTicket;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivViewAll;

  @NonNull
  public final LinearLayout llBrief;

  @NonNull
  public final LinearLayout llPublishEditorInfo;

  @NonNull
  public final LinearLayout llSeriesPageTags;

  @NonNull
  public final LinearLayout llSeriseHeaderBg;

  @NonNull
  public final RelativeLayout rlAbstract;

  @NonNull
  public final RelativeLayout rlDownloadButtonLayout;

  @NonNull
  public final RelativeLayout rlSeriesHead;

  @NonNull
  public final RelativeLayout rlSeriesPageTicketRoot;

  @NonNull
  public final RelativeLayout rlTicketRoot;

  /**
   * Declared as MyAutoEllipsisTextView, so the view under tv_abstract_desc must be that class, not
   * a plain TextView, or bind fails with a cast error.
   */
  @NonNull
  public final MyAutoEllipsisTextView tvAbstractDesc;

  @NonNull
  public final TextView tvBrief;

  @NonNull
  public final TextView tvCatalogsName;

  @NonNull
  public final TextView tvChatNumber;

  @NonNull
  public final TextView tvEditerInfo1;

  @NonNull
  public final TextView tvLookNumber;

  @NonNull
  public final TextView tvPublishEditor;

  @NonNull
  public final TextView tvPublishEditorEmail;

  @NonNull
  public final TextView tvSeriesPageTicket;

  @NonNull
  public final TextView tvSeriesTitle;

  @NonNull
  public final TextView tvSeriseAutherName;

  @NonNull
  public final TextView tvSeriseSort;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvThumbNumber;

  @NonNull
  public final TextView tvVoteOver;

  @NonNull
  public final TextView tvWriteNumber;

  @NonNull
  public final View vGreenFlag;

  @NonNull
  public final View vSeriesCatalogsDivdline;

  @NonNull
  public final View vSeriesDivdline;

  /**
   * Bound from v_series_divdline_2, a different id from the v_series_dividline_2 behind
   * vSeriesDividline2; the two spellings name separate views, and bind requires both.
   */
  @NonNull
  public final View vSeriesDivdline2;

  /**
   * Bound from v_series_dividline_2, distinct from vSeriesDivdline2 above; both views must exist
   * in the layout.
   */
  @NonNull
  public final View vSeriesDividline2;

  @NonNull
  public final View vSeriesDividline3;

  /**
   * Stores the references unchanged and checks nothing. Many neighbouring parameters share a type
   * (TextView, ImageView, View), so a swapped argument would compile and silently bind the wrong
   * view; the order must match the field list.
   */
  public SeriesPageHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowMore,
      @NonNull RoundImageView ivAuthorIcon, @NonNull ImageView ivChat,
      @NonNull BookRoundProgress ivDownloadButton, @NonNull ImageView ivEye,
      @NonNull ImageView ivPencil, @NonNull ImageView ivSeriesAuthorBadge,
      @NonNull ImageView ivSeriesPageTicket, @NonNull ImageView ivThumb,
      @NonNull ImageView ivViewAll, @NonNull LinearLayout llBrief,
      @NonNull LinearLayout llPublishEditorInfo, @NonNull LinearLayout llSeriesPageTags,
      @NonNull LinearLayout llSeriseHeaderBg, @NonNull RelativeLayout rlAbstract,
      @NonNull RelativeLayout rlDownloadButtonLayout, @NonNull RelativeLayout rlSeriesHead,
      @NonNull RelativeLayout rlSeriesPageTicketRoot, @NonNull RelativeLayout rlTicketRoot,
      @NonNull MyAutoEllipsisTextView tvAbstractDesc, @NonNull TextView tvBrief,
      @NonNull TextView tvCatalogsName, @NonNull TextView tvChatNumber,
      @NonNull TextView tvEditerInfo1, @NonNull TextView tvLookNumber,
      @NonNull TextView tvPublishEditor, @NonNull TextView tvPublishEditorEmail,
      @NonNull TextView tvSeriesPageTicket, @NonNull TextView tvSeriesTitle,
      @NonNull TextView tvSeriseAutherName, @NonNull TextView tvSeriseSort,
      @NonNull TextView tvSubtitle, @NonNull TextView tvThumbNumber, @NonNull TextView tvVoteOver,
      @NonNull TextView tvWriteNumber, @NonNull View vGreenFlag,
      @NonNull View vSeriesCatalogsDivdline, @NonNull View vSeriesDivdline,
      @NonNull View vSeriesDivdline2, @NonNull View vSeriesDividline2,
      @NonNull View vSeriesDividline3) {
    this.rootView = rootView;
    this.arrowMore = arrowMore;
    this.ivAuthorIcon = ivAuthorIcon;
    this.ivChat = ivChat;
    this.ivDownloadButton = ivDownloadButton;
    this.ivEye = ivEye;
    this.ivPencil = ivPencil;
    this.ivSeriesAuthorBadge = ivSeriesAuthorBadge;
    this.ivSeriesPageTicket = ivSeriesPageTicket;
    this.ivThumb = ivThumb;
    this.ivViewAll = ivViewAll;
    this.llBrief = llBrief;
    this.llPublishEditorInfo = llPublishEditorInfo;
    this.llSeriesPageTags = llSeriesPageTags;
    this.llSeriseHeaderBg = llSeriseHeaderBg;
    this.rlAbstract = rlAbstract;
    this.rlDownloadButtonLayout = rlDownloadButtonLayout;
    this.rlSeriesHead = rlSeriesHead;
    this.rlSeriesPageTicketRoot = rlSeriesPageTicketRoot;
    this.rlTicketRoot = rlTicketRoot;
    this.tvAbstractDesc = tvAbstractDesc;
    this.tvBrief = tvBrief;
    this.tvCatalogsName = tvCatalogsName;
    this.tvChatNumber = tvChatNumber;
    this.tvEditerInfo1 = tvEditerInfo1;
    this.tvLookNumber = tvLookNumber;
    this.tvPublishEditor = tvPublishEditor;
    this.tvPublishEditorEmail = tvPublishEditorEmail;
    this.tvSeriesPageTicket = tvSeriesPageTicket;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSeriseAutherName = tvSeriseAutherName;
    this.tvSeriseSort = tvSeriseSort;
    this.tvSubtitle = tvSubtitle;
    this.tvThumbNumber = tvThumbNumber;
    this.tvVoteOver = tvVoteOver;
    this.tvWriteNumber = tvWriteNumber;
    this.vGreenFlag = vGreenFlag;
    this.vSeriesCatalogsDivdline = vSeriesCatalogsDivdline;
    this.vSeriesDivdline = vSeriesDivdline;
    this.vSeriesDivdline2 = vSeriesDivdline2;
    this.vSeriesDividline2 = vSeriesDividline2;
    this.vSeriesDividline3 = vSeriesDividline3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than View, so callers need no cast to use
    // layout-specific methods on the root.
    return rootView;
  }

  @NonNull
  public static SeriesPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and any layout attributes on its outermost element
    // get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done below instead.
    View root = inflater.inflate(R.layout.series_page_header, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    // bind runs after addView, so a missing child leaves the new root already added to parent when
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static SeriesPageHeaderBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a break happens it holds exactly the id that was not
    // found, and the error path reads it after the block.
    int id;
    // Any failed lookup breaks out to the error path below; the only normal exit from this block
    // is the return at its end.
    missingId: {
      id = R.id.arrow_more;
      // findChildViewById searches the views beneath rootView, and its result is cast to the
      // declared type on assignment, so a wrong class under an id throws ClassCastException rather
      // than counting as missing.
      ImageView arrowMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowMore == null) {
        break missingId;
      }

      id = R.id.iv_author_icon;
      // Its result is cast to RoundImageView; an ordinary ImageView placed under iv_author_icon
      // would fail here even though the id exists.
      RoundImageView ivAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorIcon == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_download_button;
      // Its result is cast to BookRoundProgress; the id alone is not enough, because the view
      // class must match too.
      BookRoundProgress ivDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadButton == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_pencil;
      ImageView ivPencil = ViewBindings.findChildViewById(rootView, id);
      if (ivPencil == null) {
        break missingId;
      }

      id = R.id.iv_series_author_badge;
      ImageView ivSeriesAuthorBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesAuthorBadge == null) {
        break missingId;
      }

      id = R.id.iv_series_page_ticket;
      ImageView ivSeriesPageTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesPageTicket == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_view_all;
      ImageView ivViewAll = ViewBindings.findChildViewById(rootView, id);
      if (ivViewAll == null) {
        break missingId;
      }

      // Containers are looked up like leaf views; each one is a separate required id, so removing
      // a wrapper from the layout breaks binding even if its children remain.
      id = R.id.ll_brief;
      LinearLayout llBrief = ViewBindings.findChildViewById(rootView, id);
      if (llBrief == null) {
        break missingId;
      }

      id = R.id.ll_publish_editor_info;
      LinearLayout llPublishEditorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPublishEditorInfo == null) {
        break missingId;
      }

      id = R.id.ll_series_page_tags;
      LinearLayout llSeriesPageTags = ViewBindings.findChildViewById(rootView, id);
      if (llSeriesPageTags == null) {
        break missingId;
      }

      id = R.id.ll_serise_header_bg;
      LinearLayout llSeriseHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (llSeriseHeaderBg == null) {
        break missingId;
      }

      id = R.id.rl_abstract;
      RelativeLayout rlAbstract = ViewBindings.findChildViewById(rootView, id);
      if (rlAbstract == null) {
        break missingId;
      }

      id = R.id.rl_download_button_layout;
      RelativeLayout rlDownloadButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadButtonLayout == null) {
        break missingId;
      }

      id = R.id.rl_series_head;
      RelativeLayout rlSeriesHead = ViewBindings.findChildViewById(rootView, id);
      if (rlSeriesHead == null) {
        break missingId;
      }

      id = R.id.rl_series_page_ticket_root;
      RelativeLayout rlSeriesPageTicketRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSeriesPageTicketRoot == null) {
        break missingId;
      }

      id = R.id.rl_ticket_root;
      RelativeLayout rlTicketRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTicketRoot == null) {
        break missingId;
      }

      id = R.id.tv_abstract_desc;
      // Its result is cast to MyAutoEllipsisTextView; replacing this view in the layout with a
      // plain TextView would make bind throw.
      MyAutoEllipsisTextView tvAbstractDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstractDesc == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      id = R.id.tv_catalogs_name;
      TextView tvCatalogsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalogsName == null) {
        break missingId;
      }

      id = R.id.tv_chat_number;
      TextView tvChatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChatNumber == null) {
        break missingId;
      }

      id = R.id.tv_editer_info_1;
      TextView tvEditerInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEditerInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_look_number;
      TextView tvLookNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNumber == null) {
        break missingId;
      }

      id = R.id.tv_publish_editor;
      TextView tvPublishEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishEditor == null) {
        break missingId;
      }

      id = R.id.tv_publish_editor_email;
      TextView tvPublishEditorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishEditorEmail == null) {
        break missingId;
      }

      id = R.id.tv_series_page_ticket;
      TextView tvSeriesPageTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesPageTicket == null) {
        break missingId;
      }

      // This id and tv_seriseAutherName keep the layout's mixed casing, because R field names copy
      // the id strings exactly; a change in casing in the layout has to be made here too.
      id = R.id.tv_seriesTitle;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_seriseAutherName;
      TextView tvSeriseAutherName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriseAutherName == null) {
        break missingId;
      }

      id = R.id.tv_serise_sort;
      TextView tvSeriseSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriseSort == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_thumb_number;
      TextView tvThumbNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbNumber == null) {
        break missingId;
      }

      id = R.id.tv_vote_over;
      TextView tvVoteOver = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOver == null) {
        break missingId;
      }

      id = R.id.tv_write_number;
      TextView tvWriteNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteNumber == null) {
        break missingId;
      }

      // Its result is declared as plain View, so any view class passes this lookup; only an absent
      // id can fail it, and the same holds for the divider fields below.
      id = R.id.v_green_flag;
      View vGreenFlag = ViewBindings.findChildViewById(rootView, id);
      if (vGreenFlag == null) {
        break missingId;
      }

      id = R.id.v_series_catalogs_divdline;
      View vSeriesCatalogsDivdline = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesCatalogsDivdline == null) {
        break missingId;
      }

      id = R.id.v_series_divdline;
      View vSeriesDivdline = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesDivdline == null) {
        break missingId;
      }

      // Same stem as the next lookup but spelled divdline, not dividline; the two ids are separate
      // resources.
      id = R.id.v_series_divdline_2;
      View vSeriesDivdline2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesDivdline2 == null) {
        break missingId;
      }

      // Spelled dividline, unlike v_series_divdline_2 above; merging the two into one id would
      // leave one of these lookups without a matching resource.
      id = R.id.v_series_dividline_2;
      View vSeriesDividline2 = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesDividline2 == null) {
        break missingId;
      }

      id = R.id.v_series_dividline_3;
      View vSeriesDividline3 = ViewBindings.findChildViewById(rootView, id);
      if (vSeriesDividline3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root's cast to LinearLayout happens
      // only here, so a root of another class passes every lookup first and then throws
      // ClassCastException.
      return new SeriesPageHeaderBinding((LinearLayout) rootView, arrowMore, ivAuthorIcon, ivChat,
          ivDownloadButton, ivEye, ivPencil, ivSeriesAuthorBadge, ivSeriesPageTicket, ivThumb,
          ivViewAll, llBrief, llPublishEditorInfo, llSeriesPageTags, llSeriseHeaderBg, rlAbstract,
          rlDownloadButtonLayout, rlSeriesHead, rlSeriesPageTicketRoot, rlTicketRoot,
          tvAbstractDesc, tvBrief, tvCatalogsName, tvChatNumber, tvEditerInfo1, tvLookNumber,
          tvPublishEditor, tvPublishEditorEmail, tvSeriesPageTicket, tvSeriesTitle,
          tvSeriseAutherName, tvSeriseSort, tvSubtitle, tvThumbNumber, tvVoteOver, tvWriteNumber,
          vGreenFlag, vSeriesCatalogsDivdline, vSeriesDivdline, vSeriesDivdline2, vSeriesDividline2,
          vSeriesDividline3);
    }
    // Resolves the id left by the failed lookup into its package:id/entry name. For example, if
    // arrow_more is found but iv_author_icon is not, id equals R.id.iv_author_icon and the message
    // names iv_author_icon. If tv_brief and tv_vote_over are both absent, only tv_brief appears,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no throws clause, but an incomplete layout
    // fails at runtime rather than compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
