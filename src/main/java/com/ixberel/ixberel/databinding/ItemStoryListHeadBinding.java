/*
 * Binds the item_story_list_head layout: a RelativeLayout root with a divider, a header
 * RelativeLayout and two TextViews. inflate creates the tree and passes it to bind. bind resolves
 * the four IDs in order inside a labeled block, and on the first missing one it leaves the block
 * and throws with that ID's resource name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemStoryListHeadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Named divider, but bind fills it from the divider_header ID, not from an ID named divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvAddTips;

  @NonNull
  public final TextView tvStoryAdd;

  public ItemStoryListHeadBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvAddTips, @NonNull TextView tvStoryAdd) {
    this.rootView = rootView;
    this.divider = divider;
    this.rlHeader = rlHeader;
    this.tvAddTips = tvAddTips;
    this.tvStoryAdd = tvStoryAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_list_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryListHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID looked up here differs from the field name. A layout change must keep
      // divider_header, or bind fails on this first lookup.
      id = R.id.divider_header;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_add_tips;
      TextView tvAddTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTips == null) {
        break missingId;
      }

      id = R.id.tv_story_add;
      TextView tvStoryAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryAdd == null) {
        break missingId;
      }

      return new ItemStoryListHeadBinding((RelativeLayout) rootView, divider, rlHeader, tvAddTips,
          tvStoryAdd);
    }
    // id still holds the ID whose lookup returned null. For example, it is R.id.tv_add_tips if the
    // divider and header were found but that TextView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
