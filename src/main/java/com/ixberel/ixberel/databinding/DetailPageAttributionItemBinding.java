/*
 * Binds the detail_page_attribution_item layout: a LinearLayout root holding an avatar image, a
 * RelativeLayout item container, an AttentionButton, two text views and a divider view. The
 * inflate methods produce the root and hand it to bind, which resolves each required child by id
 * in order and throws, naming the first one that is absent. The root is exposed twice, as rootView
 * and as attributionLayout, so both fields point to the same LinearLayout.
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
import com.valdazo.tanke.widget.buttom.AttentionButton;

public final class DetailPageAttributionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout attributionLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final AttentionButton subscribeButton;

  @NonNull
  public final TextView pageAttributionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerLine;

  public DetailPageAttributionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull LinearLayout attributionLayout,
      @NonNull RelativeLayout itemLayout, @NonNull AttentionButton subscribeButton,
      @NonNull TextView pageAttributionText, @NonNull TextView titleText,
      @NonNull View dividerLine) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.attributionLayout = attributionLayout;
    this.itemLayout = itemLayout;
    this.subscribeButton = subscribeButton;
    this.pageAttributionText = pageAttributionText;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPageAttributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPageAttributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_page_attribution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPageAttributionItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the view just found missing; a complete
    // set returns from inside the block.
    missingId: {
      id = R.id.iv_detail_page_attribution;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // attributionLayout is not found by id but is the root cast to LinearLayout. A root of
      // another type throws a ClassCastException here, after the avatar check has already passed.
      LinearLayout attributionLayout = (LinearLayout) rootView;

      id = R.id.rl_attribution_item;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_attribution_subscribe_buttom;
      AttentionButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tv_detail_page_attribution;
      TextView pageAttributionText = ViewBindings.findChildViewById(rootView, id);
      if (pageAttributionText == null) {
        break missingId;
      }

      id = R.id.tv_item_attribution_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_divid_line_attribution;
      // dividerLine is typed as plain View, so any view class carrying this id is accepted.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      return new DetailPageAttributionItemBinding((LinearLayout) rootView, avatarImage,
          attributionLayout, itemLayout, subscribeButton, pageAttributionText, titleText,
          dividerLine);
    }
    // For example, if the subscribe button's id is absent, the three earlier steps succeed, id
    // still holds that button's id, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
