/*
 * Binds the item_story_list_content layout, exposing its LinearLayout root plus a divider, two
 * inner LinearLayouts and six TextViews. inflate creates the tree and forwards it to bind. bind
 * walks the nine IDs inside a labeled block and records each ID in a local before looking it up,
 * so one exit after the block can build the error for whichever view was missing. When all nine
 * are found, the binding is returned from inside the block.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemStoryListContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvSelectedOrder;

  @NonNull
  public final TextView tvStoryContent;

  @NonNull
  public final TextView tvStoryDate;

  @NonNull
  public final TextView tvStoryStatus;

  @NonNull
  public final TextView tvStoryTitle;

  public ItemStoryListContentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTagContainer,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvSelectedOrder,
      @NonNull TextView tvStoryContent, @NonNull TextView tvStoryDate,
      @NonNull TextView tvStoryStatus, @NonNull TextView tvStoryTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.llContent = llContent;
    this.llTagContainer = llTagContainer;
    this.tvEmptyTips = tvEmptyTips;
    this.tvSelectedOrder = tvSelectedOrder;
    this.tvStoryContent = tvStoryContent;
    this.tvStoryDate = tvStoryDate;
    this.tvStoryStatus = tvStoryStatus;
    this.tvStoryTitle = tvStoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the inflater returns the item root rather than the parent.
    // Attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_story_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryListContentBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, which is what the shared throw below
    // reports.
    int id;
    // break missingId leaves the block with id still set to the failing lookup. For example, if
    // divider is found but ll_content is not, id equals R.id.ll_content when the break runs, so
    // the message names ll_content and the remaining seven lookups are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_selected_order;
      TextView tvSelectedOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedOrder == null) {
        break missingId;
      }

      id = R.id.tv_story_content;
      TextView tvStoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryContent == null) {
        break missingId;
      }

      id = R.id.tv_story_date;
      TextView tvStoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryDate == null) {
        break missingId;
      }

      id = R.id.tv_story_status;
      TextView tvStoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryStatus == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      TextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      // Reached only when all nine views are found. The return exits the method, so the code after
      // the block runs only on a missing view.
      return new ItemStoryListContentBinding((LinearLayout) rootView, divider, llContent,
          llTagContainer, tvEmptyTips, tvSelectedOrder, tvStoryContent, tvStoryDate, tvStoryStatus,
          tvStoryTitle);
    }
    // Builds the message from the qualified name of the first missing ID, in the same format as
    // the per-view checks in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
