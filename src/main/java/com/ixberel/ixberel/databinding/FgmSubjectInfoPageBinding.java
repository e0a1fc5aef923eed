/*
 * Binds the fgm_subject_info_page layout, a RelativeLayout root whose required children are three
 * images, a title bar, a title text, a status view and a TKListView. inflate produces the views,
 * and bind resolves each required child by id in declaration order before building the holder. The
 * root is stored twice, as root and as container, and any missing child aborts binding with a
 * NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FgmSubjectInfoPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView moreSettingImage;

  @NonNull
  public final ImageView shareImage;

  /**
   * Same object as root, obtained by casting the root view rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TKListView subjectInfoListView;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so bind accepts any view class for v_title_statusView.
   */
  @NonNull
  public final View titleStatusView;

  public FgmSubjectInfoPageBinding(@NonNull RelativeLayout root,
      @NonNull ImageView backImageView, @NonNull ImageView moreSettingImage,
      @NonNull ImageView shareImage, @NonNull RelativeLayout container,
      @NonNull RelativeLayout titleBar, @NonNull TKListView subjectInfoListView,
      @NonNull TextView titleText, @NonNull View titleStatusView) {
    this.root = root;
    this.backImageView = backImageView;
    this.moreSettingImage = moreSettingImage;
    this.shareImage = shareImage;
    this.container = container;
    this.titleBar = titleBar;
    this.subjectInfoListView = subjectInfoListView;
    this.titleText = titleText;
    this.titleStatusView = titleStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgmSubjectInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmSubjectInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the parent only shapes layout params;
    // attachToParent then triggers addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fgm_subject_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmSubjectInfoPageBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run from the back image to the status view and break at the first null; if the share
    // image and title text are both missing, only iv_subject_share is reported, since the title
    // text is never looked up.
    missingId: {
      ImageView backImageView = ViewBindings.findChildViewById(rootView,
          R.id.iv_subject_info_page_backImgView);
      if (backImageView == null) {
        id = R.id.iv_subject_info_page_backImgView;
        break missingId;
      }

      ImageView moreSettingImage = ViewBindings.findChildViewById(rootView, R.id.iv_subject_more_setting);
      if (moreSettingImage == null) {
        id = R.id.iv_subject_more_setting;
        break missingId;
      }

      ImageView shareImage = ViewBindings.findChildViewById(rootView, R.id.iv_subject_share);
      if (shareImage == null) {
        id = R.id.iv_subject_share;
        break missingId;
      }

      // Placed after the three image lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once those images were found.
      RelativeLayout container = (RelativeLayout) rootView;

      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView,
          R.id.rl_subject_info_page_titleBar);
      if (titleBar == null) {
        id = R.id.rl_subject_info_page_titleBar;
        break missingId;
      }

      TKListView subjectInfoListView = ViewBindings.findChildViewById(rootView,
          R.id.subject_info_pull_refresh_list);
      if (subjectInfoListView == null) {
        id = R.id.subject_info_pull_refresh_list;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_subject_info_page_title);
      if (titleText == null) {
        id = R.id.tv_subject_info_page_title;
        break missingId;
      }

      View titleStatusView = ViewBindings.findChildViewById(rootView, R.id.v_title_statusView);
      if (titleStatusView == null) {
        id = R.id.v_title_statusView;
        break missingId;
      }

      return new FgmSubjectInfoPageBinding((RelativeLayout) rootView, backImageView, moreSettingImage,
          shareImage, container, titleBar, subjectInfoListView, titleText, titleStatusView);
    }
    // Resolves the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
