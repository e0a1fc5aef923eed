/*
 * Holds typed references to the views of the message_comment_item layout, so callers can reach its
 * header image, name, time, description, book-name text and nested bottom bar without repeated
 * lookups. Both inflate overloads create the layout and hand the root to bind. bind finds every
 * required child by id, binds the included bottom bar through MessageItemBottombarBinding, and
 * returns a new instance; a missing child ends in a NullPointerException naming its id. The root
 * view doubles as badgeLayout, so both fields hold the same object, and getRoot returns it as a
 * BadgeRelativeLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MessageCommentItemBinding implements ViewBinding {
  @NonNull
  public final BadgeRelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final BadgeRelativeLayout badgeLayout;

  /**
   * Binding for the included bottom bar, built by MessageItemBottombarBinding.bind on the view
   * found under include_message_item_bottombar; its fields point into this item's own view tree.
   */
  @NonNull
  public final MessageItemBottombarBinding includeMessageItemBottombar;

  @NonNull
  public final LinearLayout llMessageItem;

  @NonNull
  public final EmoticonTextView messageCommentDescTextView;

  @NonNull
  public final RoundImageView messageCommentHeadImgView;

  @NonNull
  public final TextView messageCommentNameTextView;

  @NonNull
  public final TextView messageCommentTimeTextView;

  @NonNull
  public final TextView tvPcBookName;

  public MessageCommentItemBinding(@NonNull BadgeRelativeLayout rootView,
      @NonNull BadgeRelativeLayout badgeLayout,
      @NonNull MessageItemBottombarBinding includeMessageItemBottombar,
      @NonNull LinearLayout llMessageItem, @NonNull EmoticonTextView messageCommentDescTextView,
      @NonNull RoundImageView messageCommentHeadImgView,
      @NonNull TextView messageCommentNameTextView, @NonNull TextView messageCommentTimeTextView,
      @NonNull TextView tvPcBookName) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.includeMessageItemBottombar = includeMessageItemBottombar;
    this.llMessageItem = llMessageItem;
    this.messageCommentDescTextView = messageCommentDescTextView;
    this.messageCommentHeadImgView = messageCommentHeadImgView;
    this.messageCommentNameTextView = messageCommentNameTextView;
    this.messageCommentTimeTextView = messageCommentTimeTextView;
    this.tvPcBookName = tvPcBookName;
  }

  @Override
  @NonNull
  public BadgeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the inflater does not apply the layout_* attributes on the
    // item's root; use the three-argument form when the item will sit inside a list or other
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the item's own root rather than the
    // parent, while passing parent still lets it supply layout params. When attachToParent is true
    // the view is added afterwards by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.message_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCommentItemBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      // The root is cast, not looked up, so a layout whose root is not a BadgeRelativeLayout fails
      // here with ClassCastException before any child check.
      BadgeRelativeLayout badgeLayout = (BadgeRelativeLayout) rootView;

      // id always holds the last id tried, so after a break it names the view that was missing.
      // Lookups run in this order, so if both ll_message_item and tv_pc_book_name are absent, only
      // ll_message_item is reported.
      id = R.id.include_message_item_bottombar;
      View includeMessageItemBottombar = ViewBindings.findChildViewById(rootView, id);
      if (includeMessageItemBottombar == null) {
        break missingId;
      }
      // Binding the include can itself throw for a child missing inside the bottom bar, and it
      // needs the included root to be a RelativeLayout.
      MessageItemBottombarBinding binding_includeMessageItemBottombar = MessageItemBottombarBinding.bind(includeMessageItemBottombar);

      id = R.id.ll_message_item;
      LinearLayout llMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (llMessageItem == null) {
        break missingId;
      }

      id = R.id.message_comment_descTextView;
      EmoticonTextView messageCommentDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentDescTextView == null) {
        break missingId;
      }

      id = R.id.message_comment_headImgView;
      RoundImageView messageCommentHeadImgView = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentHeadImgView == null) {
        break missingId;
      }

      id = R.id.message_comment_nameTextView;
      TextView messageCommentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentNameTextView == null) {
        break missingId;
      }

      id = R.id.message_comment_timeTextView;
      TextView messageCommentTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageCommentTimeTextView == null) {
        break missingId;
      }

      id = R.id.tv_pc_book_name;
      TextView tvPcBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvPcBookName == null) {
        break missingId;
      }

      return new MessageCommentItemBinding((BadgeRelativeLayout) rootView, badgeLayout,
          binding_includeMessageItemBottombar, llMessageItem, messageCommentDescTextView,
          messageCommentHeadImgView, messageCommentNameTextView, messageCommentTimeTextView,
          tvPcBookName);
    }
    // getResourceName turns the numeric id into a full name, such as
    // com.ixberel.ixberel:id/ll_message_item, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
