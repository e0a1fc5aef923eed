/*
 * Gives typed access to the layout_dislike tree: a ConstraintLayout root holding an icon, a tag
 * container, four text views and a divider. inflate creates the tree and passes its root to bind.
 * bind looks up the seven children by id in a fixed order, then either constructs the binding or
 * throws for the first id it did not find. Callers reach the views through the public final fields
 * once construction is done.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * View binding for layout_dislike.
 */
public final class LayoutDislikeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is not looked up by id; bind casts the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlTagsContainer;

  @NonNull
  public final TextView tvDislikeDesc;

  @NonNull
  public final TextView tvDislikeSubmit;

  @NonNull
  public final TextView tvDislikeTag;

  @NonNull
  public final TextView tvResetSetting;

  /**
   * Declared as plain View, so bind accepts a view of any type under v_dislike_divider.
   */
  @NonNull
  public final View vDislikeDivider;

  public LayoutDislikeBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlTagsContainer, @NonNull TextView tvDislikeDesc,
      @NonNull TextView tvDislikeSubmit, @NonNull TextView tvDislikeTag,
      @NonNull TextView tvResetSetting, @NonNull View vDislikeDivider) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.rlTagsContainer = rlTagsContainer;
    this.tvDislikeDesc = tvDislikeDesc;
    this.tvDislikeSubmit = tvDislikeSubmit;
    this.tvDislikeTag = tvDislikeTag;
    this.tvResetSetting = tvResetSetting;
    this.vDislikeDivider = vDislikeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view rather than parent. The manual
    // addView that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dislike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDislikeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run in field order and the first null stops the rest. If both tv_dislike_desc and
    // tv_reset_setting were absent, only tv_dislike_desc would appear in the message.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_tags_container;
      RelativeLayout rlTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTagsContainer == null) {
        break missingId;
      }

      id = R.id.tv_dislike_desc;
      TextView tvDislikeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDislikeDesc == null) {
        break missingId;
      }

      id = R.id.tv_dislike_submit;
      TextView tvDislikeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvDislikeSubmit == null) {
        break missingId;
      }

      id = R.id.tv_dislike_tag;
      TextView tvDislikeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDislikeTag == null) {
        break missingId;
      }

      id = R.id.tv_reset_setting;
      TextView tvResetSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvResetSetting == null) {
        break missingId;
      }

      id = R.id.v_dislike_divider;
      View vDislikeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDislikeDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new LayoutDislikeBinding((ConstraintLayout) rootView, ivIcon, rlTagsContainer,
          tvDislikeDesc, tvDislikeSubmit, tvDislikeTag, tvResetSetting, vDislikeDivider);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
