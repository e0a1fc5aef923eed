/*
 * Binds the empty middle comment layout, a LinearLayout root with an avatar image and a
 * description text. inflate builds the view tree, attaches it to parent on request, and passes the
 * root to bind. bind requires both child ids to be present and reports the first missing one in a
 * NullPointerException. container and rootView refer to the same LinearLayout.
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
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemEmptyMiddleCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView desc;

  public ItemEmptyMiddleCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView avatar, @NonNull LinearLayout container, @NonNull TextView desc) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyMiddleCommentBinding bind(@NonNull View rootView) {
    int id;
    // The avatar is looked up before the root is cast. If the avatar is missing, that id is
    // reported rather than a ClassCastException from a root of the wrong type.
    missingId: {
      id = R.id.iv_empty_middle_avatar;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This cast yields the root itself. It is reused below both as rootView and as container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_empty_middle_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      return new ItemEmptyMiddleCommentBinding((LinearLayout) rootView, avatar, container, desc);
    }
    // id holds whichever of the two lookups failed. If both views are missing, it holds
    // iv_empty_middle_avatar, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemEmptyMiddleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyMiddleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but never attached by the inflater.
    // Attachment happens only through addView when the flag is set.
    View root = inflater.inflate(R.layout.item_empty_middle_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
