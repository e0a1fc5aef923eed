/*
 * Binds the favor select item, whose root is a ShadowLayout holding a mask view, an icon, a status
 * image, a card layout and a category text. inflate creates the tree and attaches it to parent
 * only when asked, then passes the root to bind. bind looks up the five children by id in a fixed
 * order. It throws a NullPointerException naming the first one it cannot find. The container field
 * is the root cast to ShadowLayout, so it is the same object as rootView.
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
import com.valdazo.tanke.widget.ShadowLayout;
import com.valdazo.tanke.widget.roundview.RoundImageViewNoPadding;

public final class ItemFavorSelectBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  /**
   * This is a plain View, so it only has to exist under the root with the id favor_select_mask.
   * Its concrete type is not checked.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RoundImageViewNoPadding icon;

  @NonNull
  public final ImageView status;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ShadowLayout container;

  @NonNull
  public final TextView category;

  public ItemFavorSelectBinding(@NonNull ShadowLayout rootView, @NonNull View mask,
      @NonNull RoundImageViewNoPadding icon, @NonNull ImageView status, @NonNull LinearLayout card,
      @NonNull ShadowLayout container, @NonNull TextView category) {
    this.rootView = rootView;
    this.mask = mask;
    this.icon = icon;
    this.status = status;
    this.card = card;
    this.container = container;
    this.category = category;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavorSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as mask, icon, status, card, then category. A missing mask is reported ahead of
    // any other missing child.
    missingId: {
      id = R.id.favor_select_mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.iv_favor_icon;
      RoundImageViewNoPadding icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_favor_status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.ll_favor_card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups succeed. A wrongly typed root is
      // therefore reported as ClassCastException only when mask, icon, status and card are all
      // present.
      ShadowLayout container = (ShadowLayout) rootView;

      id = R.id.tv_favor_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      return new ItemFavorSelectBinding((ShadowLayout) rootView, mask, icon, status, card,
          container, category);
    }
    // id still holds the id of the lookup that broke out, which is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFavorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, even with a non-null parent. addView below does so
    // only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_favor_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
