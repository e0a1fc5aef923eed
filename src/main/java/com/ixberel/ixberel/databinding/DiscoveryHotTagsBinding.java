/*
 * Wraps the discovery_hot_tags layout with typed references to its ConstraintLayout root, an
 * ImageView, a TagsCloudView, two TextViews and two plain Views. inflate creates the tree and
 * hands it to bind, which checks six child IDs in order. bind either constructs the binding or
 * throws, naming the first absent ID. Callers reach the children through the public final fields
 * and place getRoot on screen.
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
import com.valdazo.tanke.widget.TagsCloudView;

public final class DiscoveryHotTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoMoreTags;

  /**
   * Same object as rootView; bind takes it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TagsCloudView tcvHotTags;

  @NonNull
  public final TextView tvHotTags;

  @NonNull
  public final TextView tvMoreTags;

  @NonNull
  public final View vDiscoveryHotDivide;

  @NonNull
  public final View vHotTagsLine;

  public DiscoveryHotTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoMoreTags, @NonNull ConstraintLayout container,
      @NonNull TagsCloudView tcvHotTags, @NonNull TextView tvHotTags, @NonNull TextView tvMoreTags,
      @NonNull View vDiscoveryHotDivide, @NonNull View vHotTagsLine) {
    this.rootView = rootView;
    this.ivGoMoreTags = ivGoMoreTags;
    this.container = container;
    this.tcvHotTags = tcvHotTags;
    this.tvHotTags = tvHotTags;
    this.tvMoreTags = tvMoreTags;
    this.vDiscoveryHotDivide = vDiscoveryHotDivide;
    this.vHotTagsLine = vHotTagsLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryHotTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryHotTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true it must be non-null,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.discovery_hot_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryHotTagsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_go_more_tags;
      // This lookup precedes the cast below, so a root that is not a ViewGroup yields a message
      // naming iv_go_more_tags instead of a ClassCastException.
      ImageView ivGoMoreTags = ViewBindings.findChildViewById(rootView, id);
      if (ivGoMoreTags == null) {
        break missingId;
      }

      // A ViewGroup root that is not a ConstraintLayout throws ClassCastException here once
      // iv_go_more_tags has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tcv_hot_tags;
      // The result is assigned to TagsCloudView without a check, so the view under tcv_hot_tags
      // must be of that type or a ClassCastException follows.
      TagsCloudView tcvHotTags = ViewBindings.findChildViewById(rootView, id);
      if (tcvHotTags == null) {
        break missingId;
      }

      id = R.id.tv_hot_tags;
      TextView tvHotTags = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTags == null) {
        break missingId;
      }

      id = R.id.tv_more_tags;
      TextView tvMoreTags = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTags == null) {
        break missingId;
      }

      id = R.id.v_discovery_hot_divide;
      View vDiscoveryHotDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDiscoveryHotDivide == null) {
        break missingId;
      }

      id = R.id.v_hot_tags_line;
      View vHotTagsLine = ViewBindings.findChildViewById(rootView, id);
      if (vHotTagsLine == null) {
        break missingId;
      }

      // rootView and container receive the same root object, cast twice.
      return new DiscoveryHotTagsBinding((ConstraintLayout) rootView, ivGoMoreTags, container,
          tcvHotTags, tvHotTags, tvMoreTags, vDiscoveryHotDivide, vHotTagsLine);
    }
    // id still holds the ID that failed. If only v_hot_tags_line is absent, the message names it
    // and the five earlier finds are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
