/*
 * Binds the history list's "more" item (a divider, an image and a LinearLayout container) to typed
 * fields. inflate creates the tree from its layout and defers to bind. bind finds the three
 * children by id in a fixed order and fails on the first absent one.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemAudioListeningListHistoryMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerHistoryMore;

  @NonNull
  public final ImageView ivHistoryMore;

  /**
   * Obtained by its own lookup under the root, unlike the empty-history item, whose emptyLayout is
   * the root itself.
   */
  @NonNull
  public final LinearLayout llHistoryAll;

  public ItemAudioListeningListHistoryMoreBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerHistoryMore, @NonNull ImageView ivHistoryMore,
      @NonNull LinearLayout llHistoryAll) {
    this.rootView = rootView;
    this.dividerHistoryMore = dividerHistoryMore;
    this.ivHistoryMore = ivHistoryMore;
    this.llHistoryAll = llHistoryAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListeningListHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListeningListHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Adding happens below when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_listening_list_history_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListeningListHistoryMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Checked in the order divider, image, container. If iv_history_more and ll_history_all are
    // both absent, only iv_history_more is named, because the block exits at its check.
    missingId: {
      id = R.id.divider_history_more;
      View dividerHistoryMore = ViewBindings.findChildViewById(rootView, id);
      if (dividerHistoryMore == null) {
        break missingId;
      }

      id = R.id.iv_history_more;
      ImageView ivHistoryMore = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryMore == null) {
        break missingId;
      }

      id = R.id.ll_history_all;
      LinearLayout llHistoryAll = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryAll == null) {
        break missingId;
      }

      return new ItemAudioListeningListHistoryMoreBinding((LinearLayout) rootView, dividerHistoryMore,
          ivHistoryMore, llHistoryAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
