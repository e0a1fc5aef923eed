/*
 * Binds the item_vip_area_list layout: a LinearLayout root with twelve child views, which are
 * images, layouts, text views, a divider View and a RecyclerView. Callers either inflate through
 * the overloads, which forward the new tree to bind, or call bind on an existing tree. bind
 * resolves the twelve children strictly in the order written and returns only when each exists, so
 * a binding it builds holds no null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemVipAreaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final View listDivider;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvVipListContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  public ItemVipAreaListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivRightArrow, @NonNull View listDivider, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSubtitle, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llViewAll, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvVipListContent, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivRightArrow = ivRightArrow;
    this.listDivider = listDivider;
    this.llContent = llContent;
    this.llSubtitle = llSubtitle;
    this.llTitle = llTitle;
    this.llViewAll = llViewAll;
    this.rlHeader = rlHeader;
    this.rvVipListContent = rvVipListContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams type is used for the root. Attaching is done
    // separately, so this call returns the inflated root itself.
    View root = inflater.inflate(R.layout.item_vip_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAreaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for reporting: if both iv_header and tv_title were absent, the exception
      // names iv_header, the first one checked.
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.list_divider;
      View listDivider = ViewBindings.findChildViewById(rootView, id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The lookup's generic type comes from this variable, so a view with this id that is not a
      // LinearLayout throws ClassCastException here rather than yielding null.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_subtitle;
      LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_view_all;
      LinearLayout llViewAll = ViewBindings.findChildViewById(rootView, id);
      if (llViewAll == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_vip_list_content;
      RecyclerView rvVipListContent = ViewBindings.findChildViewById(rootView, id);
      if (rvVipListContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root cast runs last, after all twelve lookups succeed; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemVipAreaListBinding((LinearLayout) rootView, ivHeader, ivRightArrow, listDivider,
          llContent, llSubtitle, llTitle, llViewAll, rlHeader, rvVipListContent, tvSubtitle,
          tvTitle, tvViewAll);
    }
    // The message carries the resource name. For example, a layout lacking rv_vip_list_content
    // gives a message ending in id/rv_vip_list_content, which is easier to trace than the numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
