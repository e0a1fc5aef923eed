/*
 * Binds the single guide-title text view of a TitleViewHolder by id and releases it on unbind,
 * which throws if the binding was already cleared.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class AudioListeningAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public AudioListeningAdapter.TitleViewHolder target;

  @UiThread
  public AudioListeningAdapter$TitleViewHolder_ViewBinding(AudioListeningAdapter.TitleViewHolder target, View view) {
    this.target = target;
    // The lookup casts to TextView, so the tv_guide_title view in the layout must be a TextView.
    target.tvGuideTitle = Utils.findRequiredViewAsType(view, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListeningAdapter.TitleViewHolder titleViewHolder = this.target;
    if (titleViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    titleViewHolder.tvGuideTitle = null;
  }
}
