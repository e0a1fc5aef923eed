/*
 * Assigns the icon and title views of a MediaSettingItem as optional lookups and clears them on
 * unbind, which may run only once.
 */
package com.valdazo.tanke.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class MediaSettingItem_ViewBinding implements Unbinder {
  public MediaSettingItem target;

  @UiThread
  public MediaSettingItem_ViewBinding(MediaSettingItem target) {
    // The item is its own root, so ids are searched among its own children.
    this(target, target);
  }

  @UiThread
  public MediaSettingItem_ViewBinding(MediaSettingItem target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks the id, instead of throwing.
    target.ivIcon = Utils.findOptionalViewAsType(source, R.id.iv_setting_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_setting_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSettingItem target = this.target;
    // A second unbind throws, because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
