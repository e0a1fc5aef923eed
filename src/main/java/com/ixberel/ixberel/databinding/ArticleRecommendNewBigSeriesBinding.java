/*
 * Holds direct references to the views of the article_recommend_new_big_series layout, so callers
 * avoid repeated id searches. A binding is built through inflate, which inflates the layout and
 * passes the root to bind, or by calling bind directly on a view that is already inflated. bind
 * looks up twelve child views by id in a fixed order and stops at the first one it cannot find.
 * The root serves as both rootView and recommendListItem.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Every field is final and set once in the constructor, so a binding is a fixed snapshot of one
 * inflated view tree; inflating again produces a separate binding with separate views.
 */
public final class ArticleRecommendNewBigSeriesBinding implements ViewBinding {
  /**
   * Root of the inflated layout; recommendListItem holds this same object, so both fields refer to
   * one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArticleReflashItem articleNewReflashItem;

  @NonNull
  public final RcmdFooter layoutRcmdBigPicFooter;

  @NonNull
  public final LinearLayout llSeriesChapterContainer;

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

  /**
   * bind does not look this up by id; it assigns the root itself here, because findChildViewById
   * searches only beneath the root and would not match the root's own id.
   */
  @NonNull
  public final RelativeLayout recommendListItem;

  @NonNull
  public final RelativeLayout rlSeriesChapter;

  @NonNull
  public final TagLayout taglayoutRecommendArticle;

  @NonNull
  public final TextView tvRecommendItemVip;

  @NonNull
  public final TextView tvSeriesChapterAll;

  /**
   * Arguments are positional and bind passes them in this exact order; four of them are TextViews,
   * so reordering parameters without updating that call would still compile but would silently
   * swap title, brief and label views.
   */
  public ArticleRecommendNewBigSeriesBinding(@NonNull RelativeLayout rootView,
      @NonNull ArticleReflashItem articleNewReflashItem,
      @NonNull RcmdFooter layoutRcmdBigPicFooter, @NonNull LinearLayout llSeriesChapterContainer,
      @NonNull View recbigNewBottomLine, @NonNull TextView recomednNewBigBrife,
      @NonNull TextView recomednNewBigTitle, @NonNull ArticlePictureItem recomendNewPictureItem,
      @NonNull RecommendListItemHeader recommendHeader, @NonNull RelativeLayout recommendListItem,
      @NonNull RelativeLayout rlSeriesChapter, @NonNull TagLayout taglayoutRecommendArticle,
      @NonNull TextView tvRecommendItemVip, @NonNull TextView tvSeriesChapterAll) {
    this.rootView = rootView;
    this.articleNewReflashItem = articleNewReflashItem;
    this.layoutRcmdBigPicFooter = layoutRcmdBigPicFooter;
    this.llSeriesChapterContainer = llSeriesChapterContainer;
    this.recbigNewBottomLine = recbigNewBottomLine;
    this.recomednNewBigBrife = recomednNewBigBrife;
    this.recomednNewBigTitle = recomednNewBigTitle;
    this.recomendNewPictureItem = recomendNewPictureItem;
    this.recommendHeader = recommendHeader;
    this.recommendListItem = recommendListItem;
    this.rlSeriesChapter = rlSeriesChapter;
    this.taglayoutRecommendArticle = taglayoutRecommendArticle;
    this.tvRecommendItemVip = tvRecommendItemVip;
    this.tvSeriesChapterAll = tvSeriesChapterAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleRecommendNewBigSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleRecommendNewBigSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params; attachToRoot
    // stays false and attaching is done by hand below, so that the inflated root, not the parent,
    // is what reaches bind.
    View root = inflater.inflate(R.layout.article_recommend_new_big_series, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleRecommendNewBigSeriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id that was not
    // found; only a run where every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.article_new_reflash_item;
      ArticleReflashItem articleNewReflashItem = ViewBindings.findChildViewById(rootView, id);
      if (articleNewReflashItem == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_big_pic_footer;
      RcmdFooter layoutRcmdBigPicFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRcmdBigPicFooter == null) {
        break missingId;
      }

      id = R.id.ll_series_chapter_container;
      LinearLayout llSeriesChapterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSeriesChapterContainer == null) {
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

      // The cast sits between lookups, so a root that is not a RelativeLayout passes the first
      // eight checks and then fails here with ClassCastException rather than with the missing-view
      // error.
      RelativeLayout recommendListItem = (RelativeLayout) rootView;

      id = R.id.rl_series_chapter;
      RelativeLayout rlSeriesChapter = ViewBindings.findChildViewById(rootView, id);
      if (rlSeriesChapter == null) {
        break missingId;
      }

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

      id = R.id.tv_series_chapter_all;
      TextView tvSeriesChapterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesChapterAll == null) {
        break missingId;
      }

      return new ArticleRecommendNewBigSeriesBinding((RelativeLayout) rootView,
          articleNewReflashItem, layoutRcmdBigPicFooter, llSeriesChapterContainer,
          recbigNewBottomLine, recomednNewBigBrife, recomednNewBigTitle, recomendNewPictureItem,
          recommendHeader, recommendListItem, rlSeriesChapter, taglayoutRecommendArticle,
          tvRecommendItemVip, tvSeriesChapterAll);
    }
    // getResourceName turns the numeric id into a package:type/entry string; for example, if the
    // rl_series_chapter lookup failed, the message ends in id/rl_series_chapter.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a binding is never created with any of its
    // views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
