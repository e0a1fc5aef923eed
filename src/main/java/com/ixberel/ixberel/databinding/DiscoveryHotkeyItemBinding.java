/*
 * Holds typed references to the views of the discovery_hotkey_item layout, whose root must be a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind looks up five
 * children by id, stops at the first missing one with a NullPointerException that names it, and
 * otherwise passes all of them to the constructor. rootLayout is not looked up: it is the root
 * itself, so it and rootView are the same object.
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

public final class DiscoveryHotkeyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView attentionButton;

  @NonNull
  public final RoundImageView headImgView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView signTextView;

  @NonNull
  public final View vDividingLine;

  /**
   * Arguments are positional, and attentionButton, nameTextView and signTextView are all
   * TextViews, so a wrong order among them compiles but binds the wrong views.
   */
  public DiscoveryHotkeyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionButton, @NonNull RoundImageView headImgView,
      @NonNull TextView nameTextView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView signTextView, @NonNull View vDividingLine) {
    this.rootView = rootView;
    this.attentionButton = attentionButton;
    this.headImgView = headImgView;
    this.nameTextView = nameTextView;
    this.rootLayout = rootLayout;
    this.signTextView = signTextView;
    this.vDividingLine = vDividingLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryHotkeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryHotkeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root, not the parent, as the returned view; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discovery_hotkey_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryHotkeyItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attentionButton_d;
      TextView attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.headImgView_d;
      RoundImageView headImgView = ViewBindings.findChildViewById(rootView, id);
      if (headImgView == null) {
        break missingId;
      }

      id = R.id.nameTextView_d;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after three lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.signTextView_d;
      TextView signTextView = ViewBindings.findChildViewById(rootView, id);
      if (signTextView == null) {
        break missingId;
      }

      id = R.id.v_dividing_line;
      // Typed as a plain View, so any view class carrying this id is accepted.
      View vDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividingLine == null) {
        break missingId;
      }

      return new DiscoveryHotkeyItemBinding((ConstraintLayout) rootView, attentionButton, headImgView,
          nameTextView, rootLayout, signTextView, vDividingLine);
    }
    // If signTextView is absent, for example, id still holds R.id.signTextView_d when the block is
    // left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
