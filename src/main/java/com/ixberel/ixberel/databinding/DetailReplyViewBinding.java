/*
 * Binds the detail_reply_view layout: a LinearLayout root holding a see-more row with its text,
 * and three reply slots, each an EmoticonTextView paired with a date TextView. The inflate methods
 * create the root and hand it to bind. bind checks the root type first, then finds seven children
 * by id in a fixed order, and throws naming the first one absent. The root is exposed as both
 * rootView and container.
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

public final class DetailReplyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout seeMoreLayout;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final TextView firstReplyDate;

  @NonNull
  public final EmoticonTextView firstReply;

  @NonNull
  public final EmoticonTextView secondReply;

  @NonNull
  public final EmoticonTextView thirdReply;

  @NonNull
  public final TextView secondReplyDate;

  @NonNull
  public final TextView thirdReplyDate;

  public DetailReplyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout seeMoreLayout, @NonNull TextView seeMoreText,
      @NonNull TextView firstReplyDate, @NonNull EmoticonTextView firstReply,
      @NonNull EmoticonTextView secondReply, @NonNull EmoticonTextView thirdReply,
      @NonNull TextView secondReplyDate, @NonNull TextView thirdReplyDate) {
    this.rootView = rootView;
    this.container = container;
    this.seeMoreLayout = seeMoreLayout;
    this.seeMoreText = seeMoreText;
    this.firstReplyDate = firstReplyDate;
    this.firstReply = firstReply;
    this.secondReply = secondReply;
    this.thirdReply = thirdReply;
    this.secondReplyDate = secondReplyDate;
    this.thirdReplyDate = thirdReplyDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailReplyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailReplyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams only at inflation; attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_reply_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailReplyViewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break carries the missing view's id to the throw after
    // the block; a complete set returns from inside.
    missingId: {
      // The root cast runs before any lookup, so a root that is not a LinearLayout fails at once
      // with a ClassCastException rather than a missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_reply_see_more;
      LinearLayout seeMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_see_more;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.tv_first_reply_date;
      TextView firstReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (firstReplyDate == null) {
        break missingId;
      }

      id = R.id.tv_reply_first;
      // The reply views are typed as EmoticonTextView; a view with this id of another class is not
      // accepted as one.
      EmoticonTextView firstReply = ViewBindings.findChildViewById(rootView, id);
      if (firstReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_second;
      EmoticonTextView secondReply = ViewBindings.findChildViewById(rootView, id);
      if (secondReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_third;
      EmoticonTextView thirdReply = ViewBindings.findChildViewById(rootView, id);
      if (thirdReply == null) {
        break missingId;
      }

      id = R.id.tv_second_reply_date;
      TextView secondReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (secondReplyDate == null) {
        break missingId;
      }

      id = R.id.tv_third_reply_date;
      TextView thirdReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (thirdReplyDate == null) {
        break missingId;
      }

      // The first two arguments are the same LinearLayout, so rootView and container are one
      // object.
      return new DetailReplyViewBinding((LinearLayout) rootView, container, seeMoreLayout,
          seeMoreText, firstReplyDate, firstReply, secondReply, thirdReply, secondReplyDate,
          thirdReplyDate);
    }
    // For example, if tv_reply_third is missing, the first five children are found, id is left on
    // the third reply, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
