/*
 * Holds direct references to the views of the recommend_dialogs_item layout so callers reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up each required child by id and hands them all to the constructor, so a binding is only created
 * when every listed view was found. getRoot returns the RelativeLayout at the top of the layout.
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

public final class RecommendDialogsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ArticleReflashItem articleReflashItem;

  @NonNull
  public final ArticlePictureItem articlePictureItem;

  @NonNull
  public final RcmdFooter rcmdFooter;

  @NonNull
  public final LinearLayout topicContainer;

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
  public final TextView recommendLeftBotomTv;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvDialogsMark;

  @NonNull
  public final TextView tvRecommendItemVip;

  @NonNull
  public final LinearLayout vRecommendDialgosItemShadow;

  /**
   * Stores each view as given and performs no lookups, so bind is the path that guarantees every
   * argument was actually found.
   */
  public RecommendDialogsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ArticleReflashItem articleReflashItem,
      @NonNull ArticlePictureItem articlePictureItem, @NonNull RcmdFooter rcmdFooter,
      @NonNull LinearLayout topicContainer, @NonNull View recbigNewBottomLine,
      @NonNull TextView recomednNewBigBrife, @NonNull TextView recomednNewBigTitle,
      @NonNull ArticlePictureItem recomendNewPictureItem,
      @NonNull RecommendListItemHeader recommendHeader, @NonNull TextView recommendLeftBotomTv,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvDialogsMark,
      @NonNull TextView tvRecommendItemVip, @NonNull LinearLayout vRecommendDialgosItemShadow) {
    this.rootView = rootView;
    this.articleReflashItem = articleReflashItem;
    this.articlePictureItem = articlePictureItem;
    this.rcmdFooter = rcmdFooter;
    this.topicContainer = topicContainer;
    this.recbigNewBottomLine = recbigNewBottomLine;
    this.recomednNewBigBrife = recomednNewBigBrife;
    this.recomednNewBigTitle = recomednNewBigTitle;
    this.recomendNewPictureItem = recomendNewPictureItem;
    this.recommendHeader = recommendHeader;
    this.recommendLeftBotomTv = recommendLeftBotomTv;
    this.rootContainer = rootContainer;
    this.tvDialogsMark = tvDialogsMark;
    this.tvRecommendItemVip = tvRecommendItemVip;
    this.vRecommendDialgosItemShadow = vRecommendDialgosItemShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies LayoutParams for the root and nothing is
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static RecommendDialogsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDialogsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams suited to
    // parent without adding the view; the add happens below only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.recommend_dialogs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block; the first null breaks
   * out to the throw below, so a returned binding never holds a null view. rootView must be a
   * RelativeLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static RecommendDialogsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it still holds the id of the view that
    // was not found; for example, if tv_dialogs_mark is absent, id equals R.id.tv_dialogs_mark
    // when control reaches the throw.
    missingId: {
      id = R.id.article_new_reflash_item;
      ArticleReflashItem articleReflashItem = ViewBindings.findChildViewById(rootView, id);
      if (articleReflashItem == null) {
        break missingId;
      }

      id = R.id.iv_recomend_new_picture_item;
      ArticlePictureItem articlePictureItem = ViewBindings.findChildViewById(rootView, id);
      if (articlePictureItem == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_big_pic_footer;
      RcmdFooter rcmdFooter = ViewBindings.findChildViewById(rootView, id);
      if (rcmdFooter == null) {
        break missingId;
      }

      id = R.id.ll_article_topic_container;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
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

      id = R.id.recommend_left_botom_tv;
      TextView recommendLeftBotomTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendLeftBotomTv == null) {
        break missingId;
      }

      // The root doubles as rootContainer; this cast sets no id, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_dialogs_mark;
      TextView tvDialogsMark = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogsMark == null) {
        break missingId;
      }

      id = R.id.tv_recommend_item_vip;
      TextView tvRecommendItemVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendItemVip == null) {
        break missingId;
      }

      id = R.id.v_recommend_dialgos_item_shadow;
      LinearLayout vRecommendDialgosItemShadow = ViewBindings.findChildViewById(rootView, id);
      if (vRecommendDialgosItemShadow == null) {
        break missingId;
      }

      return new RecommendDialogsItemBinding((RelativeLayout) rootView, articleReflashItem,
          articlePictureItem, rcmdFooter, topicContainer, recbigNewBottomLine, recomednNewBigBrife,
          recomednNewBigTitle, recomendNewPictureItem, recommendHeader, recommendLeftBotomTv,
          rootContainer, tvDialogsMark, tvRecommendItemVip, vRecommendDialgosItemShadow);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // missing view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
