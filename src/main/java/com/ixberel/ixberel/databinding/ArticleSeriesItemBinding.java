/*
 * Gives typed access to the views of the article_series_item layout, such as the title, brief,
 * update info, round image and tag layout. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind resolves twelve descendants by id and builds the binding from
 * them. seriesLayout is the root itself rather than a looked-up child.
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
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.valdazo.tanke.widget.roundview.XRoundImageView;
import com.reyzarc.taglayout.TagLayout;

/**
 * All fields are final and assigned only in the constructor, so the referenced views stay fixed
 * for the life of the binding.
 */
public final class ArticleSeriesItemBinding implements ViewBinding {
  /**
   * The same RelativeLayout instance is also stored in seriesLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArticleReflashItem articleReflashItemSeries;

  @NonNull
  public final View articleSeriesLine;

  @NonNull
  public final RcmdFooter layoutRcmdSeriesFooter;

  @NonNull
  public final View recomendLeftIvView;

  @NonNull
  public final RecommendListItemHeader recommendHeader;

  @NonNull
  public final TextView seriesBrief;

  @NonNull
  public final XRoundImageView seriesImageview;

  @NonNull
  public final TextView seriesLable;

  /**
   * bind fills this with the root cast to RelativeLayout, because findChildViewById looks only at
   * descendants and cannot return the root.
   */
  @NonNull
  public final RelativeLayout seriesLayout;

  @NonNull
  public final TextView seriesTitle;

  @NonNull
  public final RelativeLayout seriesUpLayout;

  @NonNull
  public final TextView seriesUpdateInfo;

  @NonNull
  public final TagLayout taglayoutRecommendArticle;

  /**
   * bind relies on this parameter order; several parameters share a type (View, TextView,
   * RelativeLayout), so a mismatch would still compile but would bind the wrong widgets.
   */
  public ArticleSeriesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ArticleReflashItem articleReflashItemSeries, @NonNull View articleSeriesLine,
      @NonNull RcmdFooter layoutRcmdSeriesFooter, @NonNull View recomendLeftIvView,
      @NonNull RecommendListItemHeader recommendHeader, @NonNull TextView seriesBrief,
      @NonNull XRoundImageView seriesImageview, @NonNull TextView seriesLable,
      @NonNull RelativeLayout seriesLayout, @NonNull TextView seriesTitle,
      @NonNull RelativeLayout seriesUpLayout, @NonNull TextView seriesUpdateInfo,
      @NonNull TagLayout taglayoutRecommendArticle) {
    this.rootView = rootView;
    this.articleReflashItemSeries = articleReflashItemSeries;
    this.articleSeriesLine = articleSeriesLine;
    this.layoutRcmdSeriesFooter = layoutRcmdSeriesFooter;
    this.recomendLeftIvView = recomendLeftIvView;
    this.recommendHeader = recommendHeader;
    this.seriesBrief = seriesBrief;
    this.seriesImageview = seriesImageview;
    this.seriesLable = seriesLable;
    this.seriesLayout = seriesLayout;
    this.seriesTitle = seriesTitle;
    this.seriesUpLayout = seriesUpLayout;
    this.seriesUpdateInfo = seriesUpdateInfo;
    this.taglayoutRecommendArticle = taglayoutRecommendArticle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params; the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of the parent, which
    // lets bind search from the right view; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.article_series_item, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSeriesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block leaves id set to the first id that was not found, which the code
    // after the block uses to build the error message.
    missingId: {
      id = R.id.article_reflash_item_series;
      ArticleReflashItem articleReflashItemSeries = ViewBindings.findChildViewById(rootView, id);
      if (articleReflashItemSeries == null) {
        break missingId;
      }

      id = R.id.article_series_line;
      View articleSeriesLine = ViewBindings.findChildViewById(rootView, id);
      if (articleSeriesLine == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_series_footer;
      RcmdFooter layoutRcmdSeriesFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRcmdSeriesFooter == null) {
        break missingId;
      }

      id = R.id.recomend_left_iv_view;
      View recomendLeftIvView = ViewBindings.findChildViewById(rootView, id);
      if (recomendLeftIvView == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      RecommendListItemHeader recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      id = R.id.series_brief;
      TextView seriesBrief = ViewBindings.findChildViewById(rootView, id);
      if (seriesBrief == null) {
        break missingId;
      }

      id = R.id.series_imageview;
      XRoundImageView seriesImageview = ViewBindings.findChildViewById(rootView, id);
      if (seriesImageview == null) {
        break missingId;
      }

      id = R.id.series_lable;
      TextView seriesLable = ViewBindings.findChildViewById(rootView, id);
      if (seriesLable == null) {
        break missingId;
      }

      // Placed after eight lookups, so for a root of the wrong type those eight succeed and the
      // ClassCastException is raised here, before the remaining four lookups run.
      RelativeLayout seriesLayout = (RelativeLayout) rootView;

      id = R.id.series_title;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      id = R.id.series_up_layout;
      RelativeLayout seriesUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesUpLayout == null) {
        break missingId;
      }

      id = R.id.series_update_info;
      TextView seriesUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (seriesUpdateInfo == null) {
        break missingId;
      }

      id = R.id.taglayout_recommend_article;
      TagLayout taglayoutRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutRecommendArticle == null) {
        break missingId;
      }

      return new ArticleSeriesItemBinding((RelativeLayout) rootView, articleReflashItemSeries,
          articleSeriesLine, layoutRcmdSeriesFooter, recomendLeftIvView, recommendHeader,
          seriesBrief, seriesImageview, seriesLable, seriesLayout, seriesTitle, seriesUpLayout,
          seriesUpdateInfo, taglayoutRecommendArticle);
    }
    // Converts the id into a readable resource name, for example one ending in id/series_title, so
    // the exception identifies the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by exception, never by a null return, so callers can use every field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
