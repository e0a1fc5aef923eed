/*
 * Binds the item_my_virtual_icon layout, whose root is a FrameLayout, to four typed child views.
 * inflate creates the layout and calls bind. bind finds each child by ID in a fixed order and
 * returns the holder only when all four exist. A missing child ends the search at once with a
 * NullPointerException carrying that child's resource name, and later IDs are not checked. The
 * one-argument inflate yields a detached view with no parent layout parameters.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemMyVirtualIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llItemVirtualIconMain;

  @NonNull
  public final TextView tvItemVirtualIcon;

  @NonNull
  public final TextView tvItemVirtualIconMoney;

  @NonNull
  public final TextView tvItemVirtualIconOtherMoney;

  /**
   * bind calls this with arguments in this order. The three TextView parameters share a type, so
   * swapping them compiles but mislabels the views.
   */
  public ItemMyVirtualIconBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llItemVirtualIconMain, @NonNull TextView tvItemVirtualIcon,
      @NonNull TextView tvItemVirtualIconMoney, @NonNull TextView tvItemVirtualIconOtherMoney) {
    this.rootView = rootView;
    this.llItemVirtualIconMain = llItemVirtualIconMain;
    this.tvItemVirtualIcon = tvItemVirtualIcon;
    this.tvItemVirtualIconMoney = tvItemVirtualIconMoney;
    this.tvItemVirtualIconOtherMoney = tvItemVirtualIconOtherMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVirtualIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVirtualIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only shapes the root's
    // layout parameters. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_virtual_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVirtualIconBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // The labeled block lets every missing-view check share one error path below. A null lookup
    // breaks out with id still holding the ID that failed.
    missingId: {
      id = R.id.ll_item_virtual_icon_main;
      LinearLayout llItemVirtualIconMain = ViewBindings.findChildViewById(rootView, id);
      if (llItemVirtualIconMain == null) {
        break missingId;
      }

      id = R.id.tv_item_virtual_icon;
      TextView tvItemVirtualIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVirtualIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_virtual_icon_money;
      TextView tvItemVirtualIconMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVirtualIconMoney == null) {
        break missingId;
      }

      id = R.id.tv_item_virtual_icon_other_money;
      TextView tvItemVirtualIconOtherMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvItemVirtualIconOtherMoney == null) {
        break missingId;
      }

      // The cast throws ClassCastException if a root of a different type is bound.
      return new ItemMyVirtualIconBinding((FrameLayout) rootView, llItemVirtualIconMain,
          tvItemVirtualIcon, tvItemVirtualIconMoney, tvItemVirtualIconOtherMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
