/*
 * Gives typed access to the views of a subject recycler item: a top divider, two inner item
 * layouts, a cover image, title and story texts, a follow text, a follow button and a text layout.
 * inflate creates the item layout, optionally adds it to a parent, and passes the new root to
 * bind. bind finds nine children by id and builds the binding only when all of them exist. The
 * root must be a RelativeLayout and is stored as both rootView and contentLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.buttom.AttentionButton;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class SubjectRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; bind assigns the root itself rather than a looked-up child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout itemLayout2;

  @NonNull
  public final RelativeLayout itemLayout3;

  @NonNull
  public final TextView followText;

  /**
   * Found under id rech_subject_followview; the generic lookup's result is cast to AttentionButton
   * where bind assigns it, so a view of another type under that id throws ClassCastException
   * there.
   */
  @NonNull
  public final AttentionButton followButton;

  @NonNull
  public final XRoundImageView coverImage;

  @NonNull
  public final TextView storyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout textLayout;

  public SubjectRecyclerItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout itemLayout2,
      @NonNull RelativeLayout itemLayout3, @NonNull TextView followText,
      @NonNull AttentionButton followButton, @NonNull XRoundImageView coverImage,
      @NonNull TextView storyText, @NonNull TextView titleText,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.followText = followText;
    this.followButton = followButton;
    this.coverImage = coverImage;
    this.storyText = storyText;
    this.titleText = titleText;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching is manual, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.subject_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectRecyclerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // rec_sub_above_line is checked first, so a missing divider is reported before the root's
      // type is ever checked.
      id = R.id.rec_sub_above_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only after the
      // divider was found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rech_item_rootview2;
      RelativeLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = R.id.rech_item_rootview3;
      RelativeLayout itemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout3 == null) {
        break missingId;
      }

      id = R.id.rech_subject_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.rech_subject_followview;
      AttentionButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.rech_subject_iv;
      XRoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.rech_subject_story;
      TextView storyText = ViewBindings.findChildViewById(rootView, id);
      if (storyText == null) {
        break missingId;
      }

      id = R.id.rech_subject_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rech_subject_tv_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, so both fields refer
      // to the same view.
      return new SubjectRecyclerItemBinding((RelativeLayout) rootView, divider, contentLayout,
          itemLayout2, itemLayout3, followText, followButton, coverImage, storyText, titleText,
          textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
