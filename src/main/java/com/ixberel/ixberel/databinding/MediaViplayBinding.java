/*
 * Binds the VIP media layout: a RelativeLayout root holding a UINavigationView, a FrameLayout
 * container and an ImageView. inflate builds the tree, and bind looks up the three children in
 * turn, reporting the first one missing. It then returns an instance in which the root is stored
 * both as rootView and as vipLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class MediaViplayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout vipContain;

  @NonNull
  public final ImageView vipFinish;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final UINavigationView vipNaviview;

  /**
   * The parameters come in a different order from the fields, with vipNaviview second; bind passes
   * its arguments in this parameter order, and a caller building one directly has to follow it
   * too.
   */
  public MediaViplayBinding(@NonNull RelativeLayout rootView,
      @NonNull UINavigationView vipNaviview, @NonNull FrameLayout vipContain,
      @NonNull ImageView vipFinish, @NonNull RelativeLayout vipLayout) {
    this.rootView = rootView;
    this.vipContain = vipContain;
    this.vipFinish = vipFinish;
    this.vipLayout = vipLayout;
    this.vipNaviview = vipNaviview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaViplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaViplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_viplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaViplayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run naviview, container, finish button; if more than one is missing, only the first
    // in that order reaches the error message.
    missingId: {
      id = R.id.media_vip_naviview;
      UINavigationView vipNaviview = ViewBindings.findChildViewById(rootView, id);
      if (vipNaviview == null) {
        break missingId;
      }

      id = R.id.media_vipcontain;
      FrameLayout vipContain = ViewBindings.findChildViewById(rootView, id);
      if (vipContain == null) {
        break missingId;
      }

      id = R.id.media_vipfinish;
      ImageView vipFinish = ViewBindings.findChildViewById(rootView, id);
      if (vipFinish == null) {
        break missingId;
      }

      // The cast comes after all children are found, so a missing child is reported before a root
      // of the wrong type can cause a ClassCastException.
      RelativeLayout vipLayout = (RelativeLayout) rootView;

      return new MediaViplayBinding(vipLayout, vipNaviview, vipContain, vipFinish, vipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
