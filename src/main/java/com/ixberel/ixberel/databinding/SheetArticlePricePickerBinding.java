/*
 * Wraps an inflated bottom-sheet layout holding a grid of options, a cancel label and a small
 * handle view. The inflate overloads inflate R.layout.sheet_article_price_picker, optionally
 * attach it, and call bind. bind checks each required child by id and throws with the first
 * missing id's name if any is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class SheetArticlePricePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final GridLayout priceOptionsGrid;

  /**
   * When built by bind this is the same object as root, both being rootView cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayoutAlias;

  @NonNull
  public final TextView priceCancelText;

  @NonNull
  public final View handleView;

  public SheetArticlePricePickerBinding(@NonNull LinearLayout root,
      @NonNull GridLayout priceOptionsGrid, @NonNull LinearLayout rootLayoutAlias,
      @NonNull TextView priceCancelText, @NonNull View handleView) {
    this.root = root;
    this.priceOptionsGrid = priceOptionsGrid;
    this.rootLayoutAlias = rootLayoutAlias;
    this.priceCancelText = priceCancelText;
    this.handleView = handleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SheetArticlePricePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetArticlePricePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here even when requested, so parent only contributes layout params. The
    // addView below does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.sheet_article_price_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetArticlePricePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view for the
    // message after the block.
    missingId: {
      id = R.id.grid_price_options;
      GridLayout priceOptionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (priceOptionsGrid == null) {
        break missingId;
      }

      // Cast only, with no lookup. A non-LinearLayout root throws ClassCastException after
      // grid_price_options has been found.
      LinearLayout rootLayoutAlias = (LinearLayout) rootView;

      id = R.id.tv_price_cancel;
      TextView priceCancelText = ViewBindings.findChildViewById(rootView, id);
      if (priceCancelText == null) {
        break missingId;
      }

      id = R.id.view_handle;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      return new SheetArticlePricePickerBinding((LinearLayout) rootView, priceOptionsGrid,
          rootLayoutAlias, priceCancelText, handleView);
    }
    // Example: with tv_price_cancel present and view_handle absent, id is R.id.view_handle here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
