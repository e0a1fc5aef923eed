/*
 * Binds the main_attention_article layout, a ConstraintLayout holding twelve child views: two
 * cover ImageViews, the custom header and footer items, a Space, a TagLayout, five TextViews and a
 * plain View. The constructor takes its arguments under names that match the layout ids and stores
 * them in fields with shorter names, so the field names differ from the ids. Both inflate
 * overloads pass the root to bind, which finds all twelve children in a fixed order and throws on
 * the first absent one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemFooter;
import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemHeader;
import com.reyzarc.taglayout.TagLayout;

public final class MainAttentionArticleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id iv_attention_article_big_cover; smallCoverImage below holds
   * iv_attention_article_small_cover.
   */
  @NonNull
  public final ImageView bigCoverImage;

  @NonNull
  public final ImageView smallCoverImage;

  /**
   * Holds layout_article_attention_footer, typed as AttentionItemFooter; attentionHeader holds
   * layout_article_attention_header as an AttentionItemHeader.
   */
  @NonNull
  public final AttentionItemFooter attentionFooter;

  @NonNull
  public final AttentionItemHeader attentionHeader;

  /**
   * Keeps the same name as its id, sp_attention_desc_top, unlike the renamed fields around it.
   */
  @NonNull
  public final Space spAttentionDescTop;

  @NonNull
  public final TagLayout attentionTagLayout;

  /**
   * picDescText, smallPicDescAboveText and smallPicDescBelowText hold
   * tv_attention_article_pic_desc, tv_attention_article_small_pic_desc_above and
   * tv_attention_article_small_pic_desc_below.
   */
  @NonNull
  public final TextView picDescText;

  @NonNull
  public final TextView smallPicDescAboveText;

  @NonNull
  public final TextView smallPicDescBelowText;

  /**
   * titleText holds tv_attention_article_title and longTitleText holds
   * tv_attention_article_title_long; the two are separate TextViews.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView longTitleText;

  /**
   * Holds v_attention_article_content as a plain View, so only View methods are reachable without
   * a cast.
   */
  @NonNull
  public final View contentView;

  /**
   * Arguments arrive in bind's lookup order, and each is stored in a renamed field; for example,
   * ivAttentionArticleBigCover goes to bigCoverImage and tvAttentionArticleTitleLong goes to
   * longTitleText. Swapping two arguments of the same type would still compile but would put views
   * in the wrong fields.
   */
  public MainAttentionArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAttentionArticleBigCover,
      @NonNull ImageView ivAttentionArticleSmallCover,
      @NonNull AttentionItemFooter layoutArticleAttentionFooter,
      @NonNull AttentionItemHeader layoutArticleAttentionHeader, @NonNull Space spAttentionDescTop,
      @NonNull TagLayout taglayoutAttentionArticle, @NonNull TextView tvAttentionArticlePicDesc,
      @NonNull TextView tvAttentionArticleSmallPicDescAbove,
      @NonNull TextView tvAttentionArticleSmallPicDescBelow,
      @NonNull TextView tvAttentionArticleTitle, @NonNull TextView tvAttentionArticleTitleLong,
      @NonNull View vAttentionArticleContent) {
    this.rootView = rootView;
    this.bigCoverImage = ivAttentionArticleBigCover;
    this.smallCoverImage = ivAttentionArticleSmallCover;
    this.attentionFooter = layoutArticleAttentionFooter;
    this.attentionHeader = layoutArticleAttentionHeader;
    this.spAttentionDescTop = spAttentionDescTop;
    this.attentionTagLayout = taglayoutAttentionArticle;
    this.picDescText = tvAttentionArticlePicDesc;
    this.smallPicDescAboveText = tvAttentionArticleSmallPicDescAbove;
    this.smallPicDescBelowText = tvAttentionArticleSmallPicDescBelow;
    this.titleText = tvAttentionArticleTitle;
    this.longTitleText = tvAttentionArticleTitleLong;
    this.contentView = vAttentionArticleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAttentionArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAttentionArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attaching happens only below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.main_attention_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAttentionArticleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error message then names.
    int id;
    missingId: {
      // id is set before every lookup, so the error names whichever child failed first; for
      // example, with both the tag layout and the title absent, the message names
      // taglayout_attention_article.
      id = R.id.iv_attention_article_big_cover;
      ImageView ivAttentionArticleBigCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionArticleBigCover == null) {
        break missingId;
      }

      id = R.id.iv_attention_article_small_cover;
      ImageView ivAttentionArticleSmallCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionArticleSmallCover == null) {
        break missingId;
      }

      id = R.id.layout_article_attention_footer;
      // The generic lookup casts to AttentionItemFooter at assignment, so a view of another type
      // at this id throws ClassCastException rather than taking the missing-view path.
      AttentionItemFooter layoutArticleAttentionFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutArticleAttentionFooter == null) {
        break missingId;
      }

      id = R.id.layout_article_attention_header;
      AttentionItemHeader layoutArticleAttentionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutArticleAttentionHeader == null) {
        break missingId;
      }

      id = R.id.sp_attention_desc_top;
      Space spAttentionDescTop = ViewBindings.findChildViewById(rootView, id);
      if (spAttentionDescTop == null) {
        break missingId;
      }

      id = R.id.taglayout_attention_article;
      TagLayout taglayoutAttentionArticle = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutAttentionArticle == null) {
        break missingId;
      }

      id = R.id.tv_attention_article_pic_desc;
      TextView tvAttentionArticlePicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionArticlePicDesc == null) {
        break missingId;
      }

      id = R.id.tv_attention_article_small_pic_desc_above;
      TextView tvAttentionArticleSmallPicDescAbove = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionArticleSmallPicDescAbove == null) {
        break missingId;
      }

      id = R.id.tv_attention_article_small_pic_desc_below;
      TextView tvAttentionArticleSmallPicDescBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionArticleSmallPicDescBelow == null) {
        break missingId;
      }

      id = R.id.tv_attention_article_title;
      TextView tvAttentionArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_attention_article_title_long;
      TextView tvAttentionArticleTitleLong = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionArticleTitleLong == null) {
        break missingId;
      }

      id = R.id.v_attention_article_content;
      View vAttentionArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (vAttentionArticleContent == null) {
        break missingId;
      }

      // The root of the layout must be a ConstraintLayout, or this cast throws.
      return new MainAttentionArticleBinding((ConstraintLayout) rootView, ivAttentionArticleBigCover,
          ivAttentionArticleSmallCover, layoutArticleAttentionFooter, layoutArticleAttentionHeader,
          spAttentionDescTop, taglayoutAttentionArticle, tvAttentionArticlePicDesc,
          tvAttentionArticleSmallPicDescAbove, tvAttentionArticleSmallPicDescBelow,
          tvAttentionArticleTitle, tvAttentionArticleTitleLong, vAttentionArticleContent);
    }
    // Reached only after a break; getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
