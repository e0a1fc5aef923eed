/*
 * Binds comment_bar, a LinearLayout comment input bar, giving typed access to its two
 * HappyImageButton buttons, SelectionEditText field, inner layouts, word-count, origin-content and
 * publish labels, divider and emoticon ViewStub. inflate produces the root and bind resolves
 * eleven children in a fixed order, casting the root partway through so it also serves as
 * outerCommentBarLayout. The binding is constructed only once every lookup succeeds; otherwise a
 * NullPointerException names the first absent id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class CommentBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HappyImageButton btnBottomBarAtail;

  @NonNull
  public final HappyImageButton btnBottomBarEmoji;

  /**
   * Same LinearLayout as rootView; bind assigns the cast root rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout outerCommentBarLayout;

  @NonNull
  public final SelectionEditText etCommentBar;

  @NonNull
  public final LinearLayout llCommentBar;

  @NonNull
  public final LinearLayout llOriginContent;

  @NonNull
  public final RelativeLayout rlCommentBarBtns;

  @NonNull
  public final TextView tvCommentBarWordCount;

  @NonNull
  public final TextView tvOriginContent;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final View vCommentBarDivider;

  /**
   * References the stub itself; once inflated, the stub is removed from the hierarchy and this
   * field no longer points at a displayed view.
   */
  @NonNull
  public final ViewStub vsCommentBarEmoticon;

  public CommentBarBinding(@NonNull LinearLayout rootView,
      @NonNull HappyImageButton btnBottomBarAtail,
      @NonNull HappyImageButton btnBottomBarEmoji,
      @NonNull LinearLayout outerCommentBarLayout,
      @NonNull SelectionEditText etCommentBar, @NonNull LinearLayout llCommentBar,
      @NonNull LinearLayout llOriginContent, @NonNull RelativeLayout rlCommentBarBtns,
      @NonNull TextView tvCommentBarWordCount, @NonNull TextView tvOriginContent,
      @NonNull TextView tvPublish, @NonNull View vCommentBarDivider,
      @NonNull ViewStub vsCommentBarEmoticon) {
    this.rootView = rootView;
    this.btnBottomBarAtail = btnBottomBarAtail;
    this.btnBottomBarEmoji = btnBottomBarEmoji;
    this.outerCommentBarLayout = outerCommentBarLayout;
    this.etCommentBar = etCommentBar;
    this.llCommentBar = llCommentBar;
    this.llOriginContent = llOriginContent;
    this.rlCommentBarBtns = rlCommentBarBtns;
    this.tvCommentBarWordCount = tvCommentBarWordCount;
    this.tvOriginContent = tvOriginContent;
    this.tvPublish = tvPublish;
    this.vCommentBarDivider = vCommentBarDivider;
    this.vsCommentBarEmoticon = vsCommentBarEmoticon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params, and the bar is added to it
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBarBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_bottom_bar_atail;
      // findChildViewById searches the descendants of rootView, and its generic result is assigned
      // straight to the target type, so a view of another class under this id fails with
      // ClassCastException instead of the missing-id message.
      HappyImageButton btnBottomBarAtail = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomBarAtail == null) {
        break missingId;
      }

      id = R.id.btn_bottom_bar_emoji;
      HappyImageButton btnBottomBarEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomBarEmoji == null) {
        break missingId;
      }

      // The cast runs after both button lookups, so a missing button is reported before a root
      // that is not a LinearLayout is detected.
      LinearLayout outerCommentBarLayout = (LinearLayout) rootView;

      id = R.id.et_comment_bar;
      SelectionEditText etCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (etCommentBar == null) {
        break missingId;
      }

      id = R.id.ll_comment_bar;
      LinearLayout llCommentBar = ViewBindings.findChildViewById(rootView, id);
      if (llCommentBar == null) {
        break missingId;
      }

      id = R.id.ll_origin_content;
      LinearLayout llOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (llOriginContent == null) {
        break missingId;
      }

      id = R.id.rl_comment_bar_btns;
      RelativeLayout rlCommentBarBtns = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentBarBtns == null) {
        break missingId;
      }

      id = R.id.tv_comment_bar_word_count;
      TextView tvCommentBarWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBarWordCount == null) {
        break missingId;
      }

      id = R.id.tv_origin_content;
      TextView tvOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginContent == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.v_comment_bar_divider;
      View vCommentBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentBarDivider == null) {
        break missingId;
      }

      id = R.id.vs_comment_bar_emoticon;
      // The stub must still be in the hierarchy when bind runs; if the emoticon stub was already
      // inflated, this lookup fails and binding ends here.
      ViewStub vsCommentBarEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (vsCommentBarEmoticon == null) {
        break missingId;
      }

      return new CommentBarBinding((LinearLayout) rootView, btnBottomBarAtail, btnBottomBarEmoji,
          outerCommentBarLayout, etCommentBar, llCommentBar, llOriginContent, rlCommentBarBtns,
          tvCommentBarWordCount, tvOriginContent, tvPublish, vCommentBarDivider,
          vsCommentBarEmoticon);
    }
    // With the id of the failed lookup still held, say tv_publish, getResourceName yields its full
    // package:id/tv_publish form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
