/*
 * Gives typed access to the ten views of the view_submit_series_info layout once it is inflated
 * into a caller's container. inflate requires a non-null parent, adds the layout to it and calls
 * bind on parent, so parent becomes the binding's root. bind looks up the ten children in a fixed
 * order. It either builds the binding or throws, naming the first id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewSubmitSeriesInfoBinding implements ViewBinding {
  /**
   * The view bind received; after inflate this is the caller's parent, not a view owned by this
   * layout, and getRoot returns it unchanged.
   */
  @NonNull
  public final View rootView;

  /**
   * Typed as ConstraintLayout, so the view with this id must be that class or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final ConstraintLayout clInfoBtn;

  @NonNull
  public final ImageView ivInfoAdd;

  @NonNull
  public final ImageView ivInfoBrief;

  @NonNull
  public final ImageView ivInfoCategory;

  @NonNull
  public final ImageView ivInfoTags;

  @NonNull
  public final TextView tvBriefContent;

  @NonNull
  public final TextView tvInfoAdd;

  @NonNull
  public final TextView tvInfoBrief;

  @NonNull
  public final TextView tvInfoCategory;

  @NonNull
  public final TextView tvInfoTags;

  public ViewSubmitSeriesInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clInfoBtn, @NonNull ImageView ivInfoAdd,
      @NonNull ImageView ivInfoBrief, @NonNull ImageView ivInfoCategory,
      @NonNull ImageView ivInfoTags, @NonNull TextView tvBriefContent, @NonNull TextView tvInfoAdd,
      @NonNull TextView tvInfoBrief, @NonNull TextView tvInfoCategory,
      @NonNull TextView tvInfoTags) {
    this.rootView = rootView;
    this.clInfoBtn = clInfoBtn;
    this.ivInfoAdd = ivInfoAdd;
    this.ivInfoBrief = ivInfoBrief;
    this.ivInfoCategory = ivInfoCategory;
    this.ivInfoTags = ivInfoTags;
    this.tvBriefContent = tvBriefContent;
    this.tvInfoAdd = tvInfoAdd;
    this.tvInfoBrief = tvInfoBrief;
    this.tvInfoCategory = tvInfoCategory;
    this.tvInfoTags = tvInfoTags;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitSeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the views to parent, so the
    // next line binds parent, not a separate root.
    inflater.inflate(R.layout.view_submit_series_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitSeriesInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup runs against rootView's descendants. If rootView is not a ViewGroup, the first
    // lookup returns null and cl_info_btn is the id reported.
    missingId: {
      id = R.id.cl_info_btn;
      ConstraintLayout clInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (clInfoBtn == null) {
        break missingId;
      }

      id = R.id.iv_info_add;
      ImageView ivInfoAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoAdd == null) {
        break missingId;
      }

      id = R.id.iv_info_brief;
      ImageView ivInfoBrief = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBrief == null) {
        break missingId;
      }

      id = R.id.iv_info_category;
      ImageView ivInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoCategory == null) {
        break missingId;
      }

      id = R.id.iv_info_tags;
      ImageView ivInfoTags = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoTags == null) {
        break missingId;
      }

      id = R.id.tv_brief_content;
      TextView tvBriefContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefContent == null) {
        break missingId;
      }

      id = R.id.tv_info_add;
      TextView tvInfoAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAdd == null) {
        break missingId;
      }

      id = R.id.tv_info_brief;
      TextView tvInfoBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBrief == null) {
        break missingId;
      }

      id = R.id.tv_info_category;
      TextView tvInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCategory == null) {
        break missingId;
      }

      id = R.id.tv_info_tags;
      TextView tvInfoTags = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTags == null) {
        break missingId;
      }

      // All ten views are non-null here, matching the constructor's @NonNull parameters.
      return new ViewSubmitSeriesInfoBinding(rootView, clInfoBtn, ivInfoAdd, ivInfoBrief,
          ivInfoCategory, ivInfoTags, tvBriefContent, tvInfoAdd, tvInfoBrief, tvInfoCategory,
          tvInfoTags);
    }
    // The message carries the full resource name; for example, it ends in id/tv_info_tags when
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
