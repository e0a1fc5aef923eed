/*
 * Binds the tags_cloud_view_hotkeys layout, a LinearLayout root with one required RelativeLayout
 * child. Both inflate overloads inflate the layout and pass its root to bind. bind returns a
 * binding with the root and that child, or throws naming the child's id when it cannot be found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class TagsCloudViewHotkeysBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout hotkeysLayout;

  public TagsCloudViewHotkeysBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout hotkeysLayout) {
    this.rootView = rootView;
    this.hotkeysLayout = hotkeysLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsCloudViewHotkeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsCloudViewHotkeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching happens below so the layout's
    // own root reaches bind.
    View root = inflater.inflate(R.layout.tags_cloud_view_hotkeys, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsCloudViewHotkeysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure always names rl_tags_cloud_view_hotkeys.
      id = R.id.rl_tags_cloud_view_hotkeys;
      RelativeLayout hotkeysLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotkeysLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once the child has been found.
      return new TagsCloudViewHotkeysBinding((LinearLayout) rootView, hotkeysLayout);
    }
    // Converts the missing numeric id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
