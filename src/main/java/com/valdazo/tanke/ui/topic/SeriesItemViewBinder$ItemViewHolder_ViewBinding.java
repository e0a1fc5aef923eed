/*
 * Binds the seriesCard field of a SeriesItemViewBinder.ItemViewHolder to its view by id, and
 * clears it on unbind.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class SeriesItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public SeriesItemViewBinder.ItemViewHolder target;

  @UiThread
  public SeriesItemViewBinder$ItemViewHolder_ViewBinding(SeriesItemViewBinder.ItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks series_card or if that view is not an ItemSeriesCard.
    target.seriesCard = Utils.findRequiredViewAsType(source, R.id.series_card, "field 'seriesCard'", ItemSeriesCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesItemViewBinder.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw IllegalStateException.
    this.target = null;

    target.seriesCard = null;
  }
}
