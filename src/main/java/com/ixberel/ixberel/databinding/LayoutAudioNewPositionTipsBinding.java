/*
 * Wraps the audio new-position tips layout, whose LinearLayout root exposes no child views, so
 * binding only checks and casts the root. inflate adds the root to parent itself when asked, and
 * bind builds the binding from that root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

public final class LayoutAudioNewPositionTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutAudioNewPositionTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioNewPositionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioNewPositionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_new_position_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioNewPositionTipsBinding bind(@NonNull View rootView) {
    // The root is the only thing stored, so a null rootView is rejected at once with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new LayoutAudioNewPositionTipsBinding((LinearLayout) rootView);
  }
}
