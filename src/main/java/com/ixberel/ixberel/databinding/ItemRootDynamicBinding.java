/*
 * Wraps the item_root_dynamic layout, keeping its root LinearLayout and the required dynamic card
 * inside it. Each inflate overload creates the views from the layout resource and passes the root
 * to bind. bind finds the card by id and returns a complete object, or throws if the card is
 * absent, so dynamicCard is never left null.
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
import com.valdazo.tanke.widget.ItemDynamicCard;

public final class ItemRootDynamicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemDynamicCard dynamicCard;

  public ItemRootDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDynamicCard dynamicCard) {
    this.rootView = rootView;
    this.dynamicCard = dynamicCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRootDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRootDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and is told not to attach; the explicit
    // addView below does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_root_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootDynamicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.dynamic_card;
      ItemDynamicCard dynamicCard = ViewBindings.findChildViewById(rootView, id);
      if (dynamicCard == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRootDynamicBinding((LinearLayout) rootView, dynamicCard);
    }
    // Only the break leads here; id names the card that was not found, and its resource name is
    // turned into text so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
