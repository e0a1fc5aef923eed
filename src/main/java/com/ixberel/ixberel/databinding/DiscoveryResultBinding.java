/*
 * Binds the discovery_result layout, exposing its LinearLayout root, a LinearLayout child and a
 * MyScrollView child as non-null fields. Both inflate overloads go through bind, which checks the
 * two children in order and throws, naming the first missing id, if either is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MyScrollView;

public final class DiscoveryResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout discoverLayout;

  /**
   * Refers to the root LinearLayout itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MyScrollView scrollView;

  public DiscoveryResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout discoverLayout, @NonNull LinearLayout contentLayout,
      @NonNull MyScrollView scrollView) {
    this.rootView = rootView;
    this.discoverLayout = discoverLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; adding to it happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.discovery_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id set to the lookup that failed; for example, if ll_discover_layout exists
    // but myScrollView does not, the message names R.id.myScrollView.
    missingId: {
      id = R.id.ll_discover_layout;
      LinearLayout discoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException instead of the
      // missing-view exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.myScrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DiscoveryResultBinding((LinearLayout) rootView, discoverLayout, contentLayout,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
