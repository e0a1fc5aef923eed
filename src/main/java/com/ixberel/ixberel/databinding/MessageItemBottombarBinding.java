/*
 * Binds the message_item_bottombar layout, a RelativeLayout holding one message_bottomTextView
 * label. It can be used on its own through inflate, or nested: MessageCommentItemBinding.bind
 * calls bind on the view it finds under its include id. rlMessageBottombar and rootView refer to
 * the same view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class MessageItemBottombarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView messageBottomTextView;

  /**
   * Set from the root itself in bind, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlMessageBottombar;

  public MessageItemBottombarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageBottomTextView, @NonNull RelativeLayout rlMessageBottombar) {
    this.rootView = rootView;
    this.messageBottomTextView = messageBottomTextView;
    this.rlMessageBottombar = rlMessageBottombar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the bar's root; attaching it afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.message_item_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBottombarBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.message_bottomTextView;
      TextView messageBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageBottomTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so id is left unchanged. A root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout rlMessageBottombar = (RelativeLayout) rootView;

      return new MessageItemBottombarBinding((RelativeLayout) rootView, messageBottomTextView,
          rlMessageBottombar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
