/*
 * Binds a header bar layout whose RelativeLayout root holds a top-left icon and two text views,
 * one for a title and one for a count. bind finds the icon and both texts by id and aliases the
 * root as container; inflate creates the navigation_view layout and passes its root to bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class NavigationViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView topLeftIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  public NavigationViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView topLeftIcon,
      @NonNull RelativeLayout container, @NonNull TextView countText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topLeftIcon = topLeftIcon;
    this.container = container;
    this.countText = countText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params; the
    // explicit addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The local names follow the ids (iv_tags_*, tv_tags_*), while the fields are named
      // topLeftIcon, countText and titleText. The constructor maps them by position, with the
      // count before the title.
      id = R.id.iv_tags_top_left;
      ImageView ivTagsTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTagsTopLeft == null) {
        break missingId;
      }

      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_tags_count;
      TextView tvTagsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsCount == null) {
        break missingId;
      }

      id = R.id.tv_tags_title;
      TextView tvTagsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsTitle == null) {
        break missingId;
      }

      return new NavigationViewBinding((RelativeLayout) rootView, ivTagsTopLeft, container,
          tvTagsCount, tvTagsTitle);
    }
    // For example, if tv_tags_title is missing, the icon and count were already found, id holds
    // tv_tags_title, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
