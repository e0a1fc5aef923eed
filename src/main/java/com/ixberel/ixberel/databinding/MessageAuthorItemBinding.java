/*
 * Binds an author message item whose root is a BadgeRelativeLayout holding a bottom bar layout and
 * four text views. bind looks up each child in order, casts the root partway through, and returns
 * an instance where the root fills both rootView and authorItemLayout. Since getRoot returns the
 * BadgeRelativeLayout type, callers get the badge layout without a cast.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

public final class MessageAuthorItemBinding implements ViewBinding {
  @NonNull
  public final BadgeRelativeLayout rootView;

  @NonNull
  public final RelativeLayout authorBottomBarBack;

  @NonNull
  public final TextView authorBottomTextView;

  @NonNull
  public final TextView authorDescTextView;

  @NonNull
  public final BadgeRelativeLayout authorItemLayout;

  @NonNull
  public final TextView authorTimeTextView;

  @NonNull
  public final TextView tvAuthorOptional;

  public MessageAuthorItemBinding(@NonNull BadgeRelativeLayout rootView,
      @NonNull RelativeLayout authorBottomBarBack, @NonNull TextView authorBottomTextView,
      @NonNull TextView authorDescTextView, @NonNull BadgeRelativeLayout authorItemLayout,
      @NonNull TextView authorTimeTextView, @NonNull TextView tvAuthorOptional) {
    this.rootView = rootView;
    this.authorBottomBarBack = authorBottomBarBack;
    this.authorBottomTextView = authorBottomTextView;
    this.authorDescTextView = authorDescTextView;
    this.authorItemLayout = authorItemLayout;
    this.authorTimeTextView = authorTimeTextView;
    this.tvAuthorOptional = tvAuthorOptional;
  }

  @Override
  @NonNull
  public BadgeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAuthorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params; a true attachToParent
    // adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_author_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAuthorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in this order: bottom bar, bottom text, description text, root cast, time text,
    // optional text. If the description and time texts are both missing, id holds
    // R.id.author_descTextView at the break, and only that name appears in the message.
    missingId: {
      id = R.id.author_bottomBarBack;
      RelativeLayout authorBottomBarBack = ViewBindings.findChildViewById(rootView, id);
      if (authorBottomBarBack == null) {
        break missingId;
      }

      id = R.id.author_bottomTextView;
      TextView authorBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorBottomTextView == null) {
        break missingId;
      }

      id = R.id.author_descTextView;
      TextView authorDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorDescTextView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after three children were found and
      // before the time and optional texts are checked.
      BadgeRelativeLayout authorItemLayout = (BadgeRelativeLayout) rootView;

      id = R.id.author_timeTextView;
      TextView authorTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTimeTextView == null) {
        break missingId;
      }

      id = R.id.tv_author_optional;
      TextView tvAuthorOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorOptional == null) {
        break missingId;
      }

      // authorItemLayout is passed twice, as the root and as the item layout field, matching the
      // constructor's first and fifth parameters.
      return new MessageAuthorItemBinding(authorItemLayout, authorBottomBarBack,
          authorBottomTextView, authorDescTextView, authorItemLayout, authorTimeTextView,
          tvAuthorOptional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
