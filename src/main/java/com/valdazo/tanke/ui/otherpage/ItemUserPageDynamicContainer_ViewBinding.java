/*
 * Assigns the llRoot and dynamicCard fields of ItemUserPageDynamicContainer from an inflated
 * layout, throwing if either id is missing or has the wrong type. unbind nulls both fields, and a
 * second unbind throws IllegalStateException.
 */
package com.valdazo.tanke.ui.otherpage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ItemDynamicCard;

import butterknife.internal.Utils;

public class ItemUserPageDynamicContainer_ViewBinding implements Unbinder {
  public ItemUserPageDynamicContainer target;

  @UiThread
  public ItemUserPageDynamicContainer_ViewBinding(ItemUserPageDynamicContainer target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_container_root, "field 'llRoot'", LinearLayout.class);
    target.dynamicCard = Utils.findRequiredViewAsType(source, R.id.container_dynamic_card, "field 'dynamicCard'", ItemDynamicCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemUserPageDynamicContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.dynamicCard = null;
  }
}
