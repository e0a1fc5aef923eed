/*
 * Wraps the comment bar layout in a binding object whose final fields give typed access to its
 * views. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * every required child by ID and hands them all to the constructor, or throws if one is absent.
 * The binding keeps no state beyond the view references set once in the constructor. getRoot
 * returns the inflated root for the caller to show or attach.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyImageButton;
import com.valdazo.tanke.widget.SelectionEditText;
import com.valdazo.tanke.widget.ShadowLayout;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class CommentBarWithForwardBinding implements ViewBinding {
  /**
   * Root of the inflated layout as given to bind, and what getRoot returns; it is the same object
   * as rootFrame, because bind passes the one root view for both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HappyImageButton btnBottomBarAtail;

  @NonNull
  public final HappyImageButton btnBottomBarEmoji;

  @NonNull
  public final HappyImageButton btnBottomBarLink;

  @NonNull
  public final HappyImageButton btnBottomBarTop;

  @NonNull
  public final HappyImageButton btnBottomBarVote;

  @NonNull
  public final CheckBox checkboxForward;

  @NonNull
  public final CheckBox checkboxTop;

  /**
   * Holds the root view again rather than a separate child: bind fills it by casting rootView, not
   * by an ID lookup, so it is never checked and can never be reported missing.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SelectionEditText etCommentBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMoreEmoji;

  @NonNull
  public final ImageView ivVoteIcon;

  @NonNull
  public final ImageView ivVoteRemove;

  @NonNull
  public final LinearLayout llCommentBar;

  @NonNull
  public final LinearLayout llCommentHint;

  @NonNull
  public final LinearLayout llCommentTop;

  @NonNull
  public final LinearLayout llEmoji;

  @NonNull
  public final RoundFrameLayout rflUserIcon;

  @NonNull
  public final RelativeLayout rlCommentBar;

  @NonNull
  public final RelativeLayout rlCommentBarBtns;

  @NonNull
  public final RelativeLayout rlVote;

  @NonNull
  public final ShadowLayout slForwardTips;

  @NonNull
  public final TextView tvCommentBarWordCount;

  @NonNull
  public final TextView tvCommentHint;

  @NonNull
  public final TextView tvCommentTips;

  @NonNull
  public final TextView tvCommentTopTips;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvVoteTitle;

  @NonNull
  public final View vCommentBarDivider;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vMaskBg;

  /**
   * bind only finds this stub and does not inflate it; after ViewStub.inflate() the stub takes
   * itself out of the hierarchy, so this field then refers to a detached placeholder, not the
   * inflated content.
   */
  @NonNull
  public final ViewStub vsCommentBarEmoticon;

  /**
   * Left uninflated by bind, under the same rule as vsCommentBarEmoticon.
   */
  @NonNull
  public final ViewStub vsCommentBarTools;

  /**
   * Stores each view as given with no checks; bind is the path that makes sure every argument was
   * actually found, so calling this directly skips those checks.
   */
  public CommentBarWithForwardBinding(@NonNull FrameLayout rootView,
      @NonNull HappyImageButton btnBottomBarAtail, @NonNull HappyImageButton btnBottomBarEmoji,
      @NonNull HappyImageButton btnBottomBarLink, @NonNull HappyImageButton btnBottomBarTop,
      @NonNull HappyImageButton btnBottomBarVote, @NonNull CheckBox checkboxForward,
      @NonNull CheckBox checkboxTop, @NonNull FrameLayout rootFrame,
      @NonNull SelectionEditText etCommentBar, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMoreEmoji, @NonNull ImageView ivVoteIcon, @NonNull ImageView ivVoteRemove,
      @NonNull LinearLayout llCommentBar, @NonNull LinearLayout llCommentHint,
      @NonNull LinearLayout llCommentTop, @NonNull LinearLayout llEmoji,
      @NonNull RoundFrameLayout rflUserIcon, @NonNull RelativeLayout rlCommentBar,
      @NonNull RelativeLayout rlCommentBarBtns, @NonNull RelativeLayout rlVote,
      @NonNull ShadowLayout slForwardTips, @NonNull TextView tvCommentBarWordCount,
      @NonNull TextView tvCommentHint, @NonNull TextView tvCommentTips,
      @NonNull TextView tvCommentTopTips, @NonNull TextView tvPublish, @NonNull TextView tvVoteTitle,
      @NonNull View vCommentBarDivider, @NonNull View vMask, @NonNull View vMaskBg,
      @NonNull ViewStub vsCommentBarEmoticon, @NonNull ViewStub vsCommentBarTools) {
    this.rootView = rootView;
    this.btnBottomBarAtail = btnBottomBarAtail;
    this.btnBottomBarEmoji = btnBottomBarEmoji;
    this.btnBottomBarLink = btnBottomBarLink;
    this.btnBottomBarTop = btnBottomBarTop;
    this.btnBottomBarVote = btnBottomBarVote;
    this.checkboxForward = checkboxForward;
    this.checkboxTop = checkboxTop;
    this.rootFrame = rootFrame;
    this.etCommentBar = etCommentBar;
    this.ivIcon = ivIcon;
    this.ivMoreEmoji = ivMoreEmoji;
    this.ivVoteIcon = ivVoteIcon;
    this.ivVoteRemove = ivVoteRemove;
    this.llCommentBar = llCommentBar;
    this.llCommentHint = llCommentHint;
    this.llCommentTop = llCommentTop;
    this.llEmoji = llEmoji;
    this.rflUserIcon = rflUserIcon;
    this.rlCommentBar = rlCommentBar;
    this.rlCommentBarBtns = rlCommentBarBtns;
    this.rlVote = rlVote;
    this.slForwardTips = slForwardTips;
    this.tvCommentBarWordCount = tvCommentBarWordCount;
    this.tvCommentHint = tvCommentHint;
    this.tvCommentTips = tvCommentTips;
    this.tvCommentTopTips = tvCommentTopTips;
    this.tvPublish = tvPublish;
    this.tvVoteTitle = tvVoteTitle;
    this.vCommentBarDivider = vCommentBarDivider;
    this.vMask = vMask;
    this.vMaskBg = vMaskBg;
    this.vsCommentBarEmoticon = vsCommentBarEmoticon;
    this.vsCommentBarTools = vsCommentBarTools;
  }

  /**
   * The return type is narrowed from View to FrameLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBarWithForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no layout params from a parent, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBarWithForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root and not the
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.comment_bar_with_forward, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws even though the root may already be
    // inside parent.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated: 32 children are found by ID, and the root itself
   * fills both rootView and rootFrame.
   */
  @NonNull
  public static CommentBarWithForwardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break; the
    // return at its end is the only way out when all views are found.
    missingId: {
      id = R.id.btn_bottom_bar_atail;
      // findChildViewById returns null rather than throwing when no descendant has the ID, and
      // each null check depends on that.
      HappyImageButton btnBottomBarAtail = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomBarAtail == null) {
        break missingId;
      }

      id = R.id.btn_bottom_bar_emoji;
      HappyImageButton btnBottomBarEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomBarEmoji == null) {
        break missingId;
      }

      id = R.id.btn_bottom_bar_link;
      HappyImageButton btnBottomBarLink = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomBarLink == null) {
        break missingId;
      }

      id = R.id.btn_bottom_bar_top;
      HappyImageButton btnBottomBarTop = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomBarTop == null) {
        break missingId;
      }

      id = R.id.btn_bottom_bar_vote;
      HappyImageButton btnBottomBarVote = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomBarVote == null) {
        break missingId;
      }

      id = R.id.checkbox_forward;
      CheckBox checkboxForward = ViewBindings.findChildViewById(rootView, id);
      if (checkboxForward == null) {
        break missingId;
      }

      id = R.id.checkbox_top;
      CheckBox checkboxTop = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTop == null) {
        break missingId;
      }

      // Cast rather than looked up, so the layout root must be a FrameLayout; if it is not, a
      // ClassCastException is thrown here, before the remaining lookups and instead of the
      // missing-view error.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.et_comment_bar;
      SelectionEditText etCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (etCommentBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more_emoji;
      ImageView ivMoreEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreEmoji == null) {
        break missingId;
      }

      id = R.id.iv_vote_icon;
      ImageView ivVoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteIcon == null) {
        break missingId;
      }

      id = R.id.iv_vote_remove;
      ImageView ivVoteRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteRemove == null) {
        break missingId;
      }

      id = R.id.ll_comment_bar;
      LinearLayout llCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (llCommentBar == null) {
        break missingId;
      }

      id = R.id.ll_comment_hint;
      LinearLayout llCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (llCommentHint == null) {
        break missingId;
      }

      id = R.id.ll_comment_top;
      LinearLayout llCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (llCommentTop == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.rfl_user_icon;
      RoundFrameLayout rflUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (rflUserIcon == null) {
        break missingId;
      }

      id = R.id.rl_comment_bar;
      RelativeLayout rlCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentBar == null) {
        break missingId;
      }

      id = R.id.rl_comment_bar_btns;
      RelativeLayout rlCommentBarBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentBarBtns == null) {
        break missingId;
      }

      id = R.id.rl_vote;
      RelativeLayout rlVote = ViewBindings.findChildViewById(rootView, id);
      if (rlVote == null) {
        break missingId;
      }

      id = R.id.sl_forward_tips;
      ShadowLayout slForwardTips = ViewBindings.findChildViewById(rootView, id);
      if (slForwardTips == null) {
        break missingId;
      }

      id = R.id.tv_comment_bar_word_count;
      TextView tvCommentBarWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBarWordCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_hint;
      TextView tvCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentHint == null) {
        break missingId;
      }

      id = R.id.tv_comment_tips;
      TextView tvCommentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTips == null) {
        break missingId;
      }

      id = R.id.tv_comment_top_tips;
      TextView tvCommentTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTopTips == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      id = R.id.v_comment_bar_divider;
      View vCommentBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentBarDivider == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_mask_bg;
      View vMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (vMaskBg == null) {
        break missingId;
      }

      id = R.id.vs_comment_bar_emoticon;
      ViewStub vsCommentBarEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (vsCommentBarEmoticon == null) {
        break missingId;
      }

      id = R.id.vs_comment_bar_tools;
      ViewStub vsCommentBarTools = ViewBindings.findChildViewById(rootView, id);
      if (vsCommentBarTools == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null; the order must match the
      // constructor's parameters, since many share a type and a swap would still compile.
      return new CommentBarWithForwardBinding((FrameLayout) rootView, btnBottomBarAtail,
          btnBottomBarEmoji, btnBottomBarLink, btnBottomBarTop, btnBottomBarVote, checkboxForward,
          checkboxTop, rootFrame, etCommentBar, ivIcon, ivMoreEmoji, ivVoteIcon, ivVoteRemove,
          llCommentBar, llCommentHint, llCommentTop, llEmoji, rflUserIcon, rlCommentBar,
          rlCommentBarBtns, rlVote, slForwardTips, tvCommentBarWordCount, tvCommentHint,
          tvCommentTips, tvCommentTopTips, tvPublish, tvVoteTitle, vCommentBarDivider, vMask, vMaskBg,
          vsCommentBarEmoticon, vsCommentBarTools);
    }
    // id still holds the ID whose lookup returned null. getResourceName gives the
    // package:type/entry form, e.g. com.ixberel.ixberel:id/tv_publish.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception, not a null result, is the only failure signal, so a caller never receives a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
