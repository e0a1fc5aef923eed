/*
 * Binds the item_user_page_dynamic_container layout: a LinearLayout root holding an
 * ItemDynamicCard. bind first requires the card child and then wraps the root, which is exposed
 * both as root and as llDynamicContainer. inflate creates the tree and delegates to bind.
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

public final class ItemUserPageDynamicContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ItemDynamicCard containerDynamicCard;

  /**
   * This is the same object as root, not a child view, so adding or removing views through either
   * field changes the same container.
   */
  @NonNull
  public final LinearLayout llDynamicContainer;

  public ItemUserPageDynamicContainerBinding(@NonNull LinearLayout root,
      @NonNull ItemDynamicCard containerDynamicCard,
      @NonNull LinearLayout llDynamicContainer) {
    this.root = root;
    this.containerDynamicCard = containerDynamicCard;
    this.llDynamicContainer = llDynamicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserPageDynamicContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // This is the only ID checked, so the exception below can only report
      // container_dynamic_card.
      id = R.id.container_dynamic_card;
      ItemDynamicCard containerDynamicCard = ViewBindings.findChildViewById(rootView, id);
      if (containerDynamicCard == null) {
        break missingId;
      }

      // The cast comes after the card lookup, so a missing card is reported first. A root of the
      // wrong type surfaces as a ClassCastException only once the card has been found.
      LinearLayout llDynamicContainer = (LinearLayout) rootView;

      return new ItemUserPageDynamicContainerBinding((LinearLayout) rootView, containerDynamicCard,
          llDynamicContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemUserPageDynamicContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPageDynamicContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_page_dynamic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
