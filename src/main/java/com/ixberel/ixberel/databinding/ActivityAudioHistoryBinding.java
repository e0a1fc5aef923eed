/*
 * Holds typed references to the views of the activity_audio_history layout, so callers need no id
 * lookups of their own. Either inflate overload builds the layout and hands its root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up both required child views in
 * turn and throws if one is absent, so a returned instance always has every field set.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityAudioHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final UINavigationView nvAudioHistory;

  @NonNull
  public final RecyclerView rvAudioHistory;

  public ActivityAudioHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootAlias, @NonNull UINavigationView nvAudioHistory,
      @NonNull RecyclerView rvAudioHistory) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.nvAudioHistory = nvAudioHistory;
    this.rvAudioHistory = rvAudioHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the root. The optional add follows, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_audio_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioHistoryBinding bind(@NonNull View rootView) {
    LinearLayout rootAlias = (LinearLayout) rootView;
    int id;
    // A failed lookup breaks out with id still naming that view. For example, if nv_audio_history
    // is found but rv_audio_history is not, the message below names rv_audio_history.
    missingId: {
      id = R.id.nv_audio_history;
      UINavigationView nvAudioHistory = ViewBindings.findChildViewById(rootView, id);
      if (nvAudioHistory == null) {
        break missingId;
      }

      id = R.id.rv_audio_history;
      RecyclerView rvAudioHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioHistory == null) {
        break missingId;
      }

      return new ActivityAudioHistoryBinding(rootAlias, rootAlias, nvAudioHistory,
          rvAudioHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
