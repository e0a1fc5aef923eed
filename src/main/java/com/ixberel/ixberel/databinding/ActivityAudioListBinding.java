/*
 * Collects the twenty child views of the activity_audio_list layout, under a RelativeLayout root,
 * into public final fields that callers read after inflation. inflate creates the view tree and
 * passes its root to bind, which is the only place this class calls the constructor; bind can also
 * wrap a root built elsewhere. Lookups run in a fixed order and stop at the first absent view, so
 * only that one is reported. A returned binding therefore never holds a null field, and getRoot
 * returns the same root object bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdazo.tanke.widget.AdaptiveLinearLayout;

public final class ActivityAudioListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablBar;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final View floatingDivider;

  @NonNull
  public final View headerMask;

  @NonNull
  public final ImageView ivAudioNicknameArrow;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llFloatingBar;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llNavBack;

  @NonNull
  public final AdaptiveLinearLayout llTagContainer;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlNavBar;

  @NonNull
  public final RecyclerView rvAudioList;

  @NonNull
  public final TextView tvAudioBrief;

  @NonNull
  public final TextView tvAudioDetail;

  @NonNull
  public final TextView tvAudioNickname;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvAudioTitle;

  /**
   * Stores each view as given without checks; the NonNull annotations hold only when instances
   * come from bind, which has already rejected nulls.
   */
  public ActivityAudioListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablBar, @NonNull CollapsingToolbarLayout ctl,
      @NonNull View floatingDivider, @NonNull View headerMask,
      @NonNull ImageView ivAudioNicknameArrow, @NonNull ImageView ivHeader,
      @NonNull ImageView ivNavBack, @NonNull ImageView ivShare,
      @NonNull LinearLayout llFloatingBar, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llNavBack, @NonNull AdaptiveLinearLayout llTagContainer,
      @NonNull LinearLayout llUserInfo, @NonNull RelativeLayout rlNavBar,
      @NonNull RecyclerView rvAudioList, @NonNull TextView tvAudioBrief,
      @NonNull TextView tvAudioDetail, @NonNull TextView tvAudioNickname,
      @NonNull TextView tvAudioNum, @NonNull TextView tvAudioTitle) {
    this.rootView = rootView;
    this.ablBar = ablBar;
    this.ctl = ctl;
    this.floatingDivider = floatingDivider;
    this.headerMask = headerMask;
    this.ivAudioNicknameArrow = ivAudioNicknameArrow;
    this.ivHeader = ivHeader;
    this.ivNavBack = ivNavBack;
    this.ivShare = ivShare;
    this.llFloatingBar = llFloatingBar;
    this.llHeader = llHeader;
    this.llNavBack = llNavBack;
    this.llTagContainer = llTagContainer;
    this.llUserInfo = llUserInfo;
    this.rlNavBar = rlNavBar;
    this.rvAudioList = rvAudioList;
    this.tvAudioBrief = tvAudioBrief;
    this.tvAudioDetail = tvAudioDetail;
    this.tvAudioNickname = tvAudioNickname;
    this.tvAudioNum = tvAudioNum;
    this.tvAudioTitle = tvAudioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root exactly as passed to bind, which is the view that was inflated or handed
    // in.
    return rootView;
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the parent, if given, only supplies layout params.
    // The root is added by hand below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    missingId: {
      id = R.id.abl_bar;
      // The generic lookup's result is cast to the declared type at this assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking.
      AppBarLayout ablBar = ViewBindings.findChildViewById(rootView, id);
      if (ablBar == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.floating_divider;
      // Declared as plain View, so any kind of view carrying this id satisfies the check.
      View floatingDivider = ViewBindings.findChildViewById(rootView, id);
      if (floatingDivider == null) {
        break missingId;
      }

      id = R.id.header_mask;
      View headerMask = ViewBindings.findChildViewById(rootView, id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.iv_audio_nickname_arrow;
      ImageView ivAudioNicknameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioNicknameArrow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_floating_bar;
      LinearLayout llFloatingBar = ViewBindings.findChildViewById(rootView, id);
      if (llFloatingBar == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_nav_back;
      LinearLayout llNavBack = ViewBindings.findChildViewById(rootView, id);
      if (llNavBack == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      // The view under ll_tag_container must be an AdaptiveLinearLayout or a subclass for the
      // assignment cast to pass.
      AdaptiveLinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_nav_bar;
      RelativeLayout rlNavBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNavBar == null) {
        break missingId;
      }

      id = R.id.rv_audio_list;
      RecyclerView rvAudioList = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioList == null) {
        break missingId;
      }

      id = R.id.tv_audio_brief;
      TextView tvAudioBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioBrief == null) {
        break missingId;
      }

      id = R.id.tv_audio_detail;
      TextView tvAudioDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDetail == null) {
        break missingId;
      }

      id = R.id.tv_audio_nickname;
      TextView tvAudioNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNickname == null) {
        break missingId;
      }

      id = R.id.tv_audio_num;
      TextView tvAudioNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view message.
      return new ActivityAudioListBinding((RelativeLayout) rootView, ablBar, ctl, floatingDivider,
          headerMask, ivAudioNicknameArrow, ivHeader, ivNavBack, ivShare, llFloatingBar, llHeader,
          llNavBack, llTagContainer, llUserInfo, rlNavBar, rvAudioList, tvAudioBrief, tvAudioDetail,
          tvAudioNickname, tvAudioNum, tvAudioTitle);
    }
    // Reached only through a break. getResourceName turns the stored id into its full name in the
    // form package:id/entry, for example ending in id/tv_audio_title when only the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking one of these views must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
