/*
 * Wraps the recommendation footer's views in one object, so callers read typed final fields
 * instead of repeating ID lookups. inflate adds the layout into a parent that the caller must
 * supply, then binds that parent, which makes the parent the binding's root. bind can also run on
 * an existing tree: it looks up fourteen children by ID in a fixed order. It returns a binding
 * only when all fourteen are present; otherwise it throws and names the ID it was missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutRcmdFooterBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent, not a view declared by
   * this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView authorBadge;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ImageView hotIcon;

  @NonNull
  public final ImageView like;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final ImageView rcmdIcon;

  @NonNull
  public final ImageView rcmdIcon2;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final View authorCategorySplit;

  /**
   * Only stores references and does no lookup or null check, so direct callers must pass views
   * taken from the same tree.
   */
  public LayoutRcmdFooterBinding(@NonNull View rootView, @NonNull ImageView authorBadge,
      @NonNull ImageView dislike, @NonNull ImageView endIcon, @NonNull ImageView followIcon,
      @NonNull ImageView hotIcon, @NonNull ImageView like, @NonNull ImageView newIcon,
      @NonNull ImageView rcmdIcon, @NonNull ImageView rcmdIcon2,
      @NonNull LinearLayout iconContainer, @NonNull TextView authorName, @NonNull TextView category,
      @NonNull TextView likeCount, @NonNull View authorCategorySplit) {
    this.rootView = rootView;
    this.authorBadge = authorBadge;
    this.dislike = dislike;
    this.endIcon = endIcon;
    this.followIcon = followIcon;
    this.hotIcon = hotIcon;
    this.like = like;
    this.newIcon = newIcon;
    this.rcmdIcon = rcmdIcon;
    this.rcmdIcon2 = rcmdIcon2;
    this.iconContainer = iconContainer;
    this.authorName = authorName;
    this.category = category;
    this.likeCount = likeCount;
    this.authorCategorySplit = authorCategorySplit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the new content to parent, and the binding
   * then treats parent itself as its root; no overload works without a parent.
   */
  @NonNull
  public static LayoutRcmdFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this guard fails fast with the argument's name
    // instead of failing later with a less specific error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_rcmd_footer, parent);
    // The inflater's return value is not used, because when it attaches to a parent it returns
    // that parent; bind then searches the whole subtree now holding the new views.
    return bind(parent);
  }

  /**
   * rootView must contain every listed ID below it; ViewBindings.findChildViewById searches
   * rootView's descendants, not rootView itself.
   */
  @NonNull
  public static LayoutRcmdFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing required child and reports its resource name.
    int id;
    // id always holds the ID tried last, so a break out of this labeled block tells the code after
    // it which view was missing. For example, if authorBadge through hotIcon are found but
    // iv_rcmd_like is not, id is iv_rcmd_like at the break and the remaining eight lookups never
    // run.
    missingId: {
      id = R.id.iv_rcmd_author_badge;
      ImageView authorBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorBadge == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_hot_icon;
      ImageView hotIcon = ViewBindings.findChildViewById(rootView, id);
      if (hotIcon == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_new_icon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_rcmd_icon;
      ImageView rcmdIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcmdIcon == null) {
        break missingId;
      }

      id = R.id.iv_rcmd_rcmd_icon2;
      ImageView rcmdIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rcmdIcon2 == null) {
        break missingId;
      }

      id = R.id.ll_rcmd_icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.tv_rcmd_author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tv_rcmd_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_rcmd_like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.v_rcmd_author_category_split;
      View authorCategorySplit = ViewBindings.findChildViewById(rootView, id);
      if (authorCategorySplit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new LayoutRcmdFooterBinding(rootView, authorBadge, dislike, endIcon, followIcon,
          hotIcon, like, newIcon, rcmdIcon, rcmdIcon2, iconContainer, authorName, category,
          likeCount, authorCategorySplit);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so the message ends in
    // text like id/iv_rcmd_like rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
