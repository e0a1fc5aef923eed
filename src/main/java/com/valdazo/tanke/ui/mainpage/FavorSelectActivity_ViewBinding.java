/*
 * Connects the activity's view fields to views in a layout and routes clicks on the confirm and
 * close views to onViewClicked. The constructor looks up each view by id under a root view,
 * assigns it into the activity, and keeps the two clickable views so unbind can remove their
 * listeners. unbind clears all of this and can run once; a second call throws.
 */
package com.valdazo.tanke.ui.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavorSelectActivity_ViewBinding implements Unbinder {
  public FavorSelectActivity target;

  public View tvFavorNextView;

  public View ivFavorCloseView;

  @UiThread
  public FavorSelectActivity_ViewBinding(FavorSelectActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavorSelectActivity_ViewBinding(final FavorSelectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.rvFavor = Utils.findRequiredViewAsType(source, R.id.rv_favor, "field 'rvFavor'", RecyclerView.class);
    target.tvFavorTitle = Utils.findRequiredViewAsType(source, R.id.tv_favor_title, "field 'tvFavorTitle'", TextView.class);
    // The confirm view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_favor_next, "field 'tvFavorNext' and method 'onViewClicked'");
    target.tvFavorNext = Utils.castView(view, R.id.tv_favor_next, "field 'tvFavorNext'", TextView.class);
    tvFavorNextView = view;
    // The debouncing listener filters out rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favor_close, "field 'ivFavorClose' and method 'onViewClicked'");
    target.ivFavorClose = Utils.castView(view, R.id.iv_favor_close, "field 'ivFavorClose'", ImageView.class);
    ivFavorCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlFavorRoot = Utils.findRequiredViewAsType(source, R.id.rl_favor_root, "field 'rlFavorRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated call reaches the
    // null check and throws.
    FavorSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavor = null;
    target.tvFavorTitle = null;
    target.tvFavorNext = null;
    target.ivFavorClose = null;
    target.rlFavorRoot = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    tvFavorNextView.setOnClickListener(null);
    tvFavorNextView = null;
    ivFavorCloseView.setOnClickListener(null);
    ivFavorCloseView = null;
  }
}
