/*
 * Keeps typed references to the views of the message_normal_item layout, so callers do not have to
 * look them up by ID. Both inflate overloads build the layout and pass its root to bind. bind
 * finds the bar and three text views under that root, casts the root, and hands everything to the
 * constructor. If any of these views is absent, the lookup stops and a NullPointerException names
 * the missing resource.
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
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;

public final class MessageNormalItemBinding implements ViewBinding {
  @NonNull
  public final BadgeRelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBarBack;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final TextView descTextView;

  /**
   * This is the same object as rootView, exposed under the layout's own name. Both fields come
   * from casting the one root passed to bind.
   */
  @NonNull
  public final BadgeRelativeLayout rootLayout;

  @NonNull
  public final TextView timeTextView;

  public MessageNormalItemBinding(@NonNull BadgeRelativeLayout rootView,
      @NonNull RelativeLayout bottomBarBack, @NonNull TextView bottomTextView,
      @NonNull TextView descTextView, @NonNull BadgeRelativeLayout rootLayout,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.bottomBarBack = bottomBarBack;
    this.bottomTextView = bottomTextView;
    this.descTextView = descTextView;
    this.rootLayout = rootLayout;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public BadgeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout params from
    // the parent without adding the view to it. Attaching, when asked for, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes an ID into id before its lookup, so after a break id holds the first view
    // that was not found. For example, if the bottom text and the time text are both missing, the
    // message names normal_bottomTextView.
    missingId: {
      id = R.id.normal_bottomBarBack;
      RelativeLayout bottomBarBack = ViewBindings.findChildViewById(rootView, R.id.normal_bottomBarBack);
      if (bottomBarBack == null) {
        break missingId;
      }

      id = R.id.normal_bottomTextView;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, R.id.normal_bottomTextView);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.normal_descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, R.id.normal_descTextView);
      if (descTextView == null) {
        break missingId;
      }

      // This cast runs before the time text lookup. A root of another class therefore throws
      // ClassCastException, even when the time text view is also missing.
      BadgeRelativeLayout rootLayout = (BadgeRelativeLayout) rootView;

      id = R.id.normal_timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, R.id.normal_timeTextView);
      if (timeTextView == null) {
        break missingId;
      }

      return new MessageNormalItemBinding((BadgeRelativeLayout) rootView, bottomBarBack,
          bottomTextView, descTextView, rootLayout, timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
