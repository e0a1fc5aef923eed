/*
 * Holds typed references to the four child views of the music download item layout and to its
 * RelativeLayout root. Either inflate overload builds that layout and hands the root to bind. bind
 * looks up each child by id and either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find. Callers that inflated the view themselves can call bind
 * directly.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MusicDownloadItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divideLine;

  public MusicDownloadItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView stateIcon,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull View divideLine) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.timeText = timeText;
    this.titleText = titleText;
    this.divideLine = divideLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from the
    // parent without adding the view. The view is added separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.music_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicDownloadItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is overwritten before each one. For example, if
      // both the time text and the divide line are missing, id still holds tv_music_download_time
      // when the break happens, and only that name is reported.
      id = R.id.iv_music_download_state;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv_music_download_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_music_download_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // throws ClassCastException here, after all four children were found.
      return new MusicDownloadItemBinding((RelativeLayout) rootView, stateIcon, timeText,
          titleText, divideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
