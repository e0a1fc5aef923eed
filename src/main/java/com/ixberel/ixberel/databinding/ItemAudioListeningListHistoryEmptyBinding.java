/*
 * Binds the empty-state item of the listening history to typed fields. bind looks up the divider
 * and the description text by id and reuses the root itself as emptyLayout, so only two lookups
 * can fail. inflate builds the tree and then calls bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemAudioListeningListHistoryEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emptyDivider;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView tvEmptyDesc;

  public ItemAudioListeningListHistoryEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull View emptyDivider, @NonNull LinearLayout emptyLayout, @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.emptyDivider = emptyDivider;
    this.emptyLayout = emptyLayout;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListeningListHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListeningListHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false. With attachToParent true the root is added below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_audio_listening_list_history_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListeningListHistoryEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_divider;
      View emptyDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyDivider == null) {
        break missingId;
      }

      // No lookup is done for this field, so it can never trigger the missing-view error. A root
      // that is not a LinearLayout throws ClassCastException here, before tv_empty_desc is
      // checked.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new ItemAudioListeningListHistoryEmptyBinding((LinearLayout) rootView, emptyDivider,
          emptyLayout, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
