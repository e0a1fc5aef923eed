/*
 * Holds typed references to the checkbox and three text views of the download_adapter layout,
 * whose root is a RelativeLayout. inflate builds the tree, optionally adds it to a parent, and
 * always passes it to bind. bind looks up each id under the root and either returns a complete
 * instance or throws a NullPointerException naming the first id it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DownloadAdapterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox downloadCheckbox;

  @NonNull
  public final TextView downloadDescTextView;

  /**
   * Same object as rootView when built by bind, which fills it by casting the root instead of
   * looking up an id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView downloadTimeTextView;

  @NonNull
  public final TextView downloadTitleTextView;

  public DownloadAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox downloadCheckbox, @NonNull TextView downloadDescTextView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView downloadTimeTextView,
      @NonNull TextView downloadTitleTextView) {
    this.rootView = rootView;
    this.downloadCheckbox = downloadCheckbox;
    this.downloadDescTextView = downloadDescTextView;
    this.rootLayout = rootLayout;
    this.downloadTimeTextView = downloadTimeTextView;
    this.downloadTitleTextView = downloadTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not the parent; the parent still
    // shapes the layout params, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.download_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.download_checkbox;
      CheckBox downloadCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (downloadCheckbox == null) {
        break missingId;
      }

      id = R.id.download_descTextView;
      TextView downloadDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadDescTextView == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a RelativeLayout fails here with
      // ClassCastException only if download_checkbox and download_descTextView were both found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.download_timeTextView;
      TextView downloadTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTimeTextView == null) {
        break missingId;
      }

      id = R.id.download_titleTextView;
      TextView downloadTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleTextView == null) {
        break missingId;
      }

      return new DownloadAdapterBinding((RelativeLayout) rootView, downloadCheckbox,
          downloadDescTextView, rootLayout, downloadTimeTextView, downloadTitleTextView);
    }
    // Reached only through a break, so id names the first absent view in lookup order: if
    // download_timeTextView and download_titleTextView are both missing, only
    // download_timeTextView appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
