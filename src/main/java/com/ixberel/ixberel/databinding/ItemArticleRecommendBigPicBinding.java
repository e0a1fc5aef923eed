/*
 * Wraps the item_article_recommend_big_pic layout, a RelativeLayout with a footer, a divider,
 * title and brief text, a picture item and a VIP label, as typed final fields. inflate builds the
 * tree and calls bind, which maps each layout id onto a field. bind throws on the first id it
 * cannot find. rlContentLayout is the root itself, so it and rootView are the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticlePictureItem;

public final class ItemArticleRecommendBigPicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from R.id.layout_rcmd_big_pic_footer. Several fields here are named differently from
   * their ids, so renaming an id means changing its lookup in bind.
   */
  @NonNull
  public final RcmdFooter articleFooter;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ArticlePictureItem pictureItem;

  /**
   * The same instance as rootView, taken from the root cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlContentLayout;

  @NonNull
  public final TextView tvRecommendItemVip;

  public ItemArticleRecommendBigPicBinding(@NonNull RelativeLayout rootView,
      @NonNull RcmdFooter articleFooter, @NonNull View bottomLine, @NonNull TextView briefText,
      @NonNull TextView titleText, @NonNull ArticlePictureItem pictureItem,
      @NonNull RelativeLayout rlContentLayout, @NonNull TextView tvRecommendItemVip) {
    this.rootView = rootView;
    this.articleFooter = articleFooter;
    this.bottomLine = bottomLine;
    this.briefText = briefText;
    this.titleText = titleText;
    this.pictureItem = pictureItem;
    this.rlContentLayout = rlContentLayout;
    this.tvRecommendItemVip = tvRecommendItemVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleRecommendBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleRecommendBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done separately below,
    // and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_article_recommend_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleRecommendBigPicBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that, after a break, the exception names the exact view that
    // was absent.
    missingId: {
      id = R.id.layout_rcmd_big_pic_footer;
      RcmdFooter articleFooter = ViewBindings.findChildViewById(rootView, R.id.layout_rcmd_big_pic_footer);
      if (articleFooter == null) {
        break missingId;
      }

      id = R.id.recbig_new_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, R.id.recbig_new_bottom_line);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.recomedn_new_big_brife;
      TextView briefText = ViewBindings.findChildViewById(rootView, R.id.recomedn_new_big_brife);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.recomedn_new_big_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.recomedn_new_big_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recomend_new_picture_item;
      ArticlePictureItem pictureItem = ViewBindings.findChildViewById(rootView, R.id.recomend_new_picture_item);
      if (pictureItem == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it changes no id. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout rlContentLayout = (RelativeLayout) rootView;

      id = R.id.tv_recommend_item_vip;
      TextView tvRecommendItemVip = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_item_vip);
      if (tvRecommendItemVip == null) {
        break missingId;
      }

      return new ItemArticleRecommendBigPicBinding((RelativeLayout) rootView, articleFooter,
          bottomLine, briefText, titleText, pictureItem, rlContentLayout, tvRecommendItemVip);
    }
    // Example: with every view present except tv_recommend_item_vip, id still equals
    // R.id.tv_recommend_item_vip and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
