/*
 * Wraps the forwarded-article item layout so callers get its views as typed fields. The inflate
 * methods build the view tree from R.layout.item_forward_article and pass its root to bind. bind
 * looks up the ten required child views by ID and keeps them, with the root, in final fields. The
 * root must be a LinearLayout. bind checks the children in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that ID, so a layout without a
 * required view fails when bound rather than when the view is first used.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;

public final class ItemForwardArticleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerForward;

  @NonNull
  public final FrameLayout flForwardContent;

  @NonNull
  public final ImageView ivForwardOperation;

  @NonNull
  public final RoundImageView ivForwardUserIcon;

  /**
   * Same object as rootView. It comes from casting the root, not from an ID lookup, so the root
   * can be reached through either field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TagLayout taglayoutForward;

  @NonNull
  public final EmoticonTextView tvForwardComment;

  @NonNull
  public final TextView tvForwardNickname;

  @NonNull
  public final TextView tvForwardTime;

  @NonNull
  public final TextView tvForwardTips;

  /**
   * Stores the views bind has already resolved, without checking them; code that builds a binding
   * directly must pass matching views itself.
   */
  public ItemForwardArticleBinding(@NonNull LinearLayout rootView, @NonNull View dividerForward,
      @NonNull FrameLayout flForwardContent, @NonNull ImageView ivForwardOperation,
      @NonNull RoundImageView ivForwardUserIcon, @NonNull LinearLayout root,
      @NonNull TagLayout taglayoutForward, @NonNull EmoticonTextView tvForwardComment,
      @NonNull TextView tvForwardNickname, @NonNull TextView tvForwardTime,
      @NonNull TextView tvForwardTips) {
    this.rootView = rootView;
    this.dividerForward = dividerForward;
    this.flForwardContent = flForwardContent;
    this.ivForwardOperation = ivForwardOperation;
    this.ivForwardUserIcon = ivForwardUserIcon;
    this.root = root;
    this.taglayoutForward = taglayoutForward;
    this.tvForwardComment = tvForwardComment;
    this.tvForwardNickname = tvForwardNickname;
    this.tvForwardTime = tvForwardTime;
    this.tvForwardTips = tvForwardTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemForwardArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent but still return the inflated item root. Attaching by hand afterwards keeps root
    // pointing at the item view rather than at parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.item_forward_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id holding the ID of the view that was missing.
   * For example, if tv_forward_time is absent, the seven earlier checks pass and the error names
   * tv_forward_time. Lookups search beneath rootView, not rootView itself.
   */
  @NonNull
  public static ItemForwardArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_forward;
      View dividerForward = ViewBindings.findChildViewById(rootView, id);
      if (dividerForward == null) {
        break missingId;
      }

      id = R.id.fl_forward_content;
      FrameLayout flForwardContent = ViewBindings.findChildViewById(rootView, id);
      if (flForwardContent == null) {
        break missingId;
      }

      id = R.id.iv_forward_operation;
      ImageView ivForwardOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardOperation == null) {
        break missingId;
      }

      id = R.id.iv_forward_user_icon;
      RoundImageView ivForwardUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivForwardUserIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout; the root needs no ID
      // lookup.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.taglayout_forward;
      TagLayout taglayoutForward = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutForward == null) {
        break missingId;
      }

      id = R.id.tv_forward_comment;
      EmoticonTextView tvForwardComment = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardComment == null) {
        break missingId;
      }

      id = R.id.tv_forward_nickname;
      TextView tvForwardNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardNickname == null) {
        break missingId;
      }

      id = R.id.tv_forward_time;
      TextView tvForwardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTime == null) {
        break missingId;
      }

      id = R.id.tv_forward_tips;
      TextView tvForwardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTips == null) {
        break missingId;
      }

      return new ItemForwardArticleBinding((LinearLayout) rootView, dividerForward,
          flForwardContent, ivForwardOperation, ivForwardUserIcon, root, taglayoutForward,
          tvForwardComment, tvForwardNickname, tvForwardTime, tvForwardTips);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message ends
    // in something like id/tv_forward_time rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
