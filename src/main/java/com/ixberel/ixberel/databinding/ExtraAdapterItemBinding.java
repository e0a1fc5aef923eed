/*
 * Holds typed references to the eight text views of the extra_adapter_item layout under a
 * LinearLayout root; the views come in pairs, each with a matching Left one. inflate builds the
 * tree from the layout, optionally adds it to a parent, and always hands it to bind. bind looks up
 * each id in a fixed order and either returns an instance with every view set or throws a
 * NullPointerException naming the first id it could not find. getRoot returns the LinearLayout
 * root.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ExtraAdapterItemBinding implements ViewBinding {
  /**
   * Unlike the other layouts here the root is a LinearLayout; bind casts to that type, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView beforeTax;

  @NonNull
  public final TextView beforeTaxLeft;

  /**
   * Same object as rootView when built by bind, which fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView payData;

  @NonNull
  public final TextView payDataLeft;

  @NonNull
  public final TextView txtraData;

  @NonNull
  public final TextView txtraDataLeft;

  @NonNull
  public final TextView txtraStatus;

  @NonNull
  public final TextView txtraStatusLeft;

  public ExtraAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView beforeTax,
      @NonNull TextView beforeTaxLeft, @NonNull LinearLayout rootLayout,
      @NonNull TextView payData, @NonNull TextView payDataLeft, @NonNull TextView txtraData,
      @NonNull TextView txtraDataLeft, @NonNull TextView txtraStatus,
      @NonNull TextView txtraStatusLeft) {
    this.rootView = rootView;
    this.beforeTax = beforeTax;
    this.beforeTaxLeft = beforeTaxLeft;
    this.rootLayout = rootLayout;
    this.payData = payData;
    this.payDataLeft = payDataLeft;
    this.txtraData = txtraData;
    this.txtraDataLeft = txtraDataLeft;
    this.txtraStatus = txtraStatus;
    this.txtraStatusLeft = txtraStatusLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its layout_ attributes and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, which bind needs; the parent,
    // when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.extra_adapter_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, after the tree
      // was already inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.before_tax;
      TextView beforeTax = ViewBindings.findChildViewById(rootView, id);
      if (beforeTax == null) {
        break missingId;
      }

      id = R.id.before_tax_left;
      TextView beforeTaxLeft = ViewBindings.findChildViewById(rootView, id);
      if (beforeTaxLeft == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a root that is not a LinearLayout fails here only if
      // before_tax and before_tax_left were both found; otherwise the missing one is reported
      // first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.pay_data;
      TextView payData = ViewBindings.findChildViewById(rootView, id);
      if (payData == null) {
        break missingId;
      }

      id = R.id.pay_data_left;
      TextView payDataLeft = ViewBindings.findChildViewById(rootView, id);
      if (payDataLeft == null) {
        break missingId;
      }

      // The lookup order sets which view is named: with pay_data_left and txtra_status both
      // absent, the break happens while id holds pay_data_left, so only that id appears in the
      // exception.
      id = R.id.txtra_data;
      TextView txtraData = ViewBindings.findChildViewById(rootView, id);
      if (txtraData == null) {
        break missingId;
      }

      id = R.id.txtra_data_left;
      TextView txtraDataLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtraDataLeft == null) {
        break missingId;
      }

      id = R.id.txtra_status;
      TextView txtraStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtraStatus == null) {
        break missingId;
      }

      id = R.id.txtra_status_left;
      TextView txtraStatusLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtraStatusLeft == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root fills both rootView and
      // rootLayout.
      return new ExtraAdapterItemBinding((LinearLayout) rootView, beforeTax, beforeTaxLeft,
          rootLayout, payData, payDataLeft, txtraData, txtraDataLeft, txtraStatus,
          txtraStatusLeft);
    }
    // id is the resource id of the first failed lookup, turned into its full resource name for the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
