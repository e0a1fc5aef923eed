/*
 * Holds typed references into the item_recommend_big_ad layout: its LinearLayout root, an ad
 * container LinearLayout found by id, and an ArticleReflashItem found by id. inflate creates the
 * views, attaches the root only on request, and passes it to bind. bind looks up the two children
 * and reuses the root for contentLayout. It throws a NullPointerException naming the id when
 * either child is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;

public final class ItemRecommendBigAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * The same object as rootView, set in bind from the root itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ArticleReflashItem adRefreshItem;

  public ItemRecommendBigAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull LinearLayout contentLayout,
      @NonNull ArticleReflashItem adRefreshItem) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.contentLayout = contentLayout;
    this.adRefreshItem = adRefreshItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBigAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBigAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. A true flag with a null parent throws
    // NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.item_recommend_big_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBigAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.ll_rcmd_ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // This cast is taken between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, after the ad container was found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recommend_ad_refresh_item;
      // The found view is cast to ArticleReflashItem at assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      ArticleReflashItem adRefreshItem = ViewBindings.findChildViewById(rootView, id);
      if (adRefreshItem == null) {
        break missingId;
      }

      return new ItemRecommendBigAdBinding((LinearLayout) rootView, adContainer, contentLayout,
          adRefreshItem);
    }
    // Reached only through a break, so id is either the ad container id or the refresh item id,
    // whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
