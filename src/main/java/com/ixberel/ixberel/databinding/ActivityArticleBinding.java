/*
 * Binds the activity_article layout, a LinearLayout root holding a TKListView and a
 * UINavigationView, so callers get both views as typed fields. inflate delegates to bind, which
 * either returns the binding or throws a NullPointerException naming the absent id.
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
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TKListView lvArticlesPage;

  @NonNull
  public final UINavigationView unvArticlesPage;

  public ActivityArticleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull TKListView lvArticlesPage, @NonNull UINavigationView unvArticlesPage) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.lvArticlesPage = lvArticlesPage;
    this.unvArticlesPage = unvArticlesPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added with addView after
   * inflation, not by the inflater.
   */
  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so id is still unassigned here; the later use of id compiles
      // because every break follows an assignment to it.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.lv_articles_page;
      TKListView lvArticlesPage = ViewBindings.findChildViewById(rootView, id);
      if (lvArticlesPage == null) {
        break missingId;
      }

      id = R.id.unv_articles_page;
      UINavigationView unvArticlesPage = ViewBindings.findChildViewById(rootView, id);
      if (unvArticlesPage == null) {
        break missingId;
      }

      // Reached only when both id lookups found a view.
      return new ActivityArticleBinding((LinearLayout) rootView, llContainer, lvArticlesPage,
          unvArticlesPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
