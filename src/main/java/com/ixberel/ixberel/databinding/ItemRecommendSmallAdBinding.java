/*
 * Holds the small ad item of the recommendation list: a LinearLayout root with a remove button, a
 * custom container, cover and icon images, an ad container, an ArticleReflashItem and title and
 * description texts. Either inflate form inflates the layout detached, adds the root to the parent
 * only when asked, and then calls bind. bind looks up eight views by id in a fixed order, casts
 * the root between lookups, and throws naming the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;

public final class ItemRecommendSmallAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final ConstraintLayout customContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Same object as rootView; bind fills both from one root view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ArticleReflashItem refreshItem;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  public ItemRecommendSmallAdBinding(@NonNull LinearLayout rootView,
      @NonNull Button removeButton, @NonNull ConstraintLayout customContainer,
      @NonNull ImageView cover, @NonNull ImageView icon, @NonNull LinearLayout adContainer,
      @NonNull LinearLayout rootLayout, @NonNull ArticleReflashItem refreshItem,
      @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.removeButton = removeButton;
    this.customContainer = customContainer;
    this.cover = cover;
    this.icon = icon;
    this.adContainer = adContainer;
    this.rootLayout = rootLayout;
    this.refreshItem = refreshItem;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSmallAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSmallAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root rather
    // than parent; a null parent only works when attachToParent is false.
    View root = inflater.inflate(R.layout.item_recommend_small_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSmallAdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Lookups run in the order below, so only the first missing view is reported: if both the
    // cover and the title are absent, the message names iv_rcmd_ad_cover and the title is never
    // searched.
    missingId: {
      id = R.id.btn_rcmd_ad_remove;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.cl_rcmd_custom_container;
      ConstraintLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_ad_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_ad_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_rcmd_ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast happens only after the first five lookups succeed, so a root that is not a
      // LinearLayout but has those views fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.recommend_ad_refresh_item;
      // The generic lookup returns whatever type the assignment asks for, so a view of another
      // class under this id fails with ClassCastException at this assignment.
      ArticleReflashItem refreshItem = ViewBindings.findChildViewById(rootView, id);
      if (refreshItem == null) {
        break missingId;
      }

      id = R.id.tv_rcmd_ad_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_rcmd_ad_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRecommendSmallAdBinding((LinearLayout) rootView, removeButton, customContainer,
          cover, icon, adContainer, rootLayout, refreshItem, desc, title);
    }
    // id holds the lookup that broke out of the block; the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
