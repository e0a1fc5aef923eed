/*
 * Binds the activity_contribute layout to typed view fields, inflating the layout directly into a
 * parent the caller supplies and treating that parent as the binding's root. The single inflate
 * method requires a non-null parent, attaches the inflated content to it, then passes the parent
 * to bind. bind walks a fixed sequence of required ids and either builds the binding from every
 * found view or throws a NullPointerException naming the first missing id. getRoot therefore
 * returns the parent, and all bound views live inside it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.ClassIfyResultRecycleView;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityContributeBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was given to bind. It is typed as a plain View
   * because bind never casts it, and it is not itself one of the views looked up by id.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final View belowArgumentLine;

  @NonNull
  public final TextView dialogsTips;

  @NonNull
  public final RelativeLayout dialogsWriteLayout;

  @NonNull
  public final ImageView dialogsWritePic;

  @NonNull
  public final TextView dialogsWriteTv;

  @NonNull
  public final LinearLayout llContributeItemGroup;

  @NonNull
  public final LinearLayout llContributeRootSecond;

  @NonNull
  public final LinearLayout llCopyrightActivity;

  @NonNull
  public final LinearLayout llHotActivity;

  @NonNull
  public final RelativeLayout rlCopyrightTitle;

  @NonNull
  public final RelativeLayout rlTitleActivity;

  /**
   * This field and rvHotActivity share the same list view class; only their ids,
   * rv_copyright_activity and rv_hot_activity, tell them apart.
   */
  @NonNull
  public final ClassIfyResultRecycleView rvCopyrightActivity;

  @NonNull
  public final ClassIfyResultRecycleView rvHotActivity;

  @NonNull
  public final TextView seriesTips;

  @NonNull
  public final RelativeLayout seriesWriteLayout;

  @NonNull
  public final ImageView seriesWritePic;

  @NonNull
  public final TextView seriesWriteTv;

  @NonNull
  public final TextView storyAgreement;

  @NonNull
  public final TextView storyTips;

  @NonNull
  public final RelativeLayout storyWriteLayout;

  @NonNull
  public final ImageView storyWritePic;

  @NonNull
  public final TextView storyWriteTv;

  @NonNull
  public final TextView tvComputerContribute;

  @NonNull
  public final TextView tvCopyrightTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UINavigationView uvContributePage;

  /**
   * Both green shape fields are plain View, so a view of any View subclass with ids
   * v_copyright_green_shape and v_green_shape satisfies them.
   */
  @NonNull
  public final View vCopyrightGreenShape;

  @NonNull
  public final View vGreenShape;

  @NonNull
  public final TextView vipAgreement;

  @NonNull
  public final LinearLayout writeOutLayout;

  /**
   * Copies the references it is given and performs no checks, so calling it directly skips bind's
   * requirement that each view was actually found.
   */
  public ActivityContributeBinding(@NonNull View rootView, @NonNull LinearLayout agreementLayout,
      @NonNull View belowArgumentLine, @NonNull TextView dialogsTips,
      @NonNull RelativeLayout dialogsWriteLayout, @NonNull ImageView dialogsWritePic,
      @NonNull TextView dialogsWriteTv, @NonNull LinearLayout llContributeItemGroup,
      @NonNull LinearLayout llContributeRootSecond, @NonNull LinearLayout llCopyrightActivity,
      @NonNull LinearLayout llHotActivity, @NonNull RelativeLayout rlCopyrightTitle,
      @NonNull RelativeLayout rlTitleActivity,
      @NonNull ClassIfyResultRecycleView rvCopyrightActivity,
      @NonNull ClassIfyResultRecycleView rvHotActivity, @NonNull TextView seriesTips,
      @NonNull RelativeLayout seriesWriteLayout, @NonNull ImageView seriesWritePic,
      @NonNull TextView seriesWriteTv, @NonNull TextView storyAgreement,
      @NonNull TextView storyTips, @NonNull RelativeLayout storyWriteLayout,
      @NonNull ImageView storyWritePic, @NonNull TextView storyWriteTv,
      @NonNull TextView tvComputerContribute, @NonNull TextView tvCopyrightTitle,
      @NonNull TextView tvTitle, @NonNull UINavigationView uvContributePage,
      @NonNull View vCopyrightGreenShape, @NonNull View vGreenShape, @NonNull TextView vipAgreement,
      @NonNull LinearLayout writeOutLayout) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.belowArgumentLine = belowArgumentLine;
    this.dialogsTips = dialogsTips;
    this.dialogsWriteLayout = dialogsWriteLayout;
    this.dialogsWritePic = dialogsWritePic;
    this.dialogsWriteTv = dialogsWriteTv;
    this.llContributeItemGroup = llContributeItemGroup;
    this.llContributeRootSecond = llContributeRootSecond;
    this.llCopyrightActivity = llCopyrightActivity;
    this.llHotActivity = llHotActivity;
    this.rlCopyrightTitle = rlCopyrightTitle;
    this.rlTitleActivity = rlTitleActivity;
    this.rvCopyrightActivity = rvCopyrightActivity;
    this.rvHotActivity = rvHotActivity;
    this.seriesTips = seriesTips;
    this.seriesWriteLayout = seriesWriteLayout;
    this.seriesWritePic = seriesWritePic;
    this.seriesWriteTv = seriesWriteTv;
    this.storyAgreement = storyAgreement;
    this.storyTips = storyTips;
    this.storyWriteLayout = storyWriteLayout;
    this.storyWritePic = storyWritePic;
    this.storyWriteTv = storyWriteTv;
    this.tvComputerContribute = tvComputerContribute;
    this.tvCopyrightTitle = tvCopyrightTitle;
    this.tvTitle = tvTitle;
    this.uvContributePage = uvContributePage;
    this.vCopyrightGreenShape = vCopyrightGreenShape;
    this.vGreenShape = vGreenShape;
    this.vipAgreement = vipAgreement;
    this.writeOutLayout = writeOutLayout;
  }

  /**
   * Returns the parent the layout was inflated into, not a view created from this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form for this binding: the content is always attached into parent, and no
   * variant returns a detached tree.
   */
  @NonNull
  public static ActivityContributeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this explicit check makes a null parent fail at
    // once with the message parent instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent already contains
    // them after this call and the returned view is not needed.
    inflater.inflate(R.layout.activity_contribute, parent);
    // bind is handed the parent, so every lookup searches all of parent's contents, including any
    // children it held before this inflate.
    return bind(parent);
  }

  /**
   * Can also bind a view inflated elsewhere, as long as that view contains every required id below
   * it.
   */
  @NonNull
  public static ActivityContributeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup is required. The first null leaves the block with id still holding that view's
    // id, and the code after the block runs only on that path.
    missingId: {
      id = R.id.agreement_layout;
      // The generic lookup returns whatever view carries this id; if its class does not match the
      // declared type, the assignment throws ClassCastException before the null check is reached.
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.below_argument_line;
      View belowArgumentLine = ViewBindings.findChildViewById(rootView, id);
      if (belowArgumentLine == null) {
        break missingId;
      }

      // The dialogs and series groups each have tips, write layout, write picture and write text
      // views, and the story group adds an agreement view. Each is bound and required on its own,
      // so removing any one from the layout makes bind throw.
      id = R.id.dialogs_tips;
      TextView dialogsTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogsTips == null) {
        break missingId;
      }

      id = R.id.dialogs_write_layout;
      RelativeLayout dialogsWriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogsWriteLayout == null) {
        break missingId;
      }

      id = R.id.dialogs_write_pic;
      ImageView dialogsWritePic = ViewBindings.findChildViewById(rootView, id);
      if (dialogsWritePic == null) {
        break missingId;
      }

      id = R.id.dialogs_write_tv;
      TextView dialogsWriteTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogsWriteTv == null) {
        break missingId;
      }

      id = R.id.ll_contribute_item_group;
      LinearLayout llContributeItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (llContributeItemGroup == null) {
        break missingId;
      }

      id = R.id.ll_contribute_root_second;
      LinearLayout llContributeRootSecond = ViewBindings.findChildViewById(rootView, id);
      if (llContributeRootSecond == null) {
        break missingId;
      }

      id = R.id.ll_copyright_activity;
      LinearLayout llCopyrightActivity = ViewBindings.findChildViewById(rootView, id);
      if (llCopyrightActivity == null) {
        break missingId;
      }

      id = R.id.ll_hot_activity;
      LinearLayout llHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (llHotActivity == null) {
        break missingId;
      }

      id = R.id.rl_copyright_title;
      RelativeLayout rlCopyrightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCopyrightTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_activity;
      RelativeLayout rlTitleActivity = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleActivity == null) {
        break missingId;
      }

      id = R.id.rv_copyright_activity;
      ClassIfyResultRecycleView rvCopyrightActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvCopyrightActivity == null) {
        break missingId;
      }

      id = R.id.rv_hot_activity;
      ClassIfyResultRecycleView rvHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvHotActivity == null) {
        break missingId;
      }

      id = R.id.series_tips;
      TextView seriesTips = ViewBindings.findChildViewById(rootView, id);
      if (seriesTips == null) {
        break missingId;
      }

      id = R.id.series_write_layout;
      RelativeLayout seriesWriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesWriteLayout == null) {
        break missingId;
      }

      id = R.id.series_write_pic;
      ImageView seriesWritePic = ViewBindings.findChildViewById(rootView, id);
      if (seriesWritePic == null) {
        break missingId;
      }

      id = R.id.series_write_tv;
      TextView seriesWriteTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesWriteTv == null) {
        break missingId;
      }

      id = R.id.story_agreement;
      TextView storyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (storyAgreement == null) {
        break missingId;
      }

      id = R.id.story_tips;
      TextView storyTips = ViewBindings.findChildViewById(rootView, id);
      if (storyTips == null) {
        break missingId;
      }

      id = R.id.story_write_layout;
      RelativeLayout storyWriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyWriteLayout == null) {
        break missingId;
      }

      id = R.id.story_write_pic;
      ImageView storyWritePic = ViewBindings.findChildViewById(rootView, id);
      if (storyWritePic == null) {
        break missingId;
      }

      id = R.id.story_write_tv;
      TextView storyWriteTv = ViewBindings.findChildViewById(rootView, id);
      if (storyWriteTv == null) {
        break missingId;
      }

      id = R.id.tv_computer_contribute;
      TextView tvComputerContribute = ViewBindings.findChildViewById(rootView, id);
      if (tvComputerContribute == null) {
        break missingId;
      }

      id = R.id.tv_copyright_title;
      TextView tvCopyrightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uv_contribute_page;
      UINavigationView uvContributePage = ViewBindings.findChildViewById(rootView, id);
      if (uvContributePage == null) {
        break missingId;
      }

      id = R.id.v_copyright_green_shape;
      View vCopyrightGreenShape = ViewBindings.findChildViewById(rootView, id);
      if (vCopyrightGreenShape == null) {
        break missingId;
      }

      id = R.id.v_green_shape;
      View vGreenShape = ViewBindings.findChildViewById(rootView, id);
      if (vGreenShape == null) {
        break missingId;
      }

      id = R.id.vip_agreement;
      TextView vipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vipAgreement == null) {
        break missingId;
      }

      // Last required view; once it is found nothing else in bind can fail, and the binding is
      // built.
      id = R.id.write_out_layout;
      LinearLayout writeOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (writeOutLayout == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, which is why any view type can serve as the
      // root here.
      return new ActivityContributeBinding(rootView, agreementLayout, belowArgumentLine, dialogsTips,
          dialogsWriteLayout, dialogsWritePic, dialogsWriteTv, llContributeItemGroup,
          llContributeRootSecond, llCopyrightActivity, llHotActivity, rlCopyrightTitle,
          rlTitleActivity, rvCopyrightActivity, rvHotActivity, seriesTips, seriesWriteLayout,
          seriesWritePic, seriesWriteTv, storyAgreement, storyTips, storyWriteLayout, storyWritePic,
          storyWriteTv, tvComputerContribute, tvCopyrightTitle, tvTitle, uvContributePage,
          vCopyrightGreenShape, vGreenShape, vipAgreement, writeOutLayout);
    }
    // Runs only after a break. For example, if story_tips is absent while every view before it was
    // found, id is R.id.story_tips here and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
