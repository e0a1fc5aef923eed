/*
 * Looks up the comment_card view as an ItemCommentCard in the holder's item view and stores it in
 * the holder, failing when the id is absent or of another type. unbind nulls the field and the
 * target, and a second call throws.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ItemCommentCard;

import butterknife.internal.Utils;

public class SubBarrageItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public SubBarrageItemViewBinder.ItemViewHolder target;

  @UiThread
  public SubBarrageItemViewBinder$ItemViewHolder_ViewBinding(SubBarrageItemViewBinder.ItemViewHolder target,
      View source) {
    this.target = target;

    target.commentCard = Utils.findRequiredViewAsType(source, R.id.comment_card, "field 'commentCard'", ItemCommentCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubBarrageItemViewBinder.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentCard = null;
  }
}
