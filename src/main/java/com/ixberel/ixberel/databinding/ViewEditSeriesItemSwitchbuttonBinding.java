/*
 * Gives typed access to R.layout.view_edit_series_item_switchbutton, whose root is itself the
 * SwitchButton. inflate builds the view and passes it to bind, which null-checks and casts it.
 * After that, rootView and switchButton reference the same widget.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

public final class ViewEditSeriesItemSwitchbuttonBinding implements ViewBinding {
  @NonNull
  public final SwitchButton rootView;

  @NonNull
  public final SwitchButton switchButton;

  public ViewEditSeriesItemSwitchbuttonBinding(@NonNull SwitchButton rootView,
      @NonNull SwitchButton switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public SwitchButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSeriesItemSwitchbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSeriesItemSwitchbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while the returned
    // view stays the SwitchButton. Attaching happens afterward, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_edit_series_item_switchbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSeriesItemSwitchbuttonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SwitchButton.
    SwitchButton switchButton = (SwitchButton) rootView;

    return new ViewEditSeriesItemSwitchbuttonBinding((SwitchButton) rootView, switchButton);
  }
}
