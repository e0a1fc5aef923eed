/*
 * Holds direct references to the views of the fragment_series_outlines_header layout, so callers
 * read fields instead of searching the view tree again. The no-parent inflate delegates to the
 * three-argument inflate. That one inflates the layout, optionally adds it to a parent, and hands
 * the root to bind. bind looks up 25 child ids in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. The object keeps no other state: all 27 fields
 * are final and set once in the constructor, and when built by bind, rootView and root are the
 * same LinearLayout.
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
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;

/**
 * Go through inflate or bind when building this, since those paths ensure every field refers to a
 * view actually present in the layout; the public constructor only stores what it is given.
 */
public final class FragmentSeriesOutlinesHeaderBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivDetailHead;

  /**
   * Typed as BookRoundProgress rather than ImageView, so the layout must declare that widget
   * class, or a subclass, under iv_download_button; otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final BookRoundProgress ivDownloadButton;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivSeriesPageTicket;

  @NonNull
  public final ImageView ivThumb;

  /**
   * When built by bind this is the same object as rootView, obtained by casting the root rather
   * than by an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlDetailHeader;

  @NonNull
  public final RelativeLayout rlDownloadButtonLayout;

  @NonNull
  public final RelativeLayout rlSeriesPageTicketRoot;

  @NonNull
  public final RelativeLayout rlTicketRoot;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBookmarkText;

  @NonNull
  public final TextView tvCatalogsName;

  @NonNull
  public final TextView tvChatNumber;

  @NonNull
  public final TextView tvLookNumber;

  @NonNull
  public final TextView tvOutlinesDetail;

  @NonNull
  public final TextView tvSeriesAuthor;

  @NonNull
  public final TextView tvSeriesPageTicket;

  @NonNull
  public final TextView tvSeriesTitle;

  @NonNull
  public final TextView tvSeriseSort;

  @NonNull
  public final TextView tvThumbNumber;

  @NonNull
  public final View vGreenFlag;

  @NonNull
  public final View vIndicateBelow;

  @NonNull
  public final View vSeriesDividline2;

  @NonNull
  public final View vSeriesDividline3;

  public FragmentSeriesOutlinesHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChat,
      @NonNull ImageView ivDetailHead, @NonNull BookRoundProgress ivDownloadButton,
      @NonNull ImageView ivEye, @NonNull ImageView ivSeriesPageTicket, @NonNull ImageView ivThumb,
      @NonNull LinearLayout root, @NonNull RelativeLayout rlDetailHeader,
      @NonNull RelativeLayout rlDownloadButtonLayout,
      @NonNull RelativeLayout rlSeriesPageTicketRoot, @NonNull RelativeLayout rlTicketRoot,
      @NonNull TextView tvAttention, @NonNull TextView tvBookmarkText,
      @NonNull TextView tvCatalogsName, @NonNull TextView tvChatNumber,
      @NonNull TextView tvLookNumber, @NonNull TextView tvOutlinesDetail,
      @NonNull TextView tvSeriesAuthor, @NonNull TextView tvSeriesPageTicket,
      @NonNull TextView tvSeriesTitle, @NonNull TextView tvSeriseSort,
      @NonNull TextView tvThumbNumber, @NonNull View vGreenFlag, @NonNull View vIndicateBelow,
      @NonNull View vSeriesDividline2, @NonNull View vSeriesDividline3) {
    this.rootView = rootView;
    this.ivChat = ivChat;
    this.ivDetailHead = ivDetailHead;
    this.ivDownloadButton = ivDownloadButton;
    this.ivEye = ivEye;
    this.ivSeriesPageTicket = ivSeriesPageTicket;
    this.ivThumb = ivThumb;
    this.root = root;
    this.rlDetailHeader = rlDetailHeader;
    this.rlDownloadButtonLayout = rlDownloadButtonLayout;
    this.rlSeriesPageTicketRoot = rlSeriesPageTicketRoot;
    this.rlTicketRoot = rlTicketRoot;
    this.tvAttention = tvAttention;
    this.tvBookmarkText = tvBookmarkText;
    this.tvCatalogsName = tvCatalogsName;
    this.tvChatNumber = tvChatNumber;
    this.tvLookNumber = tvLookNumber;
    this.tvOutlinesDetail = tvOutlinesDetail;
    this.tvSeriesAuthor = tvSeriesAuthor;
    this.tvSeriesPageTicket = tvSeriesPageTicket;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvSeriseSort = tvSeriseSort;
    this.tvThumbNumber = tvThumbNumber;
    this.vGreenFlag = vGreenFlag;
    this.vIndicateBelow = vIndicateBelow;
    this.vSeriesDividline2 = vSeriesDividline2;
    this.vSeriesDividline3 = vSeriesDividline3;
  }

  /**
   * Satisfies ViewBinding by returning the layout root; this is the view a caller attaches or
   * hands back, while the fields are used to fill it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root, so layout_ attributes on the
   * XML root element are dropped, and a later addView gives it the container's default params.
   */
  @NonNull
  public static FragmentSeriesOutlinesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesOutlinesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the call returns the layout's own root rather than parent; a
    // non-null parent still lets the inflater build matching LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_series_outlines_header, parent, false);
    // Attaching is done by hand after inflating, so bind always receives the layout root itself;
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout, or any LinearLayout with the same ids, and collects
   * its 25 children. It throws NullPointerException naming the first absent id, or
   * ClassCastException if the root or a found child has a different type.
   */
  @NonNull
  public static FragmentSeriesOutlinesHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in alphabetical order of id names, so when several views are missing only the
    // first in that order is reported. The return at the end of the block means the code after it
    // runs only on a break.
    missingId: {
      id = R.id.iv_chat;
      // findChildViewById searches the views under rootView; its generic result is cast to the
      // declared local type at this assignment, which is where a type mismatch would surface.
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_detail_head;
      ImageView ivDetailHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailHead == null) {
        break missingId;
      }

      id = R.id.iv_download_button;
      BookRoundProgress ivDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadButton == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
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

      // The root needs no lookup: it is the passed view cast to LinearLayout. A layout whose top
      // element is another class fails here, but only after the six iv_ ids before it were all
      // found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rl_detail_header;
      RelativeLayout rlDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailHeader == null) {
        break missingId;
      }

      id = R.id.rl_download_button_layout;
      RelativeLayout rlDownloadButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadButtonLayout == null) {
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

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_bookmark_text;
      TextView tvBookmarkText = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkText == null) {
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

      id = R.id.tv_look_number;
      TextView tvLookNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNumber == null) {
        break missingId;
      }

      id = R.id.tv_outlines_detail;
      TextView tvOutlinesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOutlinesDetail == null) {
        break missingId;
      }

      id = R.id.tv_series_author;
      TextView tvSeriesAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesAuthor == null) {
        break missingId;
      }

      id = R.id.tv_series_page_ticket;
      TextView tvSeriesPageTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesPageTicket == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tv_serise_sort;
      TextView tvSeriseSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriseSort == null) {
        break missingId;
      }

      id = R.id.tv_thumb_number;
      TextView tvThumbNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbNumber == null) {
        break missingId;
      }

      id = R.id.v_green_flag;
      View vGreenFlag = ViewBindings.findChildViewById(rootView, id);
      if (vGreenFlag == null) {
        break missingId;
      }

      id = R.id.v_indicate_below;
      View vIndicateBelow = ViewBindings.findChildViewById(rootView, id);
      if (vIndicateBelow == null) {
        break missingId;
      }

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

      // rootView is cast again for the first argument, so the result's rootView and root fields
      // hold the same instance.
      return new FragmentSeriesOutlinesHeaderBinding((LinearLayout) rootView, ivChat, ivDetailHead,
          ivDownloadButton, ivEye, ivSeriesPageTicket, ivThumb, root, rlDetailHeader,
          rlDownloadButtonLayout, rlSeriesPageTicketRoot, rlTicketRoot, tvAttention, tvBookmarkText,
          tvCatalogsName, tvChatNumber, tvLookNumber, tvOutlinesDetail, tvSeriesAuthor,
          tvSeriesPageTicket, tvSeriesTitle, tvSeriseSort, tvThumbNumber, vGreenFlag,
          vIndicateBelow, vSeriesDividline2, vSeriesDividline3);
    }
    // getResourceName turns the numeric id back into its package:type/entry name; for example, a
    // missing iv_eye gives a message ending in :id/iv_eye. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure is thrown rather than returned, so inflate and bind never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
