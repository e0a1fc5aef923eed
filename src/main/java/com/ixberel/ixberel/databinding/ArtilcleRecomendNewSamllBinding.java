/*
 * Gives typed access to the views of the artilcle_recomend_new_samll layout, so callers can reach
 * each child without repeated lookups. Both inflate methods build the view tree and pass its root
 * to bind. bind finds every required child by id, and the constructor only stores what bind found.
 * If any of the fifteen ids is missing, bind throws a NullPointerException naming the first one
 * absent, so the layout XML and this class must keep the same ids. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.MyTextView;
import com.valdazo.tanke.widget.RecommendListItemHeader;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.reyzarc.taglayout.TagLayout;

/**
 * bind constructs an instance only after all fifteen child lookups succeed, and every field is
 * final, so a binding never changes which views it points at.
 */
public final class ArtilcleRecomendNewSamllBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built by bind, this is the same object as container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ArticleReflashItem articleNewSmallReflashItem;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so container and
   * rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivRecommendSmallCover;

  @NonNull
  public final RoundFrameLayout ivRecommendSmallCoverContainer;

  @NonNull
  public final RcmdFooter layoutRcmdFooter;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View recomendNewBottomLineSmallp;

  @NonNull
  public final RecommendListItemHeader recommendHeader;

  @NonNull
  public final TextView recomsmaChoitvre;

  @NonNull
  public final RelativeLayout recomsmaCholayic;

  @NonNull
  public final TextView recomsmaChtagrb;

  @NonNull
  public final Space spRecommendDescTop;

  @NonNull
  public final TagLayout taglayoutRecommendArticle;

  @NonNull
  public final MyTextView tvRecommendSmallAboveDesc;

  @NonNull
  public final MyTextView tvRecommendSmallBelowDesc;

  @NonNull
  public final MyTextView tvRecommendSmallTitle;

  @NonNull
  public final MyTextView tvRecommendSmallTitleTop;

  /**
   * Only stores references, with no lookup or null check of its own; bind is the path that checks
   * each view before calling it.
   */
  public ArtilcleRecomendNewSamllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleReflashItem articleNewSmallReflashItem, @NonNull ConstraintLayout container,
      @NonNull ImageView ivRecommendSmallCover,
      @NonNull RoundFrameLayout ivRecommendSmallCoverContainer,
      @NonNull RcmdFooter layoutRcmdFooter, @NonNull View recomendNewBottomLineSmallp,
      @NonNull RecommendListItemHeader recommendHeader, @NonNull TextView recomsmaChoitvre,
      @NonNull RelativeLayout recomsmaCholayic, @NonNull TextView recomsmaChtagrb,
      @NonNull Space spRecommendDescTop, @NonNull TagLayout taglayoutRecommendArticle,
      @NonNull MyTextView tvRecommendSmallAboveDesc, @NonNull MyTextView tvRecommendSmallBelowDesc,
      @NonNull MyTextView tvRecommendSmallTitle, @NonNull MyTextView tvRecommendSmallTitleTop) {
    this.rootView = rootView;
    this.articleNewSmallReflashItem = articleNewSmallReflashItem;
    this.container = container;
    this.ivRecommendSmallCover = ivRecommendSmallCover;
    this.ivRecommendSmallCoverContainer = ivRecommendSmallCoverContainer;
    this.layoutRcmdFooter = layoutRcmdFooter;
    this.recomendNewBottomLineSmallp = recomendNewBottomLineSmallp;
    this.recommendHeader = recommendHeader;
    this.recomsmaChoitvre = recomsmaChoitvre;
    this.recomsmaCholayic = recomsmaCholayic;
    this.recomsmaChtagrb = recomsmaChtagrb;
    this.spRecommendDescTop = spRecommendDescTop;
    this.taglayoutRecommendArticle = taglayoutRecommendArticle;
    this.tvRecommendSmallAboveDesc = tvRecommendSmallAboveDesc;
    this.tvRecommendSmallBelowDesc = tvRecommendSmallBelowDesc;
    this.tvRecommendSmallTitle = tvRecommendSmallTitle;
    this.tvRecommendSmallTitleTop = tvRecommendSmallTitleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not resolved against a parent, and
   * the new view is left detached.
   */
  @NonNull
  public static ArtilcleRecomendNewSamllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtilcleRecomendNewSamllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while this method controls attachment;
    // when attachToParent is true, parent must not be null or the addView call throws.
    View root = inflater.inflate(R.layout.artilcle_recomend_new_samll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtilcleRecomendNewSamllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block lets each failed lookup jump past the return to the error path with id still
    // set, without nesting a branch per view.
    missingId: {
      id = R.id.article_new_small_reflash_item;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null when no descendant has the id.
      ArticleReflashItem articleNewSmallReflashItem = ViewBindings.findChildViewById(rootView, id);
      if (articleNewSmallReflashItem == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if the inflated root is not
      // a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_recommend_small_cover;
      ImageView ivRecommendSmallCover = ViewBindings.findChildViewById(rootView, id);
      // Example: if article_new_small_reflash_item is found but this cover is absent, id still
      // holds R.id.iv_recommend_small_cover at the break, so the message names that id and no
      // later view is checked.
      if (ivRecommendSmallCover == null) {
        break missingId;
      }

      id = R.id.iv_recommend_small_cover_container;
      RoundFrameLayout ivRecommendSmallCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendSmallCoverContainer == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_footer;
      RcmdFooter layoutRcmdFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRcmdFooter == null) {
        break missingId;
      }

      id = R.id.recomend_new_bottom_line_smallp;
      View recomendNewBottomLineSmallp = ViewBindings.findChildViewById(rootView, id);
      if (recomendNewBottomLineSmallp == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      RecommendListItemHeader recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      id = R.id.recomsma_choitvre;
      TextView recomsmaChoitvre = ViewBindings.findChildViewById(rootView, id);
      if (recomsmaChoitvre == null) {
        break missingId;
      }

      id = R.id.recomsma_cholayic;
      RelativeLayout recomsmaCholayic = ViewBindings.findChildViewById(rootView, id);
      if (recomsmaCholayic == null) {
        break missingId;
      }

      id = R.id.recomsma_chtagrb;
      TextView recomsmaChtagrb = ViewBindings.findChildViewById(rootView, id);
      if (recomsmaChtagrb == null) {
        break missingId;
      }

      id = R.id.sp_recommend_desc_top;
      Space spRecommendDescTop = ViewBindings.findChildViewById(rootView, id);
      if (spRecommendDescTop == null) {
        break missingId;
      }

      id = R.id.taglayout_recommend_article;
      TagLayout taglayoutRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutRecommendArticle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_above_desc;
      MyTextView tvRecommendSmallAboveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSmallAboveDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_below_desc;
      MyTextView tvRecommendSmallBelowDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSmallBelowDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_title;
      MyTextView tvRecommendSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSmallTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_title_top;
      MyTextView tvRecommendSmallTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendSmallTitleTop == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again to fill the
      // rootView field.
      return new ArtilcleRecomendNewSamllBinding((ConstraintLayout) rootView,
          articleNewSmallReflashItem, container, ivRecommendSmallCover,
          ivRecommendSmallCoverContainer, layoutRcmdFooter, recomendNewBottomLineSmallp,
          recommendHeader, recomsmaChoitvre, recomsmaCholayic, recomsmaChtagrb, spRecommendDescTop,
          taglayoutRecommendArticle, tvRecommendSmallAboveDesc, tvRecommendSmallBelowDesc,
          tvRecommendSmallTitle, tvRecommendSmallTitleTop);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind get it without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
