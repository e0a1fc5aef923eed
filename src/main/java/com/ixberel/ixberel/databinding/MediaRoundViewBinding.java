/*
 * Binds the round media view layout, whose RelativeLayout root contains one required ImageView.
 * inflate builds the tree and passes its root to bind, which looks up the image and wraps both in
 * an instance.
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

public final class MediaRoundViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMediaRound;

  @NonNull
  public final RelativeLayout mediaRoundLayout;

  public MediaRoundViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMediaRound,
      @NonNull RelativeLayout mediaRoundLayout) {
    this.rootView = rootView;
    this.ivMediaRound = ivMediaRound;
    this.mediaRoundLayout = mediaRoundLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaRoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaRoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_round_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaRoundViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If no view with id iv_media_round is found, the block exits with that id and the method
      // throws a NullPointerException naming it.
      id = R.id.iv_media_round;
      ImageView ivMediaRound = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaRound == null) {
        break missingId;
      }

      // The root doubles as mediaRoundLayout, so rootView and mediaRoundLayout refer to the same
      // object; the cast throws ClassCastException if the root is another view type.
      RelativeLayout mediaRoundLayout = (RelativeLayout) rootView;

      return new MediaRoundViewBinding(mediaRoundLayout, ivMediaRound, mediaRoundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
