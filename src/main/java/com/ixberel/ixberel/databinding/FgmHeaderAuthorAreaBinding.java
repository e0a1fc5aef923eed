/*
 * Gives typed references to the author area header layout: a ConstraintLayout root with a
 * carousel, six entrance LinearLayouts, five TextViews and a divider view, all required. Both
 * inflate overloads pass the unattached root to bind. Bind looks the thirteen children up one by
 * one in a fixed order and throws a NullPointerException naming the first missing id; only when
 * all are present does it cast the root and build the binding. Nothing is re-queried later, so the
 * fields stay tied to the tree that was bound.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CarouselView;

public final class FgmHeaderAuthorAreaBinding implements ViewBinding {
  /**
   * Kept separate from the children: bind supplies it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CarouselView cvAuthorAreaHeader;

  @NonNull
  public final LinearLayout llEntranceBeAuthor;

  @NonNull
  public final LinearLayout llEntranceBeAuthorContainer;

  @NonNull
  public final LinearLayout llEntranceDuanpian;

  @NonNull
  public final LinearLayout llEntranceLianzai;

  @NonNull
  public final LinearLayout llEntranceNew;

  /**
   * llEntranceRoot is found as a child by id, so it is a descendant of the root view, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout llEntranceRoot;

  @NonNull
  public final TextView tvEntranceBeAuthorTip;

  @NonNull
  public final TextView tvEntranceBeAuthorTitle;

  @NonNull
  public final TextView tvEntranceDuanpian;

  @NonNull
  public final TextView tvEntranceDuanpianStatus;

  @NonNull
  public final TextView tvEntranceLianzai;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vDivideLine;

  public FgmHeaderAuthorAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView cvAuthorAreaHeader, @NonNull LinearLayout llEntranceBeAuthor,
      @NonNull LinearLayout llEntranceBeAuthorContainer, @NonNull LinearLayout llEntranceDuanpian,
      @NonNull LinearLayout llEntranceLianzai, @NonNull LinearLayout llEntranceNew,
      @NonNull LinearLayout llEntranceRoot, @NonNull TextView tvEntranceBeAuthorTip,
      @NonNull TextView tvEntranceBeAuthorTitle, @NonNull TextView tvEntranceDuanpian,
      @NonNull TextView tvEntranceDuanpianStatus, @NonNull TextView tvEntranceLianzai,
      @NonNull View vDivideLine) {
    this.rootView = rootView;
    this.cvAuthorAreaHeader = cvAuthorAreaHeader;
    this.llEntranceBeAuthor = llEntranceBeAuthor;
    this.llEntranceBeAuthorContainer = llEntranceBeAuthorContainer;
    this.llEntranceDuanpian = llEntranceDuanpian;
    this.llEntranceLianzai = llEntranceLianzai;
    this.llEntranceNew = llEntranceNew;
    this.llEntranceRoot = llEntranceRoot;
    this.tvEntranceBeAuthorTip = tvEntranceBeAuthorTip;
    this.tvEntranceBeAuthorTitle = tvEntranceBeAuthorTitle;
    this.tvEntranceDuanpian = tvEntranceDuanpian;
    this.tvEntranceDuanpianStatus = tvEntranceDuanpianStatus;
    this.tvEntranceLianzai = tvEntranceLianzai;
    this.vDivideLine = vDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgmHeaderAuthorAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmHeaderAuthorAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the header root; when attachToParent is true the
    // root is added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.fgm_header_author_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmHeaderAuthorAreaBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      // findChildViewById searches only descendants of the root and returns null, not an
      // exception, when an id is absent or the root is not a ViewGroup. Lookups run in field
      // order, so if several views are absent only the first one reached is named, e.g. missing
      // ll_entrance_new and v_divide_line reports ll_entrance_new.
      CarouselView cvAuthorAreaHeader = ViewBindings.findChildViewById(rootView,
          R.id.cv_author_area_header);
      if (cvAuthorAreaHeader == null) {
        id = R.id.cv_author_area_header;
        break missingId;
      }

      LinearLayout llEntranceBeAuthor = ViewBindings.findChildViewById(rootView,
          R.id.ll_entrance_be_author);
      if (llEntranceBeAuthor == null) {
        id = R.id.ll_entrance_be_author;
        break missingId;
      }

      // Container and inner entrance have separate ids; each must exist on its own, so removing
      // either from the layout makes bind throw.
      LinearLayout llEntranceBeAuthorContainer = ViewBindings.findChildViewById(rootView,
          R.id.ll_entrance_be_author_container);
      if (llEntranceBeAuthorContainer == null) {
        id = R.id.ll_entrance_be_author_container;
        break missingId;
      }

      LinearLayout llEntranceDuanpian = ViewBindings.findChildViewById(rootView,
          R.id.ll_entrance_duanpian);
      if (llEntranceDuanpian == null) {
        id = R.id.ll_entrance_duanpian;
        break missingId;
      }

      LinearLayout llEntranceLianzai = ViewBindings.findChildViewById(rootView,
          R.id.ll_entrance_lianzai);
      if (llEntranceLianzai == null) {
        id = R.id.ll_entrance_lianzai;
        break missingId;
      }

      LinearLayout llEntranceNew = ViewBindings.findChildViewById(rootView, R.id.ll_entrance_new);
      if (llEntranceNew == null) {
        id = R.id.ll_entrance_new;
        break missingId;
      }

      // Found among descendants like the rest; a view carrying this id on the root itself would
      // not match.
      LinearLayout llEntranceRoot = ViewBindings.findChildViewById(rootView, R.id.ll_entrance_root);
      if (llEntranceRoot == null) {
        id = R.id.ll_entrance_root;
        break missingId;
      }

      TextView tvEntranceBeAuthorTip = ViewBindings.findChildViewById(rootView,
          R.id.tv_entrance_be_author_tip);
      if (tvEntranceBeAuthorTip == null) {
        id = R.id.tv_entrance_be_author_tip;
        break missingId;
      }

      TextView tvEntranceBeAuthorTitle = ViewBindings.findChildViewById(rootView,
          R.id.tv_entrance_be_author_title);
      if (tvEntranceBeAuthorTitle == null) {
        id = R.id.tv_entrance_be_author_title;
        break missingId;
      }

      TextView tvEntranceDuanpian = ViewBindings.findChildViewById(rootView,
          R.id.tv_entrance_duanpian);
      if (tvEntranceDuanpian == null) {
        id = R.id.tv_entrance_duanpian;
        break missingId;
      }

      TextView tvEntranceDuanpianStatus = ViewBindings.findChildViewById(rootView,
          R.id.tv_entrance_duanpian_status);
      if (tvEntranceDuanpianStatus == null) {
        id = R.id.tv_entrance_duanpian_status;
        break missingId;
      }

      TextView tvEntranceLianzai = ViewBindings.findChildViewById(rootView,
          R.id.tv_entrance_lianzai);
      if (tvEntranceLianzai == null) {
        id = R.id.tv_entrance_lianzai;
        break missingId;
      }

      // The divider is the last required view; a layout without it fails only after every earlier
      // lookup has succeeded.
      View vDivideLine = ViewBindings.findChildViewById(rootView, R.id.v_divide_line);
      if (vDivideLine == null) {
        id = R.id.v_divide_line;
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a missing child is reported before a
      // root that is not a ConstraintLayout would throw ClassCastException.
      return new FgmHeaderAuthorAreaBinding((ConstraintLayout) rootView, cvAuthorAreaHeader,
          llEntranceBeAuthor, llEntranceBeAuthorContainer, llEntranceDuanpian, llEntranceLianzai,
          llEntranceNew, llEntranceRoot, tvEntranceBeAuthorTip, tvEntranceBeAuthorTitle,
          tvEntranceDuanpian, tvEntranceDuanpianStatus, tvEntranceLianzai, vDivideLine);
    }
    // id holds the last value assigned before a break, so the message names exactly the view that
    // was missing, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
