/*
 * Wraps the other_action_item layout so callers reach its root and its two text views through
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds each required child and throws if one is missing, so a built instance never
 * holds a null field.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class OtherActionItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * When built by bind, this is the same object as rootView: the root cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView reactionContent;

  @NonNull
  public final TextView reactionTitle;

  /**
   * Parameters come in a different order from the fields, with content before container, so a
   * direct caller must follow this order.
   */
  public OtherActionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView reactionContent, @NonNull RelativeLayout containerLayout,
      @NonNull TextView reactionTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.reactionContent = reactionContent;
    this.reactionTitle = reactionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params; attaching
    // happens below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.other_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID being sought, so
    // the throw below can name it.
    missingId: {
      id = R.id.reaction_content;
      TextView reactionContent = ViewBindings.findChildViewById(rootView, id);
      if (reactionContent == null) {
        break missingId;
      }

      // The cast comes before the reaction_title lookup, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.reaction_title;
      TextView reactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (reactionTitle == null) {
        break missingId;
      }

      return new OtherActionItemBinding((RelativeLayout) rootView, reactionContent,
          containerLayout, reactionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
