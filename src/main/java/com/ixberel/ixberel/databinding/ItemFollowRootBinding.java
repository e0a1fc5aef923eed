/*
 * Wraps the item_follow_root layout, whose LinearLayout root holds one ItemFollowCard found under
 * R.id.follow_card. Either inflate overload creates the layout and calls bind, which throws a
 * NullPointerException naming the id if that child is absent.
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
import com.valdazo.tanke.ui.topic.ItemFollowCard;

public final class ItemFollowRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ItemFollowCard followCard;

  public ItemFollowRootBinding(@NonNull LinearLayout rootLayout,
      @NonNull ItemFollowCard followCard) {
    this.rootLayout = rootLayout;
    this.followCard = followCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFollowRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static ItemFollowRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only supplies layout params; attaching is a separate step
    // below.
    View root = inflater.inflate(R.layout.item_follow_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing follow_card throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFollowRootBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.follow_card;
      ItemFollowCard followCard = ViewBindings.findChildViewById(rootView, id);
      if (followCard == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before a
      // ClassCastException for a root that is not a LinearLayout.
      return new ItemFollowRootBinding((LinearLayout) rootView, followCard);
    }
    // Reached only when follow_card is absent; getResourceName turns the id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
