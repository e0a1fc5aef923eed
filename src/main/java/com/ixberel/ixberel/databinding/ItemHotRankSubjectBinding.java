/*
 * Binds item_hot_rank_subject, a ConstraintLayout item, to eight typed fields: a cover image, an
 * article-count text, two cover background views, a cover mask, a general mask and a nested
 * LayoutHotRankContentBinding. inflate creates the tree and hands it to bind. bind checks each
 * required child in a fixed order, stops at the first absent one and throws a NullPointerException
 * with that id's resource name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemHotRankSubjectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View coverBg1;

  @NonNull
  public final View coverBg2;

  @NonNull
  public final LayoutHotRankContentBinding content;

  @NonNull
  public final View coverMask;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView articleCount;

  /**
   * The parameter order differs from the field order. Four arguments are typed plain View, so
   * swapping coverBg1, coverBg2, coverMask or mask in a call still compiles and binds another view
   * to the field.
   */
  public ItemHotRankSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView articleCount,
      @NonNull LayoutHotRankContentBinding content, @NonNull View coverBg1,
      @NonNull View coverBg2, @NonNull View coverMask, @NonNull View mask) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverBg1 = coverBg1;
    this.coverBg2 = coverBg2;
    this.content = content;
    this.coverMask = coverMask;
    this.mask = mask;
    this.articleCount = articleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRankSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRankSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_rank_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRankSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_hot_rank_subject_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_hot_rank_subject_article_count;
      TextView articleCount = ViewBindings.findChildViewById(rootView, id);
      if (articleCount == null) {
        break missingId;
      }

      id = R.id.v_hot_rank_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found and before the cover
      // backgrounds are checked. An exception from the nested bind therefore comes ahead of any
      // report about later missing ids.
      LayoutHotRankContentBinding content = LayoutHotRankContentBinding.bind(contentView);

      id = R.id.v_hot_rank_subject_cover_bg_1;
      View coverBg1 = ViewBindings.findChildViewById(rootView, id);
      if (coverBg1 == null) {
        break missingId;
      }

      id = R.id.v_hot_rank_subject_cover_bg_2;
      View coverBg2 = ViewBindings.findChildViewById(rootView, id);
      if (coverBg2 == null) {
        break missingId;
      }

      id = R.id.v_hot_rank_subject_cover_mask;
      View coverMask = ViewBindings.findChildViewById(rootView, id);
      if (coverMask == null) {
        break missingId;
      }

      id = R.id.v_hot_rank_subject_mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The cast is unchecked and happens only once every child is found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ItemHotRankSubjectBinding((ConstraintLayout) rootView, coverImage, articleCount,
          content, coverBg1, coverBg2, coverMask, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
