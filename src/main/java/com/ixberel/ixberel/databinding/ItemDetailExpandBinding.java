/*
 * Binds the item_detail_expand layout: an expandable RelativeLayout, a ShadowLayout and two texts
 * under a ConstraintLayout root. inflate produces the tree, optionally adds it to a parent, and
 * passes it to bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ShadowLayout;

public final class ItemDetailExpandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout expandLayout;

  /**
   * Holds a custom ShadowLayout type. The view found under sl_detail_expand must be of that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView rightIconText;

  @NonNull
  public final TextView topTitleText;

  public ItemDetailExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout expandLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView rightIconText, @NonNull TextView topTitleText) {
    this.rootView = rootView;
    this.expandLayout = expandLayout;
    this.shadowLayout = shadowLayout;
    this.rightIconText = rightIconText;
    this.topTitleText = topTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout itself. When attachToParent is
    // true, addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_detail_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_detail_expand;
      RelativeLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.sl_detail_expand;
      // The generic lookup result is cast to ShadowLayout on assignment, so a wrong view class
      // fails here instead of yielding null.
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.tv_right_icon;
      TextView rightIconText = ViewBindings.findChildViewById(rootView, id);
      if (rightIconText == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView topTitleText = ViewBindings.findChildViewById(rootView, id);
      if (topTitleText == null) {
        break missingId;
      }

      // The root is cast last, after all four child lookups have succeeded.
      return new ItemDetailExpandBinding((ConstraintLayout) rootView, expandLayout, shadowLayout,
          rightIconText, topTitleText);
    }
    // Reached only through a break. The message names the full resource of the first missing id,
    // for example one ending in id/rl_detail_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
