/*
 * Binds the item_income_detail_tip layout, a RelativeLayout root with a single tip TextView found
 * under tv_tip.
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

/** item_income_detail_tip.xml. */
public final class ItemIncomeDetailTipBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  /**
   * The only child the binding keeps; bind throws a NullPointerException naming tv_tip when it is
   * absent.
   */
  @NonNull public final TextView tipText;

  public ItemIncomeDetailTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeDetailTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeDetailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from the
    // parent. Attaching happens only in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_income_detail_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeDetailTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only after tv_tip is found.
      return new ItemIncomeDetailTipBinding((RelativeLayout) rootView, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
