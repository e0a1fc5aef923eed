/*
 * Holds direct references to the seventeen child views of the ranks_book_item layout under a
 * RelativeLayout root, so a caller can fill one row without repeated view lookups. A caller gets
 * an instance from inflate, which inflates the layout, may add it to a parent and then hands the
 * root to bind. bind can also be called on a root that was inflated elsewhere. It looks up each
 * child in a fixed order and either builds the binding or throws on the first child that is
 * absent.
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
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for as long as it lives.
 */
public final class RanksBookItemBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout, and getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView commentCountIcon;

  @NonNull
  public final ImageView likeCountIcon;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView readCountIcon;

  @NonNull
  public final LinearLayout bookDescLayout;

  @NonNull
  public final LinearLayout booksDescLayout;

  @NonNull
  public final LinearLayout commentCommitLayout;

  @NonNull
  public final RelativeLayout numberShapeLayout;

  @NonNull
  public final TextView receiveTicketText;

  @NonNull
  public final TextView briefText;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView commitNumText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView readNumText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores the references as given, with no checks of its own; only bind confirms that each
   * argument was actually found in the layout.
   */
  public RanksBookItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView commentCountIcon,
      @NonNull ImageView likeCountIcon, @NonNull ImageView headImage,
      @NonNull ImageView readCountIcon, @NonNull LinearLayout bookDescLayout,
      @NonNull LinearLayout booksDescLayout, @NonNull LinearLayout commentCommitLayout,
      @NonNull RelativeLayout numberShapeLayout, @NonNull TextView receiveTicketText,
      @NonNull TextView briefText, @NonNull TextView commentNumText, @NonNull TextView commitNumText,
      @NonNull TextView nameText, @NonNull TextView numberText, @NonNull TextView readNumText,
      @NonNull TextView titleText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.commentCountIcon = commentCountIcon;
    this.likeCountIcon = likeCountIcon;
    this.headImage = headImage;
    this.readCountIcon = readCountIcon;
    this.bookDescLayout = bookDescLayout;
    this.booksDescLayout = booksDescLayout;
    this.commentCommitLayout = commentCommitLayout;
    this.numberShapeLayout = numberShapeLayout;
    this.receiveTicketText = receiveTicketText;
    this.briefText = briefText;
    this.commentNumText = commentNumText;
    this.commitNumText = commitNumText;
    this.nameText = nameText;
    this.numberText = numberText;
    this.readNumText = readNumText;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes, and the row comes back
   * detached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static RanksBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RanksBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters and the returned view is the row root, not the parent.
    View root = inflater.inflate(R.layout.ranks_book_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below the given view, so a root that is not a ViewGroup fails
   * at the first lookup, and a root that is not a RelativeLayout fails with ClassCastException at
   * the final cast.
   */
  @NonNull
  public static RanksBookItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when the block is left early, it still holds the
    // identifier that returned null.
    int id;
    // Any break out of this labeled block skips the return and goes to the exception below; only a
    // run in which all seventeen lookups succeed reaches the constructor.
    missingId: {
      // Lookups run in this fixed order, so only the first absent view is reported: if both
      // iv_likeCount and tv_name are missing, the message names iv_likeCount.
      id = R.id.iv_commetCount;
      ImageView commentCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_likeCount;
      ImageView likeCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_ranks_headView;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_readCount;
      ImageView readCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (readCountIcon == null) {
        break missingId;
      }

      id = R.id.ll_ranks_book_des;
      LinearLayout bookDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookDescLayout == null) {
        break missingId;
      }

      id = R.id.ll_ranks_books_des;
      LinearLayout booksDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (booksDescLayout == null) {
        break missingId;
      }

      id = R.id.ll_read_comment_commit;
      LinearLayout commentCommitLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentCommitLayout == null) {
        break missingId;
      }

      // RanksUserItemBinding looks up rl_number_shape and tv_number as well; each search is
      // confined to its own root, so the shared identifiers do not clash.
      id = R.id.rl_number_shape;
      RelativeLayout numberShapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberShapeLayout == null) {
        break missingId;
      }

      id = R.id.tv_book_item_receive_ticket;
      TextView receiveTicketText = ViewBindings.findChildViewById(rootView, id);
      if (receiveTicketText == null) {
        break missingId;
      }

      id = R.id.tv_brife;
      TextView briefText = ViewBindings.findChildViewById(rootView, id);
      if (briefText == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView commentNumText = ViewBindings.findChildViewById(rootView, id);
      if (commentNumText == null) {
        break missingId;
      }

      id = R.id.tv_commit_num;
      TextView commitNumText = ViewBindings.findChildViewById(rootView, id);
      if (commitNumText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView readNumText = ViewBindings.findChildViewById(rootView, id);
      if (readNumText == null) {
        break missingId;
      }

      id = R.id.tv_titleName;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_bottom_dividLine;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new RanksBookItemBinding((RelativeLayout) rootView, commentCountIcon, likeCountIcon,
          headImage, readCountIcon, bookDescLayout, booksDescLayout, commentCommitLayout,
          numberShapeLayout, receiveTicketText, briefText, commentNumText, commitNumText, nameText,
          numberText, readNumText, titleText, bottomDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the child that is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned; the failure is raised as a NullPointerException
    // carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
