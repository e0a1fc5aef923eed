/*
 * Finds the eight views of an AudioListItemViewHolder's row by id inside the given view and stores
 * them in the holder's fields; unbind sets them back to null. Each lookup passes a description
 * naming the field it fills. The divider is looked up as a plain View, and the other views with
 * their own widget classes. unbind works only once: a second call finds target already null and
 * throws IllegalStateException.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioListItemViewHolder_ViewBinding implements Unbinder {
  public AudioListItemViewHolder target;

  @UiThread
  public AudioListItemViewHolder_ViewBinding(AudioListItemViewHolder target, View source) {
    this.target = target;

    target.ivNormalCover = Utils.findRequiredViewAsType(source, R.id.iv_normal_cover, "field 'ivNormalCover'", ImageView.class);
    target.pbNormal = Utils.findRequiredViewAsType(source, R.id.pb_normal, "field 'pbNormal'", ProgressBar.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tvNormalTitle'", TextView.class);
    target.tvNormalDesc = Utils.findRequiredViewAsType(source, R.id.tv_normal_desc, "field 'tvNormalDesc'", TextView.class);
    target.tvNormalTime = Utils.findRequiredViewAsType(source, R.id.tv_normal_time, "field 'tvNormalTime'", TextView.class);
    target.tvNormalDate = Utils.findRequiredViewAsType(source, R.id.tv_normal_date, "field 'tvNormalDate'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.history_normal_divider, "field 'divider'");
    target.ivNormalTime = Utils.findRequiredViewAsType(source, R.id.iv_normal_time, "field 'ivNormalTime'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields lets the null check above catch a repeated unbind.
    this.target = null;

    target.ivNormalCover = null;
    target.pbNormal = null;
    target.tvNormalTitle = null;
    target.tvNormalDesc = null;
    target.tvNormalTime = null;
    target.tvNormalDate = null;
    target.divider = null;
    target.ivNormalTime = null;
  }
}
