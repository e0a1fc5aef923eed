/*
 * Binds the item_series_page_recommend layout into final fields: a title text, two "more" text
 * views, a divider, a flag view and a RecyclerView. inflate adds the layout's views directly into
 * the given parent and binds that parent, so the root is the caller's container. bind can also
 * wrap a tree that already holds these views. Six required lookups run in order, and the first one
 * not found is reported by resource name in a NullPointerException.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemSeriesPageRecommendBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate it is the parent container, so getRoot returns
   * that container.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View dividerRecommend;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final TextView categoryMore;

  @NonNull
  public final TextView recommendMore;

  @NonNull
  public final TextView recommendTitle;

  @NonNull
  public final View greenFlag;

  public ItemSeriesPageRecommendBinding(@NonNull View rootView, @NonNull View dividerRecommend,
      @NonNull RecyclerView bookList, @NonNull TextView categoryMore,
      @NonNull TextView recommendMore, @NonNull TextView recommendTitle, @NonNull View greenFlag) {
    this.rootView = rootView;
    this.dividerRecommend = dividerRecommend;
    this.bookList = bookList;
    this.categoryMore = categoryMore;
    this.recommendMore = recommendMore;
    this.recommendTitle = recommendTitle;
    this.greenFlag = greenFlag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesPageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the parameter name for a null parent, which the annotation alone does not
    // prevent at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the views to parent and returns parent, so the
    // return value is unused and parent is bound.
    inflater.inflate(R.layout.item_series_page_recommend, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSeriesPageRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters for the error only: with both the divider and v_green_flag absent, the message
    // names divider_recommend, the first lookup.
    missingId: {
      View dividerRecommend = ViewBindings.findChildViewById(rootView, R.id.divider_recommend);
      if (dividerRecommend == null) {
        id = R.id.divider_recommend;
        break missingId;
      }

      RecyclerView bookList = ViewBindings.findChildViewById(rootView, R.id.rv_recommend_book);
      if (bookList == null) {
        id = R.id.rv_recommend_book;
        break missingId;
      }

      TextView categoryMore = ViewBindings.findChildViewById(rootView, R.id.tv_category_more);
      if (categoryMore == null) {
        id = R.id.tv_category_more;
        break missingId;
      }

      TextView recommendMore = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_more);
      if (recommendMore == null) {
        id = R.id.tv_recommend_more;
        break missingId;
      }

      TextView recommendTitle = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_title);
      if (recommendTitle == null) {
        id = R.id.tv_recommend_title;
        break missingId;
      }

      View greenFlag = ViewBindings.findChildViewById(rootView, R.id.v_green_flag);
      if (greenFlag == null) {
        id = R.id.v_green_flag;
        break missingId;
      }

      return new ItemSeriesPageRecommendBinding(rootView, dividerRecommend, bookList, categoryMore,
          recommendMore, recommendTitle, greenFlag);
    }
    // Converts the recorded int into package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
