/*
 * Binds the views of R.layout.activity_tags. An inflate overload inflates the layout and passes
 * its root to bind, which finds each required child by ID and stores them in final fields through
 * the constructor. The root LinearLayout is stored twice, as rootView and as llPage. A missing
 * child stops binding with a NullPointerException that names the first ID not found, in lookup
 * order.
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
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActivityTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagsTopLeft;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final TKListView lvTagsPage;

  @NonNull
  public final RelativeLayout rlTagsPage;

  @NonNull
  public final TextView tvTagsCount;

  @NonNull
  public final TextView tvTagsTitle;

  public ActivityTagsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagsTopLeft,
      @NonNull LinearLayout llPage, @NonNull TKListView lvTagsPage,
      @NonNull RelativeLayout rlTagsPage, @NonNull TextView tvTagsCount,
      @NonNull TextView tvTagsTitle) {
    this.rootView = rootView;
    this.ivTagsTopLeft = ivTagsTopLeft;
    this.llPage = llPage;
    this.lvTagsPage = lvTagsPage;
    this.rlTagsPage = rlTagsPage;
    this.tvTagsCount = tvTagsCount;
    this.tvTagsTitle = tvTagsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment happens through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order inside the labeled block. Each one assigns id before
   * searching, so when a lookup returns null the break leaves id at that view's ID. Example: if
   * iv_tags_top_left is found but lv_tags_page is not, the exception names lv_tags_page and the
   * remaining lookups are skipped.
   */
  @NonNull
  public static ActivityTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tags_top_left;
      ImageView ivTagsTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTagsTopLeft == null) {
        break missingId;
      }

      // This is the root itself, obtained by cast rather than lookup, so no ID check applies. A
      // root of another type throws ClassCastException here.
      LinearLayout llPage = (LinearLayout) rootView;

      id = R.id.lv_tags_page;
      TKListView lvTagsPage = ViewBindings.findChildViewById(rootView, id);
      if (lvTagsPage == null) {
        break missingId;
      }

      id = R.id.rl_tags_page;
      RelativeLayout rlTagsPage = ViewBindings.findChildViewById(rootView, id);
      if (rlTagsPage == null) {
        break missingId;
      }

      id = R.id.tv_tags_count;
      TextView tvTagsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsCount == null) {
        break missingId;
      }

      id = R.id.tv_tags_title;
      TextView tvTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsTitle == null) {
        break missingId;
      }

      // llPage is passed for both rootView and llPage, so the two fields hold one object.
      return new ActivityTagsBinding(llPage, ivTagsTopLeft, llPage, lvTagsPage,
          rlTagsPage, tvTagsCount, tvTagsTitle);
    }
    // id still holds the last ID assigned before the break, which is the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
