/*
 * Wraps the detaile_activity_layout view tree, whose single bound child is a PhotoView, behind
 * typed fields. Inflation hands the root to bind, which finds the zoomimageview child and casts
 * the root to FrameLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.photoview.PhotoView;

public final class DetaileActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView zoomImageView;

  /**
   * No checks here; bind supplies a non-null PhotoView found under the root.
   */
  public DetaileActivityLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView zoomImageView) {
    this.rootView = rootView;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetaileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetaileActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned, with parent supplying only
    // layout params. addView below attaches when asked and throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.detaile_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetaileActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.zoomimageview;
      PhotoView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new DetaileActivityLayoutBinding((FrameLayout) rootView, zoomImageView);
    }
    // id still holds zoomimageview here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
