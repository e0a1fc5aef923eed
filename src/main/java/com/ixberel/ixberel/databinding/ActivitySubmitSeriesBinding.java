/*
 * Binds the activity_submit_series layout, whose root is a ConstraintLayout, and exposes its
 * submit button, cover views, scroll container and three custom section views as typed fields. The
 * inflate overloads build the view tree and defer to bind. bind resolves each required id in
 * order, stops at the first one that is absent and throws with that id's resource name. The root
 * reaches the binding twice, as rootView and container, so both fields refer to one view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.series.submit.SubmitSeriesAuthorTalkView;
import com.valdazo.tanke.ui.mywritepage.series.submit.SubmitSeriesInfoView;
import com.valdazo.tanke.ui.mywritepage.series.submit.SubmitSeriesPublishTimeView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.ShadowLayout;

/**
 * Instances are built by bind after all lookups succeed; each field is final and keeps the view
 * found at that moment.
 */
public final class ActivitySubmitSeriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HappyButton btnSubmit;

  /**
   * Same object as rootView, set from a cast of the root rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivOtherFinish;

  @NonNull
  public final ImageView ivSeriesCover;

  @NonNull
  public final RelativeLayout llSubmitSeries;

  /**
   * Typed as LinearLayout here, while the success screen's binding reads the same id as a
   * UINavigationView; findChildViewById casts to whatever the receiving variable declares, so
   * changing the element type in the layout means changing this type too.
   */
  @NonNull
  public final LinearLayout nvSubmitSeries;

  @NonNull
  public final ShadowLayout slSeriesCover;

  @NonNull
  public final SubmitSeriesAuthorTalkView submitSeriesAuthorTalk;

  @NonNull
  public final SubmitSeriesInfoView submitSeriesInfo;

  @NonNull
  public final SubmitSeriesPublishTimeView submitSeriesPublishTime;

  @NonNull
  public final ScrollView svSubmitSeries;

  @NonNull
  public final TextView tvSeriesTitle;

  /**
   * Assigns without checks; only bind guarantees the arguments came from one successful lookup
   * pass over a single root.
   */
  public ActivitySubmitSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull HappyButton btnSubmit,
      @NonNull ConstraintLayout container, @NonNull ImageView ivOtherFinish,
      @NonNull ImageView ivSeriesCover, @NonNull RelativeLayout llSubmitSeries,
      @NonNull LinearLayout nvSubmitSeries, @NonNull ShadowLayout slSeriesCover,
      @NonNull SubmitSeriesAuthorTalkView submitSeriesAuthorTalk,
      @NonNull SubmitSeriesInfoView submitSeriesInfo,
      @NonNull SubmitSeriesPublishTimeView submitSeriesPublishTime, @NonNull ScrollView svSubmitSeries,
      @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.ivOtherFinish = ivOtherFinish;
    this.ivSeriesCover = ivSeriesCover;
    this.llSubmitSeries = llSubmitSeries;
    this.nvSubmitSeries = nvSubmitSeries;
    this.slSeriesCover = slSeriesCover;
    this.submitSeriesAuthorTalk = submitSeriesAuthorTalk;
    this.submitSeriesInfo = submitSeriesInfo;
    this.submitSeriesPublishTime = submitSeriesPublishTime;
    this.svSubmitSeries = svSubmitSeries;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and the layout params declared on its outermost
    // element are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned for bind, while parent, if
    // given, still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_submit_series, parent, false);
    // parent is dereferenced only when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitSeriesBinding bind(@NonNull View rootView) {
    // Each break leaves the block with id set to the view that was not found.
    int id;
    missingId: {
      // btn_submit is checked before the root cast, so a layout missing it reports that id even
      // when the root is not a ConstraintLayout.
      id = R.id.btn_submit;
      HappyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Ties the layout's root to ConstraintLayout; any other root type throws ClassCastException
      // here, once btn_submit has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_other_finish;
      ImageView ivOtherFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherFinish == null) {
        break missingId;
      }

      id = R.id.iv_series_cover;
      ImageView ivSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesCover == null) {
        break missingId;
      }

      id = R.id.ll_submit_series;
      RelativeLayout llSubmitSeries = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitSeries == null) {
        break missingId;
      }

      id = R.id.nv_submit_series;
      LinearLayout nvSubmitSeries = ViewBindings.findChildViewById(rootView, id);
      if (nvSubmitSeries == null) {
        break missingId;
      }

      id = R.id.sl_series_cover;
      ShadowLayout slSeriesCover = ViewBindings.findChildViewById(rootView, id);
      if (slSeriesCover == null) {
        break missingId;
      }

      id = R.id.submit_series_author_talk;
      // A layout without the author talk view stops the block here, and the message names
      // submit_series_author_talk even if later ids are also absent.
      SubmitSeriesAuthorTalkView submitSeriesAuthorTalk = ViewBindings.findChildViewById(rootView, id);
      if (submitSeriesAuthorTalk == null) {
        break missingId;
      }

      id = R.id.submit_series_info;
      SubmitSeriesInfoView submitSeriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (submitSeriesInfo == null) {
        break missingId;
      }

      id = R.id.submit_series_publish_time;
      SubmitSeriesPublishTimeView submitSeriesPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (submitSeriesPublishTime == null) {
        break missingId;
      }

      id = R.id.sv_submit_series;
      ScrollView svSubmitSeries = ViewBindings.findChildViewById(rootView, id);
      if (svSubmitSeries == null) {
        break missingId;
      }

      id = R.id.tv_series_title;
      TextView tvSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      return new ActivitySubmitSeriesBinding((ConstraintLayout) rootView, btnSubmit,
          container, ivOtherFinish, ivSeriesCover, llSubmitSeries, nvSubmitSeries, slSeriesCover,
          submitSeriesAuthorTalk, submitSeriesInfo, submitSeriesPublishTime, svSubmitSeries,
          tvSeriesTitle);
    }
    // id is the last value assigned before the break, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
