/*
 * Binds a list-item layout with a RelativeLayout root and twenty-two required child views: six
 * image views, four linear layouts, one relative layout, ten text views and one plain view. bind
 * resolves them in the order shown below, stops at the first absent id and throws with that id's
 * resource name. Only when every lookup succeeds does it build the binding. The root is stored
 * twice, as root and as itemLayout, so code touching either field is acting on the same view
 * object.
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

/**
 * A view binding for the {@code ranks_article_item} layout.
 */
public final class RanksArticleItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object again as itemLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView clickCountIcon;

  @NonNull
  public final ImageView commentCountIcon;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final ImageView likeCountIcon;

  @NonNull
  public final ImageView readCountIcon;

  @NonNull
  public final ImageView ticketCountIcon;

  @NonNull
  public final LinearLayout articleDescLayout;

  @NonNull
  public final LinearLayout ranksArticleInfoLayout;

  @NonNull
  public final LinearLayout ranksAudioInfoLayout;

  @NonNull
  public final LinearLayout ranksTicketInfoLayout;

  @NonNull
  public final RelativeLayout numberShapeLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this reference is identical to
   * root and is always present once the cast succeeds.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView readCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView audioClickCountText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView rankVoteText;

  @NonNull
  public final TextView ticketCountText;

  @NonNull
  public final View bottomLine;

  /**
   * Parameter order must match the argument order in bind. Many adjacent parameters share a type,
   * so swapping two TextView arguments would still compile and would silently store the wrong
   * views in the fields.
   */
  public RanksArticleItemBinding(@NonNull RelativeLayout root, @NonNull ImageView clickCountIcon,
      @NonNull ImageView commentCountIcon, @NonNull ImageView durationIcon,
      @NonNull ImageView likeCountIcon, @NonNull ImageView readCountIcon,
      @NonNull ImageView ticketCountIcon, @NonNull LinearLayout articleDescLayout,
      @NonNull LinearLayout ranksArticleInfoLayout, @NonNull LinearLayout ranksAudioInfoLayout,
      @NonNull LinearLayout ranksTicketInfoLayout, @NonNull RelativeLayout numberShapeLayout,
      @NonNull RelativeLayout itemLayout, @NonNull TextView commentCountText,
      @NonNull TextView likeCountText, @NonNull TextView nicknameText,
      @NonNull TextView readCountText, @NonNull TextView titleText,
      @NonNull TextView audioClickCountText, @NonNull TextView durationText,
      @NonNull TextView numberText, @NonNull TextView rankVoteText,
      @NonNull TextView ticketCountText, @NonNull View bottomLine) {
    this.root = root;
    this.clickCountIcon = clickCountIcon;
    this.commentCountIcon = commentCountIcon;
    this.durationIcon = durationIcon;
    this.likeCountIcon = likeCountIcon;
    this.readCountIcon = readCountIcon;
    this.ticketCountIcon = ticketCountIcon;
    this.articleDescLayout = articleDescLayout;
    this.ranksArticleInfoLayout = ranksArticleInfoLayout;
    this.ranksAudioInfoLayout = ranksAudioInfoLayout;
    this.ranksTicketInfoLayout = ranksTicketInfoLayout;
    this.numberShapeLayout = numberShapeLayout;
    this.itemLayout = itemLayout;
    this.commentCountText = commentCountText;
    this.likeCountText = likeCountText;
    this.nicknameText = nicknameText;
    this.readCountText = readCountText;
    this.titleText = titleText;
    this.audioClickCountText = audioClickCountText;
    this.durationText = durationText;
    this.numberText = numberText;
    this.rankVoteText = rankVoteText;
    this.ticketCountText = ticketCountText;
    this.bottomLine = bottomLine;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The one-argument form passes no parent, so the root receives no container layout params and is
   * not attached.
   */
  @NonNull
  public static RanksArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RanksArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching happens afterwards by hand, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ranks_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RanksArticleItemBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing child view.
    int id;
    // Lookups run in a fixed order: six image views, four linear layouts, the number-shape layout,
    // ten text views, and finally the bottom line. With iv_duration and tv_number both absent, the
    // checks stop at iv_duration and the message names that id alone.
    missingId: {
      id = R.id.iv_clickCount;
      ImageView clickCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_commetCount;
      ImageView commentCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.iv_likeCount;
      ImageView likeCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_readCount;
      ImageView readCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (readCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_ticketCount;
      ImageView ticketCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountIcon == null) {
        break missingId;
      }

      id = R.id.ll_article_des;
      LinearLayout articleDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleDescLayout == null) {
        break missingId;
      }

      id = R.id.ll_ranks_article_info_layout;
      LinearLayout ranksArticleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ranksArticleInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_ranks_audio_info_layout;
      LinearLayout ranksAudioInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ranksAudioInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_ranks_ticket_info_layout;
      LinearLayout ranksTicketInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ranksTicketInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_number_shape;
      RelativeLayout numberShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberShapeLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before any text-view lookup runs. Because id is not updated here, this
      // step can never be the one named as missing.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_article_commentCount;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_article_likeCount;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_article_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_article_readCount;
      TextView readCountText = ViewBindings.findChildViewById(rootView, id);
      if (readCountText == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_audio_clickCount;
      TextView audioClickCountText = ViewBindings.findChildViewById(rootView, id);
      if (audioClickCountText == null) {
        break missingId;
      }

      id = R.id.tv_duration_time;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_rank_vote;
      TextView rankVoteText = ViewBindings.findChildViewById(rootView, id);
      if (rankVoteText == null) {
        break missingId;
      }

      id = R.id.tv_ticket_ticketCount;
      TextView ticketCountText = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountText == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all twenty-two child ids resolved
      // to non-null views.
      id = R.id.v_article_bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root is cast again for the root field; both casts see the same object, so root and
      // itemLayout end up as the same reference.
      return new RanksArticleItemBinding((RelativeLayout) rootView, clickCountIcon,
          commentCountIcon, durationIcon, likeCountIcon, readCountIcon, ticketCountIcon,
          articleDescLayout, ranksArticleInfoLayout, ranksAudioInfoLayout, ranksTicketInfoLayout,
          numberShapeLayout, itemLayout, commentCountText, likeCountText, nicknameText,
          readCountText, titleText, audioClickCountText, durationText, numberText, rankVoteText,
          ticketCountText, bottomLine);
    }
    // Reached only through a break, so id holds the value assigned just before the failed lookup;
    // getResourceName converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
