/*
 * Gives typed access to the views of the main_attention_dialog layout, whose ConstraintLayout root
 * holds a cover and a label image, header and footer item views, a spacer, a tag layout, title and
 * description text, and a shadow view. The inflate overloads build that layout and pass its root
 * to bind, which looks up all nine children by id in a fixed order. bind returns a binding only
 * when every child is found; otherwise it throws a NullPointerException naming the first missing
 * id. The fields reference the inflated views themselves, so setting text or images through them
 * changes that view tree.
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

public final class MainAttentionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAttentionDialogCover;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final AttentionItemFooter footer;

  @NonNull
  public final AttentionItemHeader header;

  @NonNull
  public final Space spaceAttentionDialog;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View shadowView;

  /**
   * Parameter names follow the layout ids, while several fields use shorter names:
   * ivAttentionDialogLabel is kept as labelImage and the two layout parameters as footer and
   * header. taglayoutAttentionDialog becomes tagLayout, the two text views become descText and
   * titleText, and vAttentionDialogShadow becomes shadowView.
   */
  public MainAttentionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAttentionDialogCover, @NonNull ImageView ivAttentionDialogLabel,
      @NonNull AttentionItemFooter layoutDialogAttentionFooter,
      @NonNull AttentionItemHeader layoutDialogAttentionHeader,
      @NonNull Space spaceAttentionDialog, @NonNull TagLayout taglayoutAttentionDialog,
      @NonNull TextView tvAttentionDialogDesc, @NonNull TextView tvAttentionDialogTitle,
      @NonNull View vAttentionDialogShadow) {
    this.rootView = rootView;
    this.ivAttentionDialogCover = ivAttentionDialogCover;
    this.labelImage = ivAttentionDialogLabel;
    this.footer = layoutDialogAttentionFooter;
    this.header = layoutDialogAttentionHeader;
    this.spaceAttentionDialog = spaceAttentionDialog;
    this.tagLayout = taglayoutAttentionDialog;
    this.descText = tvAttentionDialogDesc;
    this.titleText = tvAttentionDialogTitle;
    this.shadowView = vAttentionDialogShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAttentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes are not turned into
    // LayoutParams, and the returned view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAttentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets LayoutParams of parent's type.
    // Attaching is left to addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.main_attention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAttentionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_attention_dialog_cover;
      // findChildViewById searches the root's children and their subtrees and returns null when no
      // view has the id. The generic result is cast on assignment, so a view of another type
      // throws ClassCastException.
      ImageView ivAttentionDialogCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionDialogCover == null) {
        break missingId;
      }

      id = R.id.iv_attention_dialog_label;
      ImageView ivAttentionDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionDialogLabel == null) {
        break missingId;
      }

      id = R.id.layout_dialog_attention_footer;
      AttentionItemFooter layoutDialogAttentionFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogAttentionFooter == null) {
        break missingId;
      }

      id = R.id.layout_dialog_attention_header;
      AttentionItemHeader layoutDialogAttentionHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogAttentionHeader == null) {
        break missingId;
      }

      id = R.id.space_attention_dialog;
      Space spaceAttentionDialog = ViewBindings.findChildViewById(rootView, id);
      if (spaceAttentionDialog == null) {
        break missingId;
      }

      id = R.id.taglayout_attention_dialog;
      TagLayout taglayoutAttentionDialog = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutAttentionDialog == null) {
        break missingId;
      }

      id = R.id.tv_attention_dialog_desc;
      TextView tvAttentionDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_attention_dialog_title;
      TextView tvAttentionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_attention_dialog_shadow;
      View vAttentionDialogShadow = ViewBindings.findChildViewById(rootView, id);
      if (vAttentionDialogShadow == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new MainAttentionDialogBinding((ConstraintLayout) rootView, ivAttentionDialogCover,
          ivAttentionDialogLabel, layoutDialogAttentionFooter, layoutDialogAttentionHeader,
          spaceAttentionDialog, taglayoutAttentionDialog, tvAttentionDialogDesc,
          tvAttentionDialogTitle, vAttentionDialogShadow);
    }
    // getResourceName gives "package:type/entry". For example, a missing description view is
    // reported as "com.ixberel.ixberel:id/tv_attention_dialog_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
