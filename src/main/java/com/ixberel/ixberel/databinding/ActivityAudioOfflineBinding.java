/*
 * Wraps the views of the activity_audio_offline layout, whose root is a RelativeLayout, in a
 * binding with eight required child references. Inflation goes through inflate, which hands the
 * new root to bind. bind fetches each child by id in a fixed order and either builds the binding
 * with all of them or throws, naming the first one it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityAudioOfflineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView downloadTextviewEditor;

  @NonNull
  public final TextView downloadTextviewSelect;

  @NonNull
  public final UINavigationView nvAudioOffline;

  @NonNull
  public final FrameLayout offlineContentContainer;

  @NonNull
  public final ProgressBar pbMediaCache;

  @NonNull
  public final RelativeLayout rlMediaCacheLayout;

  @NonNull
  public final TextView tvMediaCacheInfo;

  @NonNull
  public final View vMediacacheDividLine;

  public ActivityAudioOfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadTextviewEditor, @NonNull TextView downloadTextviewSelect,
      @NonNull UINavigationView nvAudioOffline, @NonNull FrameLayout offlineContentContainer,
      @NonNull ProgressBar pbMediaCache, @NonNull RelativeLayout rlMediaCacheLayout,
      @NonNull TextView tvMediaCacheInfo, @NonNull View vMediacacheDividLine) {
    this.rootView = rootView;
    this.downloadTextviewEditor = downloadTextviewEditor;
    this.downloadTextviewSelect = downloadTextviewSelect;
    this.nvAudioOffline = nvAudioOffline;
    this.offlineContentContainer = offlineContentContainer;
    this.pbMediaCache = pbMediaCache;
    this.rlMediaCacheLayout = rlMediaCacheLayout;
    this.tvMediaCacheInfo = tvMediaCacheInfo;
    this.vMediacacheDividLine = vMediacacheDividLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Adding happens on the next lines and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_audio_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioOfflineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the one reported if the block is left
    // early.
    int id;
    missingId: {
      // Lookups run in this order; if both download_textview_editor and pb_mediaCache are missing,
      // only download_textview_editor is named, since the first failure ends the search.
      id = R.id.download_textview_editor;
      TextView downloadTextviewEditor = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextviewEditor == null) {
        break missingId;
      }

      id = R.id.download_textview_select;
      TextView downloadTextviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (downloadTextviewSelect == null) {
        break missingId;
      }

      id = R.id.nv_audio_offline;
      UINavigationView nvAudioOffline = ViewBindings.findChildViewById(rootView, id);
      if (nvAudioOffline == null) {
        break missingId;
      }

      id = R.id.offline_content_container;
      FrameLayout offlineContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineContentContainer == null) {
        break missingId;
      }

      id = R.id.pb_mediaCache;
      // The ProgressBar assignment casts the found view, so a view of another class under
      // pb_mediaCache throws ClassCastException rather than reaching the missing-view path.
      ProgressBar pbMediaCache = ViewBindings.findChildViewById(rootView, id);
      if (pbMediaCache == null) {
        break missingId;
      }

      id = R.id.rl_media_cache_layout;
      RelativeLayout rlMediaCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaCacheLayout == null) {
        break missingId;
      }

      id = R.id.tv_mediaCache_info;
      TextView tvMediaCacheInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCacheInfo == null) {
        break missingId;
      }

      id = R.id.v_mediacache_divid_line;
      // Typed as plain View, so the check only requires that a view with this id exists.
      View vMediacacheDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vMediacacheDividLine == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a RelativeLayout fails only after all eight
      // lookups succeed.
      return new ActivityAudioOfflineBinding((RelativeLayout) rootView, downloadTextviewEditor,
          downloadTextviewSelect, nvAudioOffline, offlineContentContainer, pbMediaCache,
          rlMediaCacheLayout, tvMediaCacheInfo, vMediacacheDividLine);
    }
    // Reached only by a break; the full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
