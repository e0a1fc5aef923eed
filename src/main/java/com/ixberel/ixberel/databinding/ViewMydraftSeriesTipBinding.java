/*
 * Looks up the two images of R.layout.view_mydraft_series_tip, a layout inflated directly into a
 * required parent. inflate then binds that parent, so rootView is the parent and both images are
 * found among its descendants by ID. A NullPointerException names the first image that is not
 * found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewMydraftSeriesTipBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView closeImage;

  public ViewMydraftSeriesTipBinding(@NonNull View rootView, @NonNull ImageView bannerImage,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMydraftSeriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is unused, since bind runs on parent itself.
    inflater.inflate(R.layout.view_mydraft_series_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMydraftSeriesTipBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the failure path below reports the exact missing ID.
    // The banner is checked before the close image, so if both are absent the message names the
    // banner.
    missingId: {
      id = R.id.iv_mydraft_tip_banner;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iv_mydraft_tip_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      return new ViewMydraftSeriesTipBinding(rootView, bannerImage, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
