/*
 * Connects a DynamicCommentListFragment to its layout. The constructor finds the comment
 * RecyclerView and the root LinearLayout inside the given view and stores them on the fragment.
 * unbind later drops both references and the fragment itself.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;

public class DynamicCommentListFragment_ViewBinding implements Unbinder {
    public DynamicCommentListFragment target;

    @UiThread
    public DynamicCommentListFragment_ViewBinding(DynamicCommentListFragment target, View source) {
        this.target = target;

        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_list_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicCommentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes any later unbind call throw, so the bindings are released exactly
        // once.
        this.target = null;

        target.rvComment = null;
        target.llRoot = null;
    }
}
