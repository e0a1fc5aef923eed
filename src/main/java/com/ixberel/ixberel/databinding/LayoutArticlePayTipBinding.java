/*
 * Holds the article pay tip view: a LinearLayout root with a buy text and a hint text. Both
 * inflate overloads inflate layout_article_pay_tip unattached, add it to the parent when asked,
 * and hand it to bind. bind finds the two texts by ID and throws, naming the first one missing.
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

public final class LayoutArticlePayTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView hintText;

  public LayoutArticlePayTipBinding(@NonNull LinearLayout rootView, @NonNull TextView buyText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.buyText = buyText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticlePayTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticlePayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated tip as the returned view, so bind works on it rather than
    // on the parent.
    View root = inflater.inflate(R.layout.layout_article_pay_tip, parent, false);
    // This path calls addView on parent, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticlePayTipBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // The buy text is checked before the hint. If both are missing, id still holds
    // tv_article_pay_buy when the block exits, so only that ID is reported.
    missingId: {
      id = R.id.tv_article_pay_buy;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tv_article_pay_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutArticlePayTipBinding((LinearLayout) rootView, buyText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
