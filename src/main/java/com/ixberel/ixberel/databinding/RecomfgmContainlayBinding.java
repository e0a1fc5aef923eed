/*
 * Collects typed references to the views of recomfgm_containlay in one object. Inflate builds the
 * tree and calls bind. Bind runs twenty-one lookups in fixed order, casts the root, and wraps one
 * included view in its own LayoutFavorTipsBinding. The constructor is reached only when every
 * lookup returns a view. The first missing id ends binding with a NullPointerException that names
 * it. The result exposes each view as a public final field, plus the nested binding, a ViewStub
 * and the root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.DragGrid;
import com.valdazo.tanke.ui.mainpage.OtherGridView;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

public final class RecomfgmContainlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The upper and lower grids use two different widget classes, found under above_dragview and
   * below_dragview.
   */
  @NonNull
  public final DragGrid aboveDragGrid;

  @NonNull
  public final OtherGridView belowDragGrid;

  @NonNull
  public final View topLineView;

  @NonNull
  public final RelativeLayout upLittleLayout;

  @NonNull
  public final RelativeLayout channelChoiceLayout;

  @NonNull
  public final CatchViewPager contentViewPager;

  @NonNull
  public final RelativeLayout bgRelativeLayout;

  @NonNull
  public final ImageView addIconImageView;

  @NonNull
  public final View upLineView;

  /**
   * Refers to the ViewStub object found during bind, not to any layout it may inflate later.
   */
  @NonNull
  public final ViewStub guideStub;

  @NonNull
  public final ImageView mainNavShadowImageView;

  /**
   * A nested binding built from the view at ll_favor_tips, stored in place of the raw view.
   */
  @NonNull
  public final LayoutFavorTipsBinding favorTipsBinding;

  @NonNull
  public final ImageView reciveTopImageView;

  @NonNull
  public final TextView categoryTextView;

  /**
   * The cast root, so this is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentRootLayout;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final CategoryTabStrip categoryTabStrip;

  @NonNull
  public final TextView myCategoryTextView;

  @NonNull
  public final ScrollView tagsScrollView;

  @NonNull
  public final View tabRightShadowView;

  @NonNull
  public final TextView aboveTipsTextView;

  @NonNull
  public final TextView belowTipsTextView;

  /**
   * Accepts twenty-three references in bind's order and checks none of them.
   */
  public RecomfgmContainlayBinding(@NonNull RelativeLayout rootView,
      @NonNull DragGrid aboveDragGrid, @NonNull OtherGridView belowDragGrid,
      @NonNull View topLineView, @NonNull RelativeLayout upLittleLayout,
      @NonNull RelativeLayout channelChoiceLayout, @NonNull CatchViewPager contentViewPager,
      @NonNull RelativeLayout bgRelativeLayout, @NonNull ImageView addIconImageView,
      @NonNull View upLineView, @NonNull ViewStub guideStub,
      @NonNull ImageView mainNavShadowImageView, @NonNull LayoutFavorTipsBinding favorTipsBinding,
      @NonNull ImageView reciveTopImageView, @NonNull TextView categoryTextView,
      @NonNull RelativeLayout contentRootLayout, @NonNull TextView editTextView,
      @NonNull CategoryTabStrip categoryTabStrip, @NonNull TextView myCategoryTextView,
      @NonNull ScrollView tagsScrollView, @NonNull View tabRightShadowView,
      @NonNull TextView aboveTipsTextView, @NonNull TextView belowTipsTextView) {
    this.rootView = rootView;
    this.aboveDragGrid = aboveDragGrid;
    this.belowDragGrid = belowDragGrid;
    this.topLineView = topLineView;
    this.upLittleLayout = upLittleLayout;
    this.channelChoiceLayout = channelChoiceLayout;
    this.contentViewPager = contentViewPager;
    this.bgRelativeLayout = bgRelativeLayout;
    this.addIconImageView = addIconImageView;
    this.upLineView = upLineView;
    this.guideStub = guideStub;
    this.mainNavShadowImageView = mainNavShadowImageView;
    this.favorTipsBinding = favorTipsBinding;
    this.reciveTopImageView = reciveTopImageView;
    this.categoryTextView = categoryTextView;
    this.contentRootLayout = contentRootLayout;
    this.editTextView = editTextView;
    this.categoryTabStrip = categoryTabStrip;
    this.myCategoryTextView = myCategoryTextView;
    this.tagsScrollView = tagsScrollView;
    this.tabRightShadowView = tabRightShadowView;
    this.aboveTipsTextView = aboveTipsTextView;
    this.belowTipsTextView = belowTipsTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecomfgmContainlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecomfgmContainlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. Attaching happens in the step
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recomfgm_containlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecomfgmContainlayBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the throw after the block can report it.
    int id;
    missingId: {
      // Lookups run top to bottom; each must find a view of the declared class or the method
      // stops.
      id = R.id.above_dragview;
      DragGrid aboveDragGrid = ViewBindings.findChildViewById(rootView, id);
      if (aboveDragGrid == null) {
        break missingId;
      }

      id = R.id.below_dragview;
      OtherGridView belowDragGrid = ViewBindings.findChildViewById(rootView, id);
      if (belowDragGrid == null) {
        break missingId;
      }

      id = R.id.chanle_topline;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      id = R.id.chanle_uplittlay;
      RelativeLayout upLittleLayout = ViewBindings.findChildViewById(rootView, id);
      if (upLittleLayout == null) {
        break missingId;
      }

      id = R.id.channel_layout_choic;
      RelativeLayout channelChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelChoiceLayout == null) {
        break missingId;
      }

      id = R.id.fgmrcm_containfram;
      CatchViewPager contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.fgmrec_bgrelayoutr;
      RelativeLayout bgRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgRelativeLayout == null) {
        break missingId;
      }

      id = R.id.fgmrec_iconadd;
      ImageView addIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (addIconImageView == null) {
        break missingId;
      }

      id = R.id.fgmrec_upline;
      View upLineView = ViewBindings.findChildViewById(rootView, id);
      if (upLineView == null) {
        break missingId;
      }

      id = R.id.guide_qiandao;
      // The stub has to be in the tree when bind runs. ViewStub.inflate replaces the stub in its
      // parent, and after that this lookup can no longer return it.
      ViewStub guideStub = ViewBindings.findChildViewById(rootView, id);
      if (guideStub == null) {
        break missingId;
      }

      id = R.id.iv_main_page_nav_shadow;
      ImageView mainNavShadowImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavShadowImageView == null) {
        break missingId;
      }

      id = R.id.ll_favor_tips;
      // The include is found as a plain View first, so a missing include breaks to the throw like
      // any other id.
      View llFavorTips = ViewBindings.findChildViewById(rootView, id);
      if (llFavorTips == null) {
        break missingId;
      }
      // LayoutFavorTipsBinding.bind runs only after the include is found; anything it throws
      // leaves this method unchanged.
      LayoutFavorTipsBinding favorTipsBinding = LayoutFavorTipsBinding.bind(llFavorTips);

      id = R.id.reciv_topview;
      ImageView reciveTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (reciveTopImageView == null) {
        break missingId;
      }

      id = R.id.recom_catarectv;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // Casting here throws ClassCastException for a non-RelativeLayout root, after fourteen
      // lookups and the nested bind have already run.
      RelativeLayout contentRootLayout = (RelativeLayout) rootView;

      id = R.id.recom_edittv_fgm;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.recom_horiview;
      CategoryTabStrip categoryTabStrip = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabStrip == null) {
        break missingId;
      }

      id = R.id.recom_mycatatv;
      TextView myCategoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (myCategoryTextView == null) {
        break missingId;
      }

      id = R.id.sv_tags_root;
      ScrollView tagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tagsScrollView == null) {
        break missingId;
      }

      id = R.id.tab_right_shadow;
      View tabRightShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabRightShadowView == null) {
        break missingId;
      }

      id = R.id.tv_above_tips;
      TextView aboveTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboveTipsTextView == null) {
        break missingId;
      }

      id = R.id.tv_below_tips;
      TextView belowTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (belowTipsTextView == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast as rootView, and again as
      // contentRootLayout.
      return new RecomfgmContainlayBinding((RelativeLayout) rootView, aboveDragGrid,
          belowDragGrid, topLineView, upLittleLayout, channelChoiceLayout, contentViewPager,
          bgRelativeLayout, addIconImageView, upLineView, guideStub, mainNavShadowImageView,
          favorTipsBinding, reciveTopImageView, categoryTextView, contentRootLayout, editTextView,
          categoryTabStrip, myCategoryTextView, tagsScrollView, tabRightShadowView,
          aboveTipsTextView, belowTipsTextView);
    }
    // If recom_horiview is missing, the fifteen lookups before it succeed and id equals
    // R.id.recom_horiview, so the message names that entry. sv_tags_root and the views after it
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
