/*
 * Looks up in an inflated item_forward_article layout each view that ItemForwardArticle marks with
 * BindView, and assigns it to the matching target field; unbind later sets those fields back to
 * null. ButterKnife.bind(this, convertView) in ItemForwardArticle uses this binding, so the views
 * are available to applyThemeColors and setPosition only after that call.
 */
package com.valdazo.tanke.ui.otherpage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;

import butterknife.internal.Utils;

public class ItemForwardArticle_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  public ItemForwardArticle target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing or its view has a
   * different type; the quoted field name is used in that error message.
   */
  @UiThread
  public ItemForwardArticle_ViewBinding(ItemForwardArticle target, View source) {
    this.target = target;

    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.ivForwardUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_forward_user_icon, "field 'ivForwardUserIcon'", RoundImageView.class);
    target.tvForwardNickname = Utils.findRequiredViewAsType(source, R.id.tv_forward_nickname, "field 'tvForwardNickname'", TextView.class);
    target.tvForwardTime = Utils.findRequiredViewAsType(source, R.id.tv_forward_time, "field 'tvForwardTime'", TextView.class);
    target.ivForwardOperation = Utils.findRequiredViewAsType(source, R.id.iv_forward_operation, "field 'ivForwardOperation'", ImageView.class);
    target.tvForwardComment = Utils.findRequiredViewAsType(source, R.id.tv_forward_comment, "field 'tvForwardComment'", EmoticonTextView.class);
    target.flForwardContent = Utils.findRequiredViewAsType(source, R.id.fl_forward_content, "field 'flForwardContent'", FrameLayout.class);
    // Looked up with findRequiredView, which does no type check, because the field is a plain
    // View.
    target.dividerForward = Utils.findRequiredView(source, R.id.divider_forward, "field 'dividerForward'");
    target.tvForwardTips = Utils.findRequiredViewAsType(source, R.id.tv_forward_tips, "field 'tvForwardTips'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.taglayout_forward, "field 'tagLayout'", TagLayout.class);
  }

  /**
   * Nulls each bound field so the target no longer references the layout's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemForwardArticle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.llRootView = null;
    target.ivForwardUserIcon = null;
    target.tvForwardNickname = null;
    target.tvForwardTime = null;
    target.ivForwardOperation = null;
    target.tvForwardComment = null;
    target.flForwardContent = null;
    target.dividerForward = null;
    target.tvForwardTips = null;
    target.tagLayout = null;
  }
}
