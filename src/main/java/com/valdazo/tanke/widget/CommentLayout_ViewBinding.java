/*
 * Binds the child views of a CommentLayout to its fields and routes clicks from four of them to
 * the layout's onViewClicked handler. The constructor looks each view up by resource id under the
 * source view, assigns it to the matching target field, and for the four clickable views also
 * keeps a local reference and installs a debouncing click listener. unbind reverses this by
 * nulling every target field, detaching the four listeners and dropping the local references. The
 * binding may be constructed once and unbound once; a second unbind throws.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

//评论
public class CommentLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here marks a binding that has
   * already been released.
   */
  public CommentLayout target;

  /**
   * Held separately from the target field so unbind can still detach the click listener after the
   * target fields are nulled.
   */
  public View btnCommentAtView;

  public View btnCommentEmojiView;

  public View tvCommentPublishView;

  public View tvCommentForwardView;

  /**
   * Uses the layout itself as the root to search, for the case where the views live inside the
   * CommentLayout's own hierarchy.
   */
  @UiThread
  public CommentLayout_ViewBinding(CommentLayout target) {
    this(target, target);
  }

  /**
   * Each required lookup throws if its id is missing under source, so every id referenced here
   * must exist in the inflated layout or construction fails partway through.
   */
  @UiThread
  public CommentLayout_ViewBinding(final CommentLayout target, View source) {
    this.target = target;

    target.tvOriginContent = Utils.findRequiredViewAsType(source, R.id.tv_origin_content, "field 'tvOriginContent'", TextView.class);
    target.llOriginContent = Utils.findRequiredViewAsType(source, R.id.ll_origin_content, "field 'llOriginContent'", LinearLayout.class);
    target.vCommentBarDivider = Utils.findRequiredView(source, R.id.v_comment_bar_divider, "field 'vCommentBarDivider'");
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // Reused for each of the four clickable views: the first lookup carries the method name in its
    // error description, and the cast then checks the type for the field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_comment_at, "field 'btnCommentAt' and method 'onViewClicked'");
    target.btnCommentAt = Utils.castView(view, R.id.btn_comment_at, "field 'btnCommentAt'", HappyImageButton.class);
    btnCommentAtView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the target, and all
    // four clickable views share the one onViewClicked handler, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment_emoji, "field 'btnCommentEmoji' and method 'onViewClicked'");
    target.btnCommentEmoji = Utils.castView(view, R.id.btn_comment_emoji, "field 'btnCommentEmoji'", HappyImageButton.class);
    btnCommentEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentWordCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_word_count, "field 'tvCommentWordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_publish, "field 'tvCommentPublish' and method 'onViewClicked'");
    target.tvCommentPublish = Utils.castView(view, R.id.tv_comment_publish, "field 'tvCommentPublish'", TextView.class);
    tvCommentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCommentBar = Utils.findRequiredViewAsType(source, R.id.rl_comment_bar, "field 'rlCommentBar'", RelativeLayout.class);
    target.vsCommentBarEmoticon = Utils.findRequiredViewAsType(source, R.id.vs_comment_bar_emoticon, "field 'vsCommentBarEmoticon'", ViewStub.class);
    target.llCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'llCommentLayout'", LinearLayout.class);
    target.llCommentLayoutRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout_root, "field 'llCommentLayoutRoot'", LinearLayout.class);
    target.originContentArrow = Utils.findRequiredView(source, R.id.origin_content_arrow, "field 'originContentArrow'");
    target.llCommentForward = Utils.findRequiredViewAsType(source, R.id.ll_comment_forward, "field 'llCommentForward'", LinearLayout.class);
    target.llCommentEdit = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llCommentEdit'", LinearLayout.class);
    target.checkBoxForward = Utils.findRequiredViewAsType(source, R.id.checkbox_forward, "field 'checkBoxForward'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_forward, "field 'tvCommentForward' and method 'onViewClicked'");
    target.tvCommentForward = Utils.castView(view, R.id.tv_comment_forward, "field 'tvCommentForward'", TextView.class);
    tvCommentForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWordCountForForward = Utils.findRequiredViewAsType(source, R.id.tv_comment_word_count_for_forward, "field 'tvWordCountForForward'", TextView.class);
  }

  /**
   * Subclasses that override this must call it because of the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentLayout target = this.target;
    // Checking and clearing the target before touching any fields makes a second call fail fast
    // instead of nulling fields of a layout that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginContent = null;
    target.llOriginContent = null;
    target.vCommentBarDivider = null;
    target.etComment = null;
    target.btnCommentAt = null;
    target.btnCommentEmoji = null;
    target.tvCommentWordCount = null;
    target.tvCommentPublish = null;
    target.rlCommentBar = null;
    target.vsCommentBarEmoticon = null;
    target.llCommentLayout = null;
    target.llCommentLayoutRoot = null;
    target.originContentArrow = null;
    target.llCommentForward = null;
    target.llCommentEdit = null;
    target.checkBoxForward = null;
    target.tvCommentForward = null;
    target.tvWordCountForForward = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer hold the layout through their click handlers.
    btnCommentAtView.setOnClickListener(null);
    btnCommentAtView = null;
    btnCommentEmojiView.setOnClickListener(null);
    btnCommentEmojiView = null;
    tvCommentPublishView.setOnClickListener(null);
    tvCommentPublishView = null;
    tvCommentForwardView.setOnClickListener(null);
    tvCommentForwardView = null;
  }
}
