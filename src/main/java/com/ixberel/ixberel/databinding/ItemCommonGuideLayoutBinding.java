/*
 * Binds the item_common_guide_layout layout: a title text and a divider view under a
 * RelativeLayout root. inflate feeds the new tree into bind. bind throws a NullPointerException
 * naming the first of the two ids it cannot find.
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

public final class ItemCommonGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  /**
   * titleText comes before dividerView here, the reverse of the field order.
   */
  public ItemCommonGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. When attachToParent is true, a
    // non-null parent is then required by addView.
    View root = inflater.inflate(R.layout.item_common_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_guide_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_guide_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemCommonGuideLayoutBinding((RelativeLayout) rootView, titleText, dividerView);
    }
    // The message holds the full resource name, for example one ending in id/tv_guide_title if the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
