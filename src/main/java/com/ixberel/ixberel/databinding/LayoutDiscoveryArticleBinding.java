/*
 * Binds a layout whose root is a LinearLayout and exposes four descendant views that it finds by
 * id. inflate inflates the layout resource and passes its root to bind. bind resolves the ids in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutDiscoveryArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llArticleLayout;

  @NonNull
  public final LinearLayout llArticleLoadMore;

  @NonNull
  public final LinearLayout llArticles;

  @NonNull
  public final TextView tvArticleDesc;

  public LayoutDiscoveryArticleBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout llArticleLayout, @NonNull LinearLayout llArticleLoadMore,
      @NonNull LinearLayout llArticles, @NonNull TextView tvArticleDesc) {
    this.root = root;
    this.llArticleLayout = llArticleLayout;
    this.llArticleLoadMore = llArticleLoadMore;
    this.llArticles = llArticles;
    this.tvArticleDesc = tvArticleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDiscoveryArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root, not parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_discovery_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryArticleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out of the block with id still set to that
    // view's id.
    missingId: {
      id = R.id.ll_article_layout;
      LinearLayout llArticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llArticleLayout == null) {
        break missingId;
      }

      id = R.id.ll_article_loadMore;
      LinearLayout llArticleLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (llArticleLoadMore == null) {
        break missingId;
      }

      id = R.id.ll_articles;
      LinearLayout llArticles = ViewBindings.findChildViewById(rootView, id);
      if (llArticles == null) {
        break missingId;
      }

      id = R.id.tv_article_desc;
      TextView tvArticleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutDiscoveryArticleBinding((LinearLayout) rootView, llArticleLayout,
          llArticleLoadMore, llArticles, tvArticleDesc);
    }
    // For example, with ll_articles absent, the first two lookups succeed and the third breaks, so
    // the message names ll_articles; tv_article_desc is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
