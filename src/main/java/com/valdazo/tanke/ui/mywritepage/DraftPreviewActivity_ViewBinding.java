/*
 * Binds DraftPreviewActivity's annotated view fields to views found in a source view, and sends
 * clicks on the back and restore views to onViewClicked. The constructor fills every field and
 * keeps the two clickable views; unbind nulls the fields, removes both listeners and may only run
 * once.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;

public class DraftPreviewActivity_ViewBinding implements Unbinder {
  public DraftPreviewActivity target;

  public View finishView;

  public View restoreView;

  @UiThread
  public DraftPreviewActivity_ViewBinding(DraftPreviewActivity target) {
    // With no explicit source, lookups are done in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftPreviewActivity_ViewBinding(final DraftPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    // The description names both the field and the click method, so a missing view reports both
    // users.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_finish, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the listener later.
    finishView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_save_time, "field 'tvSaveTime'", TextView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tvRestore' and method 'onViewClicked'");
    target.tvRestore = Utils.castView(view, R.id.tv_restore, "field 'tvRestore'", TextView.class);
    restoreView = view;
    // Same routing as the back view; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_draft_preview_root, "field 'llRoot'", LinearLayout.class);
    target.rlSeriesName = Utils.findRequiredViewAsType(source, R.id.rl_series_name, "field 'rlSeriesName'", RelativeLayout.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_select_series, "field 'tvSeriesName'", TextView.class);
    target.tvSeriesChapter = Utils.findRequiredViewAsType(source, R.id.tv_select_series_chapter, "field 'tvSeriesChapter'", TextView.class);
    // Bound as a plain View, so no type cast is needed.
    target.dividerSeries = Utils.findRequiredView(source, R.id.divider_series, "field 'dividerSeries'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftPreviewActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopBar = null;
    target.ivBack = null;
    target.tvSaveTime = null;
    target.tvWordCount = null;
    target.tvRestore = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llRoot = null;
    target.rlSeriesName = null;
    target.tvSeriesName = null;
    target.tvSeriesChapter = null;
    target.dividerSeries = null;

    // Clearing the listeners stops the kept views from holding anonymous listeners that reference
    // the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
