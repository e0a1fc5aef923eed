/*
 * Binds the item_series layout's cover, title, brief, description, explanation and the like,
 * comment and view counters with their icons into final fields. inflate merges the layout's views
 * into the given parent and binds the parent, so the binding's root is the caller's container and
 * not a view created from the layout. bind runs thirteen required lookups below the root and
 * throws a NullPointerException naming the first one not found, so any binding that is constructed
 * has all fields set. No cast is applied, so any View may serve as root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemSeriesBinding implements ViewBinding {
  /**
   * After inflate this is the parent container passed in, which is distinct from seriesRootLayout,
   * a view found below it by id.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView commentCountIcon;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView likeCountIcon;

  @NonNull
  public final ImageView viewsCountIcon;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final RelativeLayout seriesRootLayout;

  @NonNull
  public final TextView brief;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewsCount;

  public ItemSeriesBinding(@NonNull View rootView, @NonNull ImageView commentCountIcon,
      @NonNull ImageView cover, @NonNull ImageView likeCountIcon, @NonNull ImageView viewsCountIcon,
      @NonNull RelativeLayout messageLayout, @NonNull RelativeLayout seriesRootLayout,
      @NonNull TextView brief, @NonNull TextView commentCount, @NonNull TextView desc,
      @NonNull TextView explain, @NonNull TextView likeCount, @NonNull TextView title,
      @NonNull TextView viewsCount) {
    this.rootView = rootView;
    this.commentCountIcon = commentCountIcon;
    this.cover = cover;
    this.likeCountIcon = likeCountIcon;
    this.viewsCountIcon = viewsCountIcon;
    this.messageLayout = messageLayout;
    this.seriesRootLayout = seriesRootLayout;
    this.brief = brief;
    this.commentCount = commentCount;
    this.desc = desc;
    this.explain = explain;
    this.likeCount = likeCount;
    this.title = title;
    this.viewsCount = viewsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for a null parent despite the annotation; without it inflation would have no
    // container to add the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, so the return value is not
    // needed and parent is bound.
    inflater.inflate(R.layout.item_series, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSeriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the field order, and the block exits at the first null with id set to that
    // view's resource id. A missing rl_series_message, for example, stops the search before
    // rl_series_root and every text view are checked.
    missingId: {
      ImageView commentCountIcon = ViewBindings.findChildViewById(rootView, R.id.iv_series_comment_count);
      if (commentCountIcon == null) {
        id = R.id.iv_series_comment_count;
        break missingId;
      }

      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.iv_series_cover);
      if (cover == null) {
        id = R.id.iv_series_cover;
        break missingId;
      }

      ImageView likeCountIcon = ViewBindings.findChildViewById(rootView, R.id.iv_series_like_count);
      if (likeCountIcon == null) {
        id = R.id.iv_series_like_count;
        break missingId;
      }

      ImageView viewsCountIcon = ViewBindings.findChildViewById(rootView, R.id.iv_series_views_count);
      if (viewsCountIcon == null) {
        id = R.id.iv_series_views_count;
        break missingId;
      }

      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, R.id.rl_series_message);
      if (messageLayout == null) {
        id = R.id.rl_series_message;
        break missingId;
      }

      // Found as a descendant of rootView rather than taken from it, so it is a separate view from
      // the root even when rootView is the parent.
      RelativeLayout seriesRootLayout = ViewBindings.findChildViewById(rootView, R.id.rl_series_root);
      if (seriesRootLayout == null) {
        id = R.id.rl_series_root;
        break missingId;
      }

      TextView brief = ViewBindings.findChildViewById(rootView, R.id.tv_series_brief);
      if (brief == null) {
        id = R.id.tv_series_brief;
        break missingId;
      }

      TextView commentCount = ViewBindings.findChildViewById(rootView, R.id.tv_series_comment_count);
      if (commentCount == null) {
        id = R.id.tv_series_comment_count;
        break missingId;
      }

      TextView desc = ViewBindings.findChildViewById(rootView, R.id.tv_series_desc);
      if (desc == null) {
        id = R.id.tv_series_desc;
        break missingId;
      }

      TextView explain = ViewBindings.findChildViewById(rootView, R.id.tv_series_explain);
      if (explain == null) {
        id = R.id.tv_series_explain;
        break missingId;
      }

      TextView likeCount = ViewBindings.findChildViewById(rootView, R.id.tv_series_like_count);
      if (likeCount == null) {
        id = R.id.tv_series_like_count;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_series_title);
      if (title == null) {
        id = R.id.tv_series_title;
        break missingId;
      }

      TextView viewsCount = ViewBindings.findChildViewById(rootView, R.id.tv_series_views_count);
      if (viewsCount == null) {
        id = R.id.tv_series_views_count;
        break missingId;
      }

      return new ItemSeriesBinding(rootView, commentCountIcon, cover, likeCountIcon, viewsCountIcon,
          messageLayout, seriesRootLayout, brief, commentCount, desc, explain, likeCount, title,
          viewsCount);
    }
    // Resolves the id to package:id/entry form for the message. This reads the root's Resources,
    // so the id must belong to them or getResourceName itself throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
