/*
 * Binds the activity_copyright_center layout, whose root must be a LinearLayout, to typed fields.
 * Both inflate methods build the tree and pass its root to bind, which either returns a binding or
 * throws naming the first required id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityCopyrightCenterBinding implements ViewBinding {
  /**
   * Same object as rootContainer; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvCopyrightCenter;

  @NonNull
  public final UINavigationView unvCopyrightCenter;

  public ActivityCopyrightCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer, @NonNull RecyclerView rvCopyrightCenter,
      @NonNull UINavigationView unvCopyrightCenter) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.rvCopyrightCenter = rvCopyrightCenter;
    this.unvCopyrightCenter = unvCopyrightCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyrightCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; parent still supplies layout
    // params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_copyright_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException at
      // once, before any missing-id check.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rv_copyright_center;
      RecyclerView rvCopyrightCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvCopyrightCenter == null) {
        break missingId;
      }

      id = R.id.unv_copyright_center;
      UINavigationView unvCopyrightCenter = ViewBindings.findChildViewById(rootView, id);
      if (unvCopyrightCenter == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; rootView and rootContainer are set to the same
      // cast root.
      return new ActivityCopyrightCenterBinding((LinearLayout) rootView, rootContainer,
          rvCopyrightCenter, unvCopyrightCenter);
    }
    // id holds whichever lookup failed, for example R.id.unv_copyright_center when only the list
    // was found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
