/*
 * Holds typed references to the views of the discovery_hot_mojus layout: a ConstraintLayout root,
 * an ImageView, a RecyclerView, two TextViews and two plain Views. inflate builds the tree and
 * passes it to bind, which checks six child IDs in order. bind either constructs the binding or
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DiscoveryHotMojusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoMoreMoju;

  /**
   * Same object as rootView; bind takes it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvHotMoju;

  @NonNull
  public final TextView tvHotMoju;

  @NonNull
  public final TextView tvMoreMoju;

  @NonNull
  public final View vDiscoveryHotDivide;

  @NonNull
  public final View vHotMojuLine;

  public DiscoveryHotMojusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoMoreMoju, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvHotMoju, @NonNull TextView tvHotMoju, @NonNull TextView tvMoreMoju,
      @NonNull View vDiscoveryHotDivide, @NonNull View vHotMojuLine) {
    this.rootView = rootView;
    this.ivGoMoreMoju = ivGoMoreMoju;
    this.container = container;
    this.rvHotMoju = rvHotMoju;
    this.tvHotMoju = tvHotMoju;
    this.tvMoreMoju = tvMoreMoju;
    this.vDiscoveryHotDivide = vDiscoveryHotDivide;
    this.vHotMojuLine = vHotMojuLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryHotMojusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryHotMojusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true it must be non-null,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.discovery_hot_mojus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryHotMojusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_go_more_moju;
      // This lookup precedes the cast below, so a root that is not a ViewGroup fails here with a
      // message naming iv_go_more_moju rather than with a ClassCastException.
      ImageView ivGoMoreMoju = ViewBindings.findChildViewById(rootView, id);
      if (ivGoMoreMoju == null) {
        break missingId;
      }

      // A ViewGroup root that is not a ConstraintLayout throws ClassCastException here once
      // iv_go_more_moju has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_hot_moju;
      RecyclerView rvHotMoju = ViewBindings.findChildViewById(rootView, id);
      if (rvHotMoju == null) {
        break missingId;
      }

      id = R.id.tv_hot_moju;
      TextView tvHotMoju = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMoju == null) {
        break missingId;
      }

      id = R.id.tv_more_moju;
      TextView tvMoreMoju = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreMoju == null) {
        break missingId;
      }

      id = R.id.v_discovery_hot_divide;
      View vDiscoveryHotDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDiscoveryHotDivide == null) {
        break missingId;
      }

      id = R.id.v_hot_moju_line;
      View vHotMojuLine = ViewBindings.findChildViewById(rootView, id);
      if (vHotMojuLine == null) {
        break missingId;
      }

      // rootView and container receive the same root object, cast twice.
      return new DiscoveryHotMojusBinding((ConstraintLayout) rootView, ivGoMoreMoju, container,
          rvHotMoju, tvHotMoju, tvMoreMoju, vDiscoveryHotDivide, vHotMojuLine);
    }
    // id still holds the ID that failed. If only v_hot_moju_line is absent, the message names it
    // and the five earlier finds are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
