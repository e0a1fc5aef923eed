/*
 * Binds the item_image_card layout by inflating it straight into a parent container and treating
 * that container as the root. The binding holds the container and two children found by ID, a
 * RoundFrameLayout and a RecyclerView.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

/** item_image_card.xml. */
public final class ItemImageCardBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the parent that was passed in, not a view
   * from the layout.
   */
  @NonNull public final View rootView;

  @NonNull public final RoundFrameLayout imageContainer;

  @NonNull public final RecyclerView imageList;

  public ItemImageCardBinding(
      @NonNull View rootView,
      @NonNull RoundFrameLayout imageContainer,
      @NonNull RecyclerView imageList) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageList = imageList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message "parent", since this overload cannot work
    // without a container.
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument inflate attaches the layout's content to the parent because the parent is
    // non-null, so the children are then found beneath the parent.
    inflater.inflate(R.layout.item_image_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemImageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rfl_image_container;
      RoundFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      return new ItemImageCardBinding(rootView, imageContainer, imageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
