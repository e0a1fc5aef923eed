/*
 * Binds the tabtextview_layout layout, a LinearLayout root holding a name TextView and a number
 * TextView. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * the name view first and then the number view, and throws naming the first one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class TabtextviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  public TabtextviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabtextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabtextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, and attaching is done separately
    // so the root itself reaches bind.
    View root = inflater.inflate(R.layout.tabtextview_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabtextviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.tabtextview_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tabtextview_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before
      // any ClassCastException.
      return new TabtextviewLayoutBinding((LinearLayout) rootView, nameText, numberText);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
