/*
 * Wraps one inflated item_vip_area_flow_content layout and keeps its views in final fields, so
 * callers read them without repeating lookups. Either inflate overload builds the view tree and
 * hands it to bind, which finds each required child by id, casts the root and calls the
 * constructor. bind can also be called directly on a tree inflated elsewhere. The root must be a
 * ShadowLayout and all eight looked-up children must exist, or bind throws instead of returning a
 * partial binding.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ShadowLayout;

public final class ItemVipAreaFlowContentBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final View dividerFlow;

  @NonNull
  public final ImageView ivFlowCover;

  @NonNull
  public final ImageView ivFlowZan;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView: bind passes the one root view for both constructor arguments.
   */
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final TextView tvFlowBrief;

  @NonNull
  public final TextView tvFlowLikeNum;

  @NonNull
  public final TextView tvFlowTitle;

  @NonNull
  public final TextView tvFlowUser;

  public ItemVipAreaFlowContentBinding(@NonNull ShadowLayout rootView,
      @NonNull View dividerFlow, @NonNull ImageView ivFlowCover, @NonNull ImageView ivFlowZan,
      @NonNull LinearLayout llContent, @NonNull ShadowLayout root, @NonNull TextView tvFlowBrief,
      @NonNull TextView tvFlowLikeNum, @NonNull TextView tvFlowTitle,
      @NonNull TextView tvFlowUser) {
    this.rootView = rootView;
    this.dividerFlow = dividerFlow;
    this.ivFlowCover = ivFlowCover;
    this.ivFlowZan = ivFlowZan;
    this.llContent = llContent;
    this.root = root;
    this.tvFlowBrief = tvFlowBrief;
    this.tvFlowLikeNum = tvFlowLikeNum;
    this.tvFlowTitle = tvFlowTitle;
    this.tvFlowUser = tvFlowUser;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAreaFlowContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes get no parent LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAreaFlowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned view as the layout root,
    // so bind gets the ShadowLayout rather than the parent. A non-null parent still supplies
    // LayoutParams. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_area_flow_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAreaFlowContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_flow;
      View dividerFlow = ViewBindings.findChildViewById(rootView, id);
      if (dividerFlow == null) {
        break missingId;
      }

      id = R.id.iv_flow_cover;
      ImageView ivFlowCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowCover == null) {
        break missingId;
      }

      id = R.id.iv_flow_zan;
      ImageView ivFlowZan = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowZan == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast comes after the first four lookups, so a missing child among those is reported
      // before a root of the wrong type fails with ClassCastException.
      ShadowLayout root = (ShadowLayout) rootView;

      id = R.id.tv_flow_brief;
      TextView tvFlowBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowBrief == null) {
        break missingId;
      }

      id = R.id.tv_flow_like_num;
      TextView tvFlowLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_flow_title;
      TextView tvFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowTitle == null) {
        break missingId;
      }

      id = R.id.tv_flow_user;
      TextView tvFlowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowUser == null) {
        break missingId;
      }

      return new ItemVipAreaFlowContentBinding((ShadowLayout) rootView, dividerFlow, ivFlowCover,
          ivFlowZan, llContent, root, tvFlowBrief, tvFlowLikeNum, tvFlowTitle, tvFlowUser);
    }
    // getResourceName gives the package:type/entry form, e.g. a missing title text is named as
    // id/tv_flow_title. An id with no resource name throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
