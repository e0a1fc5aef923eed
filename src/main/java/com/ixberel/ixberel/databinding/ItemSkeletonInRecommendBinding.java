/*
 * Binds the item_skeleton_in_recommend layout: a ConstraintLayout root holding two ImageViews and
 * six TextViews, each exposed as a final field. Callers either inflate, which creates the view
 * tree and passes it on, or call bind on a view tree they already have. bind resolves every view
 * by ID beneath the root in a fixed order. It throws NullPointerException naming the first ID it
 * cannot find, so a binding returned by bind has every field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemSkeletonInRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecommendPic;

  @NonNull
  public final ImageView ivSkeletonIcon;

  @NonNull
  public final TextView tvAboveTip1;

  @NonNull
  public final TextView tvAboveTip2;

  @NonNull
  public final TextView tvSkeletonTitle;

  @NonNull
  public final TextView tvSkeletonTitle1;

  @NonNull
  public final TextView tvSkeletonTitle2;

  @NonNull
  public final TextView tvSkeletonTitle3;

  /**
   * The constructor stores the given views without checking them; bind is the path that ensures
   * they are present.
   */
  public ItemSkeletonInRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecommendPic, @NonNull ImageView ivSkeletonIcon,
      @NonNull TextView tvAboveTip1, @NonNull TextView tvAboveTip2,
      @NonNull TextView tvSkeletonTitle, @NonNull TextView tvSkeletonTitle1,
      @NonNull TextView tvSkeletonTitle2, @NonNull TextView tvSkeletonTitle3) {
    this.rootView = rootView;
    this.ivRecommendPic = ivRecommendPic;
    this.ivSkeletonIcon = ivSkeletonIcon;
    this.tvAboveTip1 = tvAboveTip1;
    this.tvAboveTip2 = tvAboveTip2;
    this.tvSkeletonTitle = tvSkeletonTitle;
    this.tvSkeletonTitle1 = tvSkeletonTitle1;
    this.tvSkeletonTitle2 = tvSkeletonTitle2;
    this.tvSkeletonTitle3 = tvSkeletonTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonInRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout params from a container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonInRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Adding it to the parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_skeleton_in_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonInRecommendBinding bind(@NonNull View rootView) {
    // Each required view is resolved in declaration order, and the first one missing ends the
    // whole bind, so later lookups are never reached. For example, if iv_skeleton_icon is absent,
    // the message reads "Missing required view with ID: " followed by its resource name from
    // getResourceName.
    ImageView ivRecommendPic = ViewBindings.findChildViewById(rootView, R.id.iv_recommend_pic);
    if (ivRecommendPic == null) {
      // getResourceName returns the qualified package:type/entry form, which identifies the
      // failing layout entry in the crash.
      String missingId = rootView.getResources().getResourceName(R.id.iv_recommend_pic);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView ivSkeletonIcon = ViewBindings.findChildViewById(rootView, R.id.iv_skeleton_icon);
    if (ivSkeletonIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_skeleton_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvAboveTip1 = ViewBindings.findChildViewById(rootView, R.id.tv_above_tip1);
    if (tvAboveTip1 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_above_tip1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvAboveTip2 = ViewBindings.findChildViewById(rootView, R.id.tv_above_tip2);
    if (tvAboveTip2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_above_tip2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // tv_skeleton_title and its numbered variants are separate IDs, and each must exist in the
    // layout for bind to succeed.
    TextView tvSkeletonTitle = ViewBindings.findChildViewById(rootView, R.id.tv_skeleton_title);
    if (tvSkeletonTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_skeleton_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSkeletonTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_skeleton_title1);
    if (tvSkeletonTitle1 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_skeleton_title1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSkeletonTitle2 = ViewBindings.findChildViewById(rootView, R.id.tv_skeleton_title2);
    if (tvSkeletonTitle2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_skeleton_title2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSkeletonTitle3 = ViewBindings.findChildViewById(rootView, R.id.tv_skeleton_title3);
    if (tvSkeletonTitle3 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_skeleton_title3);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after all eight lookups succeed; the root cast assumes a ConstraintLayout root.
    return new ItemSkeletonInRecommendBinding((ConstraintLayout) rootView, ivRecommendPic,
        ivSkeletonIcon, tvAboveTip1, tvAboveTip2, tvSkeletonTitle, tvSkeletonTitle1,
        tvSkeletonTitle2, tvSkeletonTitle3);
  }
}
