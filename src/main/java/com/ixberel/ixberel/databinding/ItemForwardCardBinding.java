/*
 * Binds R.layout.item_forward_card by inflating its views straight into a caller-supplied parent,
 * then binding against that parent. rootView is therefore the parent itself, not a new item root.
 * bind requires two children, a LinearLayout container and a TagLayout, and names the first one it
 * cannot find in a NullPointerException.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.reyzarc.taglayout.TagLayout;

public final class ItemForwardCardBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent the views were inflated into.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout llForwardContainer;

  @NonNull
  public final TagLayout taglayoutForwardContainer;

  public ItemForwardCardBinding(@NonNull View rootView,
      @NonNull LinearLayout llForwardContainer,
      @NonNull TagLayout taglayoutForwardContainer) {
    this.rootView = rootView;
    this.llForwardContainer = llForwardContainer;
    this.taglayoutForwardContainer = taglayoutForwardContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here because the views become its children and it serves as the
    // binding's root; a null fails fast with a message naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the new views sit among
    // parent's existing children and bind searches under parent.
    inflater.inflate(R.layout.item_forward_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemForwardCardBinding bind(@NonNull View rootView) {
    // ll_forward_container is checked before taglayout_forward_container; if both are missing,
    // only the first is reported.
    int id;
    missingId: {
      id = R.id.ll_forward_container;
      LinearLayout llForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llForwardContainer == null) {
        break missingId;
      }

      id = R.id.taglayout_forward_container;
      TagLayout taglayoutForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (taglayoutForwardContainer == null) {
        break missingId;
      }

      return new ItemForwardCardBinding(rootView, llForwardContainer, taglayoutForwardContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
