/*
 * Connects DraftHistoryListActivity's annotated fields and back-button click to the views of its
 * layout. The constructors look up each required view, assign it to the activity, and route
 * back-button clicks to onViewClicked. unbind nulls the fields and removes that click listener,
 * and it can succeed only once per binding.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DraftHistoryListActivity_ViewBinding implements Unbinder {
  public DraftHistoryListActivity target;

  public View finishView;

  @UiThread
  public DraftHistoryListActivity_ViewBinding(DraftHistoryListActivity target) {
    // The activity form binds against the window's decor view, so any ID inside the content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftHistoryListActivity_ViewBinding(final DraftHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvDraftHistory = Utils.findRequiredViewAsType(source, R.id.rv_draft_history, "field 'rvDraftHistory'", RecyclerView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    // The description names both the field and the method, so a missing view reports both users of
    // the ID.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_finish, "field 'ivBack'", ImageView.class);
    // The view is kept here because unbind clears the activity's field but still needs to detach
    // the listener.
    finishView = view;
    // Clicks go through DebouncingOnClickListener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_draft_history_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraftHistory = null;
    target.rlTopBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llRoot = null;

    // Detaching the listener drops its captured reference to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
