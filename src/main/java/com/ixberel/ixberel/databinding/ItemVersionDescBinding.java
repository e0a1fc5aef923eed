/*
 * Binds the item_version_desc layout, which has a dot view and a description text. Unlike the
 * other item bindings, it cannot be inflated on its own. inflate adds the layout's views to a
 * caller-supplied parent and binds that parent, so getRoot returns the parent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemVersionDescBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView tvDesc;

  /**
   * root is a plain View because it is whatever view bind receives, and no particular layout type
   * is required.
   */
  public ItemVersionDescBinding(@NonNull View root, @NonNull View dot, @NonNull TextView tvDesc) {
    this.root = root;
    this.dot = dot;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemVersionDescBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemVersionDescBinding(rootView, dot, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The layout is merged into the parent, so the parent becomes the root.
  @NonNull
  public static ItemVersionDescBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check is explicit because a null parent would leave no view for bind to search.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // Each call adds another set of this layout's views to parent, so calling it repeatedly on the
    // same parent duplicates the children.
    inflater.inflate(R.layout.item_version_desc, parent);
    return bind(parent);
  }
}
