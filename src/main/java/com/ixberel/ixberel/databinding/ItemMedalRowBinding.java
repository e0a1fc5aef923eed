/*
 * Binds the item_medal_row layout, a LinearLayout root holding three medal views. bind finds each
 * under its ID in the order medal_1, medal_2, medal_3, and wraps each in a MedalItemBinding
 * through MedalItemBinding.bind. Callers therefore reach the inner views of each medal through
 * nested bindings. A missing medal ID ends the search with a NullPointerException naming it.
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

/** item_medal_row.xml. */
public final class ItemMedalRowBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * A nested binding rather than a view; it is built from the view found under medal_1.
   */
  @NonNull public final MedalItemBinding medal1;

  @NonNull public final MedalItemBinding medal2;

  @NonNull public final MedalItemBinding medal3;

  public ItemMedalRowBinding(@NonNull LinearLayout rootView, @NonNull MedalItemBinding medal1,
      @NonNull MedalItemBinding medal2, @NonNull MedalItemBinding medal3) {
    this.rootView = rootView;
    this.medal1 = medal1;
    this.medal2 = medal2;
    this.medal3 = medal3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent-derived layout params and is attached only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_medal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_1;
      View medal1 = ViewBindings.findChildViewById(rootView, id);
      if (medal1 == null) {
        break missingId;
      }
      // Wraps the child before the next lookup. If medal_2 is then missing, this binding has
      // already been built and is dropped when the method throws.
      MedalItemBinding binding_medal1 = MedalItemBinding.bind(medal1);

      id = R.id.medal_2;
      View medal2 = ViewBindings.findChildViewById(rootView, id);
      if (medal2 == null) {
        break missingId;
      }
      MedalItemBinding binding_medal2 = MedalItemBinding.bind(medal2);

      id = R.id.medal_3;
      View medal3 = ViewBindings.findChildViewById(rootView, id);
      if (medal3 == null) {
        break missingId;
      }
      MedalItemBinding binding_medal3 = MedalItemBinding.bind(medal3);

      // The cast to LinearLayout happens only after all three medals are found and wrapped.
      return new ItemMedalRowBinding((LinearLayout) rootView, binding_medal1, binding_medal2,
          binding_medal3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
