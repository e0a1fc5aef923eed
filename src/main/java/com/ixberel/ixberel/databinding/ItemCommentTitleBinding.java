/*
 * Binds the item_comment_title layout: a title, a description and two divider views inside a root
 * LinearLayout. inflate creates the tree, optionally attaches it, and hands it to bind. bind looks
 * up the four children in order and throws a NullPointerException naming the first one it cannot
 * find.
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

public final class ItemCommentTitleBinding implements ViewBinding {
  /**
   * The same instance as titleLayout, because bind passes the cast root into both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order (footerDivider, itemDivider, titleLayout, then the texts) differs from the
   * field order. Because several parameters share a type, positional arguments must match this
   * list exactly.
   */
  public ItemCommentTitleBinding(@NonNull LinearLayout rootView, @NonNull View footerDivider,
      @NonNull View itemDivider, @NonNull LinearLayout titleLayout, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.footerDivider = footerDivider;
    this.itemDivider = itemDivider;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.item_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id being searched.
    missingId: {
      id = R.id.divider_footer;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout titleLayout = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // titleLayout appears both as the root argument and as the titleLayout argument.
      return new ItemCommentTitleBinding(titleLayout, footerDivider, itemDivider, titleLayout,
          descText, titleText);
    }
    // The thrown message holds the full resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
