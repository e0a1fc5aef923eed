/*
 * Wraps a one-view layout, R.layout.view_edit_series_item_edittext, whose root must itself be an
 * EditText. The inflate overloads build that view and hand it to bind. bind checks it for null and
 * casts it, so both fields end up referencing the same object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class ViewEditSeriesItemEdittextBinding implements ViewBinding {
  @NonNull
  public final EditText rootView;

  @NonNull
  public final EditText editText;

  public ViewEditSeriesItemEdittextBinding(@NonNull EditText rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSeriesItemEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSeriesItemEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout parameters. Attaching is done separately, so bind
    // receives the inflated EditText rather than parent.
    View root = inflater.inflate(R.layout.view_edit_series_item_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSeriesItemEdittextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    EditText editText = (EditText) rootView;

    return new ViewEditSeriesItemEdittextBinding((EditText) rootView, editText);
  }
}
