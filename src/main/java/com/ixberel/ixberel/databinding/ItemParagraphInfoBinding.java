/*
 * Binds the item_paragraph_info layout, rooted at a LinearLayout, to a divider, an icon and two
 * text views found by ID, plus container, which is the root itself. inflate creates the tree and
 * calls bind. bind checks the four IDs in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemParagraphInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, since bind sets it by casting the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes arguments in this order. contentText and titleText are both TextViews, so swapping
   * them still compiles but binds each to the other's view.
   */
  public ItemParagraphInfoBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull LinearLayout container, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.icon = icon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParagraphInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParagraphInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attaching is left to addView,
    // which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_paragraph_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParagraphInfoBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // With tv_paragraph_content absent, the divider and icon checks pass, container is taken from
    // the root, and the exception names tv_paragraph_content; tv_paragraph_title is never
    // searched.
    missingId: {
      id = R.id.divider_book_info;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_paragraph_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_paragraph_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_paragraph_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemParagraphInfoBinding((LinearLayout) rootView, divider, icon, container,
          contentText, titleText);
    }
    // Reached only via a break, with id left on the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
