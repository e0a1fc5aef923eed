/*
 * Connects the activity's three view fields to views in its content layout, and clears them again
 * on unbind, which may run only once.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

import butterknife.internal.Utils;

public class SeriesPageRelativeActivity_ViewBinding implements Unbinder {
  public SeriesPageRelativeActivity target;

  @UiThread
  public SeriesPageRelativeActivity_ViewBinding(SeriesPageRelativeActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesPageRelativeActivity_ViewBinding(SeriesPageRelativeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.nvBar = Utils.findRequiredViewAsType(source, R.id.nv_relative_recommend, "field 'nvBar'", UINavigationView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_list_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesPageRelativeActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.nvBar = null;
    target.flContainer = null;
  }
}
