/*
 * Binds the item_selected_topic layout, whose root is a LinearLayout holding one tag layout, and
 * exposes both through final fields. The inflate overloads create the views and hand them to bind,
 * which checks that the tag view exists before building the binding.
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
import com.reyzarc.taglayout.TagLayout;

public final class ItemSelectedTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagLayout selectedTopicTags;

  public ItemSelectedTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TagLayout selectedTopicTags) {
    this.rootView = rootView;
    this.selectedTopicTags = selectedTopicTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while the add is left to
    // the step below. Parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_selected_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      TagLayout selectedTopicTags = ViewBindings.findChildViewById(rootView, R.id.tl_selected_topic);
      if (selectedTopicTags == null) {
        id = R.id.tl_selected_topic;
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemSelectedTopicBinding((LinearLayout) rootView, selectedTopicTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
