/*
 * Binds fragment_send_ticket_fragment, a RelativeLayout whose subtree holds image, text, layout
 * and divider views plus an ArticleDonationItem, and exposes them as public final fields. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up twenty-six children
 * by id one after another and stops at the first absent one, throwing with that id's resource
 * name. When every lookup succeeds, bind hands the found views and the root itself to the
 * constructor by position, so the argument order in bind, not the names of its locals, decides
 * which view lands in which field.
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
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;

public final class FragmentSendTicketFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView alreadyReceiveDivide;

  @NonNull
  public final ImageView alreadyReceiveUnit;

  @NonNull
  public final ImageView rankDivide;

  @NonNull
  public final ImageView rankUnit;

  /**
   * Set from the view with id ll_send_ticket_user_part.
   */
  @NonNull
  public final LinearLayout ticketAuthor;

  @NonNull
  public final LinearLayout ticketMessage;

  /**
   * Holds the root RelativeLayout itself: bind passes its cast root in this constructor position,
   * so this field and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout ticketMessageLayout;

  /**
   * Set from the view with id rl_ticket_finish_part.
   */
  @NonNull
  public final RelativeLayout ticketRankPart;

  /**
   * Set from the view with id rl_ticket_message. bind keeps it in a local named
   * ticketMessageLayout, but the argument order places it here.
   */
  @NonNull
  public final RelativeLayout ticketRankPartOne;

  /**
   * Set from the view with id rl_ticket_receive_part. bind's local for it is named
   * ticketRankPartOne, but the argument order places it in this field.
   */
  @NonNull
  public final RelativeLayout ticketRankPartTwo;

  @NonNull
  public final TextView tvSendTicket;

  @NonNull
  public final TextView tvSendTicketAlreadyReceive;

  @NonNull
  public final TextView tvSendTicketAlreadyReceiveTitle;

  @NonNull
  public final TextView tvSendTicketAuthor;

  @NonNull
  public final TextView tvSendTicketHowToGetTicket;

  @NonNull
  public final TextView tvSendTicketLookRanks;

  @NonNull
  public final TextView tvSendTicketRank;

  @NonNull
  public final TextView tvSendTicketRankTitle;

  @NonNull
  public final TextView tvSendTicketResidueTime;

  @NonNull
  public final TextView tvSendTicketSurplusTicket;

  @NonNull
  public final TextView tvTicketExplain;

  @NonNull
  public final TextView tvVoteTicketCount;

  @NonNull
  public final View viewDivideLineOne;

  @NonNull
  public final View viewDivideLineTwo;

  @NonNull
  public final View vPointOne;

  @NonNull
  public final View vPointTwo;

  /**
   * The one widget of a custom class here. Like every lookup in bind, the generic result is cast
   * on assignment, so a view of another class under its id fails with a ClassCastException.
   */
  @NonNull
  public final ArticleDonationItem voteTickHorizenIconView;

  public FragmentSendTicketFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alreadyReceiveDivide, @NonNull ImageView alreadyReceiveUnit,
      @NonNull ImageView rankDivide, @NonNull ImageView rankUnit,
      @NonNull LinearLayout ticketAuthor, @NonNull LinearLayout ticketMessage,
      @NonNull RelativeLayout ticketMessageLayout, @NonNull RelativeLayout ticketRankPart,
      @NonNull RelativeLayout ticketRankPartOne, @NonNull RelativeLayout ticketRankPartTwo,
      @NonNull TextView tvSendTicket, @NonNull TextView tvSendTicketAlreadyReceive,
      @NonNull TextView tvSendTicketAlreadyReceiveTitle, @NonNull TextView tvSendTicketAuthor,
      @NonNull TextView tvSendTicketHowToGetTicket, @NonNull TextView tvSendTicketLookRanks,
      @NonNull TextView tvSendTicketRank, @NonNull TextView tvSendTicketRankTitle,
      @NonNull TextView tvSendTicketResidueTime, @NonNull TextView tvSendTicketSurplusTicket,
      @NonNull TextView tvTicketExplain, @NonNull TextView tvVoteTicketCount,
      @NonNull View viewDivideLineOne, @NonNull View viewDivideLineTwo, @NonNull View vPointOne,
      @NonNull View vPointTwo, @NonNull ArticleDonationItem voteTickHorizenIconView) {
    // The constructor only stores references and checks nothing. Code that calls it directly
    // instead of through bind must supply non-null views itself.
    this.rootView = rootView;
    this.alreadyReceiveDivide = alreadyReceiveDivide;
    this.alreadyReceiveUnit = alreadyReceiveUnit;
    this.rankDivide = rankDivide;
    this.rankUnit = rankUnit;
    this.ticketAuthor = ticketAuthor;
    this.ticketMessage = ticketMessage;
    this.ticketMessageLayout = ticketMessageLayout;
    this.ticketRankPart = ticketRankPart;
    this.ticketRankPartOne = ticketRankPartOne;
    this.ticketRankPartTwo = ticketRankPartTwo;
    this.tvSendTicket = tvSendTicket;
    this.tvSendTicketAlreadyReceive = tvSendTicketAlreadyReceive;
    this.tvSendTicketAlreadyReceiveTitle = tvSendTicketAlreadyReceiveTitle;
    this.tvSendTicketAuthor = tvSendTicketAuthor;
    this.tvSendTicketHowToGetTicket = tvSendTicketHowToGetTicket;
    this.tvSendTicketLookRanks = tvSendTicketLookRanks;
    this.tvSendTicketRank = tvSendTicketRank;
    this.tvSendTicketRankTitle = tvSendTicketRankTitle;
    this.tvSendTicketResidueTime = tvSendTicketResidueTime;
    this.tvSendTicketSurplusTicket = tvSendTicketSurplusTicket;
    this.tvTicketExplain = tvTicketExplain;
    this.tvVoteTicketCount = tvVoteTicketCount;
    this.viewDivideLineOne = viewDivideLineOne;
    this.viewDivideLineTwo = viewDivideLineTwo;
    this.vPointOne = vPointOne;
    this.vPointTwo = vPointTwo;
    this.voteTickHorizenIconView = voteTickHorizenIconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout parameters; attaching happens
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_send_ticket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendTicketFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Lookups run in a fixed order and the first null ends the block. For example, if both
    // tv_send_ticket and v_point_two are absent, only tv_send_ticket is reported, because the
    // later lookups never run.
    missingId: {
      id = R.id.iv_already_receive_divide;
      ImageView alreadyReceiveDivide = ViewBindings.findChildViewById(rootView, id);
      if (alreadyReceiveDivide == null) {
        break missingId;
      }

      id = R.id.iv_already_receive_unit;
      ImageView alreadyReceiveUnit = ViewBindings.findChildViewById(rootView, id);
      if (alreadyReceiveUnit == null) {
        break missingId;
      }

      id = R.id.iv_send_ticket_rank_divide;
      ImageView rankDivide = ViewBindings.findChildViewById(rootView, id);
      if (rankDivide == null) {
        break missingId;
      }

      id = R.id.iv_send_ticket_rank_unit;
      ImageView rankUnit = ViewBindings.findChildViewById(rootView, id);
      if (rankUnit == null) {
        break missingId;
      }

      id = R.id.ll_send_ticket_user_part;
      LinearLayout ticketAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ticketAuthor == null) {
        break missingId;
      }

      id = R.id.ll_ticket_message;
      LinearLayout ticketMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketMessage == null) {
        break missingId;
      }

      // The root is captured by a cast before the rl_ lookups. It becomes the eighth constructor
      // argument, which fills the ticketMessageLayout field.
      RelativeLayout ticketLayoutContainer = (RelativeLayout) rootView;

      id = R.id.rl_ticket_finish_part;
      RelativeLayout ticketRankPart = ViewBindings.findChildViewById(rootView, id);
      if (ticketRankPart == null) {
        break missingId;
      }

      // The view found here fills the ticketRankPartOne field, because of the position where bind
      // passes it to the constructor.
      id = R.id.rl_ticket_message;
      RelativeLayout ticketMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketMessageLayout == null) {
        break missingId;
      }

      id = R.id.rl_ticket_receive_part;
      RelativeLayout ticketRankPartOne = ViewBindings.findChildViewById(rootView, id);
      if (ticketRankPartOne == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket;
      TextView tvSendTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicket == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_already_receive;
      TextView tvSendTicketAlreadyReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketAlreadyReceive == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_already_receive_title;
      TextView tvSendTicketAlreadyReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketAlreadyReceiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_author;
      TextView tvSendTicketAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketAuthor == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_how_to_get_ticket;
      TextView tvSendTicketHowToGetTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketHowToGetTicket == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_look_ranks;
      TextView tvSendTicketLookRanks = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketLookRanks == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_rank;
      TextView tvSendTicketRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketRank == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_rank_title;
      TextView tvSendTicketRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_residue_time;
      TextView tvSendTicketResidueTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketResidueTime == null) {
        break missingId;
      }

      id = R.id.tv_send_ticket_surplus_ticket;
      TextView tvSendTicketSurplusTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTicketSurplusTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_explain;
      TextView tvTicketExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketExplain == null) {
        break missingId;
      }

      id = R.id.tv_vote_ticket_count;
      TextView tvVoteTicketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTicketCount == null) {
        break missingId;
      }

      id = R.id.v_divide_line_one;
      View viewDivideLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewDivideLineOne == null) {
        break missingId;
      }

      id = R.id.v_divide_line_two;
      View viewDivideLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewDivideLineTwo == null) {
        break missingId;
      }

      id = R.id.v_point_one;
      View vPointOne = ViewBindings.findChildViewById(rootView, id);
      if (vPointOne == null) {
        break missingId;
      }

      id = R.id.v_point_two;
      View vPointTwo = ViewBindings.findChildViewById(rootView, id);
      if (vPointTwo == null) {
        break missingId;
      }

      id = R.id.vote_tick_horizen_icon_view;
      ArticleDonationItem voteTickHorizenIconView = ViewBindings.findChildViewById(rootView, id);
      if (voteTickHorizenIconView == null) {
        break missingId;
      }

      // Arguments match parameters by position only. Here the root, rl_ticket_finish_part,
      // rl_ticket_message and rl_ticket_receive_part go to ticketMessageLayout, ticketRankPart,
      // ticketRankPartOne and ticketRankPartTwo in that order; every other argument lines up with
      // the parameter of the same name.
      return new FragmentSendTicketFragmentBinding((RelativeLayout) rootView, alreadyReceiveDivide,
          alreadyReceiveUnit, rankDivide, rankUnit, ticketAuthor, ticketMessage,
          ticketLayoutContainer, ticketRankPart, ticketMessageLayout, ticketRankPartOne, tvSendTicket,
          tvSendTicketAlreadyReceive, tvSendTicketAlreadyReceiveTitle, tvSendTicketAuthor,
          tvSendTicketHowToGetTicket, tvSendTicketLookRanks, tvSendTicketRank, tvSendTicketRankTitle,
          tvSendTicketResidueTime, tvSendTicketSurplusTicket, tvTicketExplain, tvVoteTicketCount,
          viewDivideLineOne, viewDivideLineTwo, vPointOne, vPointTwo, voteTickHorizenIconView);
    }
    // Reached only through a break, with id still set to the lookup that returned null;
    // getResourceName gives the readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
