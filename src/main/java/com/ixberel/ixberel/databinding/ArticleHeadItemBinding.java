/*
 * Binds the article_head_item layout to typed fields for a title, a user icon, a user name and an
 * inner RelativeLayout. inflate creates the views, optionally adds them to a parent and hands the
 * root to bind. bind checks the four children in field order and throws a NullPointerException
 * naming the first one absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * Built by bind only after every lookup returns a view; getRoot exposes the outer RelativeLayout.
 */
public final class ArticleHeadItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView articleHeadItemArticleTitle;

  @NonNull
  public final RoundImageView articleHeadItemUserIcon;

  @NonNull
  public final TextView articleHeadItemUserName;

  @NonNull
  public final RelativeLayout rlAHI;

  /**
   * Title and user name are both TextView, so swapping those arguments compiles but binds the
   * wrong views.
   */
  public ArticleHeadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView articleHeadItemArticleTitle,
      @NonNull RoundImageView articleHeadItemUserIcon,
      @NonNull TextView articleHeadItemUserName, @NonNull RelativeLayout rlAHI) {
    this.rootView = rootView;
    this.articleHeadItemArticleTitle = articleHeadItemArticleTitle;
    this.articleHeadItemUserIcon = articleHeadItemUserIcon;
    this.articleHeadItemUserName = articleHeadItemUserName;
    this.rlAHI = rlAHI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is deferred so bind gets the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.article_head_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeadItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // Every null result breaks to the throw below; the return runs only when all four views exist.
    missingId: {
      id = R.id.article_head_item_article_title;
      TextView articleHeadItemArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemArticleTitle == null) {
        break missingId;
      }

      id = R.id.article_head_item_user_icon;
      // A view with this id but another class throws ClassCastException here rather than being
      // reported missing.
      RoundImageView articleHeadItemUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemUserIcon == null) {
        break missingId;
      }

      id = R.id.article_head_item_user_name;
      TextView articleHeadItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemUserName == null) {
        break missingId;
      }

      id = R.id.rl_a_h_i;
      RelativeLayout rlAHI = ViewBindings.findChildViewById(rootView, id);
      if (rlAHI == null) {
        break missingId;
      }

      return new ArticleHeadItemBinding((RelativeLayout) rootView, articleHeadItemArticleTitle,
          articleHeadItemUserIcon, articleHeadItemUserName, rlAHI);
    }
    // Example: a layout without rl_a_h_i passes the first three checks, breaks with id equal to
    // R.id.rl_a_h_i, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
