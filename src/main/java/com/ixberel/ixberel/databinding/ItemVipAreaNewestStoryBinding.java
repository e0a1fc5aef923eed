/*
 * Binds the item_vip_area_newest_story layout, whose LinearLayout root also fills the llContainer
 * field. The root holds a title row, a view-all row, an AutoScrollRecyclerView and a plain View.
 * The inflate overloads build the tree and pass it to bind. bind looks up six children by id and
 * reuses the root for the container instead of looking it up.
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
import com.valdazo.tanke.widget.AutoScrollRecyclerView;

public final class ItemVipAreaNewestStoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Refers to the same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llViewAll;

  @NonNull
  public final AutoScrollRecyclerView rvVipNewestStory;

  @NonNull
  public final View shadowMask;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  public ItemVipAreaNewestStoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llViewAll,
      @NonNull AutoScrollRecyclerView rvVipNewestStory, @NonNull View shadowMask,
      @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.llContainer = llContainer;
    this.llTitle = llTitle;
    this.llViewAll = llViewAll;
    this.rvVipNewestStory = rvVipNewestStory;
    this.shadowMask = shadowMask;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAreaNewestStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAreaNewestStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root; true would return the parent,
    // and bind would then search and cast the parent. Asking for attachment with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_vip_area_newest_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAreaNewestStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The first check of the root's type sits after the arrow lookup, so a tree missing
      // iv_right_arrow reports that id before a non-LinearLayout root throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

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

      id = R.id.rv_vip_newest_story;
      // The target type comes from this declaration, so a view with this id of another class
      // throws ClassCastException instead of being reported missing.
      AutoScrollRecyclerView rvVipNewestStory = ViewBindings.findChildViewById(rootView, id);
      if (rvVipNewestStory == null) {
        break missingId;
      }

      id = R.id.shadow_mask;
      View shadowMask = ViewBindings.findChildViewById(rootView, id);
      if (shadowMask == null) {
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

      // rootView is cast a second time here, giving the same object already held in llContainer.
      return new ItemVipAreaNewestStoryBinding((LinearLayout) rootView, ivRightArrow, llContainer,
          llTitle, llViewAll, rvVipNewestStory, shadowMask, tvTitle, tvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
