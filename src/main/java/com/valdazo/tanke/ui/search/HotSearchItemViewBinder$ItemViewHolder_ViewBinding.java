/*
 * Binds the two TextViews of HotSearchItemViewBinder.ItemViewHolder. The constructor looks up
 * tv_ranking and tv_keyword in the item view and stores them on the holder, failing if either is
 * missing or of the wrong type. unbind clears both fields and the target.
 */
package com.valdazo.tanke.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class HotSearchItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public HotSearchItemViewBinder.ItemViewHolder target;

  @UiThread
  public HotSearchItemViewBinder$ItemViewHolder_ViewBinding(
      HotSearchItemViewBinder.ItemViewHolder target, View source) {
    this.target = target;

    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchItemViewBinder.ItemViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRanking = null;
    target.tvKeyword = null;
  }
}
