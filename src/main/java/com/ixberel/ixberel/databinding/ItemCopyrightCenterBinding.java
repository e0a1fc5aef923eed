/*
 * Binds the item_copyright_center layout: an image, a title, a like-count text and a user text
 * under a ConstraintLayout root. inflate creates the tree, attaches it only on request, and calls
 * bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first id not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemCopyrightCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final TextView centerTitleText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView userText;

  public ItemCopyrightCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView centerImage, @NonNull TextView centerTitleText,
      @NonNull TextView likeCountText, @NonNull TextView userText) {
    this.rootView = rootView;
    this.centerImage = centerImage;
    this.centerTitleText = centerTitleText;
    this.likeCountText = likeCountText;
    this.userText = userText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyrightCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyrightCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated layout as the returned root. Attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_copyright_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyrightCenterBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id holding the lookup that failed. Later lookups are skipped, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.iv_copyright_center;
      ImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.tv_copyright_center_title;
      TextView centerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (centerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_copyright_like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_copyright_user;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      // Cast on the root; a root that is not a ConstraintLayout throws ClassCastException here
      // even after every child was found.
      return new ItemCopyrightCenterBinding((ConstraintLayout) rootView, centerImage,
          centerTitleText, likeCountText, userText);
    }
    // Turns the failed numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
