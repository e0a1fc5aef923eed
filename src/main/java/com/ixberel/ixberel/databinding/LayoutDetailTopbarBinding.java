/*
 * Wraps an inflated top-bar layout whose root is a RelativeLayout and holds references to its
 * views as final fields, so callers reach them without repeated id lookups. Either inflate
 * overload inflates the layout resource and hands the result to bind. bind looks up nineteen
 * required ids beneath the root in a fixed order and then either builds the binding or throws,
 * naming the first missing id. The root view also fills the rlContainer field. Instances keep only
 * these view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mediaplayer.view.MediaRoundView;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.HappyImageButton;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class LayoutDetailTopbarBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind makes it the same object as rlContainer.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final HappyImageButton btnTopbarMoreSetting;

  @NonNull
  public final HappyImageButton btnTopbarSeries;

  @NonNull
  public final ConstraintLayout clDetailTopBar;

  @NonNull
  public final HappyButton fgmtopbarBackBtn;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view the layout lists as
   * a member of it.
   */
  @NonNull
  public final Group gpTopbarAuthor;

  @NonNull
  public final Group gpTopbarSubject;

  @NonNull
  public final ImageView ivDetailTopBarShadow;

  @NonNull
  public final ImageView ivPageBadge;

  @NonNull
  public final RoundImageView ivPageUserIcon;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final ImageView ivTopbarSubjectCover;

  @NonNull
  public final LinearLayout llDetailTopBar;

  @NonNull
  public final MediaRoundView mrvTopbarMedia;

  /**
   * Not found by id: bind fills it with the root view itself, so it always refers to the same
   * object as root.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvDetailTopTitle;

  @NonNull
  public final TextView tvPageFollow;

  @NonNull
  public final TextView tvPageUserName;

  @NonNull
  public final TextView tvTopbarSubjectEntry;

  @NonNull
  public final TextView tvTopbarSubjectTitle;

  @NonNull
  public final View vFgmtopbarStatusBar;

  /**
   * Stores references only and checks nothing; bind passes the root view twice, as root and as
   * rlContainer.
   */
  public LayoutDetailTopbarBinding(@NonNull RelativeLayout root,
      @NonNull HappyImageButton btnTopbarMoreSetting, @NonNull HappyImageButton btnTopbarSeries,
      @NonNull ConstraintLayout clDetailTopBar, @NonNull HappyButton fgmtopbarBackBtn,
      @NonNull Group gpTopbarAuthor, @NonNull Group gpTopbarSubject,
      @NonNull ImageView ivDetailTopBarShadow, @NonNull ImageView ivPageBadge,
      @NonNull RoundImageView ivPageUserIcon, @NonNull ImageView ivTopBarBack,
      @NonNull ImageView ivTopbarSubjectCover, @NonNull LinearLayout llDetailTopBar,
      @NonNull MediaRoundView mrvTopbarMedia, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvDetailTopTitle, @NonNull TextView tvPageFollow,
      @NonNull TextView tvPageUserName, @NonNull TextView tvTopbarSubjectEntry,
      @NonNull TextView tvTopbarSubjectTitle, @NonNull View vFgmtopbarStatusBar) {
    this.root = root;
    this.btnTopbarMoreSetting = btnTopbarMoreSetting;
    this.btnTopbarSeries = btnTopbarSeries;
    this.clDetailTopBar = clDetailTopBar;
    this.fgmtopbarBackBtn = fgmtopbarBackBtn;
    this.gpTopbarAuthor = gpTopbarAuthor;
    this.gpTopbarSubject = gpTopbarSubject;
    this.ivDetailTopBarShadow = ivDetailTopBarShadow;
    this.ivPageBadge = ivPageBadge;
    this.ivPageUserIcon = ivPageUserIcon;
    this.ivTopBarBack = ivTopBarBack;
    this.ivTopbarSubjectCover = ivTopbarSubjectCover;
    this.llDetailTopBar = llDetailTopBar;
    this.mrvTopbarMedia = mrvTopbarMedia;
    this.rlContainer = rlContainer;
    this.tvDetailTopTitle = tvDetailTopTitle;
    this.tvPageFollow = tvPageFollow;
    this.tvPageUserName = tvPageUserName;
    this.tvTopbarSubjectEntry = tvTopbarSubjectEntry;
    this.tvTopbarSubjectTitle = tvTopbarSubjectTitle;
    this.vFgmtopbarStatusBar = vFgmtopbarStatusBar;
  }

  /**
   * Returns the narrower RelativeLayout type allowed by ViewBinding, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes get no container to build layout params from,
   * and the view is attached nowhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static LayoutDetailTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is what bind expects; parent is still passed so the root gets layout params of
    // the parent's type.
    View root = inflater.inflate(R.layout.layout_detail_topbar, parent, false);
    // A true flag with a null parent reaches addView on null, so callers asking to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailTopbarBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so that after a break it still names the view that
    // was not found.
    int id;
    // Each failed lookup below breaks out of this block; the return inside it runs only when every
    // lookup succeeds.
    missingId: {
      id = R.id.btn_topbar_more_setting;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; each null check turns that into a break.
      HappyImageButton btnTopbarMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnTopbarMoreSetting == null) {
        break missingId;
      }

      id = R.id.btn_topbar_series;
      HappyImageButton btnTopbarSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnTopbarSeries == null) {
        break missingId;
      }

      id = R.id.cl_detail_top_bar;
      ConstraintLayout clDetailTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clDetailTopBar == null) {
        break missingId;
      }

      id = R.id.fgmtopbar_backBtn;
      HappyButton fgmtopbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (fgmtopbarBackBtn == null) {
        break missingId;
      }

      id = R.id.gp_topbar_author;
      Group gpTopbarAuthor = ViewBindings.findChildViewById(rootView, id);
      if (gpTopbarAuthor == null) {
        break missingId;
      }

      id = R.id.gp_topbar_subject;
      Group gpTopbarSubject = ViewBindings.findChildViewById(rootView, id);
      if (gpTopbarSubject == null) {
        break missingId;
      }

      id = R.id.iv_detail_top_bar_shadow;
      ImageView ivDetailTopBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailTopBarShadow == null) {
        break missingId;
      }

      id = R.id.ivPageBadge;
      ImageView ivPageBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBadge == null) {
        break missingId;
      }

      id = R.id.ivPageUserIcon;
      RoundImageView ivPageUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPageUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.iv_topbar_subject_cover;
      ImageView ivTopbarSubjectCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarSubjectCover == null) {
        break missingId;
      }

      id = R.id.ll_detail_top_bar;
      LinearLayout llDetailTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTopBar == null) {
        break missingId;
      }

      id = R.id.mrv_topbar_media;
      MediaRoundView mrvTopbarMedia = ViewBindings.findChildViewById(rootView, id);
      if (mrvTopbarMedia == null) {
        break missingId;
      }

      // The root fills rlContainer directly, with no lookup; a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-id error.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_detail_top_title;
      TextView tvDetailTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTopTitle == null) {
        break missingId;
      }

      id = R.id.tvPageFollow;
      TextView tvPageFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvPageFollow == null) {
        break missingId;
      }

      id = R.id.tvPageUserName;
      TextView tvPageUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageUserName == null) {
        break missingId;
      }

      id = R.id.tv_topbar_subject_entry;
      TextView tvTopbarSubjectEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarSubjectEntry == null) {
        break missingId;
      }

      id = R.id.tv_topbar_subject_title;
      TextView tvTopbarSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarSubjectTitle == null) {
        break missingId;
      }

      id = R.id.v_fgmtopbar_status_bar;
      View vFgmtopbarStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vFgmtopbarStatusBar == null) {
        break missingId;
      }

      // Every local passed here has passed its null check, so all fields of the new binding are
      // non-null.
      return new LayoutDetailTopbarBinding((RelativeLayout) rootView, btnTopbarMoreSetting,
          btnTopbarSeries, clDetailTopBar, fgmtopbarBackBtn, gpTopbarAuthor, gpTopbarSubject,
          ivDetailTopBarShadow, ivPageBadge, ivPageUserIcon, ivTopBarBack, ivTopbarSubjectCover,
          llDetailTopBar, mrvTopbarMedia, rlContainer, tvDetailTopTitle, tvPageFollow,
          tvPageUserName, tvTopbarSubjectEntry, tvTopbarSubjectTitle, vFgmtopbarStatusBar);
    }
    // Reached only through a break, so id is the first lookup that failed. For example, if
    // ivPageBadge and tvPageFollow are both absent, the lookup stops at ivPageBadge, and only that
    // name is reported. getResourceName gives the package:type/entry form of the name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with null fields, which keeps the @NonNull contract
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
