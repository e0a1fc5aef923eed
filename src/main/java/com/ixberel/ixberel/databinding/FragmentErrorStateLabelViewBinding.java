/*
 * Wraps the fragment_error_state_label_view layout, whose RelativeLayout root holds one required
 * TextView. inflate creates the tree and passes it to bind, which finds the label and builds the
 * binding, or throws naming the missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class FragmentErrorStateLabelViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView errorStateLabel;

  /**
   * Same object as rootView, because bind fills both from the root cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  public FragmentErrorStateLabelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorStateLabel, @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.errorStateLabel = errorStateLabel;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorStateLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorStateLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_error_state_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorStateLabelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.error_state_label;
      TextView errorStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorStateLabel == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself. A root that is not a RelativeLayout
      // throws ClassCastException here, after the label has been found.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new FragmentErrorStateLabelViewBinding((RelativeLayout) rootView, errorStateLabel,
          containerLayout);
    }
    // id still holds the failed lookup, so getResourceName names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
