/*
 * Looks up the navigation view, list and root layout of an AudioHistoryActivity by id and stores
 * them in its fields, then clears them again on unbind. The one-argument constructor searches the
 * activity window's decor view. unbind works only once: a second call finds target already null
 * and throws IllegalStateException.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

import butterknife.internal.Utils;

public class AudioHistoryActivity_ViewBinding implements Unbinder {
  public AudioHistoryActivity target;

  @UiThread
  public AudioHistoryActivity_ViewBinding(AudioHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioHistoryActivity_ViewBinding(AudioHistoryActivity target, View source) {
    this.target = target;

    target.nvAudioHistory = Utils.findRequiredViewAsType(source, R.id.nv_audio_history, "field 'nvAudioHistory'", UINavigationView.class);
    target.rvAudioHistory = Utils.findRequiredViewAsType(source, R.id.rv_audio_history, "field 'rvAudioHistory'", RecyclerView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioHistoryActivity target = this.target;
    // target is nulled before the fields so that this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvAudioHistory = null;
    target.rvAudioHistory = null;
    target.llRootView = null;
  }
}
