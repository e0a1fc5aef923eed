/*
 * Binds the series_article_item layout, whose ConstraintLayout root also serves as the container
 * field, to typed references for its six required children. inflate reads the layout and hands the
 * root to bind. bind casts the root first, then looks up each child by id and either builds the
 * binding or throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SeriesArticleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns both from one cast of the given root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView operateIcon;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final TextView rightBottomTips;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divideLine;

  /**
   * Assigns the given views without checks; bind is the path that guarantees they all exist.
   */
  public SeriesArticleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView operateIcon,
      @NonNull LinearLayout tagContainer, @NonNull TextView bottomTips,
      @NonNull TextView rightBottomTips, @NonNull TextView title, @NonNull View divideLine) {
    this.rootView = rootView;
    this.container = container;
    this.operateIcon = operateIcon;
    this.tagContainer = tagContainer;
    this.bottomTips = bottomTips;
    this.rightBottomTips = rightBottomTips;
    this.title = title;
    this.divideLine = divideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that a given parent only supplies layout params; attaching is
    // done below, and the returned view is the item root, not the parent.
    View root = inflater.inflate(R.layout.series_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesArticleItemBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException at once, even when children are also missing.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Holds the id of the current lookup, so the error path can name the view that failed.
    int id;
    missingId: {
      // Each lookup searches below the root; a null result breaks to the error path and skips
      // every later lookup.
      id = R.id.iv_operate;
      ImageView operateIcon = ViewBindings.findChildViewById(rootView, id);
      if (operateIcon == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_list_standard_item_bottom_tips;
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.tv_list_standard_item_right_bottom_tips;
      TextView rightBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_list_standard_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, so both fields refer to the one root
      // view.
      return new SeriesArticleItemBinding((ConstraintLayout) rootView, container, operateIcon,
          tagContainer, bottomTips, rightBottomTips, title, divideLine);
    }
    // Example: if iv_operate and ll_tag_container are found but tv_list_standard_item_bottom_tips
    // is not, id holds that third id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
