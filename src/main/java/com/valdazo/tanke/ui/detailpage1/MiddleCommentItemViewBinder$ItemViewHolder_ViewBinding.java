/*
 * Attaches the comment card from an inflated row to the holder's commentCard field, and detaches
 * it again. The constructor looks the view up by id and keeps the holder; unbind clears both, and
 * a second unbind call fails because the stored holder is already null.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ItemCommentCard;

import butterknife.internal.Utils;

public class MiddleCommentItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public MiddleCommentItemViewBinder.ItemViewHolder target;

  @UiThread
  public MiddleCommentItemViewBinder$ItemViewHolder_ViewBinding(
      MiddleCommentItemViewBinder.ItemViewHolder target, View source) {
    this.target = target;
    target.commentCard = Utils.findRequiredViewAsType(source, R.id.comment_card, "field 'commentCard'", ItemCommentCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleCommentItemViewBinder.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.commentCard = null;
  }
}
