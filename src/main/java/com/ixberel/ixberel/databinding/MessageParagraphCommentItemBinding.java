/*
 * Binds the message_paragraph_comment_item layout to eleven typed child views plus the root, which
 * is also stored a second time as rootLayout. Callers can call an inflate method, or pass an
 * existing view straight to bind; both paths end in bind. bind looks up each child in a fixed
 * order, casts the root, and calls the constructor. Lookups stop at the first absent ID, and that
 * resource's name goes into the NullPointerException message. Each lookup result is checked
 * against its declared type when assigned, so an ID that resolves to a view of another class fails
 * with ClassCastException instead.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class MessageParagraphCommentItemBinding implements ViewBinding {
  @NonNull
  public final BadgeRelativeLayout rootView;

  @NonNull
  public final View arrowView;

  @NonNull
  public final FrameLayout doubleAvatarLayout;

  /**
   * The three avatar images are all required, so bind fails if any one of them is absent, even if
   * the layout only ever shows some of them.
   */
  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final RoundImageView avatarBottomImage;

  @NonNull
  public final RoundImageView avatarTopImage;

  @NonNull
  public final LinearLayout descLayout;

  /**
   * This is the same object as rootView, cast once in bind and stored under a second name.
   */
  @NonNull
  public final BadgeRelativeLayout rootLayout;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final EmoticonTextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final EmoticonTextView descText;

  @NonNull
  public final TextView nicknameText;

  /**
   * Stores the references as given, with no checks. Presence checks happen only on the bind path,
   * so code calling this constructor directly must supply every view itself.
   */
  public MessageParagraphCommentItemBinding(@NonNull BadgeRelativeLayout rootView,
      @NonNull View arrowView, @NonNull FrameLayout doubleAvatarLayout,
      @NonNull RoundImageView avatarImage, @NonNull RoundImageView avatarBottomImage,
      @NonNull RoundImageView avatarTopImage, @NonNull LinearLayout descLayout,
      @NonNull BadgeRelativeLayout rootLayout, @NonNull TextView bookNameText,
      @NonNull EmoticonTextView contentText, @NonNull TextView dateText,
      @NonNull EmoticonTextView descText, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.doubleAvatarLayout = doubleAvatarLayout;
    this.avatarImage = avatarImage;
    this.avatarBottomImage = avatarBottomImage;
    this.avatarTopImage = avatarTopImage;
    this.descLayout = descLayout;
    this.rootLayout = rootLayout;
    this.bookNameText = bookNameText;
    this.contentText = contentText;
    this.dateText = dateText;
    this.descText = descText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public BadgeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageParagraphCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageParagraphCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same parent-sized root
    // whether or not attaching is requested. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.message_paragraph_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageParagraphCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: every break jumps to the throw below,
    // carrying the ID last written to id. For example, if arrow is present but fl_pc_double_avatar
    // is missing, the remaining nine lookups never run and only that ID is reported.
    missingId: {
      id = R.id.arrow;
      View arrowView = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.fl_pc_double_avatar;
      FrameLayout doubleAvatarLayout = ViewBindings.findChildViewById(rootView, R.id.fl_pc_double_avatar);
      if (doubleAvatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_pc_avatar;
      RoundImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.iv_pc_avatar);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_pc_avatar_bottom;
      RoundImageView avatarBottomImage = ViewBindings.findChildViewById(rootView, R.id.iv_pc_avatar_bottom);
      if (avatarBottomImage == null) {
        break missingId;
      }

      id = R.id.iv_pc_avatar_top;
      RoundImageView avatarTopImage = ViewBindings.findChildViewById(rootView, R.id.iv_pc_avatar_top);
      if (avatarTopImage == null) {
        break missingId;
      }

      id = R.id.ll_pc_desc;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, R.id.ll_pc_desc);
      if (descLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a BadgeRelativeLayout throws
      // ClassCastException here, before the book name, content, date, description and nickname
      // views are checked.
      BadgeRelativeLayout rootLayout = (BadgeRelativeLayout) rootView;

      id = R.id.tv_pc_book_name;
      TextView bookNameText = ViewBindings.findChildViewById(rootView, R.id.tv_pc_book_name);
      if (bookNameText == null) {
        break missingId;
      }

      id = R.id.tv_pc_content;
      EmoticonTextView contentText = ViewBindings.findChildViewById(rootView, R.id.tv_pc_content);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_pc_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, R.id.tv_pc_date);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_pc_desc;
      EmoticonTextView descText = ViewBindings.findChildViewById(rootView, R.id.tv_pc_desc);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_pc_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, R.id.tv_pc_nickname);
      if (nicknameText == null) {
        break missingId;
      }

      return new MessageParagraphCommentItemBinding((BadgeRelativeLayout) rootView, arrowView,
          doubleAvatarLayout, avatarImage, avatarBottomImage, avatarTopImage, descLayout,
          rootLayout, bookNameText, contentText, dateText, descText, nicknameText);
    }
    // getResourceName returns the full package:type/entry form. A missing tv_pc_date therefore
    // yields a message ending in id/tv_pc_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
