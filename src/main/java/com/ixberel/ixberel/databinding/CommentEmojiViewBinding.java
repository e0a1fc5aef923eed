/*
 * Binds a layout that is inflated straight into a caller's parent. inflate adds the layout's views
 * to parent, then bind takes parent itself as the root and finds the GridView inside it. So the
 * binding's root is the caller's own container, not a new view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class CommentEmojiViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final GridView gvEmotion;

  public CommentEmojiViewBinding(@NonNull View rootView, @NonNull GridView gvEmotion) {
    this.rootView = rootView;
    this.gvEmotion = gvEmotion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEmojiViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull is not enforced, and this layout has to be inflated
    // into a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this overload attach the views to parent; the returned view is ignored
    // because bind is given parent directly.
    inflater.inflate(R.layout.comment_emoji_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentEmojiViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_emotion;
      GridView gvEmotion = ViewBindings.findChildViewById(rootView, id);
      if (gvEmotion == null) {
        break missingId;
      }

      // No cast here, so rootView keeps whatever type it was given.
      return new CommentEmojiViewBinding(rootView, gvEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
