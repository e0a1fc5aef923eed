/*
 * Gives typed access to the two children of the message_praise_item_header layout, a head button
 * and a red point view, through the usual path from inflate to bind. bind requires both IDs. At
 * the first absent one it stops and throws a NullPointerException that names the resource;
 * otherwise it casts the root to RelativeLayout and passes it to the constructor.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MessagePraiseItemHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton headButton;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View redPoint;

  public MessagePraiseItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton headButton, @NonNull View redPoint) {
    this.rootView = rootView;
    this.headButton = headButton;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePraiseItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePraiseItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here. The addView below does that, and
    // only when a non-null parent is given.
    View root = inflater.inflate(R.layout.message_praise_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePraiseItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If headBtn is absent, redPoint is never looked up. When both are missing, the exception
    // names headBtn only.
    missingId: {
      id = R.id.headBtn;
      ImageButton headButton = ViewBindings.findChildViewById(rootView, R.id.headBtn);
      if (headButton == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, R.id.redPoint);
      if (redPoint == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a RelativeLayout
      // therefore throws ClassCastException instead of the missing-ID exception.
      return new MessagePraiseItemHeaderBinding((RelativeLayout) rootView, headButton, redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
