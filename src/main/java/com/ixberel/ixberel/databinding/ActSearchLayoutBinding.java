/*
 * Binds the act_search_layout layout, a RelativeLayout root with one required child,
 * discoveryViewContainerMain. bind checks for that child and casts the root, so rootView and
 * rootLayout refer to the same view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActSearchLayoutBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout discoveryViewContainerMain;

  @NonNull
  public final RelativeLayout rootLayout;

  public ActSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout discoveryViewContainerMain,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.discoveryViewContainerMain = discoveryViewContainerMain;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachment, if asked
    // for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break leaves it naming the view that was not found; here
    // discovery_view_container_main is the only one that can be.
    missingId: {
      id = R.id.discovery_view_container_main;
      RelativeLayout discoveryViewContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (discoveryViewContainerMain == null) {
        break missingId;
      }

      // Cast rather than looked up, since the child search skips the root; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActSearchLayoutBinding((RelativeLayout) rootView, discoveryViewContainerMain,
          rootLayout);
    }
    // Example: a layout without discovery_view_container_main ends up here, and the message names
    // that ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
