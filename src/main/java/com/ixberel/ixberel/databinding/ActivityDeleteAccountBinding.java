/*
 * Binds the views of the activity_delete_account layout into final fields. Besides a navigation
 * view, a progress bar, a group and a scroll view, the layout has three numbered condition blocks
 * with title, description, status text, status icon and notice each. Both inflate methods end in
 * bind, which finds twenty-six children by id in a fixed order and throws on the first one absent,
 * while the root itself is cast rather than found. A returned binding therefore holds no null
 * field, and rootView and svDeleteAccount refer to the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;

/**
 * Only condition 1 has the see-detail pair, an ImageView and a TextView. Conditions 2 and 3 have
 * only status, title, description and notice views.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a View, so bind finds it by id like any other child.
   */
  @NonNull
  public final Group gpDeleteAccount;

  @NonNull
  public final ImageView ivCondition1SeeDetail;

  @NonNull
  public final ImageView ivCondition1Status;

  @NonNull
  public final ImageView ivCondition2Status;

  @NonNull
  public final ImageView ivCondition3Status;

  @NonNull
  public final UINavigationView nvDeleteAccount;

  @NonNull
  public final ProgressBar pbDeleteAccount;

  /**
   * Despite its name, this is the root layout, not the view with id sv_delete_account. bind
   * assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout svDeleteAccount;

  /**
   * This is the view with id sv_delete_account, a MyScrollView. Its id and field name do not
   * match, so look here when tracing that id.
   */
  @NonNull
  public final MyScrollView svDeleteAccountLayoutContainer;

  @NonNull
  public final TextView tvCondition1Desc;

  @NonNull
  public final TextView tvCondition1Notice;

  @NonNull
  public final TextView tvCondition1SeeDetail;

  @NonNull
  public final TextView tvCondition1Status;

  @NonNull
  public final TextView tvCondition1Title;

  @NonNull
  public final TextView tvCondition2Desc;

  @NonNull
  public final TextView tvCondition2Notice;

  @NonNull
  public final TextView tvCondition2Status;

  @NonNull
  public final TextView tvCondition2Title;

  @NonNull
  public final TextView tvCondition3Desc;

  @NonNull
  public final TextView tvCondition3Notice;

  @NonNull
  public final TextView tvCondition3Status;

  @NonNull
  public final TextView tvCondition3Title;

  @NonNull
  public final TextView tvDeleteAccountNextStep;

  @NonNull
  public final TextView tvFitConditionsTitle;

  @NonNull
  public final View vDeleteAccountBottomBg;

  @NonNull
  public final View vDeleteAccountBottomTransformCover;

  @NonNull
  public final View vFitConditionsTitleDivide;

  /**
   * Takes twenty-eight views in the order bind passes them, with the root appearing twice, as
   * rootView and svDeleteAccount. Nothing is checked here.
   */
  public ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpDeleteAccount, @NonNull ImageView ivCondition1SeeDetail,
      @NonNull ImageView ivCondition1Status, @NonNull ImageView ivCondition2Status,
      @NonNull ImageView ivCondition3Status, @NonNull UINavigationView nvDeleteAccount,
      @NonNull ProgressBar pbDeleteAccount, @NonNull ConstraintLayout svDeleteAccount,
      @NonNull MyScrollView svDeleteAccountLayoutContainer, @NonNull TextView tvCondition1Desc,
      @NonNull TextView tvCondition1Notice, @NonNull TextView tvCondition1SeeDetail,
      @NonNull TextView tvCondition1Status, @NonNull TextView tvCondition1Title,
      @NonNull TextView tvCondition2Desc, @NonNull TextView tvCondition2Notice,
      @NonNull TextView tvCondition2Status, @NonNull TextView tvCondition2Title,
      @NonNull TextView tvCondition3Desc, @NonNull TextView tvCondition3Notice,
      @NonNull TextView tvCondition3Status, @NonNull TextView tvCondition3Title,
      @NonNull TextView tvDeleteAccountNextStep, @NonNull TextView tvFitConditionsTitle,
      @NonNull View vDeleteAccountBottomBg, @NonNull View vDeleteAccountBottomTransformCover,
      @NonNull View vFitConditionsTitleDivide) {
    this.rootView = rootView;
    this.gpDeleteAccount = gpDeleteAccount;
    this.ivCondition1SeeDetail = ivCondition1SeeDetail;
    this.ivCondition1Status = ivCondition1Status;
    this.ivCondition2Status = ivCondition2Status;
    this.ivCondition3Status = ivCondition3Status;
    this.nvDeleteAccount = nvDeleteAccount;
    this.pbDeleteAccount = pbDeleteAccount;
    this.svDeleteAccount = svDeleteAccount;
    this.svDeleteAccountLayoutContainer = svDeleteAccountLayoutContainer;
    this.tvCondition1Desc = tvCondition1Desc;
    this.tvCondition1Notice = tvCondition1Notice;
    this.tvCondition1SeeDetail = tvCondition1SeeDetail;
    this.tvCondition1Status = tvCondition1Status;
    this.tvCondition1Title = tvCondition1Title;
    this.tvCondition2Desc = tvCondition2Desc;
    this.tvCondition2Notice = tvCondition2Notice;
    this.tvCondition2Status = tvCondition2Status;
    this.tvCondition2Title = tvCondition2Title;
    this.tvCondition3Desc = tvCondition3Desc;
    this.tvCondition3Notice = tvCondition3Notice;
    this.tvCondition3Status = tvCondition3Status;
    this.tvCondition3Title = tvCondition3Title;
    this.tvDeleteAccountNextStep = tvDeleteAccountNextStep;
    this.tvFitConditionsTitle = tvFitConditionsTitle;
    this.vDeleteAccountBottomBg = vDeleteAccountBottomBg;
    this.vDeleteAccountBottomTransformCover = vDeleteAccountBottomTransformCover;
    this.vFitConditionsTitleDivide = vFitConditionsTitleDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not added to any parent and has no layout params built from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the returned view is the layout root that bind expects. The
    // parent, when given, only supplies layout params until the view is added below.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks out of this block to the throw. id is set before each
    // lookup so it names the view that failed.
    missingId: {
      id = R.id.gp_delete_account;
      // findChildViewById looks only in the descendants of rootView and returns null if none has
      // the id. The assignment to the declared type checks the view's class, so a child of another
      // type with this id fails with ClassCastException.
      Group gpDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (gpDeleteAccount == null) {
        break missingId;
      }

      id = R.id.iv_condition_1_see_detail;
      ImageView ivCondition1SeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition1SeeDetail == null) {
        break missingId;
      }

      id = R.id.iv_condition_1_status;
      ImageView ivCondition1Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition1Status == null) {
        break missingId;
      }

      id = R.id.iv_condition_2_status;
      ImageView ivCondition2Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition2Status == null) {
        break missingId;
      }

      id = R.id.iv_condition_3_status;
      ImageView ivCondition3Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition3Status == null) {
        break missingId;
      }

      id = R.id.nv_delete_account;
      UINavigationView nvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (nvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.pb_delete_account;
      ProgressBar pbDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (pbDeleteAccount == null) {
        break missingId;
      }

      // This cast needs no id, so it sits mid-sequence with no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout svDeleteAccount = (ConstraintLayout) rootView;

      id = R.id.sv_delete_account;
      // The id looked up is sv_delete_account, which matches the root's field name, but the result
      // is stored in the container field.
      MyScrollView svDeleteAccountLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (svDeleteAccountLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_condition_1_desc;
      TextView tvCondition1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1Desc == null) {
        break missingId;
      }

      id = R.id.tv_condition_1_notice;
      TextView tvCondition1Notice = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1Notice == null) {
        break missingId;
      }

      id = R.id.tv_condition_1_see_detail;
      TextView tvCondition1SeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1SeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_condition_1_status;
      TextView tvCondition1Status = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1Status == null) {
        break missingId;
      }

      id = R.id.tv_condition_1_title;
      TextView tvCondition1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1Title == null) {
        break missingId;
      }

      id = R.id.tv_condition_2_desc;
      TextView tvCondition2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2Desc == null) {
        break missingId;
      }

      id = R.id.tv_condition_2_notice;
      TextView tvCondition2Notice = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2Notice == null) {
        break missingId;
      }

      id = R.id.tv_condition_2_status;
      TextView tvCondition2Status = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2Status == null) {
        break missingId;
      }

      id = R.id.tv_condition_2_title;
      TextView tvCondition2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2Title == null) {
        break missingId;
      }

      id = R.id.tv_condition_3_desc;
      TextView tvCondition3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3Desc == null) {
        break missingId;
      }

      id = R.id.tv_condition_3_notice;
      TextView tvCondition3Notice = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3Notice == null) {
        break missingId;
      }

      id = R.id.tv_condition_3_status;
      TextView tvCondition3Status = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3Status == null) {
        break missingId;
      }

      id = R.id.tv_condition_3_title;
      TextView tvCondition3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3Title == null) {
        break missingId;
      }

      // Order matters only for the error: if several ids are missing, the one reached first in
      // this sequence is the one named.
      id = R.id.tv_delete_account_next_step;
      TextView tvDeleteAccountNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountNextStep == null) {
        break missingId;
      }

      id = R.id.tv_fit_conditions_title;
      TextView tvFitConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFitConditionsTitle == null) {
        break missingId;
      }

      id = R.id.v_delete_account_bottom_bg;
      View vDeleteAccountBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountBottomBg == null) {
        break missingId;
      }

      id = R.id.v_delete_account_bottom_transform_cover;
      View vDeleteAccountBottomTransformCover = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteAccountBottomTransformCover == null) {
        break missingId;
      }

      id = R.id.v_fit_conditions_title_divide;
      View vFitConditionsTitleDivide = ViewBindings.findChildViewById(rootView, id);
      if (vFitConditionsTitleDivide == null) {
        break missingId;
      }

      // rootView is cast a second time. The earlier cast into svDeleteAccount already proved it
      // succeeds.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, gpDeleteAccount,
          ivCondition1SeeDetail, ivCondition1Status, ivCondition2Status, ivCondition3Status,
          nvDeleteAccount, pbDeleteAccount, svDeleteAccount, svDeleteAccountLayoutContainer,
          tvCondition1Desc, tvCondition1Notice, tvCondition1SeeDetail, tvCondition1Status,
          tvCondition1Title, tvCondition2Desc, tvCondition2Notice, tvCondition2Status,
          tvCondition2Title, tvCondition3Desc, tvCondition3Notice, tvCondition3Status,
          tvCondition3Title, tvDeleteAccountNextStep, tvFitConditionsTitle, vDeleteAccountBottomBg,
          vDeleteAccountBottomTransformCover, vFitConditionsTitleDivide);
    }
    // Example: if tv_condition_2_status is missing, the fifteen lookups before it succeed, id is
    // left at tv_condition_2_status, and the message ends with id/tv_condition_2_status.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so code that catches a missing view must catch that
    // type. If the id had no resource name, getResourceName above would throw
    // Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
