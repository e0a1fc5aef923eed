/*
 * Binds the fgm_music_download layout to typed fields: inflate builds the view tree and passes its
 * root to bind, which finds each required child by id and keeps it in a final field. A missing
 * child ends binding with an exception naming that id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FgmMusicDownloadBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Looked up under the framework id android.R.id.empty, not an app id, so the layout must give
   * this child that id.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TKListView musicListView;

  @NonNull
  public final TextView downloadHelpTitle;

  public FgmMusicDownloadBinding(@NonNull FrameLayout root, @NonNull RelativeLayout emptyLayout,
      @NonNull FrameLayout container, @NonNull TKListView musicListView,
      @NonNull TextView downloadHelpTitle) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.container = container;
    this.musicListView = musicListView;
    this.downloadHelpTitle = downloadHelpTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FgmMusicDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmMusicDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params; attaching happens
    // below, and with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fgm_music_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmMusicDownloadBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Checks run in field order and break out at the first null, recording its id; if both
    // lv_music_fgm and tv_download_help_title are absent, only lv_music_fgm is reported.
    missingId: {
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, android.R.id.empty);
      if (emptyLayout == null) {
        id = android.R.id.empty;
        break missingId;
      }

      // The root itself serves as container, so container and root are one object; a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      TKListView musicListView = ViewBindings.findChildViewById(rootView, R.id.lv_music_fgm);
      if (musicListView == null) {
        id = R.id.lv_music_fgm;
        break missingId;
      }

      TextView downloadHelpTitle = ViewBindings.findChildViewById(rootView, R.id.tv_download_help_title);
      if (downloadHelpTitle == null) {
        id = R.id.tv_download_help_title;
        break missingId;
      }

      return new FgmMusicDownloadBinding((FrameLayout) rootView, emptyLayout, container,
          musicListView, downloadHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
