/*
 * Holds typed references to seven views of the activity_hotactivity layout plus its LinearLayout
 * root. Both inflate overloads finish in bind. bind resolves six IDs in order and throws a
 * NullPointerException naming the first absent one, so every field of a returned object is set.
 * llContentView is the root itself, not a separate child.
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

public final class ActivityHotactivityBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHotactivityBackImgView;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final LinearLayout llHotactivityTitleBar;

  @NonNull
  public final RelativeLayout rlHotactivityContentView;

  @NonNull
  public final TextView tvHotactivityBackText;

  @NonNull
  public final TextView tvHotactivityTitleText;

  @NonNull
  public final View vHotactivityTopLine;

  public ActivityHotactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHotactivityBackImgView, @NonNull LinearLayout llContentView,
      @NonNull LinearLayout llHotactivityTitleBar,
      @NonNull RelativeLayout rlHotactivityContentView, @NonNull TextView tvHotactivityBackText,
      @NonNull TextView tvHotactivityTitleText, @NonNull View vHotactivityTopLine) {
    this.rootView = rootView;
    this.ivHotactivityBackImgView = ivHotactivityBackImgView;
    this.llContentView = llContentView;
    this.llHotactivityTitleBar = llHotactivityTitleBar;
    this.rlHotactivityContentView = rlHotactivityContentView;
    this.tvHotactivityBackText = tvHotactivityBackText;
    this.tvHotactivityTitleText = tvHotactivityTitleText;
    this.vHotactivityTopLine = vHotactivityTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to size layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the returned view is the new root;
    // attaching happens by hand next.
    View root = inflater.inflate(R.layout.activity_hotactivity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotactivityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_hotactivity_backImgView;
      // Null here means the ID was not found under rootView. That ends the block with id still set
      // to this ID.
      ImageView ivHotactivityBackImgView = ViewBindings.findChildViewById(rootView, id);
      if (ivHotactivityBackImgView == null) {
        break missingId;
      }

      // Casts to LinearLayout. A root of another type throws ClassCastException once the back
      // image lookup has passed.
      LinearLayout llContentView = (LinearLayout) rootView;

      id = R.id.ll_hotactivity_titleBar;
      LinearLayout llHotactivityTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llHotactivityTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_hotactivity_contentView;
      RelativeLayout rlHotactivityContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlHotactivityContentView == null) {
        break missingId;
      }

      id = R.id.tv_hotactivity_backText;
      TextView tvHotactivityBackText = ViewBindings.findChildViewById(rootView, id);
      if (tvHotactivityBackText == null) {
        break missingId;
      }

      id = R.id.tv_hotactivity_title_text;
      TextView tvHotactivityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvHotactivityTitleText == null) {
        break missingId;
      }

      id = R.id.v_hotactivity_topLine;
      View vHotactivityTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vHotactivityTopLine == null) {
        break missingId;
      }

      return new ActivityHotactivityBinding((LinearLayout) rootView, ivHotactivityBackImgView,
          llContentView, llHotactivityTitleBar, rlHotactivityContentView, tvHotactivityBackText,
          tvHotactivityTitleText, vHotactivityTopLine);
    }
    // Example: with the back image and title bar present but rl_hotactivity_contentView missing,
    // the break leaves id at that ID and the exception names it. The later IDs go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
