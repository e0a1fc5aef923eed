/*
 * Holds typed references to the views of the discovery_hot_jingxuan layout: its ConstraintLayout
 * root, a RecyclerView, a TextView and two plain Views. inflate builds the view tree and passes it
 * to bind. bind looks up every required child by ID and either constructs the binding or throws,
 * naming the first absent ID. Callers then use the public final fields directly, and getRoot hands
 * back the root to place on screen.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DiscoveryHotJingxuanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvHotJingxuan;

  @NonNull
  public final TextView tvHotJingxuan;

  @NonNull
  public final View vDiscoveryHotDivide;

  @NonNull
  public final View vHotJingxuanLine;

  public DiscoveryHotJingxuanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvHotJingxuan,
      @NonNull TextView tvHotJingxuan, @NonNull View vDiscoveryHotDivide,
      @NonNull View vHotJingxuanLine) {
    this.rootView = rootView;
    this.container = container;
    this.rvHotJingxuan = rvHotJingxuan;
    this.tvHotJingxuan = tvHotJingxuan;
    this.vDiscoveryHotDivide = vDiscoveryHotDivide;
    this.vHotJingxuanLine = vHotJingxuanLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryHotJingxuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryHotJingxuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent, while attaching is left to the step below; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.discovery_hot_jingxuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryHotJingxuanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_hot_jingxuan;
      // findChildViewById searches only below the root, so the root's own ID never matches.
      RecyclerView rvHotJingxuan = ViewBindings.findChildViewById(rootView, id);
      if (rvHotJingxuan == null) {
        break missingId;
      }

      id = R.id.tv_hot_jingxuan;
      TextView tvHotJingxuan = ViewBindings.findChildViewById(rootView, id);
      if (tvHotJingxuan == null) {
        break missingId;
      }

      id = R.id.v_discovery_hot_divide;
      View vDiscoveryHotDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDiscoveryHotDivide == null) {
        break missingId;
      }

      id = R.id.v_hot_jingxuan_line;
      View vHotJingxuanLine = ViewBindings.findChildViewById(rootView, id);
      if (vHotJingxuanLine == null) {
        break missingId;
      }

      return new DiscoveryHotJingxuanBinding((ConstraintLayout) rootView, container, rvHotJingxuan,
          tvHotJingxuan, vDiscoveryHotDivide, vHotJingxuanLine);
    }
    // id holds the ID whose lookup returned null. For example, with rv_hot_jingxuan found and
    // tv_hot_jingxuan absent, the break leaves id at R.id.tv_hot_jingxuan, and getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
