/*
 * Holds typed references to the views of the discovery_hot_top_bars layout, so callers do not have
 * to look up ids themselves. The two inflate methods build the view tree and pass its root to
 * bind. Code that already has a tree can call bind directly. bind looks up each child by id in a
 * fixed order and stops at the first one missing; otherwise it passes every view to the
 * constructor, which only stores them. The root must be a LinearLayout, and it is exposed twice,
 * as rootView and as llTopBar.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DiscoveryHotTopBarsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopBarAudio;

  @NonNull
  public final ImageView ivTopBarClassif;

  @NonNull
  public final ImageView ivTopBarDynamic;

  @NonNull
  public final ImageView ivTopBarRank;

  @NonNull
  public final ImageView ivTopBarVip;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final LinearLayout llTopBarAudio;

  @NonNull
  public final LinearLayout llTopBarClassif;

  @NonNull
  public final LinearLayout llTopBarDynamic;

  @NonNull
  public final LinearLayout llTopBarRank;

  @NonNull
  public final LinearLayout llTopBarVip;

  @NonNull
  public final Space spaceDynamic;

  @NonNull
  public final TextView tvTopBarAudio;

  @NonNull
  public final TextView tvTopBarClassif;

  @NonNull
  public final TextView tvTopBarDynamic;

  @NonNull
  public final TextView tvTopBarRank;

  @NonNull
  public final TextView tvTopBarVip;

  /**
   * Arguments are positional and their types repeat, so swapping two of the same type (for example
   * two ImageViews) still compiles but binds the wrong views.
   */
  public DiscoveryHotTopBarsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopBarAudio, @NonNull ImageView ivTopBarClassif,
      @NonNull ImageView ivTopBarDynamic, @NonNull ImageView ivTopBarRank,
      @NonNull ImageView ivTopBarVip, @NonNull LinearLayout llTopBar,
      @NonNull LinearLayout llTopBarAudio, @NonNull LinearLayout llTopBarClassif,
      @NonNull LinearLayout llTopBarDynamic, @NonNull LinearLayout llTopBarRank,
      @NonNull LinearLayout llTopBarVip, @NonNull Space spaceDynamic,
      @NonNull TextView tvTopBarAudio, @NonNull TextView tvTopBarClassif,
      @NonNull TextView tvTopBarDynamic, @NonNull TextView tvTopBarRank,
      @NonNull TextView tvTopBarVip) {
    this.rootView = rootView;
    this.ivTopBarAudio = ivTopBarAudio;
    this.ivTopBarClassif = ivTopBarClassif;
    this.ivTopBarDynamic = ivTopBarDynamic;
    this.ivTopBarRank = ivTopBarRank;
    this.ivTopBarVip = ivTopBarVip;
    this.llTopBar = llTopBar;
    this.llTopBarAudio = llTopBarAudio;
    this.llTopBarClassif = llTopBarClassif;
    this.llTopBarDynamic = llTopBarDynamic;
    this.llTopBarRank = llTopBarRank;
    this.llTopBarVip = llTopBarVip;
    this.spaceDynamic = spaceDynamic;
    this.tvTopBarAudio = tvTopBarAudio;
    this.tvTopBarClassif = tvTopBarClassif;
    this.tvTopBarDynamic = tvTopBarDynamic;
    this.tvTopBarRank = tvTopBarRank;
    this.tvTopBarVip = tvTopBarVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static DiscoveryHotTopBarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryHotTopBarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Passing true would make inflate
    // return the parent, not the layout root, so attaching is done by hand below and bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.discovery_hot_top_bars, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryHotTopBarsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through toward the return at the end of this block. A null
    // lookup breaks out with id still holding the failed id, and the lookups after it are skipped,
    // so only one missing view is reported per call.
    missingId: {
      id = R.id.iv_top_bar_audio;
      // findChildViewById returns null rather than throwing when no view has this id; a view of
      // another class under this id raises ClassCastException at the assignment.
      ImageView ivTopBarAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarAudio == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_classif;
      ImageView ivTopBarClassif = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarClassif == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_dynamic;
      ImageView ivTopBarDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarDynamic == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_rank;
      ImageView ivTopBarRank = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarRank == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_vip;
      ImageView ivTopBarVip = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarVip == null) {
        break missingId;
      }

      // This cast is what requires the root to be a LinearLayout; any other root type throws
      // ClassCastException after the first five lookups have succeeded.
      LinearLayout llTopBar = (LinearLayout) rootView;

      id = R.id.ll_top_bar_audio;
      LinearLayout llTopBarAudio = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarAudio == null) {
        break missingId;
      }

      id = R.id.ll_top_bar_classif;
      LinearLayout llTopBarClassif = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarClassif == null) {
        break missingId;
      }

      id = R.id.ll_top_bar_dynamic;
      LinearLayout llTopBarDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarDynamic == null) {
        break missingId;
      }

      id = R.id.ll_top_bar_rank;
      LinearLayout llTopBarRank = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarRank == null) {
        break missingId;
      }

      id = R.id.ll_top_bar_vip;
      LinearLayout llTopBarVip = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarVip == null) {
        break missingId;
      }

      id = R.id.space_dynamic;
      Space spaceDynamic = ViewBindings.findChildViewById(rootView, id);
      if (spaceDynamic == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_audio;
      TextView tvTopBarAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarAudio == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_classif;
      TextView tvTopBarClassif = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarClassif == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_dynamic;
      TextView tvTopBarDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarDynamic == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_rank;
      TextView tvTopBarRank = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarRank == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_vip;
      TextView tvTopBarVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarVip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new DiscoveryHotTopBarsBinding((LinearLayout) rootView, ivTopBarAudio, ivTopBarClassif,
          ivTopBarDynamic, ivTopBarRank, ivTopBarVip, llTopBar, llTopBarAudio, llTopBarClassif,
          llTopBarDynamic, llTopBarRank, llTopBarVip, spaceDynamic, tvTopBarAudio, tvTopBarClassif,
          tvTopBarDynamic, tvTopBarRank, tvTopBarVip);
    }
    // If the fourth lookup fails, for example, id equals R.id.iv_top_bar_rank and the message ends
    // with "id/iv_top_bar_rank".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
