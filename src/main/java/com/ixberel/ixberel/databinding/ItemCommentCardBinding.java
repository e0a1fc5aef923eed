/*
 * Binds the views of the item_comment_card layout to typed fields for a comment card: avatar,
 * badge, gift, reply, like, operation, content, time and vote views. inflate creates the tree and,
 * if asked, attaches it to a parent, then calls bind. bind resolves 19 children by id in a fixed
 * order and stops at the first absent one with a NullPointerException naming it. The root
 * LinearLayout fills two fields, rootView and bodyLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.VoteCard;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemCommentCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same instance as bodyLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ImageView badge;

  /**
   * Not found by id: bind casts the root itself into this field.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmoticonTextView contentText;

  @NonNull
  public final ImageView giftBigIcon;

  @NonNull
  public final TextView giftDescText;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftNumText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView operationIcon;

  @NonNull
  public final LinearLayout operationLayout;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final VoteCard voteCard;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final LinearLayout zanLayout;

  @NonNull
  public final TextView zanNumText;

  /**
   * Parameters are grouped by view type (images, linear layouts, the relative layout, texts, then
   * the vote card), which differs from the field order. Positional callers must follow this list;
   * swapping two arguments of the same type would still compile but bind the wrong views.
   */
  public ItemCommentCardBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView avatar,
      @NonNull ImageView badge, @NonNull ImageView giftIcon, @NonNull ImageView giftBigIcon,
      @NonNull ImageView operationIcon, @NonNull ImageView replyIcon, @NonNull ImageView zanIcon,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout giftLayout,
      @NonNull LinearLayout operationLayout, @NonNull LinearLayout zanLayout,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout bottomBarLayout,
      @NonNull EmoticonTextView contentText, @NonNull TextView giftDescText,
      @NonNull TextView giftNumText, @NonNull TextView nicknameText, @NonNull TextView timeText,
      @NonNull TextView zanNumText, @NonNull VoteCard voteCard) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.bodyLayout = bodyLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.giftBigIcon = giftBigIcon;
    this.giftDescText = giftDescText;
    this.giftLayout = giftLayout;
    this.giftIcon = giftIcon;
    this.giftNumText = giftNumText;
    this.nicknameText = nicknameText;
    this.operationIcon = operationIcon;
    this.operationLayout = operationLayout;
    this.replyIcon = replyIcon;
    this.timeText = timeText;
    this.voteCard = voteCard;
    this.zanIcon = zanIcon;
    this.zanLayout = zanLayout;
    this.zanNumText = zanNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated layout itself, which bind
    // requires. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_comment_card, parent, false);
    // A true attachToParent with a null parent fails at addView, so the no-parent overload always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently attempted lookup, so the break path below reports the view
    // that was actually missing.
    missingId: {
      id = R.id.iv_comment_avatar;
      // The generic lookup result is cast to the variable's type on assignment. A view with this
      // id that is not a RoundImageView therefore throws ClassCastException here rather than
      // returning null.
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_comment_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.iv_comment_gift;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_gift_big;
      ImageView giftBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftBigIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_operation;
      ImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_reply;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_zan;
      ImageView zanIcon = ViewBindings.findChildViewById(rootView, id);
      if (zanIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup. A root that is not a LinearLayout throws
      // ClassCastException before any of the lookups below run.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = R.id.ll_comment_gift;
      LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.ll_comment_operation;
      LinearLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.ll_comment_zan;
      LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_comment_bottom_bar;
      RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      // Like the avatar, this is assigned to a custom type, so the view found under this id must
      // be an EmoticonTextView.
      EmoticonTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_comment_gift_desc;
      TextView giftDescText = ViewBindings.findChildViewById(rootView, id);
      if (giftDescText == null) {
        break missingId;
      }

      id = R.id.tv_comment_gift_num;
      TextView giftNumText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      id = R.id.tv_comment_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_comment_zan_num;
      TextView zanNumText = ViewBindings.findChildViewById(rootView, id);
      if (zanNumText == null) {
        break missingId;
      }

      id = R.id.vc_comment;
      // The final lookup. Construction happens only when all 19 children have been found.
      VoteCard voteCard = ViewBindings.findChildViewById(rootView, id);
      if (voteCard == null) {
        break missingId;
      }

      // bodyLayout is passed twice, first as the root and again as the bodyLayout field, so both
      // fields end up holding the root.
      return new ItemCommentCardBinding(bodyLayout, avatar, badge, giftIcon, giftBigIcon,
          operationIcon, replyIcon, zanIcon, bodyLayout, giftLayout, operationLayout, zanLayout,
          contentLayout, bottomBarLayout, contentText, giftDescText, giftNumText, nicknameText,
          timeText, zanNumText, voteCard);
    }
    // Only reached through a break. The message gives the full resource name of the first missing
    // id, for example a name ending in id/iv_comment_avatar when the avatar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
