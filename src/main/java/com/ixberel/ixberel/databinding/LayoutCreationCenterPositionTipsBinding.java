/*
 * Binds the creation center position tips layout, a LinearLayout root holding one TextView with id
 * tv_position_tips. The inflate overloads create the layout and pass its root to bind. bind looks
 * up that text view and throws a NullPointerException with the resource name if it is missing.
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

public final class LayoutCreationCenterPositionTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView positionTips;

  public LayoutCreationCenterPositionTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView positionTips) {
    this.rootView = rootView;
    this.positionTips = positionTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreationCenterPositionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreationCenterPositionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The root is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_creation_center_position_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreationCenterPositionTipsBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold tv_position_tips when the labeled block is left, so
    // that is the name the exception reports.
    int id;
    missingId: {
      id = R.id.tv_position_tips;
      TextView positionTips = ViewBindings.findChildViewById(rootView, id);
      if (positionTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LayoutCreationCenterPositionTipsBinding((LinearLayout) rootView, positionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
