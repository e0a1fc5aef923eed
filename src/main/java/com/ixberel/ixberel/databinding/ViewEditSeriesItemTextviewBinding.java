/*
 * Holds R.layout.view_edit_series_item_textview, a layout made of a single TextView at its root.
 * inflate creates it, and bind null-checks and casts it, so textView and rootView are the same
 * object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class ViewEditSeriesItemTextviewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public ViewEditSeriesItemTextviewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSeriesItemTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSeriesItemTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so that bind gets the inflated TextView itself. Calling
    // with attachToParent true and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_edit_series_item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSeriesItemTextviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null, so this explicit check is what rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new ViewEditSeriesItemTextviewBinding((TextView) rootView, textView);
  }
}
