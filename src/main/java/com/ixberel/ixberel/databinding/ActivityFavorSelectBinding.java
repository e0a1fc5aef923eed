/*
 * Binds the activity_favor_select layout, whose root is a RelativeLayout, to six typed fields plus
 * the root itself. inflate reads the layout and optionally attaches it to a parent, then delegates
 * to bind. bind resolves five child IDs in order and throws on the first one it cannot find.
 * rlContainer is the cast root view, not a lookup, so it can never be the reported missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivityFavorSelectBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFavorClose;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlFavorTitle;

  @NonNull
  public final RecyclerView rvFavor;

  @NonNull
  public final TextView tvFavorNext;

  @NonNull
  public final TextView tvFavorTitle;

  public ActivityFavorSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFavorClose, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlFavorTitle, @NonNull RecyclerView rvFavor,
      @NonNull TextView tvFavorNext, @NonNull TextView tvFavorTitle) {
    this.rootView = rootView;
    this.ivFavorClose = ivFavorClose;
    this.rlContainer = rlContainer;
    this.rlFavorTitle = rlFavorTitle;
    this.rvFavor = rvFavor;
    this.tvFavorNext = tvFavorNext;
    this.tvFavorTitle = tvFavorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_favor_select, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavorSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This lookup happens before the root cast, so a missing close icon is reported even when
      // the root is not a RelativeLayout.
      id = R.id.iv_favor_close;
      ImageView ivFavorClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is another type. It is reached only after
      // iv_favor_close is found.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_favor_title;
      RelativeLayout rlFavorTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlFavorTitle == null) {
        break missingId;
      }

      id = R.id.rv_favor;
      RecyclerView rvFavor = ViewBindings.findChildViewById(rootView, id);
      if (rvFavor == null) {
        break missingId;
      }

      id = R.id.tv_favor_next;
      TextView tvFavorNext = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorNext == null) {
        break missingId;
      }

      id = R.id.tv_favor_title;
      TextView tvFavorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorTitle == null) {
        break missingId;
      }

      return new ActivityFavorSelectBinding((RelativeLayout) rootView, ivFavorClose, rlContainer,
          rlFavorTitle, rvFavor, tvFavorNext, tvFavorTitle);
    }
    // Example: with iv_favor_close, rl_favor_title and rv_favor present but tv_favor_next absent,
    // id is R.id.tv_favor_next here, and tv_favor_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
