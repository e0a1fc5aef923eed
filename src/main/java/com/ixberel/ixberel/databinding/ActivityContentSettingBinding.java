/*
 * Holds typed references to the views of the activity_content_setting layout, so callers can reach
 * them without doing their own id lookups. Both inflate methods build the view tree and hand its
 * root to bind. bind is the only path here that creates a binding from a layout. It either returns
 * a binding whose fields all point into that one tree, or throws and names the first required id
 * it could not find. The root must be a RelativeLayout, and rootContainer refers to that same root
 * object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valdazo.tanke.widget.SwitchButton;

public final class ActivityContentSettingBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns it, and bind sets rootContainer to this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout nvContentSetting;

  @NonNull
  public final RelativeLayout rlFirstPageSaveSwitch;

  /**
   * Its name begins with rl, but this field holds a SwitchButton, not a RelativeLayout; bind looks
   * it up under rl_first_page_save_switch_button.
   */
  @NonNull
  public final SwitchButton rlFirstPageSaveSwitchButton;

  @NonNull
  public final RelativeLayout rlRecommendSetting;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvFirstPageSaveSwitch;

  @NonNull
  public final TextView tvRecommendSetting;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the given references and checks nothing; bind calls it only after every lookup has
   * returned a view.
   */
  public ActivityContentSettingBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivBack, @NonNull ImageView ivShadow, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout nvContentSetting, @NonNull RelativeLayout rlFirstPageSaveSwitch,
      @NonNull SwitchButton rlFirstPageSaveSwitchButton,
      @NonNull RelativeLayout rlRecommendSetting, @NonNull RelativeLayout rootContainer,
      @NonNull ScrollView scrollView, @NonNull TextView tvFirstPageSaveSwitch,
      @NonNull TextView tvRecommendSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivShadow = ivShadow;
    this.llBack = llBack;
    this.nvContentSetting = nvContentSetting;
    this.rlFirstPageSaveSwitch = rlFirstPageSaveSwitch;
    this.rlFirstPageSaveSwitchButton = rlFirstPageSaveSwitchButton;
    this.rlRecommendSetting = rlRecommendSetting;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.tvFirstPageSaveSwitch = tvFirstPageSaveSwitch;
    this.tvRecommendSetting = tvRecommendSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a standalone tree: it passes no parent and no attach, so the result is not added to any
   * ViewGroup.
   */
  @NonNull
  public static ActivityContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand only when attachToParent is true,
   * so bind always receives the layout's own root rather than the parent. Passing attachToParent
   * true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater create the root's layout
    // params for that parent type.
    View root = inflater.inflate(R.layout.activity_content_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this order
    // is reported; for example, if both iv_back and tv_title are absent, the exception names
    // iv_back.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.nv_content_setting;
      RelativeLayout nvContentSetting = ViewBindings.findChildViewById(rootView, id);
      if (nvContentSetting == null) {
        break missingId;
      }

      id = R.id.rl_first_page_save_switch;
      RelativeLayout rlFirstPageSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstPageSaveSwitch == null) {
        break missingId;
      }

      id = R.id.rl_first_page_save_switch_button;
      SwitchButton rlFirstPageSaveSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (rlFirstPageSaveSwitchButton == null) {
        break missingId;
      }

      id = R.id.rl_recommend_setting;
      RelativeLayout rlRecommendSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendSetting == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, but only after the eight earlier lookups have succeeded.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_first_page_save_switch;
      TextView tvFirstPageSaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstPageSaveSwitch == null) {
        break missingId;
      }

      id = R.id.tv_recommend_setting;
      TextView tvRecommendSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the rootView
      // field, so rootView and rootContainer end up as the same object.
      return new ActivityContentSettingBinding((RelativeLayout) rootView, divider, ivBack, ivShadow,
          llBack, nvContentSetting, rlFirstPageSaveSwitch, rlFirstPageSaveSwitchButton,
          rlRecommendSetting, rootContainer, scrollView, tvFirstPageSaveSwitch, tvRecommendSetting,
          tvTitle);
    }
    // Turns the numeric id of the failed lookup into its full resource name so the message is
    // readable, then reports the missing view as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
