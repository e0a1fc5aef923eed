/*
 * Collects the views of the activity_comment layout. Its root is a DirectionSwipeBackLayout
 * containing indicator dividers, an indicator row, a content LinearLayout, a MagicIndicator, two
 * TextViews and a CatchViewPager. The inflate overloads inflate that layout and hand the root to
 * bind, and bind can also be called on its own with a root inflated elsewhere. bind checks eight
 * children by id in a fixed order, reports the first one it cannot find through an exception, and
 * otherwise builds the binding in one constructor call.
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
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  public final DirectionSwipeBackLayout rootView;

  @NonNull
  public final View dividerIndicator;

  @NonNull
  public final View dividerIndicatorTop;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * Looked up under the root by the ll_root_view id, unlike rootView and swipeBackLayout, which
   * are the root itself.
   */
  @NonNull
  public final LinearLayout rootContentLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Same object as rootView, kept under a second field name for the root.
   */
  @NonNull
  public final DirectionSwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView tvCommentAll;

  @NonNull
  public final TextView tvCommentNewest;

  @NonNull
  public final CatchViewPager vpComment;

  /**
   * Stores the views as given without any checks; bind is the path that guarantees none of them is
   * null.
   */
  public ActivityCommentBinding(@NonNull DirectionSwipeBackLayout rootView,
      @NonNull View dividerIndicator, @NonNull View dividerIndicatorTop,
      @NonNull LinearLayout indicatorLayout, @NonNull LinearLayout rootContentLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull DirectionSwipeBackLayout swipeBackLayout,
      @NonNull TextView tvCommentAll, @NonNull TextView tvCommentNewest,
      @NonNull CatchViewPager vpComment) {
    this.rootView = rootView;
    this.dividerIndicator = dividerIndicator;
    this.dividerIndicatorTop = dividerIndicatorTop;
    this.indicatorLayout = indicatorLayout;
    this.rootContentLayout = rootContentLayout;
    this.magicIndicator = magicIndicator;
    this.swipeBackLayout = swipeBackLayout;
    this.tvCommentAll = tvCommentAll;
    this.tvCommentNewest = tvCommentNewest;
    this.vpComment = vpComment;
  }

  @Override
  @NonNull
  public DirectionSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_indicator;
      View dividerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dividerIndicator == null) {
        break missingId;
      }

      id = R.id.divider_indicator_top;
      View dividerIndicatorTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerIndicatorTop == null) {
        break missingId;
      }

      id = R.id.ll_comment_indicator;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout rootContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootContentLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The cast comes after five successful lookups. A root of the wrong type is therefore only
      // detected once those children have been found; if one of them is missing, the missing-view
      // error comes first.
      DirectionSwipeBackLayout swipeBackLayout = (DirectionSwipeBackLayout) rootView;

      id = R.id.tv_comment_all;
      TextView tvCommentAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAll == null) {
        break missingId;
      }

      id = R.id.tv_comment_newest;
      TextView tvCommentNewest = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNewest == null) {
        break missingId;
      }

      // vp_comment is checked last. If only this view is absent, all seven earlier checks pass and
      // the thrown message names vp_comment.
      id = R.id.vp_comment;
      CatchViewPager vpComment = ViewBindings.findChildViewById(rootView, id);
      if (vpComment == null) {
        break missingId;
      }

      return new ActivityCommentBinding((DirectionSwipeBackLayout) rootView, dividerIndicator,
          dividerIndicatorTop, indicatorLayout, rootContentLayout, magicIndicator, swipeBackLayout,
          tvCommentAll, tvCommentNewest, vpComment);
    }
    // id still holds the value of the lookup that failed, for example R.id.tv_comment_newest if
    // that TextView was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
