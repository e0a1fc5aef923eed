/*
 * Gives typed access to the views of recommend_article_list. Bind finds three descendants by id,
 * casts the root, finds a fourth, and only then builds the binding. Any missing id throws a
 * NullPointerException that names it, and inflate always ends in bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.widget.HappyInfoBanner;

public final class RecommendArticleListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconBottomRefreshImageView;

  @NonNull
  public final HappyInfoBanner happyInfoBanner;

  @NonNull
  public final PullToRefreshListView pullToRefreshListView;

  /**
   * The cast root, identical to rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Typed as a plain View, so any widget class under v_skeleton_child is accepted.
   */
  @NonNull
  public final View skeletonChildView;

  public RecommendArticleListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconBottomRefreshImageView, @NonNull HappyInfoBanner happyInfoBanner,
      @NonNull PullToRefreshListView pullToRefreshListView, @NonNull RelativeLayout rootLayout,
      @NonNull View skeletonChildView) {
    this.rootView = rootView;
    this.iconBottomRefreshImageView = iconBottomRefreshImageView;
    this.happyInfoBanner = happyInfoBanner;
    this.pullToRefreshListView = pullToRefreshListView;
    this.rootLayout = rootLayout;
    this.skeletonChildView = skeletonChildView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by hand below, and it fails
    // on a null parent when the flag is true.
    View root = inflater.inflate(R.layout.recommend_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendArticleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of four id lookups, each checked for null before the next runs.
      id = R.id.icon_bottom_reflesh;
      ImageView iconBottomRefreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconBottomRefreshImageView == null) {
        break missingId;
      }

      id = R.id.recommend_happy_info_banner;
      HappyInfoBanner happyInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (happyInfoBanner == null) {
        break missingId;
      }

      id = R.id.recommend_pull_refresh_list;
      PullToRefreshListView pullToRefreshListView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshListView == null) {
        break missingId;
      }

      // This cast runs after three lookups; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.v_skeleton_child;
      View skeletonChildView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonChildView == null) {
        break missingId;
      }

      return new RecommendArticleListBinding((RelativeLayout) rootView, iconBottomRefreshImageView,
          happyInfoBanner, pullToRefreshListView, rootLayout, skeletonChildView);
    }
    // With icon_bottom_reflesh missing, the method stops at the first lookup and names that id;
    // the banner and list are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
