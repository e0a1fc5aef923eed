/*
 * Connects an EmptyViewHolder to its row layout. The constructor looks up the description text and
 * the divider by resource id and stores them in the holder's fields, and unbind later clears those
 * fields and the stored target.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioListeningAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  public AudioListeningAdapter.EmptyViewHolder target;

  @UiThread
  public AudioListeningAdapter$EmptyViewHolder_ViewBinding(AudioListeningAdapter.EmptyViewHolder target, View view) {
    this.target = target;
    target.tvEmptyDesc = Utils.findRequiredViewAsType(view, R.id.tv_empty_desc, "field 'tvEmptyDesc'", TextView.class);
    target.divider = Utils.findRequiredView(view, R.id.empty_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListeningAdapter.EmptyViewHolder emptyViewHolder = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (emptyViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    emptyViewHolder.tvEmptyDesc = null;
    emptyViewHolder.divider = null;
  }
}
