/*
 * Binds item_hotkey_article_small_pic, a ConstraintLayout article row. The row holds a small cover
 * inside a rounded frame, a recommendation footer, a bottom divider, a Space and four MyTextView
 * texts. Both inflate overloads end in bind, which looks up nine required children in a fixed
 * order and throws a NullPointerException naming the first one not found. On success the rootView
 * and layout fields hold the same root object.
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
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemHotkeyArticleSmallPicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RoundFrameLayout coverContainer;

  @NonNull
  public final RcmdFooter footer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final MyTextView belowDesc;

  @NonNull
  public final MyTextView title;

  @NonNull
  public final MyTextView aboveDesc;

  /**
   * A Space view takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space descTop;

  @NonNull
  public final MyTextView titleTop;

  /**
   * The eleven parameters come in an order unlike the field order. The four MyTextView arguments
   * share a type, so swapping aboveDesc, belowDesc, title or titleTop in a call compiles without
   * complaint.
   */
  public ItemHotkeyArticleSmallPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView cover,
      @NonNull RoundFrameLayout coverContainer, @NonNull RcmdFooter footer,
      @NonNull View bottomLine, @NonNull Space descTop, @NonNull MyTextView aboveDesc,
      @NonNull MyTextView belowDesc, @NonNull MyTextView title, @NonNull MyTextView titleTop) {
    this.rootView = rootView;
    this.layout = layout;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.footer = footer;
    this.bottomLine = bottomLine;
    this.belowDesc = belowDesc;
    this.title = title;
    this.aboveDesc = aboveDesc;
    this.descTop = descTop;
    this.titleTop = titleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotkeyArticleSmallPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotkeyArticleSmallPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching is separate, so a null parent works only
    // with attachToParent false.
    View root = inflater.inflate(R.layout.item_hotkey_article_small_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotkeyArticleSmallPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any child id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_recommend_small_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_recommend_small_cover_container;
      RoundFrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.layout_rcmd_footer;
      // findChildViewById returns whatever view has the id, and the assignment casts it to
      // RcmdFooter, so a view of another class with this id throws ClassCastException.
      RcmdFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Lookup order decides which id the error names. For example, with the footer present and
      // both the bottom line and the Space absent, id is left at recomend_new_bottom_line_smallp.
      id = R.id.recomend_new_bottom_line_smallp;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.sp_recommend_desc_top;
      Space descTop = ViewBindings.findChildViewById(rootView, id);
      if (descTop == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_above_desc;
      MyTextView aboveDesc = ViewBindings.findChildViewById(rootView, id);
      if (aboveDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_below_desc;
      MyTextView belowDesc = ViewBindings.findChildViewById(rootView, id);
      if (belowDesc == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_title;
      MyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_recommend_small_title_top;
      MyTextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      return new ItemHotkeyArticleSmallPicBinding((ConstraintLayout) rootView, layout, cover,
          coverContainer, footer, bottomLine, descTop, aboveDesc, belowDesc, title, titleTop);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
