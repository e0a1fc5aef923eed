/*
 * Wraps the item_root_comment layout and holds its root LinearLayout and its one required child,
 * the comment card. Both inflate overloads build the view tree from the layout resource and then
 * hand it to bind. bind looks the card up by id and either returns a fully populated object or
 * throws, so a caller never gets an object with a null field.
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

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ItemCommentCard;

public final class ItemRootCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCommentCard commentCard;

  public ItemRootCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCommentCard commentCard) {
    this.rootView = rootView;
    this.commentCard = commentCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRootCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRootCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so parent can supply layout parameters
    // without the view being added yet. The view is added below only when the caller asks for it,
    // and parent is dereferenced only in that case.
    View root = inflater.inflate(R.layout.item_root_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.comment_card;
      ItemCommentCard commentCard = ViewBindings.findChildViewById(rootView, id);
      if (commentCard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemRootCommentBinding((LinearLayout) rootView, commentCard);
    }
    // Reached only through the break, so id still holds the resource that was not found, and
    // getResourceName turns it into the readable package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
