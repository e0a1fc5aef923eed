/*
 * Binds the search_hot_topics_view layout, which references only its LinearLayout root, stored
 * both as rootView and as llSearchHotTopics. Both inflate overloads end in bind, which does no id
 * lookup.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class SearchHotTopicsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchHotTopics;

  public SearchHotTopicsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchHotTopics) {
    this.rootView = rootView;
    this.llSearchHotTopics = llSearchHotTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotTopicsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotTopicsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent without
    // attaching it; addView below attaches only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_hot_topics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotTopicsViewBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would succeed silently, so this check is the only guard against
    // null; a root of another type still throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llSearchHotTopics = (LinearLayout) rootView;

    return new SearchHotTopicsViewBinding((LinearLayout) rootView, llSearchHotTopics);
  }
}
