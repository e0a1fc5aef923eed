/*
 * Binds the series_empty_layout layout, whose RelativeLayout root also serves as the container
 * field, to typed references for its four required children. inflate reads the layout and passes
 * the root to bind. bind casts the root first, then looks up the progress bar, icon and two text
 * views by id in order, and throws a NullPointerException naming the first one that is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SeriesEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView, because bind assigns both from one cast of the given root.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar waitView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView reloadText;

  /**
   * Stores the views without checks; only bind verifies that each one was found.
   */
  public SeriesEmptyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ProgressBar waitView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyText, @NonNull TextView reloadText) {
    this.rootView = rootView;
    this.container = container;
    this.waitView = waitView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.reloadText = reloadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params; the returned view
    // is always the layout's own root.
    View root = inflater.inflate(R.layout.series_empty_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesEmptyLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any missing child could be reported.
    RelativeLayout container = (RelativeLayout) rootView;

    // Holds the id being looked up at each step, so after a break it names exactly the missing
    // view.
    int id;
    missingId: {
      // Lookups run in this order; a null result breaks out at once, so a later missing view goes
      // unreported while an earlier one is missing.
      id = R.id.list_empty_waitView;
      ProgressBar waitView = ViewBindings.findChildViewById(rootView, id);
      if (waitView == null) {
        break missingId;
      }

      id = R.id.series_empty_iv;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.series_empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_net_error_reload;
      TextView reloadText = ViewBindings.findChildViewById(rootView, id);
      if (reloadText == null) {
        break missingId;
      }

      // rootView and container are passed as the same object.
      return new SeriesEmptyLayoutBinding((RelativeLayout) rootView, container, waitView, emptyIcon,
          emptyText, reloadText);
    }
    // Example: if list_empty_waitView and series_empty_iv are found but series_empty_tv is not, id
    // holds R.id.series_empty_tv and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
