/*
 * Typed references to the views of the detail_guide_mask layout: a RelativeLayout root with seven
 * required children, namely a mask image, five icon images and two nested RelativeLayouts. Both
 * inflate methods end in bind, and bind can also be called on a view tree that already exists.
 * bind looks up each child by resource id in a fixed order. It builds the binding only when every
 * child is found; otherwise it throws, naming the first id that was not found.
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

public final class DetailGuideMaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView maskImage;

  @NonNull
  public final ImageView readingSettingIcon;

  @NonNull
  public final ImageView readingSettingMessageIcon;

  @NonNull
  public final ImageView readingTipsIcon;

  @NonNull
  public final ImageView readingTipsMessageIcon;

  @NonNull
  public final ImageView readingTipsSeriesIcon;

  @NonNull
  public final RelativeLayout readingGuideLayout;

  @NonNull
  public final RelativeLayout settingGuideLayout;

  public DetailGuideMaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView maskImage,
      @NonNull ImageView readingSettingIcon, @NonNull ImageView readingSettingMessageIcon,
      @NonNull ImageView readingTipsIcon, @NonNull ImageView readingTipsMessageIcon,
      @NonNull ImageView readingTipsSeriesIcon, @NonNull RelativeLayout readingGuideLayout,
      @NonNull RelativeLayout settingGuideLayout) {
    this.rootView = rootView;
    this.maskImage = maskImage;
    this.readingSettingIcon = readingSettingIcon;
    this.readingSettingMessageIcon = readingSettingMessageIcon;
    this.readingTipsIcon = readingTipsIcon;
    this.readingTipsMessageIcon = readingTipsMessageIcon;
    this.readingTipsSeriesIcon = readingTipsSeriesIcon;
    this.readingGuideLayout = readingGuideLayout;
    this.settingGuideLayout = settingGuideLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailGuideMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no LayoutParams from a parent and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGuideMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below lets parent supply LayoutParams during inflation
    // while this method controls the attach step. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.detail_guide_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailGuideMaskBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // The id of each view is stored before its lookup, so after a break, id holds the view that
    // was not found. The success path returns from inside the block and never reaches the throw
    // below.
    missingId: {
      id = R.id.iv_detail_guild_mask;
      ImageView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.iv_reading_setting;
      ImageView readingSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (readingSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_reading_setting_message;
      ImageView readingSettingMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (readingSettingMessageIcon == null) {
        break missingId;
      }

      id = R.id.iv_reading_tips;
      ImageView readingTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (readingTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_reading_tips_message;
      ImageView readingTipsMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (readingTipsMessageIcon == null) {
        break missingId;
      }

      id = R.id.iv_reading_tips_series;
      ImageView readingTipsSeriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (readingTipsSeriesIcon == null) {
        break missingId;
      }

      id = R.id.rl_detail_guide_reading;
      RelativeLayout readingGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (readingGuideLayout == null) {
        break missingId;
      }

      id = R.id.rl_detail_guide_setting;
      RelativeLayout settingGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingGuideLayout == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new DetailGuideMaskBinding((RelativeLayout) rootView, maskImage, readingSettingIcon,
          readingSettingMessageIcon, readingTipsIcon, readingTipsMessageIcon,
          readingTipsSeriesIcon, readingGuideLayout, settingGuideLayout);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if
    // iv_reading_setting is absent, the message names that entry instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
