/*
 * Inflates or wraps the item_artilcle_recomend_small_pic layout and keeps typed references to its
 * ConstraintLayout root and eight child views. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Every field is final and set once in the constructor, so a
 * binding always refers to the single view tree it was built from.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;
import com.valdazo.tanke.widget.MyTextView;

public final class ItemArtilcleRecomendSmallPicBinding implements ViewBinding {
  /**
   * The object returned by getRoot; bind passes this same root as rootLayout too, so both fields
   * point at one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RcmdFooter rcmdFooter;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final Space descTopSpace;

  @NonNull
  public final MyTextView aboveDescText;

  @NonNull
  public final MyTextView belowDescText;

  @NonNull
  public final MyTextView titleText;

  @NonNull
  public final MyTextView titleTopText;

  /**
   * Stores the references without checking them; only bind verifies that each view exists, so a
   * direct caller must supply views from one tree itself.
   */
  public ItemArtilcleRecomendSmallPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView coverImage,
      @NonNull RcmdFooter rcmdFooter, @NonNull View bottomLine, @NonNull Space descTopSpace,
      @NonNull MyTextView aboveDescText, @NonNull MyTextView belowDescText,
      @NonNull MyTextView titleText, @NonNull MyTextView titleTopText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.rootLayout = rootLayout;
    this.rcmdFooter = rcmdFooter;
    this.bottomLine = bottomLine;
    this.descTopSpace = descTopSpace;
    this.aboveDescText = aboveDescText;
    this.belowDescText = belowDescText;
    this.titleText = titleText;
    this.titleTopText = titleTopText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemArtilcleRecomendSmallPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtilcleRecomendSmallPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params, with attaching left to
    // the next step; attachToParent true therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.item_artilcle_recomend_small_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtilcleRecomendSmallPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as rootLayout; this cast runs before any lookup, so a root of
      // another type fails with a ClassCastException instead of a missing-id error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Each id is assigned before its lookup so that, after a break, id still holds the view that
      // was not found.
      id = R.id.iv_recommend_small_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_footer;
      RcmdFooter rcmdFooter = ViewBindings.findChildViewById(rootView, id);
      if (rcmdFooter == null) {
        break missingId;
      }

      id = R.id.recomend_new_bottom_line_smallp;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.sp_recommend_desc_top;
      Space descTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (descTopSpace == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_above_desc;
      MyTextView aboveDescText = ViewBindings.findChildViewById(rootView, id);
      if (aboveDescText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_below_desc;
      MyTextView belowDescText = ViewBindings.findChildViewById(rootView, id);
      if (belowDescText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_title;
      MyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_title_top;
      MyTextView titleTopText = ViewBindings.findChildViewById(rootView, id);
      if (titleTopText == null) {
        break missingId;
      }

      return new ItemArtilcleRecomendSmallPicBinding((ConstraintLayout) rootView, rootLayout,
          coverImage, rcmdFooter, bottomLine, descTopSpace, aboveDescText, belowDescText, titleText,
          titleTopText);
    }
    // Runs only after a break, since a complete lookup returns above; getResourceName gives a
    // package:type/name string, so a missing title view yields a message ending in
    // id/tv_recommend_small_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
