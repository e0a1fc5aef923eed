/*
 * Binds the item_vote layout by inflating it straight into a parent the caller gives and treating
 * that parent as the root. inflate requires the parent, attaches the layout's contents to it, then
 * calls bind on the parent, which finds two TextViews and a View by id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemVoteBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whichever view bind received; in inflate, that is the parent
   * itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvVoteContent;

  @NonNull
  public final TextView tvVoteTickets;

  @NonNull
  public final View votePercent;

  public ItemVoteBinding(@NonNull View rootView, @NonNull TextView tvVoteContent,
      @NonNull TextView tvVoteTickets, @NonNull View votePercent) {
    this.rootView = rootView;
    this.tvVoteContent = tvVoteContent;
    this.tvVoteTickets = tvVoteTickets;
    this.votePercent = votePercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check fails clearly before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent and leaves no separate root, so the lookups
    // below search the whole parent, including any views it already had.
    inflater.inflate(R.layout.item_vote, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemVoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_vote_content;
      TextView tvVoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteContent == null) {
        break missingId;
      }

      id = R.id.tv_vote_tickets;
      TextView tvVoteTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTickets == null) {
        break missingId;
      }

      id = R.id.vote_percent;
      View votePercent = ViewBindings.findChildViewById(rootView, id);
      if (votePercent == null) {
        break missingId;
      }

      return new ItemVoteBinding(rootView, tvVoteContent, tvVoteTickets, votePercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
