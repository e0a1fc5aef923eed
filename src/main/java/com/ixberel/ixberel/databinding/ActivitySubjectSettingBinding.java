/*
 * Wraps the activity_subject_setting layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind. bind looks up each required
 * child id in a fixed order and either builds the binding or throws, naming the first id it could
 * not find. The outer view must be a LinearLayout and is stored twice, as rootView and as
 * container, so both fields point at one object. A binding exists only after bind succeeds, so
 * every field is non-null for the binding's lifetime.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.publish.SelectTopicItemView;
import com.valdazo.tanke.ui.mywritepage.series.create.CreateSeriesCoverView;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;
import com.valdazo.tanke.widget.CommonItemView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.NiceImageView;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Each field keeps the view found when the binding was built and is never refreshed, so later
 * changes to the view tree are not reflected in these references.
 */
public final class ActivitySubjectSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View briefDivider;

  @NonNull
  public final HappyButton btnSave;

  @NonNull
  public final CommonItemView civBrief;

  @NonNull
  public final CommonItemView civEnd;

  @NonNull
  public final CommonItemView civTitle;

  @NonNull
  public final CommonItemView civType;

  @NonNull
  public final View coverDivider;

  @NonNull
  public final CreateSeriesCoverView editSeriesCoverView;

  @NonNull
  public final EditText etBrief;

  @NonNull
  public final NiceImageView ivAddCover;

  @NonNull
  public final LinearLayout llRejectTips;

  @NonNull
  public final UINavigationView nvSubjectSetting;

  @NonNull
  public final AutoHideKeyboardScrollView scrollView;

  @NonNull
  public final SelectTopicItemView stivSelectTopic;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by an id lookup, so it
   * is never checked against an id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View topicDivider;

  @NonNull
  public final TextView tvResetDefault;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Stores the views as given, without any check; only bind guarantees that each argument came
   * from a successful lookup, so code calling this directly must supply valid views itself.
   */
  public ActivitySubjectSettingBinding(@NonNull LinearLayout rootView, @NonNull View briefDivider,
      @NonNull HappyButton btnSave, @NonNull CommonItemView civBrief,
      @NonNull CommonItemView civEnd, @NonNull CommonItemView civTitle,
      @NonNull CommonItemView civType, @NonNull View coverDivider,
      @NonNull CreateSeriesCoverView editSeriesCoverView, @NonNull EditText etBrief,
      @NonNull NiceImageView ivAddCover, @NonNull LinearLayout llRejectTips,
      @NonNull UINavigationView nvSubjectSetting, @NonNull AutoHideKeyboardScrollView scrollView,
      @NonNull SelectTopicItemView stivSelectTopic, @NonNull LinearLayout container,
      @NonNull View topicDivider,
      @NonNull TextView tvResetDefault, @NonNull TextView tvTips, @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.briefDivider = briefDivider;
    this.btnSave = btnSave;
    this.civBrief = civBrief;
    this.civEnd = civEnd;
    this.civTitle = civTitle;
    this.civType = civType;
    this.coverDivider = coverDivider;
    this.editSeriesCoverView = editSeriesCoverView;
    this.etBrief = etBrief;
    this.ivAddCover = ivAddCover;
    this.llRejectTips = llRejectTips;
    this.nvSubjectSetting = nvSubjectSetting;
    this.scrollView = scrollView;
    this.stivSelectTopic = stivSelectTopic;
    this.container = container;
    this.topicDivider = topicDivider;
    this.tvResetDefault = tvResetDefault;
    this.tvTips = tvTips;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outermost view of the layout, the same one that inflate produced and that bind
    // received.
    return rootView;
  }

  @NonNull
  public static ActivitySubjectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and the inflater drops the layout
    // params declared on the layout's outermost element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubjectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than parent, which is what bind needs; parent is still passed so the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.activity_subject_setting, parent, false);
    // parent is dereferenced only on this branch, so a null parent works only with attachToParent
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubjectSettingBinding bind(@NonNull View rootView) {
    // Each break leaves the block with id set to the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss; if both btn_save and civ_end were absent, the block exits
      // at btn_save and the message names only btn_save.
      id = R.id.brief_divider;
      // findChildViewById looks among rootView's children and returns the result cast to the
      // assigned variable's type, so a view of another class under this id fails with
      // ClassCastException instead of the missing-view error.
      View briefDivider = ViewBindings.findChildViewById(rootView, id);
      if (briefDivider == null) {
        break missingId;
      }

      id = R.id.btn_save;
      HappyButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.civ_brief;
      CommonItemView civBrief = ViewBindings.findChildViewById(rootView, id);
      if (civBrief == null) {
        break missingId;
      }

      id = R.id.civ_end;
      CommonItemView civEnd = ViewBindings.findChildViewById(rootView, id);
      if (civEnd == null) {
        break missingId;
      }

      id = R.id.civ_title;
      CommonItemView civTitle = ViewBindings.findChildViewById(rootView, id);
      if (civTitle == null) {
        break missingId;
      }

      id = R.id.civ_type;
      CommonItemView civType = ViewBindings.findChildViewById(rootView, id);
      if (civType == null) {
        break missingId;
      }

      id = R.id.divider_cover;
      View coverDivider = ViewBindings.findChildViewById(rootView, id);
      if (coverDivider == null) {
        break missingId;
      }

      id = R.id.edit_series_cover_view;
      CreateSeriesCoverView editSeriesCoverView = ViewBindings.findChildViewById(rootView, id);
      if (editSeriesCoverView == null) {
        break missingId;
      }

      id = R.id.et_brief;
      EditText etBrief = ViewBindings.findChildViewById(rootView, id);
      if (etBrief == null) {
        break missingId;
      }

      id = R.id.iv_add_cover;
      NiceImageView ivAddCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCover == null) {
        break missingId;
      }

      id = R.id.ll_reject_tips;
      LinearLayout llRejectTips = ViewBindings.findChildViewById(rootView, id);
      if (llRejectTips == null) {
        break missingId;
      }

      id = R.id.nv_subject_setting;
      UINavigationView nvSubjectSetting = ViewBindings.findChildViewById(rootView, id);
      if (nvSubjectSetting == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AutoHideKeyboardScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stiv_select_topic;
      SelectTopicItemView stivSelectTopic = ViewBindings.findChildViewById(rootView, id);
      if (stivSelectTopic == null) {
        break missingId;
      }

      // The root is cast instead of looked up, which ties this layout to a LinearLayout root; any
      // other root type throws ClassCastException here, after the earlier lookups have already
      // passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.topic_divider;
      View topicDivider = ViewBindings.findChildViewById(rootView, id);
      if (topicDivider == null) {
        break missingId;
      }

      id = R.id.tv_reset_default;
      TextView tvResetDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDefault == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and container receive the same object.
      return new ActivitySubjectSettingBinding((LinearLayout) rootView, briefDivider, btnSave,
          civBrief, civEnd, civTitle, civType, coverDivider, editSeriesCoverView, etBrief,
          ivAddCover, llRejectTips, nvSubjectSetting, scrollView, stivSelectTopic, container,
          topicDivider, tvResetDefault, tvTips, tvWordCount);
    }
    // id still holds the value assigned just before the failing lookup; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because both inflate overloads end in bind, they throw this unchecked exception too when the
    // layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
