/*
 * Holds the ConstraintLayout root of the morereply_item layout and seven child views: a Button, an
 * EmoticonTextView, four ImageViews (one of them a RoundImageView) and a TextView. inflate creates
 * the tree and passes it to bind. bind finds the children by id in a fixed order and throws a
 * NullPointerException naming the first absent one. The root fills two fields, rootView and
 * clDetailReplyContainer, which point at the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class MorereplyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDetailReplyName;

  @NonNull
  public final ConstraintLayout clDetailReplyContainer;

  @NonNull
  public final EmoticonTextView detailReplyDesc;

  @NonNull
  public final ImageView ivDetailReplyAuthorIcon;

  @NonNull
  public final ImageView ivDetailReplyAuthorTypeIcon;

  @NonNull
  public final RoundImageView ivDetailReplyHead;

  @NonNull
  public final ImageView ivDetailReplyOfficialIcon;

  /**
   * A TextView: bind assigns the iv_detail_reply_time lookup to a TextView variable, so the layout
   * must give that id a TextView or a subclass.
   */
  @NonNull
  public final TextView ivDetailReplyTime;

  /**
   * Arguments follow the field order. bind passes the root both as rootView and as
   * clDetailReplyContainer.
   */
  public MorereplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDetailReplyName, @NonNull ConstraintLayout clDetailReplyContainer,
      @NonNull EmoticonTextView detailReplyDesc, @NonNull ImageView ivDetailReplyAuthorIcon,
      @NonNull ImageView ivDetailReplyAuthorTypeIcon, @NonNull RoundImageView ivDetailReplyHead,
      @NonNull ImageView ivDetailReplyOfficialIcon, @NonNull TextView ivDetailReplyTime) {
    this.rootView = rootView;
    this.btnDetailReplyName = btnDetailReplyName;
    this.clDetailReplyContainer = clDetailReplyContainer;
    this.detailReplyDesc = detailReplyDesc;
    this.ivDetailReplyAuthorIcon = ivDetailReplyAuthorIcon;
    this.ivDetailReplyAuthorTypeIcon = ivDetailReplyAuthorTypeIcon;
    this.ivDetailReplyHead = ivDetailReplyHead;
    this.ivDetailReplyOfficialIcon = ivDetailReplyOfficialIcon;
    this.ivDetailReplyTime = ivDetailReplyTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorereplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorereplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only. addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.morereply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorereplyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_detail_reply_name;
      Button btnDetailReplyName = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailReplyName == null) {
        break missingId;
      }

      // The cast follows the first lookup, so a non-ConstraintLayout root that contains
      // btn_detail_reply_name fails with ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout clDetailReplyContainer = (ConstraintLayout) rootView;

      id = R.id.detail_reply_desc;
      EmoticonTextView detailReplyDesc = ViewBindings.findChildViewById(rootView, id);
      if (detailReplyDesc == null) {
        break missingId;
      }

      id = R.id.iv_detail_reply_author_icon;
      ImageView ivDetailReplyAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailReplyAuthorIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_reply_author_type_icon;
      ImageView ivDetailReplyAuthorTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailReplyAuthorTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_reply_head;
      RoundImageView ivDetailReplyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailReplyHead == null) {
        break missingId;
      }

      id = R.id.iv_detail_reply_official_icon;
      ImageView ivDetailReplyOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailReplyOfficialIcon == null) {
        break missingId;
      }

      id = R.id.iv_detail_reply_time;
      TextView ivDetailReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailReplyTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The second cast of rootView repeats one
      // that already passed.
      return new MorereplyItemBinding((ConstraintLayout) rootView, btnDetailReplyName,
          clDetailReplyContainer, detailReplyDesc, ivDetailReplyAuthorIcon,
          ivDetailReplyAuthorTypeIcon, ivDetailReplyHead, ivDetailReplyOfficialIcon,
          ivDetailReplyTime);
    }
    // Example: a tree that satisfies the first four lookups but lacks iv_detail_reply_head leaves
    // id set to that resource, and its full name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
