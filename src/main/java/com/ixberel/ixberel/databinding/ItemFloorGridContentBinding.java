/*
 * Holds typed references to the views of the item_floor_grid_content layout, so callers need no id
 * lookups of their own. Either inflate overload creates the layout and passes its root to bind.
 * bind finds each required child by id in a fixed order and builds the holder through the
 * constructor, and the first id not found ends it with a NullPointerException naming that id. The
 * root must be a RelativeLayout, and the holder exposes it twice, as rootLayout and rootLayoutRef.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.reyzarc.taglayout.TagLayout;

public final class ItemFloorGridContentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivArticleCover;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final ImageView ivContentCover;

  @NonNull
  public final LinearLayout llArticle;

  /**
   * Typed as TagLayout, so bind fails with a ClassCastException if the view under this id has
   * another class.
   */
  @NonNull
  public final TagLayout llTagContainer;

  @NonNull
  public final RoundFrameLayout rflContentBg;

  @NonNull
  public final RoundFrameLayout rflContentCover;

  /**
   * When built by bind this is the same object as rootLayout, the root cast again, not a separate
   * child view.
   */
  @NonNull
  public final RelativeLayout rootLayoutRef;

  @NonNull
  public final TextView tvArticleBrief;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvContentAudienceAmount;

  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final TextView tvContentInfo;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvContentType;

  /**
   * Only stores the references; every lookup and check happens in bind.
   */
  public ItemFloorGridContentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView ivArticleCover, @NonNull ImageView ivContentBg,
      @NonNull ImageView ivContentCover, @NonNull LinearLayout llArticle,
      @NonNull TagLayout llTagContainer, @NonNull RoundFrameLayout rflContentBg,
      @NonNull RoundFrameLayout rflContentCover, @NonNull RelativeLayout rootLayoutRef,
      @NonNull TextView tvArticleBrief, @NonNull TextView tvArticleTitle,
      @NonNull TextView tvContentAudienceAmount, @NonNull TextView tvContentDesc,
      @NonNull TextView tvContentInfo, @NonNull TextView tvContentTitle,
      @NonNull TextView tvContentType) {
    this.rootLayout = rootLayout;
    this.ivArticleCover = ivArticleCover;
    this.ivContentBg = ivContentBg;
    this.ivContentCover = ivContentCover;
    this.llArticle = llArticle;
    this.llTagContainer = llTagContainer;
    this.rflContentBg = rflContentBg;
    this.rflContentCover = rflContentCover;
    this.rootLayoutRef = rootLayoutRef;
    this.tvArticleBrief = tvArticleBrief;
    this.tvArticleTitle = tvArticleTitle;
    this.tvContentAudienceAmount = tvContentAudienceAmount;
    this.tvContentDesc = tvContentDesc;
    this.tvContentInfo = tvContentInfo;
    this.tvContentTitle = tvContentTitle;
    this.tvContentType = tvContentType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until something adds
   * it.
   */
  @NonNull
  public static ItemFloorGridContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ItemFloorGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout params here, and attaching is
    // done as a separate step.
    View root = inflater.inflate(R.layout.item_floor_grid_content, parent, false);
    // Adds the root as parent's last child, using the layout params made during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws while the root is already in parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that holds all fourteen ids looked up below.
   */
  @NonNull
  public static ItemFloorGridContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Each step sets id before searching, so after a break id holds the id that failed, and only
    // the return leaves the block normally.
    missingId: {
      id = R.id.iv_article_cover;
      ImageView ivArticleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleCover == null) {
        break missingId;
      }

      id = R.id.iv_content_bg;
      ImageView ivContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.iv_content_cover;
      ImageView ivContentCover = ViewBindings.findChildViewById(rootView, id);
      if (ivContentCover == null) {
        break missingId;
      }

      id = R.id.ll_article;
      LinearLayout llArticle = ViewBindings.findChildViewById(rootView, id);
      if (llArticle == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      TagLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.rfl_content_bg;
      RoundFrameLayout rflContentBg = ViewBindings.findChildViewById(rootView, id);
      if (rflContentBg == null) {
        break missingId;
      }

      id = R.id.rfl_content_cover;
      RoundFrameLayout rflContentCover = ViewBindings.findChildViewById(rootView, id);
      if (rflContentCover == null) {
        break missingId;
      }

      // The root cast runs only after seven lookups succeed, so a root of another class fails here
      // with a ClassCastException, not the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_article_brief;
      TextView tvArticleBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleBrief == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_audience_amount;
      TextView tvContentAudienceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentAudienceAmount == null) {
        break missingId;
      }

      id = R.id.tv_content_desc;
      TextView tvContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDesc == null) {
        break missingId;
      }

      id = R.id.tv_content_info;
      TextView tvContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_type;
      TextView tvContentType = ViewBindings.findChildViewById(rootView, id);
      if (tvContentType == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and the local rootLayout fills
      // rootLayoutRef, so both fields point at one view.
      return new ItemFloorGridContentBinding((RelativeLayout) rootView, ivArticleCover, ivContentBg,
          ivContentCover, llArticle, llTagContainer, rflContentBg, rflContentCover, rootLayout,
          tvArticleBrief, tvArticleTitle, tvContentAudienceAmount, tvContentDesc, tvContentInfo,
          tvContentTitle, tvContentType);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // name, for example one ending in id/tv_content_info when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
