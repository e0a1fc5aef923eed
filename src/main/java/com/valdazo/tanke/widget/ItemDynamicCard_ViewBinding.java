/*
 * Binds the views of an ItemDynamicCard layout to the card's fields and sends clicks on seven of
 * them to the card's onViewClicked. The constructor resolves each id under the source view. Views
 * that take clicks are looked up as required, cast, stored in this object's View fields and given
 * a debouncing listener. Display-only views are looked up as optional and may stay null.
 * bottomDivider is the exception: it is required but takes no listener. unbind must follow
 * construction and may run only once; it nulls the card's fields, detaches the seven listeners and
 * clears target.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the card and each clickable view so that unbind can remove the listeners after the card's
 * fields are gone.
 */
public class ItemDynamicCard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already released.
   */
  public ItemDynamicCard target;

  public View avatarView;

  public View nicknameView;

  public View operationView;

  public View containerView;

  public View shareView;

  public View commentView;

  public View zanView;

  @UiThread
  public ItemDynamicCard_ViewBinding(ItemDynamicCard target) {
    // Passes the card as both target and search root, since it holds its own inflated children.
    this(target, target);
  }

  @UiThread
  public ItemDynamicCard_ViewBinding(final ItemDynamicCard target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, and the message names both the field and the onViewClicked
    // method.
    view = Utils.findRequiredView(source, R.id.iv_dynamic_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_dynamic_avatar, "field 'ivAvatar'", RoundImageView.class);
    avatarView = view;
    // Debounced so that a quick double tap on the avatar reaches the card once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same method, so the card must branch on v's id to know
        // which view was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_dynamic_nickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Optional: a layout without this id leaves ivBadge null rather than failing.
    target.ivBadge = Utils.findOptionalViewAsType(source, R.id.iv_dynamic_badge, "field 'ivBadge'", ImageView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_dynamic_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dynamic_operation, "field 'ivOperation' and method 'onViewClicked'");
    target.ivOperation = Utils.castView(view, R.id.iv_dynamic_operation, "field 'ivOperation'", ImageView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_dynamic_content, "field 'tvContent'", EmoticonTextView.class);
    // The round container is clickable as a whole, and clicks go to the same handler as the
    // smaller views.
    view = Utils.findRequiredView(source, R.id.rfl_dynamic_container, "field 'rflContainer' and method 'onViewClicked'");
    target.rflContainer = Utils.castView(view, R.id.rfl_dynamic_container, "field 'rflContainer'", RoundFrameLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share, comment and zan rows are clickable as whole LinearLayouts; the icons inside them
    // are bound separately as optional views.
    view = Utils.findRequiredView(source, R.id.ll_dynamic_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_dynamic_share, "field 'llShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShare = Utils.findOptionalViewAsType(source, R.id.iv_dynamic_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_dynamic_comment, "field 'llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivComment = Utils.findOptionalViewAsType(source, R.id.iv_dynamic_comment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dynamic_zan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.ll_dynamic_zan, "field 'llZan'", LinearLayout.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivZan = Utils.findOptionalViewAsType(source, R.id.iv_dynamic_zan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findOptionalViewAsType(source, R.id.tv_dynamic_zan_num, "field 'tvZanNum'", TextView.class);
    target.tvCommentNum = Utils.findOptionalViewAsType(source, R.id.tv_dynamic_comment_num, "field 'tvCommentNum'", TextView.class);
    // bottomDivider is required but stays a plain View: there is no cast and no listener, so it is
    // not stored in a field here.
    target.bottomDivider = Utils.findRequiredView(source, R.id.dynamic_bottom_bar_divider, "field 'bottomDivider'");
    // TagLayout comes from a separate library, and it is optional like the other display-only
    // views.
    target.tagLayout = Utils.findOptionalViewAsType(source, R.id.dynamic_taglayout, "field 'tagLayout'", TagLayout.class);
    target.llBottomBar = Utils.findOptionalViewAsType(source, R.id.ll_dynamic_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDynamicCard target = this.target;
    // Rejects a second unbind; the message signals that the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above holds for every later call.
    this.target = null;

    // All eighteen bound fields are reset, including the required ones, so the card keeps no view
    // references.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivBadge = null;
    target.tvDate = null;
    target.ivOperation = null;
    target.tvContent = null;
    target.rflContainer = null;
    target.llShare = null;
    target.ivShare = null;
    target.llComment = null;
    target.ivComment = null;
    target.llZan = null;
    target.ivZan = null;
    target.tvZanNum = null;
    target.tvCommentNum = null;
    target.bottomDivider = null;
    target.tagLayout = null;
    target.llBottomBar = null;

    // Clearing the listeners removes the anonymous classes that capture the card, so the views no
    // longer call into it.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    zanView.setOnClickListener(null);
    zanView = null;
  }
}
