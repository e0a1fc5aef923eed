/*
 * Binds the saowen page header: twenty-three children found by ID, plus the root RelativeLayout,
 * become typed final fields. inflate creates a new root, attaches it to a parent only when asked,
 * and passes it to bind. bind looks the children up in a fixed order and returns a complete
 * binding or throws, naming the first ID it could not find. headerView is not a separate lookup;
 * it is the root itself, so headerView and rootView are the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.saowen.SubjectHeaderSortView;
import com.valdazo.tanke.widget.buttom.AttentionButton;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class LayoutSaowenPageHeaderBinding implements ViewBinding {
  /**
   * The same object as headerView; both are the view bind received.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout saowenOver;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView pageInfoHead;

  @NonNull
  public final ImageView subjectWriterBadge;

  @NonNull
  public final LinearLayout headerPageTags;

  @NonNull
  public final RoundImageView subjectWriterHead;

  @NonNull
  public final RelativeLayout centerImageLayout;

  @NonNull
  public final RelativeLayout pageHeader;

  /**
   * Not looked up by ID: bind assigns the root here, so a change made through headerView also
   * shows through rootView.
   */
  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final RelativeLayout storyList;

  @NonNull
  public final SubjectHeaderSortView subjectSort;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final TextView infoBrief;

  @NonNull
  public final TextView infoInfo;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView update;

  @NonNull
  public final AttentionButton subscribeButton;

  @NonNull
  public final TextView subjectIsOver;

  @NonNull
  public final TextView subjectWriterName;

  @NonNull
  public final View greenShape;

  @NonNull
  public final View headerBottomLine;

  @NonNull
  public final View headerShadow;

  @NonNull
  public final View saowenDivider;

  /**
   * Stores references only, with no checks; to match what bind builds, pass the same object for
   * rootView and headerView.
   */
  public LayoutSaowenPageHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout saowenOver, @NonNull ImageView centerImage,
      @NonNull ImageView pageInfoHead, @NonNull ImageView subjectWriterBadge,
      @NonNull LinearLayout headerPageTags, @NonNull RoundImageView subjectWriterHead,
      @NonNull RelativeLayout centerImageLayout, @NonNull RelativeLayout pageHeader,
      @NonNull RelativeLayout headerView, @NonNull RelativeLayout storyList,
      @NonNull SubjectHeaderSortView subjectSort, @NonNull TextView catalog,
      @NonNull TextView infoBrief, @NonNull TextView infoInfo, @NonNull TextView infoTitle,
      @NonNull TextView sort, @NonNull TextView update, @NonNull AttentionButton subscribeButton,
      @NonNull TextView subjectIsOver, @NonNull TextView subjectWriterName,
      @NonNull View greenShape, @NonNull View headerBottomLine, @NonNull View headerShadow,
      @NonNull View saowenDivider) {
    this.rootView = rootView;
    this.saowenOver = saowenOver;
    this.centerImage = centerImage;
    this.pageInfoHead = pageInfoHead;
    this.subjectWriterBadge = subjectWriterBadge;
    this.headerPageTags = headerPageTags;
    this.subjectWriterHead = subjectWriterHead;
    this.centerImageLayout = centerImageLayout;
    this.pageHeader = pageHeader;
    this.headerView = headerView;
    this.storyList = storyList;
    this.subjectSort = subjectSort;
    this.catalog = catalog;
    this.infoBrief = infoBrief;
    this.infoInfo = infoInfo;
    this.infoTitle = infoTitle;
    this.sort = sort;
    this.update = update;
    this.subscribeButton = subscribeButton;
    this.subjectIsOver = subjectIsOver;
    this.subjectWriterName = subjectWriterName;
    this.greenShape = greenShape;
    this.headerBottomLine = headerBottomLine;
    this.headerShadow = headerShadow;
    this.saowenDivider = saowenDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller can add getRoot() to a container later.
   */
  @NonNull
  public static LayoutSaowenPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaowenPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still gives the root layout params suited to that
    // parent; only the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.layout_saowen_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast both for headerView and in the final
   * constructor call.
   */
  @NonNull
  public static LayoutSaowenPageHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing required child and reports its resource name.
    int id;
    // Example: if iv_center_image is missing, saowenOver is found first, id becomes
    // iv_center_image, and the break skips the remaining twenty-one lookups; the message then
    // names iv_center_image.
    missingId: {
      id = R.id.fl_saowen_over;
      FrameLayout saowenOver = ViewBindings.findChildViewById(rootView, id);
      if (saowenOver == null) {
        break missingId;
      }

      id = R.id.iv_center_image;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.iv_saowen_page_info_head;
      ImageView pageInfoHead = ViewBindings.findChildViewById(rootView, id);
      if (pageInfoHead == null) {
        break missingId;
      }

      id = R.id.iv_subject_writer_badge;
      ImageView subjectWriterBadge = ViewBindings.findChildViewById(rootView, id);
      if (subjectWriterBadge == null) {
        break missingId;
      }

      id = R.id.ll_header_page_tags;
      LinearLayout headerPageTags = ViewBindings.findChildViewById(rootView, id);
      if (headerPageTags == null) {
        break missingId;
      }

      id = R.id.riv_subject_writer_head;
      RoundImageView subjectWriterHead = ViewBindings.findChildViewById(rootView, id);
      if (subjectWriterHead == null) {
        break missingId;
      }

      id = R.id.rl_center_image_layout;
      RelativeLayout centerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerImageLayout == null) {
        break missingId;
      }

      // This child, found by rl_saowen_page_header, is a different view from headerView, which is
      // the root.
      id = R.id.rl_saowen_page_header;
      RelativeLayout pageHeader = ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      // The root is cast, not searched for, so id is left as it was. A root of another type throws
      // ClassCastException here, but only after the first eight lookups succeed; a missing ID
      // among those eight is reported first.
      RelativeLayout headerView = (RelativeLayout) rootView;

      id = R.id.rl_storylist;
      RelativeLayout storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
        break missingId;
      }

      id = R.id.shv_subject_sort;
      // findChildViewById is generic, so the view's class is checked only at this assignment; a
      // view with this ID but another class throws ClassCastException, not the missing-ID error.
      // The same holds for the other custom types, RoundImageView and AttentionButton.
      SubjectHeaderSortView subjectSort = ViewBindings.findChildViewById(rootView, id);
      if (subjectSort == null) {
        break missingId;
      }

      id = R.id.tv_saowen_page_catalog;
      TextView catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.tv_saowen_page_info_brief;
      TextView infoBrief = ViewBindings.findChildViewById(rootView, id);
      if (infoBrief == null) {
        break missingId;
      }

      id = R.id.tv_saowen_page_info_info;
      TextView infoInfo = ViewBindings.findChildViewById(rootView, id);
      if (infoInfo == null) {
        break missingId;
      }

      id = R.id.tv_saowen_page_info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.tv_saowen_page_sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tv_saowen_page_update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.tv_saowen_subscribe_buttom;
      AttentionButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tv_subject_is_over;
      TextView subjectIsOver = ViewBindings.findChildViewById(rootView, id);
      if (subjectIsOver == null) {
        break missingId;
      }

      id = R.id.tv_subject_writer_name;
      TextView subjectWriterName = ViewBindings.findChildViewById(rootView, id);
      if (subjectWriterName == null) {
        break missingId;
      }

      id = R.id.v_green_shape;
      View greenShape = ViewBindings.findChildViewById(rootView, id);
      if (greenShape == null) {
        break missingId;
      }

      id = R.id.v_header_buttom_line;
      View headerBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomLine == null) {
        break missingId;
      }

      id = R.id.v_header_shadow;
      View headerShadow = ViewBindings.findChildViewById(rootView, id);
      if (headerShadow == null) {
        break missingId;
      }

      id = R.id.v_saowen_divier;
      View saowenDivider = ViewBindings.findChildViewById(rootView, id);
      if (saowenDivider == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the second cast of rootView cannot
      // fail, because the same cast already passed for headerView.
      return new LayoutSaowenPageHeaderBinding((RelativeLayout) rootView, saowenOver, centerImage,
          pageInfoHead, subjectWriterBadge, headerPageTags, subjectWriterHead, centerImageLayout,
          pageHeader, headerView, storyList, subjectSort, catalog, infoBrief, infoInfo, infoTitle,
          sort, update, subscribeButton, subjectIsOver, subjectWriterName, greenShape,
          headerBottomLine, headerShadow, saowenDivider);
    }
    // Gives a package:type/entry name, so the message names the ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
