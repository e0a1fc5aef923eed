/*
 * Assigns the ItemArticleCard found at R.id.article_card in the row to ItemViewHolder.articleCard,
 * and throws if that view is missing or has another type. unbind clears the field; a second unbind
 * throws because the first one nulls target.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ArticleItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public ArticleItemViewBinder.ItemViewHolder target;

  @UiThread
  public ArticleItemViewBinder$ItemViewHolder_ViewBinding(ArticleItemViewBinder.ItemViewHolder target,
      View source) {
    this.target = target;

    target.articleCard = Utils.findRequiredViewAsType(source, R.id.article_card, "field 'articleCard'", ItemArticleCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleItemViewBinder.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleCard = null;
  }
}
