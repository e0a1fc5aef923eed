/*
 * Binds the related_ad_view layout, whose FrameLayout root holds a FrameLayout named
 * llAdContainerRelated and a plain View named vAdMaskRelated. Inflating ends in bind, which
 * resolves both by id and throws with the name of the first one it cannot find.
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

public final class RelatedAdViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both constructor parameters.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final FrameLayout llAdContainerRelated;

  @NonNull
  public final View vAdMaskRelated;

  public RelatedAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull FrameLayout llAdContainerRelated,
      @NonNull View vAdMaskRelated) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.llAdContainerRelated = llAdContainerRelated;
    this.vAdMaskRelated = vAdMaskRelated;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.related_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a FrameLayout throws
      // ClassCastException before any lookup; id is read by the throw below only after a failed
      // lookup has assigned it.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.ll_ad_container_related;
      FrameLayout llAdContainerRelated = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainerRelated == null) {
        break missingId;
      }

      id = R.id.v_ad_mask_related;
      View vAdMaskRelated = ViewBindings.findChildViewById(rootView, id);
      if (vAdMaskRelated == null) {
        break missingId;
      }

      // rootContainer goes in twice, as the root and as the container field, so getRoot() and
      // rootContainer return the same FrameLayout.
      return new RelatedAdViewBinding(rootContainer, rootContainer, llAdContainerRelated,
          vAdMaskRelated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
