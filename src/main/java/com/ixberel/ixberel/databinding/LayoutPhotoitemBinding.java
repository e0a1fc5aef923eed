/*
 * Wraps the photo item layout as its RelativeLayout root and its single ImageView. Both inflate
 * overloads end in bind, which finds the image, casts the root and builds the holder whose getRoot
 * returns that root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutPhotoitemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhotoLpsi;

  public LayoutPhotoitemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhotoLpsi) {
    this.rootView = rootView;
    this.ivPhotoLpsi = ivPhotoLpsi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params and the layout's own root comes
    // back for bind. attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_photoitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoitemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_photo_lpsi;
      // This is the only lookup, so every missing-view exception from this method names
      // iv_photo_lpsi.
      ImageView ivPhotoLpsi = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLpsi == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutPhotoitemBinding((RelativeLayout) rootView, ivPhotoLpsi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
