/*
 * Wraps the item_search_topic layout, keeping its root LinearLayout with the required topic count
 * and topic name TextViews. inflate builds the views from the layout resource and passes them to
 * bind. bind searches for the count first, then the name, and returns a complete object or throws
 * naming the first view it could not find.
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

public final class ItemSearchTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTopicCount;

  @NonNull
  public final TextView tvTopicName;

  /**
   * The count comes before the name and both are TextViews, so swapping them compiles but shows
   * each value in the other's view.
   */
  public ItemSearchTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTopicCount,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.tvTopicCount = tvTopicCount;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; the view is added to it below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If tv_topic_count is missing, the block breaks before tv_topic_name is searched, so only the
    // first missing id is ever reported.
    missingId: {
      id = R.id.tv_topic_count;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSearchTopicBinding((LinearLayout) rootView, tvTopicCount, tvTopicName);
    }
    // Only reached by a break; id still holds the resource whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
