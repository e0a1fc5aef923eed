/*
 * Fills VoteItem's three bound fields by looking up their ids under a source view;
 * ButterKnife.bind in VoteItem.init resolves to this class by its name. The one-argument
 * constructor searches the item itself. unbind clears the fields.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class VoteItem_ViewBinding implements Unbinder {
  public VoteItem target;

  @UiThread
  public VoteItem_ViewBinding(VoteItem target) {
    this(target, target);
  }

  @UiThread
  public VoteItem_ViewBinding(VoteItem target, View source) {
    this.target = target;

    target.votePercent = Utils.findRequiredView(source, R.id.vote_percent, "field 'votePercent'");
    target.tvVoteContent = Utils.findRequiredViewAsType(source, R.id.tv_vote_content, "field 'tvVoteContent'", TextView.class);
    target.tvVoteTickets = Utils.findRequiredViewAsType(source, R.id.tv_vote_tickets, "field 'tvVoteTickets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteItem target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.votePercent = null;
    target.tvVoteContent = null;
    target.tvVoteTickets = null;
  }
}
