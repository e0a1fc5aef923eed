/*
 * Binds the activity_preview layout, a screen rooted at a RelativeLayout, to 24 typed fields: a
 * header preview, a scroll view, a content frame, a mask view, image views, title and bottom bars,
 * author and description texts, and divider lines. inflate builds the tree, and bind then looks up
 * 23 children by id one after another. The 24th field, rootLayout, is the root itself. The first
 * absent id ends bind with a NullPointerException naming that resource. Several field names differ
 * from their layout ids, so search the layout by the id strings used in bind rather than by field
 * name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.DetailMaskView;
import com.valdazo.tanke.ui.detailpage.shareimagepreview.DetailHeaderPreView;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DetailHeaderPreView detailHeaderPreview;

  /**
   * Bound from id detail_scollview_preview, whose spelling differs from this field's name.
   */
  @NonNull
  public final ScrollView detailScrollviewPreview;

  /**
   * Bound from id fl_preViewContent.
   */
  @NonNull
  public final FrameLayout flPreviewContent;

  /**
   * Bound from id iv_2dCode, not from an id shaped like the field name.
   */
  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivTopView;

  @NonNull
  public final LinearLayout llDetailContentViePreview;

  @NonNull
  public final LinearLayout llPreviewButtomBar;

  @NonNull
  public final LinearLayout llPreviewTitleBar;

  @NonNull
  public final DetailMaskView previewMaskView;

  /**
   * Bound from id rl_2dCode.
   */
  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final RelativeLayout rlExtendsSpace;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlSaveImage;

  @NonNull
  public final RelativeLayout rlShareOut;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvButtomAuthorName;

  @NonNull
  public final TextView tvButtomDesc;

  @NonNull
  public final TextView tvButtomFromApp;

  @NonNull
  public final TextView tvPreviewBackImgView;

  @NonNull
  public final TextView tvPreviewTopbarTitleText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vButtomBarDividLine;

  @NonNull
  public final View vButtomDividLine;

  @NonNull
  public final View vTopBarDividingLine;

  /**
   * Parameter order must match the argument list in bind's return, and the two change together.
   * Seven parameters are TextViews and six are RelativeLayouts, so swapping two of the same type
   * still compiles and silently binds the wrong view to a field.
   */
  public ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull DetailHeaderPreView detailHeaderPreview,
      @NonNull ScrollView detailScrollviewPreview, @NonNull FrameLayout flPreviewContent,
      @NonNull ImageView ivQrCode, @NonNull ImageView ivTopView,
      @NonNull LinearLayout llDetailContentViePreview, @NonNull LinearLayout llPreviewButtomBar,
      @NonNull LinearLayout llPreviewTitleBar, @NonNull DetailMaskView previewMaskView,
      @NonNull RelativeLayout rlQrCode, @NonNull RelativeLayout rlExtendsSpace,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlSaveImage,
      @NonNull RelativeLayout rlShareOut, @NonNull TextView tvAuthorName,
      @NonNull TextView tvButtomAuthorName, @NonNull TextView tvButtomDesc,
      @NonNull TextView tvButtomFromApp, @NonNull TextView tvPreviewBackImgView,
      @NonNull TextView tvPreviewTopbarTitleText, @NonNull TextView tvTitle,
      @NonNull View vButtomBarDividLine, @NonNull View vButtomDividLine,
      @NonNull View vTopBarDividingLine) {
    this.rootView = rootView;
    this.detailHeaderPreview = detailHeaderPreview;
    this.detailScrollviewPreview = detailScrollviewPreview;
    this.flPreviewContent = flPreviewContent;
    this.ivQrCode = ivQrCode;
    this.ivTopView = ivTopView;
    this.llDetailContentViePreview = llDetailContentViePreview;
    this.llPreviewButtomBar = llPreviewButtomBar;
    this.llPreviewTitleBar = llPreviewTitleBar;
    this.previewMaskView = previewMaskView;
    this.rlQrCode = rlQrCode;
    this.rlExtendsSpace = rlExtendsSpace;
    this.rootLayout = rootLayout;
    this.rlSaveImage = rlSaveImage;
    this.rlShareOut = rlShareOut;
    this.tvAuthorName = tvAuthorName;
    this.tvButtomAuthorName = tvButtomAuthorName;
    this.tvButtomDesc = tvButtomDesc;
    this.tvButtomFromApp = tvButtomFromApp;
    this.tvPreviewBackImgView = tvPreviewBackImgView;
    this.tvPreviewTopbarTitleText = tvPreviewTopbarTitleText;
    this.tvTitle = tvTitle;
    this.vButtomBarDividLine = vButtomBarDividLine;
    this.vButtomDividLine = vButtomDividLine;
    this.vTopBarDividingLine = vTopBarDividingLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it. With the
   * one-argument overload, parent is null and nothing is attached.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own top view rather than the parent. That
    // is the view bind casts and searches. Passing parent still lets the inflater build layout
    // params for the root from it.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so after any break id names the failing view. Lookups run in
    // this fixed order, and that order decides which id is reported when several are missing. For
    // example, if both tv_authorName and v_topBar_dividing_line are absent, only tv_authorName is
    // reported.
    missingId: {
      // The found view must be a DetailHeaderPreView. If the id sits on a view of another type,
      // the assignment throws ClassCastException instead of returning null.
      id = R.id.detailHeader_preview;
      DetailHeaderPreView detailHeaderPreview = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderPreview == null) {
        break missingId;
      }

      id = R.id.detail_scollview_preview;
      ScrollView detailScrollviewPreview = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollviewPreview == null) {
        break missingId;
      }

      id = R.id.fl_preViewContent;
      FrameLayout flPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewContent == null) {
        break missingId;
      }

      id = R.id.iv_2dCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_top_view;
      ImageView ivTopView = ViewBindings.findChildViewById(rootView, id);
      if (ivTopView == null) {
        break missingId;
      }

      id = R.id.ll_detail_contentVie_preview;
      LinearLayout llDetailContentViePreview = ViewBindings.findChildViewById(rootView, id);
      if (llDetailContentViePreview == null) {
        break missingId;
      }

      id = R.id.ll_preView_buttomBar;
      LinearLayout llPreviewButtomBar = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewButtomBar == null) {
        break missingId;
      }

      id = R.id.ll_preView_titleBar;
      LinearLayout llPreviewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewTitleBar == null) {
        break missingId;
      }

      // The found view must be a DetailMaskView for this assignment to succeed.
      id = R.id.preView_mask_view;
      DetailMaskView previewMaskView = ViewBindings.findChildViewById(rootView, id);
      if (previewMaskView == null) {
        break missingId;
      }

      id = R.id.rl_2dCode;
      RelativeLayout rlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.rl_extendsSpace;
      RelativeLayout rlExtendsSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlExtendsSpace == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining children are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_saveImage;
      RelativeLayout rlSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveImage == null) {
        break missingId;
      }

      id = R.id.rl_shareOut;
      RelativeLayout rlShareOut = ViewBindings.findChildViewById(rootView, id);
      if (rlShareOut == null) {
        break missingId;
      }

      id = R.id.tv_authorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_buttom_authorName;
      TextView tvButtomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvButtomAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_buttom_desc;
      TextView tvButtomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvButtomDesc == null) {
        break missingId;
      }

      id = R.id.tv_buttom_fromApp;
      TextView tvButtomFromApp = ViewBindings.findChildViewById(rootView, id);
      if (tvButtomFromApp == null) {
        break missingId;
      }

      id = R.id.tv_preView_backImgView;
      TextView tvPreviewBackImgView = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewBackImgView == null) {
        break missingId;
      }

      id = R.id.tv_preView_topbar_title_text;
      TextView tvPreviewTopbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTopbarTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_buttomBar_dividLine;
      View vButtomBarDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtomBarDividLine == null) {
        break missingId;
      }

      id = R.id.v_buttom_dividLine;
      View vButtomDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vButtomDividLine == null) {
        break missingId;
      }

      id = R.id.v_topBar_dividing_line;
      View vTopBarDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarDividingLine == null) {
        break missingId;
      }

      // Reached only after all 23 lookups found a view. rootView is cast again here, giving the
      // same object already held in rootLayout.
      return new ActivityPreviewBinding((RelativeLayout) rootView, detailHeaderPreview,
          detailScrollviewPreview, flPreviewContent, ivQrCode, ivTopView, llDetailContentViePreview,
          llPreviewButtomBar, llPreviewTitleBar, previewMaskView, rlQrCode, rlExtendsSpace,
          rootLayout, rlSaveImage, rlShareOut, tvAuthorName, tvButtomAuthorName, tvButtomDesc,
          tvButtomFromApp, tvPreviewBackImgView, tvPreviewTopbarTitleText, tvTitle,
          vButtomBarDividLine, vButtomDividLine, vTopBarDividingLine);
    }
    // Reached only through a break. The failing int id is turned into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
