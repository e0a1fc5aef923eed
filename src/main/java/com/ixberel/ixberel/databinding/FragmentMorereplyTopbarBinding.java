/*
 * Wraps the reply top bar layout in a holder of typed references to two buttons, an image, a
 * MediaRoundView and an inner RelativeLayout, alongside the root RelativeLayout. The inflate
 * overloads build the tree from R.layout.fragment_morereply_topbar and pass the root to bind. bind
 * resolves five children in a fixed order and builds the holder only if every one is found,
 * otherwise it throws naming the first absent id. Unlike the container-style holders, no field
 * here is filled by casting the root; every field but rootView comes from a search.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mediaplayer.view.MediaRoundView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;

public final class FragmentMorereplyTopbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HappyButton morereplyTopbarBackBtn;

  @NonNull
  public final ImageView morereplyTopbarBackImgView;

  @NonNull
  public final HappyImageButton morereplyTopbarMoreSettingBtn;

  @NonNull
  public final MediaRoundView mrvMoreReplyPage;

  @NonNull
  public final RelativeLayout rlMorereplyTopbar;

  /**
   * All six views are stored as public final fields, set once here, and a holder returned by bind
   * has none of them null.
   */
  public FragmentMorereplyTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull HappyButton morereplyTopbarBackBtn,
      @NonNull ImageView morereplyTopbarBackImgView,
      @NonNull HappyImageButton morereplyTopbarMoreSettingBtn,
      @NonNull MediaRoundView mrvMoreReplyPage, @NonNull RelativeLayout rlMorereplyTopbar) {
    this.rootView = rootView;
    this.morereplyTopbarBackBtn = morereplyTopbarBackBtn;
    this.morereplyTopbarBackImgView = morereplyTopbarBackImgView;
    this.morereplyTopbarMoreSettingBtn = morereplyTopbarMoreSettingBtn;
    this.mrvMoreReplyPage = mrvMoreReplyPage;
    this.rlMorereplyTopbar = rlMorereplyTopbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMorereplyTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent keeps the root detached, with its layout params not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMorereplyTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the root's layout params without attaching; addView
    // below does the attaching, so it happens only once.
    View root = inflater.inflate(R.layout.fragment_morereply_topbar, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMorereplyTopbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The five lookups run back button, back image, settings button, round media view, then the
    // top bar layout, and the first null breaks out. For example, if only the settings button and
    // the media view are missing, the message names morereply_topbar_moreSettingBtn.
    missingId: {
      id = R.id.morereply_topbar_backBtn;
      HappyButton morereplyTopbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (morereplyTopbarBackBtn == null) {
        break missingId;
      }

      id = R.id.morereply_topbar_backImgView;
      ImageView morereplyTopbarBackImgView = ViewBindings.findChildViewById(rootView, id);
      if (morereplyTopbarBackImgView == null) {
        break missingId;
      }

      id = R.id.morereply_topbar_moreSettingBtn;
      HappyImageButton morereplyTopbarMoreSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (morereplyTopbarMoreSettingBtn == null) {
        break missingId;
      }

      id = R.id.mrv_more_reply_page;
      MediaRoundView mrvMoreReplyPage = ViewBindings.findChildViewById(rootView, id);
      if (mrvMoreReplyPage == null) {
        break missingId;
      }

      // rl_morereply_topbar is found among the root's descendants, so it is a separate view from
      // rootView even though both are RelativeLayouts.
      id = R.id.rl_morereply_topbar;
      RelativeLayout rlMorereplyTopbar = ViewBindings.findChildViewById(rootView, id);
      if (rlMorereplyTopbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentMorereplyTopbarBinding((RelativeLayout) rootView, morereplyTopbarBackBtn,
          morereplyTopbarBackImgView, morereplyTopbarMoreSettingBtn, mrvMoreReplyPage,
          rlMorereplyTopbar);
    }
    // Only a break reaches this point, with id still naming the failed lookup, which
    // getResourceName turns into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
