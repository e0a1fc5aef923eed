/*
 * Connects a comment-row holder to its inflated view: the constructor looks up the required
 * comment card in the source view, fails through ButterKnife's Utils if it is absent or of another
 * type, and stores it on the holder. unbind releases both the holder reference and the card field,
 * so it belongs after construction and may run once.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ItemCommentCard;

import butterknife.internal.Utils;

public class ParagraphCommentItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public ParagraphCommentItemViewBinder.ItemViewHolder target;

    @UiThread
    public ParagraphCommentItemViewBinder$ItemViewHolder_ViewBinding(ParagraphCommentItemViewBinder.ItemViewHolder target,
                                                                     View source) {
        this.target = target;

        target.commentCard = Utils.findRequiredViewAsType(
                source,
                R.id.comment_card,
                "field 'commentCard'",
                ItemCommentCard.class
        );
    }

    @CallSuper
    @Override
    public void unbind() {
        ParagraphCommentItemViewBinder.ItemViewHolder target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentCard = null;
    }
}
