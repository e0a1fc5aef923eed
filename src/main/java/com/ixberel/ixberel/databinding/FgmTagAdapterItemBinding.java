/*
 * Binds the fgm_tag_adapter_item layout, a RelativeLayout whose required children are five text
 * views and three image views. inflate creates the view tree and bind looks up all eight children
 * by id in field order, stopping at the first one that is missing. The resulting holder gives
 * callers direct final references to each child, with the root also exposed as container.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class FgmTagAdapterItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView pictureImage;

  /**
   * Identical to root; bind obtains it by casting the root view, not by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  public FgmTagAdapterItemBinding(@NonNull RelativeLayout root, @NonNull TextView bottomText,
      @NonNull TextView briefText, @NonNull ImageView commentIcon, @NonNull TextView commentText,
      @NonNull TextView likeText, @NonNull ImageView likeIcon, @NonNull ImageView pictureImage,
      @NonNull RelativeLayout container, @NonNull TextView titleText) {
    this.root = root;
    this.bottomText = bottomText;
    this.briefText = briefText;
    this.commentIcon = commentIcon;
    this.commentText = commentText;
    this.likeText = likeText;
    this.likeIcon = likeIcon;
    this.pictureImage = pictureImage;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgmTagAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is built without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmTagAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the explicit
    // addView below attaches when attachToParent is true, failing with NullPointerException on a
    // null parent.
    View root = inflater.inflate(R.layout.fgm_tag_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmTagAdapterItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Eight lookups run in order from the bottom text to the title text; the first null stores its
    // id and breaks out. For example, with tag_item_commend and tag_item_title both absent, only
    // tag_item_commend is reported, because the later lookups never run.
    missingId: {
      TextView bottomText = ViewBindings.findChildViewById(rootView, R.id.tag_item_botom_tv);
      if (bottomText == null) {
        id = R.id.tag_item_botom_tv;
        break missingId;
      }

      TextView briefText = ViewBindings.findChildViewById(rootView, R.id.tag_item_brife);
      if (briefText == null) {
        id = R.id.tag_item_brife;
        break missingId;
      }

      ImageView commentIcon = ViewBindings.findChildViewById(rootView, R.id.tag_item_comiv);
      if (commentIcon == null) {
        id = R.id.tag_item_comiv;
        break missingId;
      }

      TextView commentText = ViewBindings.findChildViewById(rootView, R.id.tag_item_commend);
      if (commentText == null) {
        id = R.id.tag_item_commend;
        break missingId;
      }

      TextView likeText = ViewBindings.findChildViewById(rootView, R.id.tag_item_like);
      if (likeText == null) {
        id = R.id.tag_item_like;
        break missingId;
      }

      ImageView likeIcon = ViewBindings.findChildViewById(rootView, R.id.tag_item_likiv);
      if (likeIcon == null) {
        id = R.id.tag_item_likiv;
        break missingId;
      }

      ImageView pictureImage = ViewBindings.findChildViewById(rootView, R.id.tag_item_picture_item);
      if (pictureImage == null) {
        id = R.id.tag_item_picture_item;
        break missingId;
      }

      // Comes after seven successful lookups, so a non-RelativeLayout root throws
      // ClassCastException here only when those children exist; the title lookup follows.
      RelativeLayout container = (RelativeLayout) rootView;

      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tag_item_title);
      if (titleText == null) {
        id = R.id.tag_item_title;
        break missingId;
      }

      return new FgmTagAdapterItemBinding((RelativeLayout) rootView, bottomText, briefText,
          commentIcon, commentText, likeText, likeIcon, pictureImage, container, titleText);
    }
    // Maps the stored id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
