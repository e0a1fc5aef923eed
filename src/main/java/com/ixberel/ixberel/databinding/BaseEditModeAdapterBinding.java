/*
 * Gives typed access to the checkbox and the music_download_root frame inside
 * base_edit_mode_adapter, under a RelativeLayout root. inflate creates the view, attaches it to
 * the parent only when asked, and always hands it to bind. bind looks up the checkbox, then the
 * frame; the first one missing ends binding with a NullPointerException carrying its resource
 * name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class BaseEditModeAdapterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout musicDownloadRoot;

  public BaseEditModeAdapterBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull FrameLayout musicDownloadRoot) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.musicDownloadRoot = musicDownloadRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEditModeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditModeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_edit_mode_adapter, parent, false);
    // The parent is dereferenced only here, so a null parent is allowed as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditModeAdapterBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it identifies the child that was not
      // found.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.music_download_root;
      FrameLayout musicDownloadRoot = ViewBindings.findChildViewById(rootView, id);
      if (musicDownloadRoot == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new BaseEditModeAdapterBinding((RelativeLayout) rootView, checkbox, musicDownloadRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
