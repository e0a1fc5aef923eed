/*
 * Holds the views of a card whose outer view is a ShadowLayout: a title, a description, an add-all
 * text, a divider, an inner LinearLayout found as ll_must_read_root and a content container
 * LinearLayout. inflate produces the root from item_must_read_card and passes it to bind. bind
 * finds the six children by id in order and throws a NullPointerException naming the first missing
 * one.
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
import com.valdazo.tanke.widget.ShadowLayout;

public final class ItemMustReadCardBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  /**
   * dividerMustRead is typed as plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View dividerMustRead;

  /**
   * Exposed as a LinearLayout so callers can add or remove child views in it. This class only
   * holds the reference.
   */
  @NonNull
  public final LinearLayout llMustReadContentContainer;

  /**
   * llMustReadRoot is a LinearLayout found by id below the root and is a different object from the
   * ShadowLayout that getRoot returns. Code that needs the outer view must use rootView.
   */
  @NonNull
  public final LinearLayout llMustReadRoot;

  @NonNull
  public final TextView tvMustReadAddAll;

  @NonNull
  public final TextView tvMustReadDesc;

  @NonNull
  public final TextView tvMustReadTitle;

  public ItemMustReadCardBinding(@NonNull ShadowLayout rootView,
      @NonNull View dividerMustRead, @NonNull LinearLayout llMustReadContentContainer,
      @NonNull LinearLayout llMustReadRoot, @NonNull TextView tvMustReadAddAll,
      @NonNull TextView tvMustReadDesc, @NonNull TextView tvMustReadTitle) {
    this.rootView = rootView;
    this.dividerMustRead = dividerMustRead;
    this.llMustReadContentContainer = llMustReadContentContainer;
    this.llMustReadRoot = llMustReadRoot;
    this.tvMustReadAddAll = tvMustReadAddAll;
    this.tvMustReadDesc = tvMustReadDesc;
    this.tvMustReadTitle = tvMustReadTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMustReadCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false even when attachToParent is true, so adding the root is a separate
   * addView step. A null parent leaves the root without container layout params.
   */
  @NonNull
  public static ItemMustReadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_must_read_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMustReadCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider_must_read;
      View dividerMustRead = ViewBindings.findChildViewById(rootView, id);
      if (dividerMustRead == null) {
        break missingId;
      }

      // Example: if only ll_must_read_content_container is absent, id holds its value at the
      // break. The divider already found is discarded, and the message names
      // ll_must_read_content_container.
      id = R.id.ll_must_read_content_container;
      LinearLayout llMustReadContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMustReadContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_must_read_root;
      LinearLayout llMustReadRoot = ViewBindings.findChildViewById(rootView, id);
      if (llMustReadRoot == null) {
        break missingId;
      }

      id = R.id.tv_must_read_add_all;
      TextView tvMustReadAddAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMustReadAddAll == null) {
        break missingId;
      }

      id = R.id.tv_must_read_desc;
      TextView tvMustReadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMustReadDesc == null) {
        break missingId;
      }

      id = R.id.tv_must_read_title;
      TextView tvMustReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMustReadTitle == null) {
        break missingId;
      }

      // The ShadowLayout cast runs only after all six lookups succeed, so a different root type
      // throws ClassCastException rather than the missing-view error.
      return new ItemMustReadCardBinding((ShadowLayout) rootView, dividerMustRead,
          llMustReadContentContainer, llMustReadRoot, tvMustReadAddAll, tvMustReadDesc,
          tvMustReadTitle);
    }
    // id holds the value set just before the failing lookup, so the message names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
