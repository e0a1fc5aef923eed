/*
 * Connects an ItemFollowCard to its child views. The constructor looks up each view by id inside
 * source and assigns it to the matching field, and unbind clears the fields again. Every lookup is
 * required, so if a view is missing or has the wrong type, construction throws with a message
 * naming the field instead of leaving the field null.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ItemFollowCard_ViewBinding implements Unbinder {
  public ItemFollowCard target;

  /**
   * Searches the card itself, which fits ItemFollowCard inflating its layout into itself and
   * binding with itself as the source.
   */
  @UiThread
  public ItemFollowCard_ViewBinding(ItemFollowCard target) {
    this(target, target);
  }

  @UiThread
  public ItemFollowCard_ViewBinding(ItemFollowCard target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.llTopicProgress = Utils.findRequiredViewAsType(source, R.id.ll_topic_progressing, "field 'llTopicProgress'", LinearLayout.class);
    target.ivTopicProgress = Utils.findRequiredViewAsType(source, R.id.iv_topic_progressing, "field 'ivTopicProgress'", ImageView.class);
    target.tvTopicProgress = Utils.findRequiredViewAsType(source, R.id.tv_topic_progressing, "field 'tvTopicProgress'", TextView.class);
  }

  /**
   * Can run only once, because target is cleared first and a second call throws
   * IllegalStateException. Afterwards the card's view fields are null, so bind, updateFollowView
   * and applyTheme cannot be used on it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemFollowCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivAvatar = null;
    target.tvFollow = null;
    target.divider = null;
    target.ivDot = null;
    target.llTopicProgress = null;
    target.ivTopicProgress = null;
    target.tvTopicProgress = null;
  }
}
