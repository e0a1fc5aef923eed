/*
 * Binds the fragment's comment RecyclerView and root LinearLayout from its inflated view by id,
 * and requires both to exist with those types. unbind clears both fields and the stored fragment
 * so the views are not kept after release; a repeated call throws IllegalStateException.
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

public class ParagraphCommentListFragment_ViewBinding implements Unbinder {
  public ParagraphCommentListFragment target;

  @UiThread
  public ParagraphCommentListFragment_ViewBinding(ParagraphCommentListFragment target, View source) {
    this.target = target;
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_list_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParagraphCommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvComment = null;
    target.llRoot = null;
  }
}
