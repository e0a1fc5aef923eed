/*
 * Holds typed references to the views of the detail_title_header_new layout so callers can reach
 * them without their own lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves fifteen child views by id and passes them, with the root, to the
 * constructor; it can also wrap a tree inflated elsewhere. The object keeps no state beyond these
 * final references, and a tree lacking any listed id cannot produce a binding at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.DetailSeriesTitleLayout;
import com.valdazo.tanke.ui.mediaplayer.view.DetailMediaBar;
import com.valdazo.tanke.widget.RunningTextView;
import com.valdazo.tanke.widget.TagsCloudViewForDetail;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class DetailTitleHeaderNewBinding implements ViewBinding {
  /**
   * Top view of the tree. bind casts the given root to LinearLayout, so the layout must keep a
   * LinearLayout at its top or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDetailTitleLayout;

  @NonNull
  public final ImageView detailTitleBadge;

  @NonNull
  public final ImageView detailTitleNotice;

  @NonNull
  public final DetailMediaBar detailMedia;

  @NonNull
  public final DetailSeriesTitleLayout detailSeriesTitle;

  /**
   * Found under riv_detail_title_header_head. Here and for other fields the name differs from the
   * id, so match fields to ids by the lookups in bind, not by name.
   */
  @NonNull
  public final RoundImageView detailTitleHeaderHead;

  @NonNull
  public final RelativeLayout vipPreviewTipLayout;

  @NonNull
  public final RunningTextView vipPreviewTipInfo;

  @NonNull
  public final TagsCloudViewForDetail detailTitleTags;

  @NonNull
  public final TextView detailTitleCount;

  @NonNull
  public final TextView detailTitleFollow;

  @NonNull
  public final TextView detailTitleHeaderTitle;

  @NonNull
  public final TextView openVipButton;

  @NonNull
  public final TextView seriesDetailTitleHeaderName;

  /**
   * Found under v_detail_title_header_diving_line, the last lookup in bind, so it is reached only
   * if all fourteen earlier views exist.
   */
  @NonNull
  public final View detailTitleDivingLine;

  /**
   * Stores the views as given, with no checks; bind is the path that ensures every argument is
   * non-null and was found under the same root.
   */
  public DetailTitleHeaderNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDetailTitleLayout, @NonNull ImageView detailTitleBadge,
      @NonNull ImageView detailTitleNotice, @NonNull DetailMediaBar detailMedia,
      @NonNull DetailSeriesTitleLayout detailSeriesTitle,
      @NonNull RoundImageView detailTitleHeaderHead,
      @NonNull RelativeLayout vipPreviewTipLayout, @NonNull RunningTextView vipPreviewTipInfo,
      @NonNull TagsCloudViewForDetail detailTitleTags, @NonNull TextView detailTitleCount,
      @NonNull TextView detailTitleFollow, @NonNull TextView detailTitleHeaderTitle,
      @NonNull TextView openVipButton, @NonNull TextView seriesDetailTitleHeaderName,
      @NonNull View detailTitleDivingLine) {
    this.rootView = rootView;
    this.clDetailTitleLayout = clDetailTitleLayout;
    this.detailTitleBadge = detailTitleBadge;
    this.detailTitleNotice = detailTitleNotice;
    this.detailMedia = detailMedia;
    this.detailSeriesTitle = detailSeriesTitle;
    this.detailTitleHeaderHead = detailTitleHeaderHead;
    this.vipPreviewTipLayout = vipPreviewTipLayout;
    this.vipPreviewTipInfo = vipPreviewTipInfo;
    this.detailTitleTags = detailTitleTags;
    this.detailTitleCount = detailTitleCount;
    this.detailTitleFollow = detailTitleFollow;
    this.detailTitleHeaderTitle = detailTitleHeaderTitle;
    this.openVipButton = openVipButton;
    this.seriesDetailTitleHeaderName = seriesDetailTitleHeaderName;
    this.detailTitleDivingLine = detailTitleDivingLine;
  }

  /**
   * Satisfies ViewBinding while returning the narrower LinearLayout type, so callers can use the
   * root as one without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DetailTitleHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTitleHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's own root rather than the
    // parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.detail_title_header_new, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static DetailTitleHeaderNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // Each failed check leaves the labeled block early, with id still set to that lookup, and
    // skips the return. For example, with cl_detail_title_layout and iv_detail_title_badge present
    // but iv_detail_title_notice absent, the third check breaks out, the remaining twelve lookups
    // never run, and the message names iv_detail_title_notice.
    missingId: {
      id = R.id.cl_detail_title_layout;
      ConstraintLayout clDetailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDetailTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_detail_title_badge;
      ImageView detailTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBadge == null) {
        break missingId;
      }

      id = R.id.iv_detail_title_notice;
      ImageView detailTitleNotice = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleNotice == null) {
        break missingId;
      }

      // The lookup's generic return type is taken from the variable, so a view of another class
      // under this id fails with ClassCastException, not with the missing-view error.
      id = R.id.layout_detail_media;
      DetailMediaBar detailMedia = ViewBindings.findChildViewById(rootView, id);
      if (detailMedia == null) {
        break missingId;
      }

      id = R.id.layout_detail_series_title;
      DetailSeriesTitleLayout detailSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailSeriesTitle == null) {
        break missingId;
      }

      id = R.id.riv_detail_title_header_head;
      RoundImageView detailTitleHeaderHead = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleHeaderHead == null) {
        break missingId;
      }

      id = R.id.rl_vip_preview_tip;
      RelativeLayout vipPreviewTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewTipLayout == null) {
        break missingId;
      }

      id = R.id.rtv_vip_preview_tip_info;
      RunningTextView vipPreviewTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewTipInfo == null) {
        break missingId;
      }

      id = R.id.tcv_detail_title_tag;
      TagsCloudViewForDetail detailTitleTags = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleTags == null) {
        break missingId;
      }

      id = R.id.tv_detail_title_count;
      TextView detailTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_detail_title_follow;
      TextView detailTitleFollow = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleFollow == null) {
        break missingId;
      }

      id = R.id.tv_detail_title_header_title;
      TextView detailTitleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_btn;
      TextView openVipButton = ViewBindings.findChildViewById(rootView, id);
      if (openVipButton == null) {
        break missingId;
      }

      id = R.id.tv_series_detail_title_header_name;
      TextView seriesDetailTitleHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (seriesDetailTitleHeaderName == null) {
        break missingId;
      }

      id = R.id.v_detail_title_header_diving_line;
      View detailTitleDivingLine = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleDivingLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new DetailTitleHeaderNewBinding((LinearLayout) rootView, clDetailTitleLayout,
          detailTitleBadge, detailTitleNotice, detailMedia, detailSeriesTitle,
          detailTitleHeaderHead, vipPreviewTipLayout, vipPreviewTipInfo, detailTitleTags,
          detailTitleCount, detailTitleFollow, detailTitleHeaderTitle, openVipButton,
          seriesDetailTitleHeaderName, detailTitleDivingLine);
    }
    // getResourceName turns the failing id into its full package:type/entry name; it is called
    // only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
