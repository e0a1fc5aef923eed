/*
 * Holds typed references to the views of the discovery_hot_moju_item layout: a ConstraintLayout
 * root, a Group, an XRoundImageView, two ImageViews, four TextViews and one plain View. inflate
 * builds the tree and passes it to bind, which checks nine child IDs in a fixed order. bind either
 * constructs the binding or throws, naming the first absent ID. When the binding is built by bind,
 * every field is non-null, so callers can set text, images and visibility through the fields
 * without further lookups.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class DiscoveryHotMojuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility also changes the views it references in the
   * layout.
   */
  @NonNull
  public final Group gpInteractive;

  @NonNull
  public final XRoundImageView ivHotMojuCover;

  @NonNull
  public final ImageView ivHotMojuInteractiveLogo;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as ImageView, not TextView, despite the tv prefix, so code that sets text on it will not
   * compile.
   */
  @NonNull
  public final ImageView tvHotMojuBottomCover;

  @NonNull
  public final TextView tvHotMojuBrief;

  @NonNull
  public final TextView tvHotMojuCategory;

  @NonNull
  public final TextView tvHotMojuInteractive;

  @NonNull
  public final TextView tvHotMojuTitle;

  @NonNull
  public final View vHotMojuInteractive;

  public DiscoveryHotMojuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpInteractive, @NonNull XRoundImageView ivHotMojuCover,
      @NonNull ImageView ivHotMojuInteractiveLogo, @NonNull ConstraintLayout container,
      @NonNull ImageView tvHotMojuBottomCover, @NonNull TextView tvHotMojuBrief,
      @NonNull TextView tvHotMojuCategory, @NonNull TextView tvHotMojuInteractive,
      @NonNull TextView tvHotMojuTitle, @NonNull View vHotMojuInteractive) {
    this.rootView = rootView;
    this.gpInteractive = gpInteractive;
    this.ivHotMojuCover = ivHotMojuCover;
    this.ivHotMojuInteractiveLogo = ivHotMojuInteractiveLogo;
    this.container = container;
    this.tvHotMojuBottomCover = tvHotMojuBottomCover;
    this.tvHotMojuBrief = tvHotMojuBrief;
    this.tvHotMojuCategory = tvHotMojuCategory;
    this.tvHotMojuInteractive = tvHotMojuInteractive;
    this.tvHotMojuTitle = tvHotMojuTitle;
    this.vHotMojuInteractive = vHotMojuInteractive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryHotMojuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryHotMojuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.discovery_hot_moju_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryHotMojuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.gp_interactive;
      // Three lookups run before the ConstraintLayout cast. A root that is not a ViewGroup makes
      // findChildViewById return null here, so the error names gp_interactive instead of raising a
      // ClassCastException.
      Group gpInteractive = ViewBindings.findChildViewById(rootView, id);
      if (gpInteractive == null) {
        break missingId;
      }

      id = R.id.iv_hot_moju_cover;
      XRoundImageView ivHotMojuCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHotMojuCover == null) {
        break missingId;
      }

      id = R.id.iv_hot_moju_interactive_logo;
      ImageView ivHotMojuInteractiveLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHotMojuInteractiveLogo == null) {
        break missingId;
      }

      // A ViewGroup root of another type can pass the first three lookups and still throw
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_hot_moju_bottom_cover;
      ImageView tvHotMojuBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMojuBottomCover == null) {
        break missingId;
      }

      id = R.id.tv_hot_moju_brief;
      TextView tvHotMojuBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMojuBrief == null) {
        break missingId;
      }

      id = R.id.tv_hot_moju_category;
      TextView tvHotMojuCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMojuCategory == null) {
        break missingId;
      }

      id = R.id.tv_hot_moju_interactive;
      TextView tvHotMojuInteractive = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMojuInteractive == null) {
        break missingId;
      }

      id = R.id.tv_hot_moju_title;
      TextView tvHotMojuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMojuTitle == null) {
        break missingId;
      }

      id = R.id.v_hot_moju_interactive;
      View vHotMojuInteractive = ViewBindings.findChildViewById(rootView, id);
      if (vHotMojuInteractive == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the first argument and container are the same
      // root view.
      return new DiscoveryHotMojuItemBinding((ConstraintLayout) rootView, gpInteractive,
          ivHotMojuCover, ivHotMojuInteractiveLogo, container, tvHotMojuBottomCover,
          tvHotMojuBrief, tvHotMojuCategory, tvHotMojuInteractive, tvHotMojuTitle,
          vHotMojuInteractive);
    }
    // id is the ID whose lookup came back null, e.g. R.id.tv_hot_moju_title when the first seven
    // children exist but the title is absent; getResourceName gives its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
