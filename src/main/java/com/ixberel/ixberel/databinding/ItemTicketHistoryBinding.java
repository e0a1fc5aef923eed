/*
 * Binds the item_ticket_history layout, whose root is a BadgeRelativeLayout, and includes a nested
 * binding for an included bottom bar layout. bind first finds the include and hands it to
 * MessageItemBottombarBinding.bind, then resolves the LinearLayout, the round head image and three
 * text views. The root is stored twice, as root and as rlMessageItem. A missing child ends binding
 * with an exception, so no partly filled instance is returned.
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
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemTicketHistoryBinding implements ViewBinding {
  @NonNull
  public final BadgeRelativeLayout root;

  @NonNull
  public final BadgeRelativeLayout rlMessageItem;

  /**
   * This field holds a binding rather than a view: callers reach the bar's own views through this
   * object, which is built from the view found under R.id.include_message_item_bottombar.
   */
  @NonNull
  public final MessageItemBottombarBinding includeMessageItemBottombar;

  @NonNull
  public final LinearLayout llMessageItem;

  @NonNull
  public final TextView messageCommentDescTextView;

  @NonNull
  public final RoundImageView messageCommentHeadImgView;

  @NonNull
  public final TextView messageCommentNameTextView;

  @NonNull
  public final TextView messageCommentTimeTextView;

  public ItemTicketHistoryBinding(@NonNull BadgeRelativeLayout root,
      @NonNull BadgeRelativeLayout rlMessageItem,
      @NonNull MessageItemBottombarBinding includeMessageItemBottombar,
      @NonNull LinearLayout llMessageItem, @NonNull TextView messageCommentDescTextView,
      @NonNull RoundImageView messageCommentHeadImgView,
      @NonNull TextView messageCommentNameTextView,
      @NonNull TextView messageCommentTimeTextView) {
    this.root = root;
    this.rlMessageItem = rlMessageItem;
    this.includeMessageItemBottombar = includeMessageItemBottombar;
    this.llMessageItem = llMessageItem;
    this.messageCommentDescTextView = messageCommentDescTextView;
    this.messageCommentHeadImgView = messageCommentHeadImgView;
    this.messageCommentNameTextView = messageCommentNameTextView;
    this.messageCommentTimeTextView = messageCommentTimeTextView;
  }

  @Override
  @NonNull
  public BadgeRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTicketHistoryBinding bind(@NonNull View rootView) {
    // The root doubles as rlMessageItem. Casting it here also means a root of another type fails
    // before any child lookup.
    BadgeRelativeLayout rlMessageItem = (BadgeRelativeLayout) rootView;

    int id;
    missingId:
    {
      id = R.id.include_message_item_bottombar;
      View includeMessageItemBottombar = ViewBindings.findChildViewById(rootView, id);
      if (includeMessageItemBottombar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the remaining lookups.
      // Whatever MessageItemBottombarBinding.bind does with that view therefore happens even if a
      // later lookup breaks out and the outer binding is never returned.
      MessageItemBottombarBinding binding_includeMessageItemBottombar = MessageItemBottombarBinding.bind(includeMessageItemBottombar);

      id = R.id.ll_message_item;
      LinearLayout llMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (llMessageItem == null) {
        break missingId;
      }

      id = R.id.message_comment_descTextView;
      TextView messageCommentDescTextView = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemTicketHistoryBinding((BadgeRelativeLayout) rootView, rlMessageItem,
          binding_includeMessageItemBottombar, llMessageItem, messageCommentDescTextView,
          messageCommentHeadImgView, messageCommentNameTextView, messageCommentTimeTextView);
    }
    // Reaching here means a break fired, and id names the first missing view in lookup order. The
    // include is looked up first, so a missing bottom bar is reported before any of the
    // message_comment views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the root is attached separately
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
