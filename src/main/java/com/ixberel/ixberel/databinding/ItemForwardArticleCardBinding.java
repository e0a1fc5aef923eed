/*
 * Binds the forwarded-article card layout, R.layout.item_forward_article_card, whose root must be
 * a LinearLayout. inflate builds the tree and passes its root to bind. bind resolves seven
 * required child views in a fixed order and stores them with the root in final fields. The first
 * missing ID stops the lookups and is reported by name in a NullPointerException.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemForwardArticleCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivForwardCover;

  @NonNull
  public final ImageView ivForwardZan;

  /**
   * The same LinearLayout as rootView, obtained by casting the root instead of by searching for an
   * ID.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundFrameLayout rflForwardCover;

  @NonNull
  public final TextView tvForwardCategory;

  @NonNull
  public final TextView tvForwardContent;

  @NonNull
  public final TextView tvForwardTitle;

  @NonNull
  public final TextView tvForwardZanNum;

  /**
   * Keeps the views bind resolved; the constructor itself performs no checks on them.
   */
  public ItemForwardArticleCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivForwardCover, @NonNull ImageView ivForwardZan,
      @NonNull LinearLayout root, @NonNull RoundFrameLayout rflForwardCover,
      @NonNull TextView tvForwardCategory, @NonNull TextView tvForwardContent,
      @NonNull TextView tvForwardTitle, @NonNull TextView tvForwardZanNum) {
    this.rootView = rootView;
    this.ivForwardCover = ivForwardCover;
    this.ivForwardZan = ivForwardZan;
    this.root = root;
    this.rflForwardCover = rflForwardCover;
    this.tvForwardCategory = tvForwardCategory;
    this.tvForwardContent = tvForwardContent;
    this.tvForwardTitle = tvForwardTitle;
    this.tvForwardZanNum = tvForwardZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no container-specific layout params are applied to
   * the root.
   */
  @NonNull
  public static ItemForwardArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout params while the
    // call still returns the card root. The manual addView then attaches it, and bind receives the
    // card root rather than parent.
    View root = inflater.inflate(R.layout.item_forward_article_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardArticleCardBinding bind(@NonNull View rootView) {
    // The labelled block lets any failed lookup jump straight to the error code. id always holds
    // the last ID tried, so that is the one reported. For example, if rfl_forward_cover is
    // missing, the two image views resolve first and the message names rfl_forward_cover.
    int id;
    missingId: {
      id = R.id.iv_forward_cover;
      ImageView ivForwardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardCover == null) {
        break missingId;
      }

      id = R.id.iv_forward_zan;
      ImageView ivForwardZan = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardZan == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rfl_forward_cover;
      RoundFrameLayout rflForwardCover = ViewBindings.findChildViewById(rootView, id);
      if (rflForwardCover == null) {
        break missingId;
      }

      id = R.id.tv_forward_category;
      TextView tvForwardCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardCategory == null) {
        break missingId;
      }

      id = R.id.tv_forward_content;
      TextView tvForwardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardContent == null) {
        break missingId;
      }

      id = R.id.tv_forward_title;
      TextView tvForwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTitle == null) {
        break missingId;
      }

      id = R.id.tv_forward_zan_num;
      TextView tvForwardZanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardZanNum == null) {
        break missingId;
      }

      return new ItemForwardArticleCardBinding((LinearLayout) rootView, ivForwardCover, ivForwardZan,
          root, rflForwardCover, tvForwardCategory, tvForwardContent, tvForwardTitle,
          tvForwardZanNum);
    }
    // Converts the numeric ID into its resource name so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
