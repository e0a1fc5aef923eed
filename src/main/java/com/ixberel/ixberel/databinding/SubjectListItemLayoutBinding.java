/*
 * Gives typed access to the views of a subject list item: a large rounded image, an image layout,
 * a tags layout, a page layout, six text views and a divider. inflate creates the item layout,
 * optionally adds it to a parent, and passes the new root to bind. bind finds each child by id in
 * a fixed order and builds the binding only when all of them are present. The root must be a
 * RelativeLayout and is stored both as rootView and as contentLayout.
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
import com.valdazo.tanke.widget.roundview.XRoundImageView;

public final class SubjectListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XRoundImageView bigImage;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * Holds the root view itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout pageLayout;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView writerText;

  @NonNull
  public final View divider;

  public SubjectListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull XRoundImageView bigImage, @NonNull LinearLayout imgLayout,
      @NonNull LinearLayout tagsLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout pageLayout, @NonNull TextView briefText,
      @NonNull TextView bottomText, @NonNull TextView commentCountText,
      @NonNull TextView likeCountText, @NonNull TextView titleText, @NonNull TextView writerText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.imgLayout = imgLayout;
    this.tagsLayout = tagsLayout;
    this.contentLayout = contentLayout;
    this.pageLayout = pageLayout;
    this.briefText = briefText;
    this.bottomText = bottomText;
    this.commentCountText = commentCountText;
    this.likeCountText = likeCountText;
    this.titleText = titleText;
    this.writerText = writerText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is manual, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subject_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectListItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The order of these lookups decides the reported id: if both the big image and the writer
      // text are missing, the message names iv_subject_list_item_bigimg, because it is checked
      // first and the block is left at once.
      id = R.id.iv_subject_list_item_bigimg;
      XRoundImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.ll_subject_img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.ll_subject_list_tags;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      // The cast sits after the first three lookups, so a root lacking iv_subject_list_item_bigimg
      // reports that id even if the root is not a RelativeLayout. A wrong root type throws
      // ClassCastException only once those three children are found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rl_subject_page;
      RelativeLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.tv_subject_list_item_brief;
      TextView briefText = ViewBindings.findChildViewById(rootView, id);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.tv_subject_list_item_buttom;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_subject_list_item_comment_count;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_subject_list_item_like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_subject_list_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_subject_list_item_writer;
      TextView writerText = ViewBindings.findChildViewById(rootView, id);
      if (writerText == null) {
        break missingId;
      }

      id = R.id.v_subject_list_item_dividLine;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView and contentLayout both receive the root, cast to RelativeLayout again.
      return new SubjectListItemLayoutBinding((RelativeLayout) rootView, bigImage, imgLayout,
          tagsLayout, contentLayout, pageLayout, briefText, bottomText, commentCountText,
          likeCountText, titleText, writerText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
