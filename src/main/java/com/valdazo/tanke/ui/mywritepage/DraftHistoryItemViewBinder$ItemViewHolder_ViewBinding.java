/*
 * Binds the views of one draft-history row into its ItemViewHolder fields and releases them again.
 * The constructor looks up each view by ID in the row, checks its type, and assigns it to the
 * matching holder field. unbind nulls those same fields and can succeed only once.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.BorderTextView;

import butterknife.internal.Utils;

public class DraftHistoryItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public DraftHistoryItemViewBinder.ItemViewHolder target;

  @UiThread
  public DraftHistoryItemViewBinder$ItemViewHolder_ViewBinding(
      DraftHistoryItemViewBinder.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDraftTitle = Utils.findRequiredViewAsType(source, R.id.tv_draft_title, "field 'tvDraftTitle'", TextView.class);
    target.tvDraftTag = Utils.findRequiredViewAsType(source, R.id.tv_draft_tag, "field 'tvDraftTag'", BorderTextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_draft_word_count, "field 'tvWordCount'", TextView.class);
    target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_draft_save_time, "field 'tvSaveTime'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider_draft_history, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftHistoryItemViewBinder.ItemViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvDraftTitle = null;
    target.tvDraftTag = null;
    target.tvWordCount = null;
    target.tvSaveTime = null;
    target.divider = null;
  }
}
