/*
 * Looks up the comment RecyclerView and the root LinearLayout in a source view and assigns them to
 * the fragment's fields. unbind later sets those fields back to null.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class CommentListFragment_ViewBinding implements Unbinder {
    public CommentListFragment target;

    @UiThread
    public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
        this.target = target;

        // A required lookup, which fails if the id is missing or the view has another type.
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_list_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListFragment target = this.target;
        // target is cleared below, so a second unbind call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvComment = null;
        target.llRoot = null;
    }
}
