/*
 * Binds the item_dialog_card layout. inflate builds the view tree from that layout and hands it to
 * bind, which finds seven required children by id. It stores them with the root in final fields of
 * a new instance. The root must be a LinearLayout and every lookup must succeed, or bind throws
 * instead of returning a partial binding.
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
import com.valdazo.tanke.ui.topic.ItemCardFooter;
import com.valdazo.tanke.widget.CustomScaleImageView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemDialogCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCardFooter dialogFooter;

  @NonNull
  public final ImageView ivDialogCornerMark;

  @NonNull
  public final CustomScaleImageView ivDialogCover;

  @NonNull
  public final LinearLayout llDialogContent;

  /**
   * Holds the same LinearLayout as rootView; bind fills both from its one argument.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundFrameLayout rflDialogCover;

  @NonNull
  public final TextView tvDialogDesc;

  @NonNull
  public final TextView tvDialogTitle;

  public ItemDialogCardBinding(@NonNull LinearLayout rootView, @NonNull ItemCardFooter dialogFooter,
      @NonNull ImageView ivDialogCornerMark, @NonNull CustomScaleImageView ivDialogCover,
      @NonNull LinearLayout llDialogContent, @NonNull LinearLayout root,
      @NonNull RoundFrameLayout rflDialogCover, @NonNull TextView tvDialogDesc,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dialogFooter = dialogFooter;
    this.ivDialogCornerMark = ivDialogCornerMark;
    this.ivDialogCover = ivDialogCover;
    this.llDialogContent = llDialogContent;
    this.root = root;
    this.rflDialogCover = rflDialogCover;
    this.tvDialogDesc = tvDialogDesc;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // type without adding the view. Were it true, inflate would return parent, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_dialog_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id still set to the lookup that failed, so the code after it
    // can name that view; a full run returns from inside the block.
    missingId: {
      id = R.id.dialog_footer;
      ItemCardFooter dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      id = R.id.iv_dialog_corner_mark;
      ImageView ivDialogCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCornerMark == null) {
        break missingId;
      }

      id = R.id.iv_dialog_cover;
      CustomScaleImageView ivDialogCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogCover == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a rootView that is not a LinearLayout throws
      // ClassCastException here, after the first four lookups have passed.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rfl_dialog_cover;
      RoundFrameLayout rflDialogCover = ViewBindings.findChildViewById(rootView, id);
      if (rflDialogCover == null) {
        break missingId;
      }

      id = R.id.tv_dialog_desc;
      TextView tvDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new ItemDialogCardBinding((LinearLayout) rootView, dialogFooter, ivDialogCornerMark,
          ivDialogCover, llDialogContent, root, rflDialogCover, tvDialogDesc, tvDialogTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_dialog_desc is reported
    // as "Missing required view with ID: <package>:id/tv_dialog_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
