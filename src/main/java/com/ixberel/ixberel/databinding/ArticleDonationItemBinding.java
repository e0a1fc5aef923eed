/*
 * Binds the article_donation_item layout to typed fields. inflate builds the view tree and
 * optionally adds it to a parent. bind then looks up the three required children by id and throws
 * on the first one absent. The root RelativeLayout doubles as rlArticleDonationItem, so both
 * fields hold the same view.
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
import com.valdazo.tanke.ui.mainpage.items.HorizontalUserIconsView;

public final class ArticleDonationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalUserIconsView articleDonationList;

  @NonNull
  public final RelativeLayout rlArticleDonationItem;

  @NonNull
  public final RelativeLayout rlArticleDonationClick;

  @NonNull
  public final TextView tvArticleDonationNum;

  /**
   * rlArticleDonationItem and rlArticleDonationClick share a type, so swapping them still compiles
   * but binds the wrong views.
   */
  public ArticleDonationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalUserIconsView articleDonationList,
      @NonNull RelativeLayout rlArticleDonationItem,
      @NonNull RelativeLayout rlArticleDonationClick, @NonNull TextView tvArticleDonationNum) {
    this.rootView = rootView;
    this.articleDonationList = articleDonationList;
    this.rlArticleDonationItem = rlArticleDonationItem;
    this.rlArticleDonationClick = rlArticleDonationClick;
    this.tvArticleDonationNum = tvArticleDonationNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDonationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDonationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.article_donation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDonationItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is reported if that view is missing.
    int id;
    // Lookups run in a fixed order; the first null result breaks out to the throw, with id naming
    // that view.
    missingId: {
      id = R.id.article_donation_list;
      // A view with this id but another class fails the inferred cast with ClassCastException
      // rather than taking the missing-view path.
      HorizontalUserIconsView articleDonationList = ViewBindings.findChildViewById(rootView, id);
      if (articleDonationList == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot fail as missing; a root that is not a
      // RelativeLayout throws ClassCastException instead.
      RelativeLayout rlArticleDonationItem = (RelativeLayout) rootView;

      id = R.id.rl_article_donation_click;
      RelativeLayout rlArticleDonationClick = ViewBindings.findChildViewById(rootView, id);
      if (rlArticleDonationClick == null) {
        break missingId;
      }

      id = R.id.tv_article_donation_num;
      TextView tvArticleDonationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDonationNum == null) {
        break missingId;
      }

      return new ArticleDonationItemBinding((RelativeLayout) rootView, articleDonationList,
          rlArticleDonationItem, rlArticleDonationClick, tvArticleDonationNum);
    }
    // For example, if article_donation_list is present but rl_article_donation_click is not, id
    // equals R.id.rl_article_donation_click and the message carries that view's full resource
    // name; tv_article_donation_num is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
