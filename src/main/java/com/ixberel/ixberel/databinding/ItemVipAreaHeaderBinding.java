/*
 * Binds the item_vip_area_header layout, a LinearLayout root holding an ImageView, a plain View
 * and a RecyclerView. The inflate overloads create the tree and pass it to bind. bind resolves the
 * three children in a fixed order, fails on the first absent one, and casts the root without a
 * lookup.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemVipAreaHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipBlurBg;

  @NonNull
  public final View ivVipBlurBgMask;

  @NonNull
  public final RecyclerView rvVipAreaHeader;

  public ItemVipAreaHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVipBlurBg,
      @NonNull View ivVipBlurBgMask, @NonNull RecyclerView rvVipAreaHeader) {
    this.rootView = rootView;
    this.ivVipBlurBg = ivVipBlurBg;
    this.ivVipBlurBgMask = ivVipBlurBgMask;
    this.rvVipAreaHeader = rvVipAreaHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipAreaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipAreaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the returned root is the inflated LinearLayout and not the parent.
    // Adding happens below only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_area_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipAreaHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_vip_blur_bg;
      // Lookups search the root's descendants, so the root's own id never satisfies any of them.
      ImageView ivVipBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBlurBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_blur_bg_mask;
      View ivVipBlurBgMask = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBlurBgMask == null) {
        break missingId;
      }

      id = R.id.rv_vip_area_header;
      RecyclerView rvVipAreaHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvVipAreaHeader == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a tree whose root is not a
      // LinearLayout. It runs only after all three children were found.
      return new ItemVipAreaHeaderBinding((LinearLayout) rootView, ivVipBlurBg, ivVipBlurBgMask,
          rvVipAreaHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
