/*
 * Wraps the item_article_card layout, exposing a footer, two cover image views, a small-cover
 * frame and title and description text as typed final fields. The inflate overloads build the tree
 * and pass the root to bind. bind resolves the children in a fixed order and throws on the first
 * absent one. llContentLayout is not a child but the root itself, so it and rootView always refer
 * to the same object.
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
import com.valdazo.tanke.ui.topic.ItemCardFooter;
import com.valdazo.tanke.widget.CustomScaleImageView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemArticleCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCardFooter articleFooter;

  @NonNull
  public final CustomScaleImageView ivCoverLarge;

  @NonNull
  public final ImageView ivCoverSmall;

  /**
   * llContentLayout and rootView are the same LinearLayout instance, because bind fills both from
   * the one root cast.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final RoundFrameLayout rflCoverSmall;

  @NonNull
  public final TextView tvArticleDesc;

  @NonNull
  public final TextView tvArticleTitle;

  public ItemArticleCardBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCardFooter articleFooter, @NonNull CustomScaleImageView ivCoverLarge,
      @NonNull ImageView ivCoverSmall, @NonNull LinearLayout llContentLayout,
      @NonNull RoundFrameLayout rflCoverSmall, @NonNull TextView tvArticleDesc,
      @NonNull TextView tvArticleTitle) {
    this.rootView = rootView;
    this.articleFooter = articleFooter;
    this.ivCoverLarge = ivCoverLarge;
    this.ivCoverSmall = ivCoverSmall;
    this.llContentLayout = llContentLayout;
    this.rflCoverSmall = rflCoverSmall;
    this.tvArticleDesc = tvArticleDesc;
    this.tvArticleTitle = tvArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. attachToParent true adds
    // it afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_article_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCardBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is overwritten with that view's id, so a break leaves it naming the
    // view that was not found.
    missingId: {
      id = R.id.article_footer;
      ItemCardFooter articleFooter = ViewBindings.findChildViewById(rootView, R.id.article_footer);
      if (articleFooter == null) {
        break missingId;
      }

      id = R.id.iv_cover_large;
      CustomScaleImageView ivCoverLarge = ViewBindings.findChildViewById(rootView, R.id.iv_cover_large);
      if (ivCoverLarge == null) {
        break missingId;
      }

      id = R.id.iv_cover_small;
      ImageView ivCoverSmall = ViewBindings.findChildViewById(rootView, R.id.iv_cover_small);
      if (ivCoverSmall == null) {
        break missingId;
      }

      // There is no lookup and no id update here. If the root is not a LinearLayout, this cast
      // throws ClassCastException, and id still holds R.id.iv_cover_small from the step before.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      id = R.id.rfl_cover_small;
      RoundFrameLayout rflCoverSmall = ViewBindings.findChildViewById(rootView, R.id.rfl_cover_small);
      if (rflCoverSmall == null) {
        break missingId;
      }

      id = R.id.tv_article_desc;
      TextView tvArticleDesc = ViewBindings.findChildViewById(rootView, R.id.tv_article_desc);
      if (tvArticleDesc == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, R.id.tv_article_title);
      if (tvArticleTitle == null) {
        break missingId;
      }

      return new ItemArticleCardBinding((LinearLayout) rootView, articleFooter, ivCoverLarge,
          ivCoverSmall, llContentLayout, rflCoverSmall, tvArticleDesc, tvArticleTitle);
    }
    // Example: if every view up to rfl_cover_small exists but tv_article_desc does not, the
    // message ends with the full resource name of tv_article_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
