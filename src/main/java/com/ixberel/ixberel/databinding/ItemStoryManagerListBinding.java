/*
 * Binds the item_story_manager_list layout: a RelativeLayout root with a divider, two ImageViews,
 * two LinearLayouts and three TextViews. Callers either inflate, which builds the tree and hands
 * it to bind, or call bind on an existing tree. bind resolves the eight IDs in field order inside
 * a labeled block. The first missing one stops the walk, and the shared code after the block
 * throws NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemStoryManagerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final LinearLayout llContentRootView;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final TextView tvModifyStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  public ItemStoryManagerListBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivDelete, @NonNull ImageView ivOperation,
      @NonNull LinearLayout llContentRootView, @NonNull LinearLayout llTagContainer,
      @NonNull TextView tvModifyStatus, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDelete = ivDelete;
    this.ivOperation = ivOperation;
    this.llContentRootView = llContentRootView;
    this.llTagContainer = llTagContainer;
    this.tvModifyStatus = tvModifyStatus;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the item its parent's layout params while the
    // returned view stays the item root. addView then attaches it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_story_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryManagerListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a break it identifies exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      // llContentRootView is an inner LinearLayout found by ID, distinct from the RelativeLayout
      // rootView field.
      id = R.id.ll_content_root_view;
      LinearLayout llContentRootView = ViewBindings.findChildViewById(rootView, id);
      if (llContentRootView == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.tv_modify_status;
      TextView tvModifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast assumes a RelativeLayout and
      // throws ClassCastException otherwise.
      return new ItemStoryManagerListBinding((RelativeLayout) rootView, divider, ivDelete,
          ivOperation, llContentRootView, llTagContainer, tvModifyStatus, tvStatus, tvTitle);
    }
    // For example, if divider, iv_delete and iv_operation are found but ll_content_root_view is
    // not, id equals R.id.ll_content_root_view here and the message carries its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
