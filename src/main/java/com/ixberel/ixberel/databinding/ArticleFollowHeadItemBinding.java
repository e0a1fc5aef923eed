/*
 * Binds the article_follow_head_item layout to typed fields for its title, time, user icon and
 * user name views and an inner RelativeLayout. The inflate overloads inflate the layout,
 * optionally add it to a parent and pass the root to bind. bind finds each child by id in a fixed
 * order, stops at the first one absent and reports it, and otherwise builds the binding. rlAFHI is
 * found by id lookup rather than taken from the root.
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
 * Instances come from bind only after all five lookups succeed; getRoot exposes the outer
 * RelativeLayout.
 */
public final class ArticleFollowHeadItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView articleHeadItemArticleTitleFollow;

  @NonNull
  public final TextView articleHeadItemTimeFollow;

  @NonNull
  public final RoundImageView articleHeadItemUserIconFollow;

  @NonNull
  public final TextView articleHeadItemUserNameFollow;

  @NonNull
  public final RelativeLayout rlAFHI;

  /**
   * Three TextView parameters sit side by side, so mixing up title, time and user name still
   * compiles but binds the wrong views; keep the order matching the fields.
   */
  public ArticleFollowHeadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView articleHeadItemArticleTitleFollow,
      @NonNull TextView articleHeadItemTimeFollow,
      @NonNull RoundImageView articleHeadItemUserIconFollow,
      @NonNull TextView articleHeadItemUserNameFollow, @NonNull RelativeLayout rlAFHI) {
    this.rootView = rootView;
    this.articleHeadItemArticleTitleFollow = articleHeadItemArticleTitleFollow;
    this.articleHeadItemTimeFollow = articleHeadItemTimeFollow;
    this.articleHeadItemUserIconFollow = articleHeadItemUserIconFollow;
    this.articleHeadItemUserNameFollow = articleHeadItemUserNameFollow;
    this.rlAFHI = rlAFHI;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFollowHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFollowHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind always receives the layout's root; inflating with
    // attachment would return the parent instead.
    View root = inflater.inflate(R.layout.article_follow_head_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFollowHeadItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // A failed lookup leaves through this label, and id still names the view that was not found.
    missingId: {
      id = R.id.article_head_item_article_title_follow;
      TextView articleHeadItemArticleTitleFollow = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemArticleTitleFollow == null) {
        break missingId;
      }

      id = R.id.article_head_item_time_follow;
      TextView articleHeadItemTimeFollow = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemTimeFollow == null) {
        break missingId;
      }

      id = R.id.article_head_item_user_icon_follow;
      RoundImageView articleHeadItemUserIconFollow = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemUserIconFollow == null) {
        break missingId;
      }

      id = R.id.article_head_item_user_name_follow;
      TextView articleHeadItemUserNameFollow = ViewBindings.findChildViewById(rootView, id);
      if (articleHeadItemUserNameFollow == null) {
        break missingId;
      }

      // Checked like the other children, so a missing rl_a_f_h_i is reported the same way as a
      // missing text or icon view.
      id = R.id.rl_a_f_h_i;
      RelativeLayout rlAFHI = ViewBindings.findChildViewById(rootView, id);
      if (rlAFHI == null) {
        break missingId;
      }

      return new ArticleFollowHeadItemBinding((RelativeLayout) rootView,
          articleHeadItemArticleTitleFollow, articleHeadItemTimeFollow, articleHeadItemUserIconFollow, articleHeadItemUserNameFollow, rlAFHI);
    }
    // Example: if the title and time views exist but the icon is absent, id is
    // R.id.article_head_item_user_icon_follow and the exception names that resource; the user name
    // and rl_a_f_h_i lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
