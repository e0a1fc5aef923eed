/*
 * Binds the views of R.layout.activity_theme_preview, whose root is a FrameLayout, into final
 * fields. The inflate overloads inflate the layout and call bind. bind casts the root first, looks
 * up the required children by ID in a fixed order, and passes them to the constructor. When a
 * child is missing, binding stops with a NullPointerException whose message carries the resource
 * name of the first absent ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Each field is final and assigned once from a constructor argument, so a binding stays tied to
 * the hierarchy it was created from.
 */
public final class ActivityThemePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a separate view. bind passes the root for both rootView and this field, so they reference
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flThemePreviewLayout;

  @NonNull
  public final ImageView ivThemePreviewHead;

  @NonNull
  public final ImageView ivThemePreviewFooter;

  @NonNull
  public final LinearLayout llThemePreviewCenterLayout;

  @NonNull
  public final ProgressBar pbThemePreViewWaitView;

  @NonNull
  public final RelativeLayout rlThemePreviewDetailBg;

  @NonNull
  public final RelativeLayout rlThemePreviewTitleLayout;

  @NonNull
  public final TextView tvThemePreviewBtn;

  @NonNull
  public final TextView tvThemePreviewCancel;

  @NonNull
  public final TextView tvThemePreviewDesc;

  @NonNull
  public final TextView tvThemePreviewDescTitle;

  @NonNull
  public final TextView tvThemePreviewTitle;

  @NonNull
  public final View vThemePreviewTopDividline;

  /**
   * Takes the footer image before the head image, the reverse of the field declarations. The
   * assignments below match by name, so callers must pass arguments in this parameter order.
   */
  public ActivityThemePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flThemePreviewLayout,
      @NonNull ImageView ivThemePreviewFooter, @NonNull ImageView ivThemePreviewHead,
      @NonNull LinearLayout llThemePreviewCenterLayout,
      @NonNull ProgressBar pbThemePreViewWaitView,
      @NonNull RelativeLayout rlThemePreviewDetailBg,
      @NonNull RelativeLayout rlThemePreviewTitleLayout, @NonNull TextView tvThemePreviewBtn,
      @NonNull TextView tvThemePreviewCancel, @NonNull TextView tvThemePreviewDesc,
      @NonNull TextView tvThemePreviewDescTitle, @NonNull TextView tvThemePreviewTitle,
      @NonNull View vThemePreviewTopDividline) {
    this.rootView = rootView;
    this.flThemePreviewLayout = flThemePreviewLayout;
    this.ivThemePreviewFooter = ivThemePreviewFooter;
    this.ivThemePreviewHead = ivThemePreviewHead;
    this.llThemePreviewCenterLayout = llThemePreviewCenterLayout;
    this.pbThemePreViewWaitView = pbThemePreViewWaitView;
    this.rlThemePreviewDetailBg = rlThemePreviewDetailBg;
    this.rlThemePreviewTitleLayout = rlThemePreviewTitleLayout;
    this.tvThemePreviewBtn = tvThemePreviewBtn;
    this.tvThemePreviewCancel = tvThemePreviewCancel;
    this.tvThemePreviewDesc = tvThemePreviewDesc;
    this.tvThemePreviewDescTitle = tvThemePreviewDescTitle;
    this.tvThemePreviewTitle = tvThemePreviewTitle;
    this.vThemePreviewTopDividline = vThemePreviewTopDividline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. The root is attached with addView
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step inside the labeled block stores the ID in id and then searches for it. The first
   * null result breaks out with id naming that view.
   */
  @NonNull
  public static ActivityThemePreviewBinding bind(@NonNull View rootView) {
    // Cast before the labeled block, so a root that is not a FrameLayout throws ClassCastException
    // before any child lookup.
    FrameLayout flThemePreviewLayout = (FrameLayout) rootView;
    int id;
    missingId: {
      // The footer is looked up before the head, matching the constructor's parameter order rather
      // than the field order.
      id = R.id.iv_theme_preview_footer;
      ImageView ivThemePreviewFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivThemePreviewFooter == null) {
        break missingId;
      }

      id = R.id.iv_theme_preview_head;
      ImageView ivThemePreviewHead = ViewBindings.findChildViewById(rootView, id);
      if (ivThemePreviewHead == null) {
        break missingId;
      }

      id = R.id.ll_theme_preview_center_layout;
      LinearLayout llThemePreviewCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (llThemePreviewCenterLayout == null) {
        break missingId;
      }

      // The ID resource uses mixed case, pb_theme_preView_waitView, and the lookup must use this
      // exact name.
      id = R.id.pb_theme_preView_waitView;
      ProgressBar pbThemePreViewWaitView = ViewBindings.findChildViewById(rootView, id);
      if (pbThemePreViewWaitView == null) {
        break missingId;
      }

      id = R.id.rl_theme_preview_detail_bg;
      RelativeLayout rlThemePreviewDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (rlThemePreviewDetailBg == null) {
        break missingId;
      }

      id = R.id.rl_theme_preview_title_layout;
      RelativeLayout rlThemePreviewTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlThemePreviewTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_theme_preview_btn;
      TextView tvThemePreviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvThemePreviewBtn == null) {
        break missingId;
      }

      id = R.id.tv_theme_preview_cancel;
      TextView tvThemePreviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvThemePreviewCancel == null) {
        break missingId;
      }

      id = R.id.tv_theme_preview_desc;
      TextView tvThemePreviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThemePreviewDesc == null) {
        break missingId;
      }

      id = R.id.tv_theme_preview_desc_title;
      TextView tvThemePreviewDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemePreviewDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_theme_preview_title;
      TextView tvThemePreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemePreviewTitle == null) {
        break missingId;
      }

      id = R.id.v_theme_preview_top_dividline;
      View vThemePreviewTopDividline = ViewBindings.findChildViewById(rootView, id);
      if (vThemePreviewTopDividline == null) {
        break missingId;
      }

      // flThemePreviewLayout fills both the rootView and the flThemePreviewLayout parameters,
      // since the root was cast once at the top.
      return new ActivityThemePreviewBinding(flThemePreviewLayout, flThemePreviewLayout,
          ivThemePreviewFooter, ivThemePreviewHead, llThemePreviewCenterLayout,
          pbThemePreViewWaitView, rlThemePreviewDetailBg, rlThemePreviewTitleLayout,
          tvThemePreviewBtn, tvThemePreviewCancel, tvThemePreviewDesc, tvThemePreviewDescTitle,
          tvThemePreviewTitle, vThemePreviewTopDividline);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
