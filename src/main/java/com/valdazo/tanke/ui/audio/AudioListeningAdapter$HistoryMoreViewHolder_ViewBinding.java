/*
 * Connects a HistoryMoreViewHolder to its inflated row. The constructor finds the container, the
 * divider and the arrow image by id and assigns them to the holder, and unbind drops them again so
 * the holder stops referencing the layout.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioListeningAdapter$HistoryMoreViewHolder_ViewBinding implements Unbinder {
  public AudioListeningAdapter.HistoryMoreViewHolder target;

  @UiThread
  public AudioListeningAdapter$HistoryMoreViewHolder_ViewBinding(AudioListeningAdapter.HistoryMoreViewHolder target, View view) {
    this.target = target;
    // The quoted field description is what the lookup reports when the id is absent from the view
    // or the view has a different class.
    target.llHistoryAll = Utils.findRequiredViewAsType(view, R.id.ll_history_all, "field 'llHistoryAll'", LinearLayout.class);
    target.divider = Utils.findRequiredView(view, R.id.divider_history_more, "field 'divider'");
    target.ivMore = Utils.findRequiredViewAsType(view, R.id.iv_history_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListeningAdapter.HistoryMoreViewHolder historyMoreViewHolder = this.target;
    if (historyMoreViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    historyMoreViewHolder.llHistoryAll = null;
    historyMoreViewHolder.divider = null;
    historyMoreViewHolder.ivMore = null;
  }
}
