/*
 * Binds the activity_image_preview layout to typed fields: a background view, two image views, two
 * containers, a title text and an ImageViewPager. inflate reads the layout, attaches it if asked,
 * then calls bind. bind resolves seven child IDs in order and throws, naming the first absent one.
 * No field aliases the RelativeLayout root, so it is reachable only through rootView and getRoot.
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
import com.valdazo.tanke.widget.ImageViewPager;

public final class ActivityImagePreviewBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout llBottomLayout;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageViewPager viewPager;

  public ActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundView, @NonNull ImageView ivDownload, @NonNull ImageView ivShare,
      @NonNull RelativeLayout llBottomLayout, @NonNull LinearLayout llTitleLayout,
      @NonNull TextView tvTitle, @NonNull ImageViewPager viewPager) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.llBottomLayout = llBottomLayout;
    this.llTitleLayout = llTitleLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the inflated root; attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      RelativeLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_layout;
      LinearLayout llTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ImageViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type is
      // detected.
      return new ActivityImagePreviewBinding((RelativeLayout) rootView, backgroundView, ivDownload,
          ivShare, llBottomLayout, llTitleLayout, tvTitle, viewPager);
    }
    // Example: with background_view present and iv_download missing, id still holds
    // R.id.iv_download here. The remaining five lookups are skipped, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
