/*
 * Binds PublishCommentActivity's root layout and comment bar. The one-argument constructor looks
 * them up in the window's decor view, the two-argument one in any given view, and each lookup
 * fails if the id is missing or has a different type. unbind clears both fields and the target,
 * and a second call throws IllegalStateException.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.widget.CommentLayout;

import butterknife.internal.Utils;

public class PublishCommentActivity_ViewBinding implements Unbinder {
  public PublishCommentActivity target;

  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target, View source) {
    this.target = target;

    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'rlRootView'", ImeDetectLinearLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", CommentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRootView = null;
    target.commentBar = null;
  }
}
