/*
 * Gives typed references to the home media layout: a ConstraintLayout root with a container
 * FrameLayout, two ImageViews and a navigation view. Both inflate overloads hand the unattached
 * root to bind. Bind looks the four children up in order and either builds the binding around the
 * cast root or throws a NullPointerException naming the first missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class FgmHomeMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHomeMediaContainer;

  @NonNull
  public final ImageView ivHomeMediaNavShadow;

  @NonNull
  public final ImageView ivMediaSearch;

  @NonNull
  public final UINavigationView navHomeMedia;

  public FgmHomeMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHomeMediaContainer, @NonNull ImageView ivHomeMediaNavShadow,
      @NonNull ImageView ivMediaSearch, @NonNull UINavigationView navHomeMedia) {
    this.rootView = rootView;
    this.flHomeMediaContainer = flHomeMediaContainer;
    this.ivHomeMediaNavShadow = ivHomeMediaNavShadow;
    this.ivMediaSearch = ivMediaSearch;
    this.navHomeMedia = navHomeMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgmHomeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmHomeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root for bind; the later addView needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fgm_home_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmHomeMediaBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      // findChildViewById checks only descendants of the root and yields null when the id is
      // absent, which the break turns into the exception below.
      FrameLayout flHomeMediaContainer = ViewBindings.findChildViewById(rootView,
          R.id.fl_home_media_container);
      if (flHomeMediaContainer == null) {
        id = R.id.fl_home_media_container;
        break missingId;
      }

      ImageView ivHomeMediaNavShadow = ViewBindings.findChildViewById(rootView,
          R.id.iv_home_media_nav_shadow);
      if (ivHomeMediaNavShadow == null) {
        id = R.id.iv_home_media_nav_shadow;
        break missingId;
      }

      // The two ImageViews are resolved by distinct ids; if both are missing,
      // iv_home_media_nav_shadow is named because it is checked first.
      ImageView ivMediaSearch = ViewBindings.findChildViewById(rootView, R.id.iv_media_search);
      if (ivMediaSearch == null) {
        id = R.id.iv_media_search;
        break missingId;
      }

      UINavigationView navHomeMedia = ViewBindings.findChildViewById(rootView, R.id.nav_home_media);
      if (navHomeMedia == null) {
        id = R.id.nav_home_media;
        break missingId;
      }

      // The root cast happens after all four lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when every child exists.
      return new FgmHomeMediaBinding((ConstraintLayout) rootView, flHomeMediaContainer,
          ivHomeMediaNavShadow, ivMediaSearch, navHomeMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
