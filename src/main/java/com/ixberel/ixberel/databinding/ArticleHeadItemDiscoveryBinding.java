/*
 * Binds the article_head_item_discovery layout to typed fields for a title, a user icon, a user
 * name, an author info row and a divider view. The inflate overloads inflate the layout,
 * optionally add it to a parent and pass the root to bind. bind finds each child by id in field
 * order and either builds the binding or throws a NullPointerException naming the first child it
 * could not find. Every field but rootView comes from an id lookup.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * Holds one reference per bound view, set once by the constructor; bind builds it only when all
 * five children exist.
 */
public final class ArticleHeadItemDiscoveryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView articleHeadItemArticleTitle;

  @NonNull
  public final RoundImageView articleHeadItemUserIcon;

  @NonNull
  public final TextView articleHeadItemUserName;

  @NonNull
  public final LinearLayout llAuthorInfo;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View vDividLine;

  /**
   * Title and user name are both TextView, so swapping them still compiles; keep the argument
   * order matching the fields.
   */
  public ArticleHeadItemDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView articleHeadItemArticleTitle,
      @NonNull RoundImageView articleHeadItemUserIcon,
      @NonNull TextView articleHeadItemUserName, @NonNull LinearLayout llAuthorInfo,
      @NonNull View vDividLine) {
    this.rootView = rootView;
    this.articleHeadItemArticleTitle = articleHeadItemArticleTitle;
    this.articleHeadItemUserIcon = articleHeadItemUserIcon;
    this.articleHeadItemUserName = articleHeadItemUserName;
    this.llAuthorInfo = llAuthorInfo;
    this.vDividLine = vDividLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeadItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeadItemDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView so bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.article_head_item_discovery, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeadItemDiscoveryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // A null lookup breaks out here, leaving id set to the view that was missing.
    missingId: {
      id = R.id.article_head_item_article_title;
      TextView articleHeadItemArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemArticleTitle == null) {
        break missingId;
      }

      id = R.id.article_head_item_user_icon;
      RoundImageView articleHeadItemUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemUserIcon == null) {
        break missingId;
      }

      id = R.id.article_head_item_user_name;
      TextView articleHeadItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemUserName == null) {
        break missingId;
      }

      id = R.id.ll_author_info;
      LinearLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorInfo == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view exists.
      id = R.id.v_divid_line;
      View vDividLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividLine == null) {
        break missingId;
      }

      return new ArticleHeadItemDiscoveryBinding((RelativeLayout) rootView,
          articleHeadItemArticleTitle, articleHeadItemUserIcon, articleHeadItemUserName, llAuthorInfo, vDividLine);
    }
    // Example: if ll_author_info is absent, id is R.id.ll_author_info when the block breaks, the
    // exception names that resource, and v_divid_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
