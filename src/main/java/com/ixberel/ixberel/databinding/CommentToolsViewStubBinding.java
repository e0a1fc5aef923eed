/*
 * Gives typed access to the comment_tools_view_stub layout: eight views found by id, named as link
 * and vote pairs, plus the LinearLayout root. inflate builds the layout and hands its root to
 * bind. bind looks up every id in a fixed order and stops at the first absent one with a
 * NullPointerException carrying that id's resource name. The root must be a LinearLayout, because
 * bind casts it without a check once all lookups succeed.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class CommentToolsViewStubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommentLink;

  @NonNull
  public final ImageView ivCommentVote;

  @NonNull
  public final LinearLayout llCommentLink;

  @NonNull
  public final LinearLayout llCommentVote;

  @NonNull
  public final RoundFrameLayout rflCommentLink;

  @NonNull
  public final RoundFrameLayout rflCommentVote;

  @NonNull
  public final TextView tvCommentLink;

  @NonNull
  public final TextView tvCommentVote;

  /**
   * Plain assignment with no lookup or null check, so a direct caller must supply views from one
   * inflated tree.
   */
  public CommentToolsViewStubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommentLink, @NonNull ImageView ivCommentVote,
      @NonNull LinearLayout llCommentLink, @NonNull LinearLayout llCommentVote,
      @NonNull RoundFrameLayout rflCommentLink, @NonNull RoundFrameLayout rflCommentVote,
      @NonNull TextView tvCommentLink, @NonNull TextView tvCommentVote) {
    this.rootView = rootView;
    this.ivCommentLink = ivCommentLink;
    this.ivCommentVote = ivCommentVote;
    this.llCommentLink = llCommentLink;
    this.llCommentVote = llCommentVote;
    this.rflCommentLink = rflCommentLink;
    this.rflCommentVote = rflCommentVote;
    this.tvCommentLink = tvCommentLink;
    this.tvCommentVote = tvCommentVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentToolsViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_* attributes give no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentToolsViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only so the inflater can make layout params for it. Attaching is done by
    // hand next, so root stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.comment_tools_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentToolsViewStubBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any break skips the return and falls to the error code. For example, if rfl_comment_link is
    // missing, the four ImageView and LinearLayout lookups pass and the message names
    // rfl_comment_link.
    missingId: {
      id = R.id.iv_comment_link;
      ImageView ivCommentLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLink == null) {
        break missingId;
      }

      id = R.id.iv_comment_vote;
      ImageView ivCommentVote = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentVote == null) {
        break missingId;
      }

      id = R.id.ll_comment_link;
      LinearLayout llCommentLink = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLink == null) {
        break missingId;
      }

      id = R.id.ll_comment_vote;
      LinearLayout llCommentVote = ViewBindings.findChildViewById(rootView, id);
      if (llCommentVote == null) {
        break missingId;
      }

      id = R.id.rfl_comment_link;
      RoundFrameLayout rflCommentLink = ViewBindings.findChildViewById(rootView, id);
      if (rflCommentLink == null) {
        break missingId;
      }

      id = R.id.rfl_comment_vote;
      RoundFrameLayout rflCommentVote = ViewBindings.findChildViewById(rootView, id);
      if (rflCommentVote == null) {
        break missingId;
      }

      id = R.id.tv_comment_link;
      TextView tvCommentLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLink == null) {
        break missingId;
      }

      id = R.id.tv_comment_vote;
      TextView tvCommentVote = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentVote == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another type then throws
      // ClassCastException rather than the missing-view error.
      return new CommentToolsViewStubBinding((LinearLayout) rootView, ivCommentLink, ivCommentVote,
          llCommentLink, llCommentVote, rflCommentLink, rflCommentVote, tvCommentLink,
          tvCommentVote);
    }
    // Converts the failing numeric id to its resource name; Resources throws NotFoundException for
    // an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
