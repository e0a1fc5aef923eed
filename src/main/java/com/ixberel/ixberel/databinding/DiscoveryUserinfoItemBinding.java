/*
 * Binds the discovery_userinfo_item layout, exposing its ConstraintLayout root and five children
 * as non-null fields: a RoundImageView, three TextViews and a plain View. Both inflate overloads
 * delegate to bind, which finds each child by id in order and throws naming the first id it cannot
 * find, so a binding returned by bind has every field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class DiscoveryUserinfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView attentionButton;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final TextView nameText;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView signText;

  @NonNull
  public final View dividerLine;

  public DiscoveryUserinfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionButton, @NonNull RoundImageView headImage,
      @NonNull TextView nameText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView signText, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.attentionButton = attentionButton;
    this.headImage = headImage;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.signText = signText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryUserinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryUserinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is decided by attachToParent below, and a true
    // value with a null parent fails on addView.
    View root = inflater.inflate(R.layout.discovery_userinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryUserinfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id on the failing lookup: if the attention button and avatar are found but
    // nameTextView_d is not, the exception names R.id.nameTextView_d and the sign and divider
    // lookups never run.
    missingId: {
      id = R.id.attentionButton_d;
      TextView attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.headImgView_d;
      RoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nameTextView_d;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Placed after the third lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first three children have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.signTextView_d;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.v_dividing_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // attentionButton, nameText and signText are all TextViews passed by position, so their
      // order here must match the constructor's parameters.
      return new DiscoveryUserinfoItemBinding((ConstraintLayout) rootView, attentionButton,
          headImage, nameText, contentLayout, signText, dividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
