/*
 * Finds the RecyclerView with id rv_audio inside the given view and stores it in an
 * AudioListeningFragment's list field; unbind sets that field back to null. unbind works only
 * once, because it clears target and throws IllegalStateException when target is already null.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioListeningFragment_ViewBinding implements Unbinder {
  public AudioListeningFragment target;

  @UiThread
  public AudioListeningFragment_ViewBinding(AudioListeningFragment target, View source) {
    this.target = target;

    target.rvAudioListening = Utils.findRequiredViewAsType(source, R.id.rv_audio, "field 'rvAudioListening'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListeningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above catch a repeated unbind.
    this.target = null;

    target.rvAudioListening = null;
  }
}
