/*
 * Holds typed references to the views of R.layout.detail_comment_item so callers need no repeated
 * lookups. Both inflate methods build the view tree and pass it to bind, which resolves six child
 * ids in a fixed order and only then calls the constructor. bind can also be called on a tree
 * inflated elsewhere. If any required id is absent, bind throws and no instance is created.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.comment.DetailCommentCountButton;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class DetailCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailCommentCountButton btnDetailCommentLike;

  @NonNull
  public final Button btnDetailCommentName;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EmoticonTextView detailCommentDesc;

  @NonNull
  public final RoundImageView ivDetailCommentHead;

  @NonNull
  public final TextView tvCommentText;

  @NonNull
  public final TextView tvDetailCommentTime;

  public DetailCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailCommentCountButton btnDetailCommentLike, @NonNull Button btnDetailCommentName,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EmoticonTextView detailCommentDesc,
      @NonNull RoundImageView ivDetailCommentHead, @NonNull TextView tvCommentText,
      @NonNull TextView tvDetailCommentTime) {
    this.rootView = rootView;
    this.btnDetailCommentLike = btnDetailCommentLike;
    this.btnDetailCommentName = btnDetailCommentName;
    this.constraintLayout2 = constraintLayout2;
    this.detailCommentDesc = detailCommentDesc;
    this.ivDetailCommentHead = ivDetailCommentHead;
    this.tvCommentText = tvCommentText;
    this.tvDetailCommentTime = tvDetailCommentTime;
  }

  /**
   * Returns the ConstraintLayout type instead of the plain View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes get no parent-generated params and the root
   * is not attached; the caller must add it to a container.
   */
  @NonNull
  public static DetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that the parent only supplies layout params and the call returns
   * the inflated root, not the parent; the root is then added by hand when attachToParent is true.
   */
  @NonNull
  public static DetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view. For example, if only tv_comment_text is absent, the message names it.
    missingId: {
      id = R.id.btn_detail_comment_like;
      DetailCommentCountButton btnDetailCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCommentLike == null) {
        break missingId;
      }

      id = R.id.btn_detail_comment_name;
      Button btnDetailCommentName = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailCommentName == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the root is taken directly, and
      // constraintLayout2 and rootView become the same object.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.detail_comment_desc;
      EmoticonTextView detailCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailCommentDesc == null) {
        break missingId;
      }

      id = R.id.iv_detail_comment_head;
      RoundImageView ivDetailCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailCommentHead == null) {
        break missingId;
      }

      id = R.id.tv_comment_text;
      TextView tvCommentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentText == null) {
        break missingId;
      }

      id = R.id.tv_detail_comment_time;
      TextView tvDetailCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCommentTime == null) {
        break missingId;
      }

      return new DetailCommentItemBinding((ConstraintLayout) rootView, btnDetailCommentLike,
          btnDetailCommentName, constraintLayout2, detailCommentDesc, ivDetailCommentHead,
          tvCommentText, tvDetailCommentTime);
    }
    // Converts the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
