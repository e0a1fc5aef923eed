/*
 * Binds the views of an ItemCommentCard layout to the card's fields and routes clicks on five of
 * them to the card's single onViewClicked handler. The constructor looks up each id under the
 * source view. Ids that carry a click handler are required and are kept in this object's View
 * fields. The remaining ids are optional and may leave their target field null. unbind reverses
 * the work: it nulls every bound field, removes the five listeners and clears target, so it can
 * run only once after construction.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the card and the clickable views so that unbind can later undo exactly what the
 * constructor set up.
 */
public class ItemCommentCard_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the bindings as
   * already released.
   */
  public ItemCommentCard target;

  /**
   * Each clickable view is stored here because unbind nulls the card's own fields before it
   * detaches the listeners.
   */
  public View avatarView;

  public View nicknameView;

  public View operationView;

  public View replyView;

  public View zanView;

  @UiThread
  public ItemCommentCard_ViewBinding(ItemCommentCard target) {
    // The card is its own root view, so it also serves as the source that ids are searched under.
    this(target, target);
  }

  @UiThread
  public ItemCommentCard_ViewBinding(final ItemCommentCard target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar' and method 'onViewClicked'");
    // castView checks that the found view is a RoundImageView before it is stored in the card.
    target.ivCommentAvatar = Utils.castView(view, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", RoundImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap reaches the card only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same handler, so onViewClicked must tell the sources apart
        // by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_nickname, "field 'tvCommentNickname' and method 'onViewClicked'");
    target.tvCommentNickname = Utils.castView(view, R.id.tv_comment_nickname, "field 'tvCommentNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Optional lookup: if the layout has no such id the field stays null, so card code must
    // null-check it.
    target.ivCommentBadge = Utils.findOptionalViewAsType(source, R.id.iv_comment_badge, "field 'ivCommentBadge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_operation, "field 'ivCommentOperation' and method 'onViewClicked'");
    target.ivCommentOperation = Utils.castView(view, R.id.iv_comment_operation, "field 'ivCommentOperation'", ImageView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentContent = Utils.findOptionalViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", EmoticonTextView.class);
    target.tvCommentTime = Utils.findOptionalViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_reply, "field 'ivCommentReply' and method 'onViewClicked'");
    target.ivCommentReply = Utils.castView(view, R.id.iv_comment_reply, "field 'ivCommentReply'", ImageView.class);
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentZanNum = Utils.findOptionalViewAsType(source, R.id.tv_comment_zan_num, "field 'tvCommentZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_zan, "field 'ivCommentZan' and method 'onViewClicked'");
    target.ivCommentZan = Utils.castView(view, R.id.iv_comment_zan, "field 'ivCommentZan'", ImageView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCommentCardView = Utils.findOptionalViewAsType(source, R.id.ll_comment_card_view, "field 'llCommentCardView'", LinearLayout.class);
    target.llContent = Utils.findOptionalViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llCommentZan = Utils.findOptionalViewAsType(source, R.id.ll_comment_zan, "field 'llCommentZan'", LinearLayout.class);
    target.rlCommentBottomBar = Utils.findOptionalViewAsType(source, R.id.rl_comment_bottom_bar, "field 'rlCommentBottomBar'", RelativeLayout.class);
    target.llCommentGift = Utils.findOptionalViewAsType(source, R.id.ll_comment_gift, "field 'llCommentGift'", LinearLayout.class);
    target.tvCommentGiftDesc = Utils.findOptionalViewAsType(source, R.id.tv_comment_gift_desc, "field 'tvCommentGiftDesc'", TextView.class);
    target.tvCommentGiftNum = Utils.findOptionalViewAsType(source, R.id.tv_comment_gift_num, "field 'tvCommentGiftNum'", TextView.class);
    target.ivCommentGift = Utils.findOptionalViewAsType(source, R.id.iv_comment_gift, "field 'ivCommentGift'", ImageView.class);
    target.ivCommentGiftBig = Utils.findOptionalViewAsType(source, R.id.iv_comment_gift_big, "field 'ivCommentGiftBig'", ImageView.class);
    // voteCard is optional like the other non-clickable views, so cards whose layout lacks the
    // vote view still bind.
    target.voteCard = Utils.findOptionalViewAsType(source, R.id.vc_comment, "field 'voteCard'", VoteCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCommentCard target = this.target;
    // A second unbind, or an unbind after a failed constructor, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call is rejected even if one of the steps below
    // throws.
    this.target = null;

    // Nulling the fields drops the card's references to views that may no longer be on screen.
    target.ivCommentAvatar = null;
    target.tvCommentNickname = null;
    target.ivCommentBadge = null;
    target.ivCommentOperation = null;
    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.ivCommentReply = null;
    target.tvCommentZanNum = null;
    target.ivCommentZan = null;
    target.llCommentCardView = null;
    target.llContent = null;
    target.llCommentZan = null;
    target.rlCommentBottomBar = null;
    target.llCommentGift = null;
    target.tvCommentGiftDesc = null;
    target.tvCommentGiftNum = null;
    target.ivCommentGift = null;
    target.ivCommentGiftBig = null;
    target.voteCard = null;

    // Removing each listener breaks the link from the view back to the card, because every
    // listener captures target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    zanView.setOnClickListener(null);
    zanView = null;
  }
}
