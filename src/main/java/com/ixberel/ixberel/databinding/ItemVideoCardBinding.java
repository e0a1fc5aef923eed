/*
 * Binds the item_video_card layout, a RelativeLayout containing a RoundFrameLayout, a cover
 * ImageView and title and brief texts. inflate produces the tree detached, optionally attaches it,
 * and calls bind. bind checks the four children in order and throws an exception naming the first
 * absent one. The root is exposed both as root and as rlBackground.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemVideoCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivVideoCover;

  /**
   * This field does not come from a child lookup: bind assigns the root itself here, so this field
   * and root always refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RoundFrameLayout rflVideoCover;

  @NonNull
  public final TextView tvVideoBrief;

  @NonNull
  public final TextView tvVideoTitle;

  public ItemVideoCardBinding(@NonNull RelativeLayout root, @NonNull ImageView ivVideoCover,
      @NonNull RelativeLayout rlBackground, @NonNull RoundFrameLayout rflVideoCover,
      @NonNull TextView tvVideoBrief, @NonNull TextView tvVideoTitle) {
    this.root = root;
    this.ivVideoCover = ivVideoCover;
    this.rlBackground = rlBackground;
    this.rflVideoCover = rflVideoCover;
    this.tvVideoBrief = tvVideoBrief;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCardBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it names the missing view. The root
    // cast in between uses no ID, so it can never be the view reported.
    missingId:
    {
      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not a RelativeLayout throws
      // ClassCastException only after iv_video_cover has been found. If the cover is missing, that
      // is reported first.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.rfl_video_cover;
      RoundFrameLayout rflVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (rflVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_video_brief;
      TextView tvVideoBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBrief == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ItemVideoCardBinding((RelativeLayout) rootView, ivVideoCover, rlBackground,
          rflVideoCover, tvVideoBrief, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by the addView below rather than by inflate, and is bound only after
    // that. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
