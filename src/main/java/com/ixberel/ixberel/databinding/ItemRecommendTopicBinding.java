/*
 * Holds the topic recommendation layout: a LinearLayout root with one TagLayout child. Inflation
 * goes through the three-argument inflate, which inflates detached, adds the root to the parent
 * only when asked, and then calls bind to find the tag layout and cast the root.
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

public final class ItemRecommendTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagLayout tagLayout;

  public ItemRecommendTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TagLayout tagLayout) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes root the layout's own root rather than parent, which is what bind
    // expects; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTopicBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.tl_recommend_topic;
      TagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing tag layout is reported
      // before a wrong root type would be.
      return new ItemRecommendTopicBinding((LinearLayout) rootView, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
