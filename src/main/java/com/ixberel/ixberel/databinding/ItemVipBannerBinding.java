/*
 * Binds the item_vip_banner layout, a RoundFrameLayout root holding an ImageView and two
 * TextViews. The inflate overloads create the tree and hand it to bind. bind finds the three
 * children by id, uses the root itself for the root field, and throws naming the first absent id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemVipBannerBinding implements ViewBinding {
  @NonNull
  public final RoundFrameLayout rootView;

  @NonNull
  public final ImageView ivScaleBanner;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RoundFrameLayout root;

  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final TextView tvBannerTitle;

  public ItemVipBannerBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView ivScaleBanner, @NonNull RoundFrameLayout root,
      @NonNull TextView tvBannerDesc, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivScaleBanner = ivScaleBanner;
    this.root = root;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the RoundFrameLayout root. Attachment follows
    // only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_scale_banner;
      ImageView ivScaleBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleBanner == null) {
        break missingId;
      }

      // Runs after the image lookup, so a missing iv_scale_banner is reported before a root of
      // another type throws ClassCastException.
      RoundFrameLayout root = (RoundFrameLayout) rootView;

      id = R.id.tv_banner_desc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new ItemVipBannerBinding((RoundFrameLayout) rootView, ivScaleBanner, root,
          tvBannerDesc, tvBannerTitle);
    }
    // For example, a layout without tv_banner_title gives a message naming id/tv_banner_title. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
