/*
 * Gives typed access to the views of the dialog_article_pay_exchange layout: a close image and
 * four text views for action, balance, hint and price. Either inflate overload builds the tree and
 * passes it to bind, which looks up each child by ID and throws on the first one missing. The
 * container field is never looked up. When built by bind, it is the root itself, so container and
 * rootView refer to the same view.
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

public final class DialogArticlePayExchangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivArticleExchangeClose;

  @NonNull
  public final TextView tvArticleExchangeAction;

  @NonNull
  public final TextView tvArticleExchangeBalance;

  @NonNull
  public final TextView tvArticleExchangeHint;

  @NonNull
  public final TextView tvArticleExchangePrice;

  /**
   * Parameter order differs from field order, with the close image before container, so callers of
   * this constructor must follow the parameter list rather than the fields.
   */
  public DialogArticlePayExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArticleExchangeClose, @NonNull LinearLayout container,
      @NonNull TextView tvArticleExchangeAction, @NonNull TextView tvArticleExchangeBalance,
      @NonNull TextView tvArticleExchangeHint, @NonNull TextView tvArticleExchangePrice) {
    this.rootView = rootView;
    this.container = container;
    this.ivArticleExchangeClose = ivArticleExchangeClose;
    this.tvArticleExchangeAction = tvArticleExchangeAction;
    this.tvArticleExchangeBalance = tvArticleExchangeBalance;
    this.tvArticleExchangeHint = tvArticleExchangeHint;
    this.tvArticleExchangePrice = tvArticleExchangePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticlePayExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticlePayExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while false keeps the view
    // detached. Attachment, if asked for, follows so bind sees the same root, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_article_pay_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticlePayExchangeBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id on the view that failed. With the close image present but the action
    // text missing, the message names tv_article_exchange_action and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.iv_article_exchange_close;
      ImageView ivArticleExchangeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleExchangeClose == null) {
        break missingId;
      }

      // This cast runs before the text lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if those views are missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_article_exchange_action;
      TextView tvArticleExchangeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleExchangeAction == null) {
        break missingId;
      }

      id = R.id.tv_article_exchange_balance;
      TextView tvArticleExchangeBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleExchangeBalance == null) {
        break missingId;
      }

      id = R.id.tv_article_exchange_hint;
      TextView tvArticleExchangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleExchangeHint == null) {
        break missingId;
      }

      id = R.id.tv_article_exchange_price;
      TextView tvArticleExchangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleExchangePrice == null) {
        break missingId;
      }

      return new DialogArticlePayExchangeBinding((LinearLayout) rootView,
          ivArticleExchangeClose, container, tvArticleExchangeAction, tvArticleExchangeBalance,
          tvArticleExchangeHint, tvArticleExchangePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting NullPointerException carries the full resource name of the ID whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
