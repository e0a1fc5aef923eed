/*
 * Binds the dlg_dislike_custom layout, exposing its LinearLayout root and one TTDislikeListView as
 * non-null fields. Both inflate overloads delegate to bind, which throws naming the list's id if
 * that view is not found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.ixberel.ixberel.R;

public final class DlgDislikeCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TTDislikeListView dislikeListView;

  public DlgDislikeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TTDislikeListView dislikeListView) {
    this.rootView = rootView;
    this.dislikeListView = dislikeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; when attachToParent is true it must be non-null, since
    // the root is then added to it with addView.
    View root = inflater.inflate(R.layout.dlg_dislike_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDislikeCustomBinding bind(@NonNull View rootView) {
    // The lookup records its id first so a missing view can be named in the exception.
    int id;
    // With a single lookup, the only way out of this block without returning is a missing
    // lv_dislike_custom, so id always names that view in the message.
    missingId: {
      id = R.id.lv_dislike_custom;
      TTDislikeListView dislikeListView = ViewBindings.findChildViewById(rootView, id);
      if (dislikeListView == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException here, after the list was already found.
      return new DlgDislikeCustomBinding((LinearLayout) rootView, dislikeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
