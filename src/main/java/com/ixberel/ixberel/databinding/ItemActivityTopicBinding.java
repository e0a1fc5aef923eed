/*
 * Wraps the item_activity_topic layout, a LinearLayout root holding a deadline row and three text
 * views, as typed final fields. The inflate overloads build the tree and delegate to bind. bind
 * checks each id in a fixed order and returns a binding only when every lookup succeeds.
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

public final class ItemActivityTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * llTopicDeadline is a container separate from tvTopicDeadline, so the whole deadline row can be
   * handled apart from its text.
   */
  @NonNull
  public final LinearLayout llTopicDeadline;

  @NonNull
  public final TextView tvTopicDeadline;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final TextView tvTopicName;

  public ItemActivityTopicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTopicDeadline, @NonNull TextView tvTopicDeadline,
      @NonNull TextView tvTopicDesc, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.llTopicDeadline = llTopicDeadline;
    this.tvTopicDeadline = tvTopicDeadline;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. A null result jumps past the constructor, so the
    // exception reports the first absent view.
    missingId: {
      id = R.id.ll_topic_deadline;
      LinearLayout llTopicDeadline = ViewBindings.findChildViewById(rootView, R.id.ll_topic_deadline);
      if (llTopicDeadline == null) {
        break missingId;
      }

      id = R.id.tv_topic_deadline;
      TextView tvTopicDeadline = ViewBindings.findChildViewById(rootView, R.id.tv_topic_deadline);
      if (tvTopicDeadline == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, R.id.tv_topic_desc);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, R.id.tv_topic_name);
      if (tvTopicName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemActivityTopicBinding((LinearLayout) rootView, llTopicDeadline, tvTopicDeadline,
          tvTopicDesc, tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
