/*
 * Holds typed references to the views of discovery_list_view_article_item: an ArticleHeadItem and
 * a plain View under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up both children by id and throws a NullPointerException naming the first one
 * missing. rootLayout and rootView are set from the same root object.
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
import com.valdazo.tanke.ui.mainpage.items.ArticleHeadItem;

public final class DiscoveryListViewArticleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ArticleHeadItem discoveryListViewArticle;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View view1;

  /**
   * bind supplies discoveryListViewArticle already typed from its id lookup, and passes the root
   * twice, as rootView and as rootLayout.
   */
  public DiscoveryListViewArticleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleHeadItem discoveryListViewArticle, @NonNull LinearLayout rootLayout,
      @NonNull View view1) {
    this.rootView = rootView;
    this.discoveryListViewArticle = discoveryListViewArticle;
    this.rootLayout = rootLayout;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryListViewArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryListViewArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.discovery_list_view_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryListViewArticleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.discovery_list_view_article;
      ArticleHeadItem discoveryListViewArticle = ViewBindings.findChildViewById(rootView, id);
      if (discoveryListViewArticle == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first lookup has succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new DiscoveryListViewArticleItemBinding((LinearLayout) rootView,
          discoveryListViewArticle, rootLayout, view1);
    }
    // Only the first missing id is reported; if the ArticleHeadItem is absent, for example, view1
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
