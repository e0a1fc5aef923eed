/*
 * Binds the layout_publish_to_pay layout, a ConstraintLayout root with a SwitchButton, two texts,
 * a divider and a container view, to final fields. Callers either inflate the layout resource or
 * hand an existing root to bind. bind resolves the five children in a fixed order and fails on the
 * first that is absent. The root view fills both rootView and rootLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;

public final class LayoutPublishToPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerPublishPay;

  /**
   * Resolved by ID like the plain views. If some other view class carried switch_publish_pay, the
   * assignment would fail with ClassCastException instead of returning null.
   */
  @NonNull
  public final SwitchButton switchPublishPay;

  @NonNull
  public final TextView tvPublishPayDesc;

  @NonNull
  public final TextView tvPublishPayTitle;

  @NonNull
  public final View vPublishPayContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * rootLayout is the second parameter even though it is the last field, so callers passing
   * arguments by position must follow this order.
   */
  public LayoutPublishToPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull View dividerPublishPay, @NonNull SwitchButton switchPublishPay,
      @NonNull TextView tvPublishPayDesc, @NonNull TextView tvPublishPayTitle,
      @NonNull View vPublishPayContainer) {
    this.rootView = rootView;
    this.dividerPublishPay = dividerPublishPay;
    this.switchPublishPay = switchPublishPay;
    this.tvPublishPayDesc = tvPublishPayDesc;
    this.tvPublishPayTitle = tvPublishPayTitle;
    this.vPublishPayContainer = vPublishPayContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishToPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attachment. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so addView is the only path into parent. This
    // keeps bind working on the layout's own root and not on the container.
    View root = inflater.inflate(R.layout.layout_publish_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishToPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.divider_publish_pay;
      View dividerPublishPay = ViewBindings.findChildViewById(rootView, id);
      if (dividerPublishPay == null) {
        break missingId;
      }

      id = R.id.switch_publish_pay;
      SwitchButton switchPublishPay = ViewBindings.findChildViewById(rootView, id);
      if (switchPublishPay == null) {
        break missingId;
      }

      id = R.id.tv_publish_pay_desc;
      TextView tvPublishPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_publish_pay_title;
      TextView tvPublishPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishPayTitle == null) {
        break missingId;
      }

      id = R.id.v_publish_pay_container;
      View vPublishPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (vPublishPayContainer == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same instance already held in rootLayout.
      return new LayoutPublishToPayBinding((ConstraintLayout) rootView, rootLayout,
          dividerPublishPay, switchPublishPay, tvPublishPayDesc, tvPublishPayTitle,
          vPublishPayContainer);
    }
    // Example: with tv_publish_pay_desc missing, id was last set to that resource, so its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
