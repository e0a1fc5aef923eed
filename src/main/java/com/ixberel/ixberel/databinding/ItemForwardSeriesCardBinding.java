/*
 * Binds the forwarded-series card, R.layout.item_forward_series_card, whose root must be a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind resolves nine required
 * children in a fixed order, among them a divider and a play icon, and stores them with the root
 * in final fields. Lookup stops at the first missing ID, which a NullPointerException reports by
 * name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemForwardSeriesCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View dividerForward;

  @NonNull
  public final ImageView ivForwardCover;

  @NonNull
  public final ImageView ivForwardPlay;

  @NonNull
  public final ImageView ivForwardZan;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvForwardCategory;

  @NonNull
  public final TextView tvForwardContent;

  @NonNull
  public final TextView tvForwardTitle;

  @NonNull
  public final TextView tvForwardZanNum;

  /**
   * Only stores the views bind already resolved; it does no checks of its own.
   */
  public ItemForwardSeriesCardBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerForward, @NonNull ImageView ivForwardCover,
      @NonNull ImageView ivForwardPlay, @NonNull ImageView ivForwardZan, @NonNull LinearLayout root,
      @NonNull TextView tvForwardCategory, @NonNull TextView tvForwardContent,
      @NonNull TextView tvForwardTitle, @NonNull TextView tvForwardZanNum) {
    this.rootView = rootView;
    this.dividerForward = dividerForward;
    this.ivForwardCover = ivForwardCover;
    this.ivForwardPlay = ivForwardPlay;
    this.ivForwardZan = ivForwardZan;
    this.root = root;
    this.tvForwardCategory = tvForwardCategory;
    this.tvForwardContent = tvForwardContent;
    this.tvForwardTitle = tvForwardTitle;
    this.tvForwardZanNum = tvForwardZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container-provided layout
   * params.
   */
  @NonNull
  public static ItemForwardSeriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardSeriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching gives the root parent-specific layout params and still
    // returns the card root. The addView that follows performs the attach.
    View root = inflater.inflate(R.layout.item_forward_series_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardSeriesCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break reports exactly the view that was missing. For
    // example, if iv_forward_play is absent, the divider and cover resolve first and the error
    // names iv_forward_play.
    int id;
    missingId: {
      id = R.id.divider_forward;
      View dividerForward = ViewBindings.findChildViewById(rootView, id);
      if (dividerForward == null) {
        break missingId;
      }

      id = R.id.iv_forward_cover;
      ImageView ivForwardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardCover == null) {
        break missingId;
      }

      id = R.id.iv_forward_play;
      ImageView ivForwardPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardPlay == null) {
        break missingId;
      }

      id = R.id.iv_forward_zan;
      ImageView ivForwardZan = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardZan == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_forward_category;
      TextView tvForwardCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardCategory == null) {
        break missingId;
      }

      id = R.id.tv_forward_content;
      TextView tvForwardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardContent == null) {
        break missingId;
      }

      id = R.id.tv_forward_title;
      TextView tvForwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTitle == null) {
        break missingId;
      }

      id = R.id.tv_forward_zan_num;
      TextView tvForwardZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardZanNum == null) {
        break missingId;
      }

      return new ItemForwardSeriesCardBinding((LinearLayout) rootView, dividerForward,
          ivForwardCover, ivForwardPlay, ivForwardZan, root, tvForwardCategory, tvForwardContent,
          tvForwardTitle, tvForwardZanNum);
    }
    // Resolves the numeric ID to its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
