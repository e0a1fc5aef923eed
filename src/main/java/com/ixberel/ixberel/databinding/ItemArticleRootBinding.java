/*
 * Wraps the item_article_root layout, a LinearLayout holding one ItemArticleCard, as typed final
 * fields. inflate builds the tree and passes it to bind. bind finds the card by id and reuses the
 * root cast as llContentLayout, so llContentLayout and rootView are one object.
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
import com.valdazo.tanke.ui.topic.ItemArticleCard;

public final class ItemArticleRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemArticleCard articleCard;

  @NonNull
  public final LinearLayout llContentLayout;

  public ItemArticleRootBinding(@NonNull LinearLayout rootView,
      @NonNull ItemArticleCard articleCard, @NonNull LinearLayout llContentLayout) {
    this.rootView = rootView;
    this.articleCard = articleCard;
    this.llContentLayout = llContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below, and that step requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_article_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a thrown error can only name article_card.
      id = R.id.article_card;
      ItemArticleCard articleCard = ViewBindings.findChildViewById(rootView, R.id.article_card);
      if (articleCard == null) {
        break missingId;
      }

      // Cast with no lookup: a root of another type throws ClassCastException, not the
      // missing-view error.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      return new ItemArticleRootBinding((LinearLayout) rootView, articleCard, llContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
