/*
 * Binds the vote card layout, whose binding root is the parent it is inflated into rather than the
 * layout's own top view. inflate therefore requires a parent, inflates into it, and binds the
 * parent itself. bind finds five required children by id and throws with the resource name of the
 * first one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutVoteCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  public LayoutVoteCardBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer,
      @NonNull TextView deadlineText, @NonNull TextView resultText, @NonNull TextView tipsText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.deadlineText = deadlineText;
    this.resultText = resultText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the annotation at runtime: without a parent there is nothing to inflate into or bind,
    // so the call fails at once with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent because parent is non-null. It returns the
    // parent, so the result is not kept.
    inflater.inflate(R.layout.layout_vote_card, parent);
    // Binding parent rather than the inflated view is what makes getRoot return the parent.
    return bind(parent);
  }

  /**
   * Accepts any View as root and casts nothing, so the root's class never causes a failure here.
   */
  @NonNull
  public static LayoutVoteCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_vote_card_item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_vote_card_deadline;
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) {
        break missingId;
      }

      id = R.id.tv_vote_card_result;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_vote_card_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_vote_card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutVoteCardBinding(rootView, itemContainer, deadlineText, resultText, tipsText,
          titleText);
    }
    // id names the failing lookup, e.g. tv_vote_card_result when the card has its container and
    // deadline views but no result view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
