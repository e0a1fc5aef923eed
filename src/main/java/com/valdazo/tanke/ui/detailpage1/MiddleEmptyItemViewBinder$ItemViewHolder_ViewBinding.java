/*
 * Connects three views of the empty-comment row (its root layout, description text and round
 * avatar) to the holder's fields. Each lookup is by id and requires the view to exist with the
 * stated type; the quoted field name only feeds the failure message.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import butterknife.internal.Utils;

public class MiddleEmptyItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public MiddleEmptyItemViewBinder.ItemViewHolder target;

  @UiThread
  public MiddleEmptyItemViewBinder$ItemViewHolder_ViewBinding(
      MiddleEmptyItemViewBinder.ItemViewHolder target, View source) {
    this.target = target;
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_empty_middle_root_view, "field 'llRootView'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_middle_desc, "field 'tvDesc'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_empty_middle_avatar, "field 'ivAvatar'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddleEmptyItemViewBinder.ItemViewHolder target = this.target;
    // A second call finds the holder already cleared and throws. Nulling the fields stops the
    // holder from referring to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.llRootView = null;
    target.tvDesc = null;
    target.ivAvatar = null;
  }
}
