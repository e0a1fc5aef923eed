/*
 * Wraps the tips layout as its LinearLayout root plus the one TextView inside it. Both inflate
 * overloads end in bind, and callers holding an already inflated view can call bind directly. bind
 * finds the child, builds the holder, and getRoot then returns the same root view that bind was
 * given.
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

public final class LayoutMessageNewPositionTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPositionDownTips;

  public LayoutMessageNewPositionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPositionDownTips) {
    this.rootView = rootView;
    this.tvPositionDownTips = tvPositionDownTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNewPositionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNewPositionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the new root with the
    // parent's layout params while still returning the layout's own root, which bind needs.
    // Attaching is a separate step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_message_new_position_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNewPositionTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_position_down_tips;
      TextView tvPositionDownTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDownTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutMessageNewPositionTipsBinding((LinearLayout) rootView, tvPositionDownTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
