/*
 * Binds the article_recommend_new_big layout to typed fields for its text views and the custom
 * item, header, footer and tag views it contains. The inflate overloads inflate the layout,
 * optionally add it to a parent and hand the root to bind. bind looks up nine children by id in
 * field order, stops at the first one absent and reports it, and otherwise builds the binding. The
 * root RelativeLayout also fills recommendNewChild, so that field and rootView are one view.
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
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.reyzarc.taglayout.TagLayout;

/**
 * Built by bind only after all nine lookups succeed; the fields are fixed once the constructor
 * runs.
 */
public final class ArticleRecommendNewBigBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArticleReflashItem articleNewReflashItem;

  @NonNull
  public final RcmdFooter layoutRcmdBigPicFooter;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View recbigNewBottomLine;

  @NonNull
  public final TextView recomednNewBigBrife;

  @NonNull
  public final TextView recomednNewBigTitle;

  @NonNull
  public final ArticlePictureItem recomendNewPictureItem;

  @NonNull
  public final RecommendListItemHeader recommendHeader;

  @NonNull
  public final RelativeLayout recommendNewChild;

  @NonNull
  public final TagLayout taglayoutRecommendArticle;

  @NonNull
  public final TextView tvRecommendItemVip;

  /**
   * recomednNewBigBrife and recomednNewBigTitle are adjacent TextView parameters, as is
   * tvRecommendItemVip later on, so swapping any of them compiles but binds the wrong views; keep
   * the order matching the fields.
   */
  public ArticleRecommendNewBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ArticleReflashItem articleNewReflashItem,
      @NonNull RcmdFooter layoutRcmdBigPicFooter, @NonNull View recbigNewBottomLine,
      @NonNull TextView recomednNewBigBrife, @NonNull TextView recomednNewBigTitle,
      @NonNull ArticlePictureItem recomendNewPictureItem,
      @NonNull RecommendListItemHeader recommendHeader,
      @NonNull RelativeLayout recommendNewChild, @NonNull TagLayout taglayoutRecommendArticle,
      @NonNull TextView tvRecommendItemVip) {
    this.rootView = rootView;
    this.articleNewReflashItem = articleNewReflashItem;
    this.layoutRcmdBigPicFooter = layoutRcmdBigPicFooter;
    this.recbigNewBottomLine = recbigNewBottomLine;
    this.recomednNewBigBrife = recomednNewBigBrife;
    this.recomednNewBigTitle = recomednNewBigTitle;
    this.recomendNewPictureItem = recomendNewPictureItem;
    this.recommendHeader = recommendHeader;
    this.recommendNewChild = recommendNewChild;
    this.taglayoutRecommendArticle = taglayoutRecommendArticle;
    this.tvRecommendItemVip = tvRecommendItemVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleRecommendNewBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes have no container to resolve against, and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleRecommendNewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is deferred so bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.article_recommend_new_big, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleRecommendNewBigBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return is
    // reached only when every child was found.
    missingId: {
      id = R.id.article_new_reflash_item;
      // The lookup's type is inferred from this variable, so a view with this id but another class
      // throws ClassCastException rather than taking the missing-view path; the same holds for the
      // custom types below.
      ArticleReflashItem articleNewReflashItem = ViewBindings.findChildViewById(rootView, id);
      if (articleNewReflashItem == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_big_pic_footer;
      RcmdFooter layoutRcmdBigPicFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRcmdBigPicFooter == null) {
        break missingId;
      }

      id = R.id.recbig_new_bottom_line;
      View recbigNewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (recbigNewBottomLine == null) {
        break missingId;
      }

      id = R.id.recomedn_new_big_brife;
      TextView recomednNewBigBrife = ViewBindings.findChildViewById(rootView, id);
      if (recomednNewBigBrife == null) {
        break missingId;
      }

      id = R.id.recomedn_new_big_title;
      TextView recomednNewBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (recomednNewBigTitle == null) {
        break missingId;
      }

      id = R.id.recomend_new_picture_item;
      ArticlePictureItem recomendNewPictureItem = ViewBindings.findChildViewById(rootView, id);
      if (recomendNewPictureItem == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      RecommendListItemHeader recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it cannot be reported missing; a
      // non-RelativeLayout root fails with ClassCastException. id is not updated here, but the
      // next lookup sets it before any break.
      RelativeLayout recommendNewChild = (RelativeLayout) rootView;

      id = R.id.taglayout_recommend_article;
      TagLayout taglayoutRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutRecommendArticle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_item_vip;
      TextView tvRecommendItemVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendItemVip == null) {
        break missingId;
      }

      return new ArticleRecommendNewBigBinding((RelativeLayout) rootView, articleNewReflashItem,
          layoutRcmdBigPicFooter, recbigNewBottomLine, recomednNewBigBrife, recomednNewBigTitle,
          recomendNewPictureItem, recommendHeader, recommendNewChild, taglayoutRecommendArticle,
          tvRecommendItemVip);
    }
    // Example: if the first six lookups succeed but recommend_header is absent, id is
    // R.id.recommend_header, the tag layout and VIP lookups never run, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
