package com.valdazo.tanke.ui.mainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ShadowLayout;

import butterknife.internal.Utils;

/**
 * Binds a favor item holder's view fields by resource ID and clears them on unbind. Each required
 * lookup throws an exception naming the field when its view is missing or has another type, so a
 * layout that lacks any of these IDs fails when the holder is created.
 */
public class FavorAdapter$FavorItemViewHolder_ViewBinding implements Unbinder {
  public FavorAdapter.FavorItemViewHolder target;

  @UiThread
  public FavorAdapter$FavorItemViewHolder_ViewBinding(FavorAdapter.FavorItemViewHolder target,
      View source) {
    this.target = target;

    target.slFavorRoot = Utils.findRequiredViewAsType(source, R.id.sl_favor_root, "field 'slFavorRoot'", ShadowLayout.class);
    target.llFavorCard = Utils.findRequiredViewAsType(source, R.id.ll_favor_card, "field 'llFavorCard'", LinearLayout.class);
    target.ivFavorIcon = Utils.findRequiredViewAsType(source, R.id.iv_favor_icon, "field 'ivFavorIcon'", ImageView.class);
    target.tvFavorCategory = Utils.findRequiredViewAsType(source, R.id.tv_favor_category, "field 'tvFavorCategory'", TextView.class);
    target.ivFavorStatus = Utils.findRequiredViewAsType(source, R.id.iv_favor_status, "field 'ivFavorStatus'", ImageView.class);
    // The mask is looked up as a plain View, so only its presence is checked, not its type.
    target.mask = Utils.findRequiredView(source, R.id.favor_select_mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorAdapter.FavorItemViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slFavorRoot = null;
    target.llFavorCard = null;
    target.ivFavorIcon = null;
    target.tvFavorCategory = null;
    target.ivFavorStatus = null;
    target.mask = null;
  }
}
