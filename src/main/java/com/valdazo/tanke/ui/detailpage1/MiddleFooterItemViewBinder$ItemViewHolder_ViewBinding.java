/*
 * Wires the footer row's text and arrow image into the holder's tvMore and ivMore fields by id.
 * Each lookup fails if the view is absent or of the wrong type. unbind nulls both fields and the
 * stored holder, and throws if it is called again after that.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class MiddleFooterItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public MiddleFooterItemViewBinder.ItemViewHolder target;

  @UiThread
  public MiddleFooterItemViewBinder$ItemViewHolder_ViewBinding(
      MiddleFooterItemViewBinder.ItemViewHolder target, View source) {
    this.target = target;
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_middle_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_middle_more_arrow, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleFooterItemViewBinder.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvMore = null;
    target.ivMore = null;
  }
}
