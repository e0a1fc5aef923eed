/*
 * Binds the detail_related_reading_header_item layout: a RelativeLayout root containing an
 * attached image, an explanation container, three text views, a content RelativeLayout and a
 * divider line. The inflate methods build the root and pass it to bind. bind resolves seven
 * children by id in a fixed order, reuses the root as headerLayout, and throws for the first child
 * it cannot find. Because headerLayout is the root cast, rootView and headerLayout always refer to
 * the same view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DetailRelatedReadingHeaderItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView attacheImage;

  @NonNull
  public final LinearLayout explainContainer;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView readCountText;

  @NonNull
  public final TextView categoryAuthorText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View dividerLine;

  public DetailRelatedReadingHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attacheImage, @NonNull LinearLayout explainContainer,
      @NonNull RelativeLayout headerLayout, @NonNull TextView readCountText,
      @NonNull TextView categoryAuthorText, @NonNull TextView titleText,
      @NonNull RelativeLayout contentLayout, @NonNull View dividerLine) {
    this.rootView = rootView;
    this.attacheImage = attacheImage;
    this.explainContainer = explainContainer;
    this.headerLayout = headerLayout;
    this.readCountText = readCountText;
    this.categoryAuthorText = categoryAuthorText;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRelatedReadingHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRelatedReadingHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply LayoutParams only; the optional
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_related_reading_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRelatedReadingHeaderItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Each step records its id before searching, so a break leaves id naming the missing view, and
    // the throw after the block reports it. Full success returns inside the block.
    missingId: {
      id = R.id.iv_related_reading_attache;
      ImageView attacheImage = ViewBindings.findChildViewById(rootView, id);
      if (attacheImage == null) {
        break missingId;
      }

      id = R.id.ll_explain_container;
      LinearLayout explainContainer = ViewBindings.findChildViewById(rootView, id);
      if (explainContainer == null) {
        break missingId;
      }

      // headerLayout is the root itself, not a child found by id. This cast runs only after the
      // image and container lookups have passed, and a non-RelativeLayout root fails here with a
      // ClassCastException.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.tv_related_read_count;
      TextView readCountText = ViewBindings.findChildViewById(rootView, id);
      if (readCountText == null) {
        break missingId;
      }

      id = R.id.tv_related_reading_category_author;
      TextView categoryAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (categoryAuthorText == null) {
        break missingId;
      }

      id = R.id.tv_related_reading_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_related_reading_content;
      // contentLayout must be a RelativeLayout; dividerLine in the next step accepts any View
      // type.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.v_related_reading_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // rootView and headerLayout receive the same object, so changes through either field affect
      // the one root view.
      return new DetailRelatedReadingHeaderItemBinding((RelativeLayout) rootView, attacheImage,
          explainContainer, headerLayout, readCountText, categoryAuthorText, titleText,
          contentLayout, dividerLine);
    }
    // For example, if only tv_related_reading_title is absent, the two text lookups before it
    // succeed, and the message names that title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
