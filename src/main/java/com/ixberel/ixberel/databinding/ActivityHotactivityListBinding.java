/*
 * Binds the activity_hotactivity_list layout, with a LinearLayout root, to a back image, a title
 * bar, a content area and a title text. Field names drop the hotactivity_list part of the IDs they
 * are filled from. inflate delegates to bind, which checks four IDs in order and throws on the
 * first missing one. llContentView is the root view itself.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivityHotactivityListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackImgView;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final RelativeLayout rlContentView;

  @NonNull
  public final TextView tvTitleText;

  public ActivityHotactivityListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackImgView, @NonNull LinearLayout llContentView,
      @NonNull LinearLayout llTitleBar, @NonNull RelativeLayout rlContentView,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ivBackImgView = ivBackImgView;
    this.llContentView = llContentView;
    this.llTitleBar = llTitleBar;
    this.rlContentView = rlContentView;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotactivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotactivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hotactivity_list, parent, false);
    // parent must be non-null on this branch. The root is added after inflation, so bind receives
    // the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotactivityListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_hotactivity_list_backImgView;
      ImageView ivBackImgView = ViewBindings.findChildViewById(rootView, id);
      if (ivBackImgView == null) {
        break missingId;
      }

      // Runs only after the back image lookup succeeds. A root of another type throws
      // ClassCastException.
      LinearLayout llContentView = (LinearLayout) rootView;

      id = R.id.ll_hotactivity_list_titleBar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_hotactivity_list_contentView;
      RelativeLayout rlContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlContentView == null) {
        break missingId;
      }

      id = R.id.tv_hotactivity_list_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      return new ActivityHotactivityListBinding((LinearLayout) rootView, ivBackImgView,
          llContentView, llTitleBar, rlContentView, tvTitleText);
    }
    // Example: if iv_hotactivity_list_backImgView and ll_hotactivity_list_titleBar exist but
    // rl_hotactivity_list_contentView does not, id holds that third ID, and
    // tv_hotactivity_list_title_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
