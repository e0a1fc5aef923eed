/*
 * Holds typed references to the views of the activity_series_article layout, so an activity can
 * reach its list, edit label, red-point view and navigation view without repeated lookups. Both
 * inflate overloads end in bind, which can also be called on a root inflated elsewhere. bind
 * resolves the four children by resource id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so an instance it returns holds no null view.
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
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

public final class ActivitySeriesArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 文章列表
   */
  @NonNull
  public final SwipeMenuListView articleSeriesItems;

  @NonNull
  public final TextView naviEdit;

  @NonNull
  public final UINavigationView seriesArticleNav;

  @NonNull
  public final View naviEditRedPoint;

  /**
   * Stores the arguments as given without checking them; the non-null guarantee comes only from
   * bind.
   */
  public ActivitySeriesArticleBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView articleSeriesItems, @NonNull TextView naviEdit,
      @NonNull UINavigationView seriesArticleNav, @NonNull View naviEditRedPoint) {
    this.rootView = rootView;
    this.articleSeriesItems = articleSeriesItems;
    this.naviEdit = naviEdit;
    this.seriesArticleNav = seriesArticleNav;
    this.naviEditRedPoint = naviEditRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params; the explicit
    // addView below does the attaching, and it throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.activity_series_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesArticleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so a break out of this block carries the missing id to
    // the error below.
    missingId: {
      id = R.id.rv_article_series_items;
      SwipeMenuListView articleSeriesItems = ViewBindings.findChildViewById(rootView, id);
      if (articleSeriesItems == null) {
        break missingId;
      }

      id = R.id.tv_navi_edit;
      TextView naviEdit = ViewBindings.findChildViewById(rootView, id);
      if (naviEdit == null) {
        break missingId;
      }

      id = R.id.uv_series_article;
      UINavigationView seriesArticleNav = ViewBindings.findChildViewById(rootView, id);
      if (seriesArticleNav == null) {
        break missingId;
      }

      id = R.id.v_navi_edit_red_point;
      View naviEditRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (naviEditRedPoint == null) {
        break missingId;
      }

      return new ActivitySeriesArticleBinding((LinearLayout) rootView, articleSeriesItems, naviEdit,
          seriesArticleNav, naviEditRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
