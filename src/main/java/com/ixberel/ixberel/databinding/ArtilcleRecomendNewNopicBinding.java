/*
 * Binds the views of the artilcle_recomend_new_nopic layout to typed final fields, so code that
 * fills a text-only list item can reach them directly. inflate creates the view tree and delegates
 * to bind. bind resolves ten descendants by id, reports the first one it fails to find, and uses
 * the root as recommendListItem.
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
import com.reyzarc.taglayout.TagLayout;

/**
 * The binding holds references only; the constructor sets each field once, and nothing here
 * changes them afterwards.
 */
public final class ArtilcleRecomendNewNopicBinding implements ViewBinding {
  /**
   * recommendListItem refers to this same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArticleReflashItem articleNewNopicReflashItem;

  @NonNull
  public final RcmdFooter layoutRcmdNoPicFooter;

  @NonNull
  public final TextView recomNewNopicBrife;

  @NonNull
  public final TextView recomNewNopicTitle;

  @NonNull
  public final RelativeLayout recomNopicchoice;

  @NonNull
  public final RecommendListItemHeader recommendHeader;

  /**
   * bind assigns the root here instead of searching by id, because findChildViewById never matches
   * the view it starts from.
   */
  @NonNull
  public final RelativeLayout recommendListItem;

  @NonNull
  public final TextView recomnopicTagtvri;

  @NonNull
  public final TextView remnopicChoictv;

  @NonNull
  public final View renopicNewBottomLine;

  @NonNull
  public final TagLayout taglayoutRecommendArticle;

  /**
   * Parameter order differs from field order: recommendListItem comes fifth, after
   * recomNewNopicBrife. bind passes arguments in this order, so edits must keep the two in step; a
   * swap between same-type TextView parameters would compile but bind the wrong views.
   */
  public ArtilcleRecomendNewNopicBinding(@NonNull RelativeLayout rootView,
      @NonNull ArticleReflashItem articleNewNopicReflashItem,
      @NonNull RcmdFooter layoutRcmdNoPicFooter, @NonNull TextView recomNewNopicBrife,
      @NonNull RelativeLayout recommendListItem, @NonNull TextView recomNewNopicTitle,
      @NonNull RelativeLayout recomNopicchoice, @NonNull RecommendListItemHeader recommendHeader,
      @NonNull TextView recomnopicTagtvri, @NonNull TextView remnopicChoictv,
      @NonNull View renopicNewBottomLine, @NonNull TagLayout taglayoutRecommendArticle) {
    this.rootView = rootView;
    this.articleNewNopicReflashItem = articleNewNopicReflashItem;
    this.layoutRcmdNoPicFooter = layoutRcmdNoPicFooter;
    this.recomNewNopicBrife = recomNewNopicBrife;
    this.recomNewNopicTitle = recomNewNopicTitle;
    this.recomNopicchoice = recomNopicchoice;
    this.recommendHeader = recommendHeader;
    this.recommendListItem = recommendListItem;
    this.recomnopicTagtvri = recomnopicTagtvri;
    this.remnopicChoictv = remnopicChoictv;
    this.renopicNewBottomLine = renopicNewBottomLine;
    this.taglayoutRecommendArticle = taglayoutRecommendArticle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtilcleRecomendNewNopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container-derived layout params until it is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArtilcleRecomendNewNopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects;
    // attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.artilcle_recomend_new_nopic, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArtilcleRecomendNewNopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup exits this block early, and id keeps the value that failed; a complete
    // run returns from inside the block.
    missingId: {
      id = R.id.article_new_nopic_reflash_item;
      ArticleReflashItem articleNewNopicReflashItem = ViewBindings.findChildViewById(rootView, id);
      if (articleNewNopicReflashItem == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_no_pic_footer;
      RcmdFooter layoutRcmdNoPicFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutRcmdNoPicFooter == null) {
        break missingId;
      }

      id = R.id.recom_new_nopic_brife;
      TextView recomNewNopicBrife = ViewBindings.findChildViewById(rootView, id);
      if (recomNewNopicBrife == null) {
        break missingId;
      }

      // This cast comes after only three lookups, so a root of the wrong type fails here with
      // ClassCastException before the remaining seven ids are checked.
      RelativeLayout recommendListItem = (RelativeLayout) rootView;

      id = R.id.recom_new_nopic_title;
      TextView recomNewNopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (recomNewNopicTitle == null) {
        break missingId;
      }

      id = R.id.recom_nopicchoice;
      RelativeLayout recomNopicchoice = ViewBindings.findChildViewById(rootView, id);
      if (recomNopicchoice == null) {
        break missingId;
      }

      id = R.id.recommend_header;
      RecommendListItemHeader recommendHeader = ViewBindings.findChildViewById(rootView, id);
      if (recommendHeader == null) {
        break missingId;
      }

      id = R.id.recomnopic_tagtvri;
      TextView recomnopicTagtvri = ViewBindings.findChildViewById(rootView, id);
      if (recomnopicTagtvri == null) {
        break missingId;
      }

      id = R.id.remnopic_choictv;
      TextView remnopicChoictv = ViewBindings.findChildViewById(rootView, id);
      if (remnopicChoictv == null) {
        break missingId;
      }

      id = R.id.renopic_new_bottom_line;
      View renopicNewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (renopicNewBottomLine == null) {
        break missingId;
      }

      id = R.id.taglayout_recommend_article;
      TagLayout taglayoutRecommendArticle = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutRecommendArticle == null) {
        break missingId;
      }

      return new ArtilcleRecomendNewNopicBinding((RelativeLayout) rootView,
          articleNewNopicReflashItem, layoutRcmdNoPicFooter, recomNewNopicBrife, recommendListItem,
          recomNewNopicTitle, recomNopicchoice, recommendHeader, recomnopicTagtvri, remnopicChoictv,
          renopicNewBottomLine, taglayoutRecommendArticle);
    }
    // The numeric id becomes a package:type/entry name, for example one ending in
    // id/recom_nopicchoice, so the error message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising NullPointerException ensures that no binding is returned with a view left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
