/*
 * Binds a row with a name text, a SwitchButton and a divider line inside a RelativeLayout root.
 * inflate produces the row and hands its root to bind, which looks up the three children by id and
 * throws on the first absent one before building the holder.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

/**
 * A view binding class for the XML layout "item_auto_buy_series.xml".
 */
public final class ItemAutoBuySeriesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwitchButton bookAutoBuyCheck;

  @NonNull
  public final View bookDivideLine;

  @NonNull
  public final TextView bookName;

  /**
   * rootLayout is the root view itself, so it and rootView always refer to the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public ItemAutoBuySeriesBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton bookAutoBuyCheck, @NonNull View bookDivideLine,
      @NonNull TextView bookName, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bookAutoBuyCheck = bookAutoBuyCheck;
    this.bookDivideLine = bookDivideLine;
    this.bookName = bookName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoBuySeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoBuySeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the row root, not parent; attaching is done
    // afterwards when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_auto_buy_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoBuySeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.book_auto_buy_check;
      SwitchButton bookAutoBuyCheck = ViewBindings.findChildViewById(rootView, id);
      if (bookAutoBuyCheck == null) {
        break missingId;
      }

      id = R.id.book_divide_line;
      View bookDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (bookDivideLine == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // rootLayout comes from a cast rather than a lookup, so it can never be reported missing; a
      // root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemAutoBuySeriesBinding((RelativeLayout) rootView, bookAutoBuyCheck,
          bookDivideLine, bookName, rootLayout);
    }
    // Only the three looked-up ids can reach this point, for example book_name when that text view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
