/*
 * Gives typed access to the views of the detail_title_header_page_mode layout, which is inflated
 * straight into a caller-supplied parent rather than under a root of its own. inflate adds the
 * layout's views to parent and then binds against parent itself, so getRoot returns that
 * container. bind resolves thirteen children by id and hands them to the constructor, and a
 * missing id ends binding with an exception naming it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.RunningTextView;
import com.valdazo.tanke.widget.TagsCloudViewForDetail;

public final class DetailTitleHeaderPageModeBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, with no cast; after inflate it
   * is the parent passed in, not a view from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView mediaPlayIcon;

  @NonNull
  public final ImageView pageModeBadge;

  @NonNull
  public final RelativeLayout authorAndInfoLayout;

  @NonNull
  public final RelativeLayout mediaButtonLayout;

  @NonNull
  public final RelativeLayout mediaButtonBgLayout;

  @NonNull
  public final RelativeLayout nameAndCountLayout;

  @NonNull
  public final RelativeLayout vipPreviewTipLayout;

  @NonNull
  public final RunningTextView vipPreviewTipInfo;

  /**
   * Found under tcvDetailPageCount. Ids here mix camelCase and snake_case and differ from the
   * field names, so match fields to ids by the lookups in bind.
   */
  @NonNull
  public final TagsCloudViewForDetail pageModeCountTags;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView openVipButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final View divingLine;

  /**
   * Keeps the references unchecked; bind supplies views found under rootView.
   */
  public DetailTitleHeaderPageModeBinding(@NonNull View rootView, @NonNull ImageView mediaPlayIcon,
      @NonNull ImageView pageModeBadge, @NonNull RelativeLayout authorAndInfoLayout,
      @NonNull RelativeLayout mediaButtonLayout, @NonNull RelativeLayout mediaButtonBgLayout,
      @NonNull RelativeLayout nameAndCountLayout, @NonNull RelativeLayout vipPreviewTipLayout,
      @NonNull RunningTextView vipPreviewTipInfo,
      @NonNull TagsCloudViewForDetail pageModeCountTags, @NonNull TextView authorName,
      @NonNull TextView openVipButton, @NonNull TextView pageTitle, @NonNull View divingLine) {
    this.rootView = rootView;
    this.mediaPlayIcon = mediaPlayIcon;
    this.pageModeBadge = pageModeBadge;
    this.authorAndInfoLayout = authorAndInfoLayout;
    this.mediaButtonLayout = mediaButtonLayout;
    this.mediaButtonBgLayout = mediaButtonBgLayout;
    this.nameAndCountLayout = nameAndCountLayout;
    this.vipPreviewTipLayout = vipPreviewTipLayout;
    this.vipPreviewTipInfo = vipPreviewTipInfo;
    this.pageModeCountTags = pageModeCountTags;
    this.authorName = authorName;
    this.openVipButton = openVipButton;
    this.pageTitle = pageTitle;
    this.divingLine = divingLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the layout's views need a container to land in.
   */
  @NonNull
  public static DetailTitleHeaderPageModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, because the annotation is not enforced at run time; a null
    // parent fails here, with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no
    // attachToParent choice here.
    inflater.inflate(R.layout.detail_title_header_page_mode, parent);
    // Binds against parent, which becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static DetailTitleHeaderPageModeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its id.
    int id;
    // A failed check leaves the block with id holding that lookup. For example, if
    // rl_media_button_bg is absent, the fifth check breaks out, the eight later lookups are
    // skipped, and the message names rl_media_button_bg.
    missingId: {
      id = R.id.iv_mediaPlay;
      ImageView mediaPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivPageModeBadge;
      ImageView pageModeBadge = ViewBindings.findChildViewById(rootView, id);
      if (pageModeBadge == null) {
        break missingId;
      }

      id = R.id.rlAuthorAndInfo;
      RelativeLayout authorAndInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorAndInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_media_button;
      RelativeLayout mediaButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonLayout == null) {
        break missingId;
      }

      id = R.id.rl_media_button_bg;
      RelativeLayout mediaButtonBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaButtonBgLayout == null) {
        break missingId;
      }

      id = R.id.rlNameAndCount;
      RelativeLayout nameAndCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameAndCountLayout == null) {
        break missingId;
      }

      id = R.id.rlVipPreviewTip;
      RelativeLayout vipPreviewTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewTipLayout == null) {
        break missingId;
      }

      id = R.id.rtvVipPreviewTipInfo;
      RunningTextView vipPreviewTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipPreviewTipInfo == null) {
        break missingId;
      }

      id = R.id.tcvDetailPageCount;
      TagsCloudViewForDetail pageModeCountTags = ViewBindings.findChildViewById(rootView, id);
      if (pageModeCountTags == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tvOpenVipBtn;
      TextView openVipButton = ViewBindings.findChildViewById(rootView, id);
      if (openVipButton == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.vDetailPageDivingLine;
      View divingLine = ViewBindings.findChildViewById(rootView, id);
      if (divingLine == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new DetailTitleHeaderPageModeBinding(rootView, mediaPlayIcon, pageModeBadge,
          authorAndInfoLayout, mediaButtonLayout, mediaButtonBgLayout, nameAndCountLayout,
          vipPreviewTipLayout, vipPreviewTipInfo, pageModeCountTags, authorName, openVipButton,
          pageTitle, divingLine);
    }
    // The name is looked up only on failure, and the NullPointerException carries the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
