/*
 * Binds the activity_video_comment_list layout, whose root is a DirectionSwipeBackLayout holding a
 * comment bar, a title area, a close image, a FrameLayout container and an empty-state section.
 * inflate inflates the layout and passes its root to bind; bind can also take a root from
 * elsewhere. bind looks up ten children by id in order and casts the root for swipeBackLayout. It
 * throws NullPointerException naming the first missing id, so a binding is built only when every
 * view is found.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

public final class ActivityVideoCommentListBinding implements ViewBinding {
  @NonNull
  public final DirectionSwipeBackLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id; commentTitleDivider is the
   * same.
   */
  @NonNull
  public final View commentBarDivider;

  @NonNull
  public final View commentTitleDivider;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final ImageView closeCommentImage;

  @NonNull
  public final LinearLayout commentBarLayout;

  /**
   * Despite its name, this is a child found by the ll_root_view id, a different object from
   * rootView.
   */
  @NonNull
  public final LinearLayout rootViewLayout;

  @NonNull
  public final LinearLayout emptyCommentLayout;

  /**
   * Same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final DirectionSwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView commentBarText;

  @NonNull
  public final TextView commentTitleText;

  @NonNull
  public final TextView emptyCommentTipsText;

  /**
   * Stores each reference as given with no checks; only bind ensures none is null.
   */
  public ActivityVideoCommentListBinding(@NonNull DirectionSwipeBackLayout rootView,
      @NonNull View commentBarDivider, @NonNull View commentTitleDivider,
      @NonNull FrameLayout commentContainer, @NonNull ImageView closeCommentImage,
      @NonNull LinearLayout commentBarLayout, @NonNull LinearLayout rootViewLayout,
      @NonNull LinearLayout emptyCommentLayout,
      @NonNull DirectionSwipeBackLayout swipeBackLayout, @NonNull TextView commentBarText,
      @NonNull TextView commentTitleText, @NonNull TextView emptyCommentTipsText) {
    this.rootView = rootView;
    this.commentBarDivider = commentBarDivider;
    this.commentTitleDivider = commentTitleDivider;
    this.commentContainer = commentContainer;
    this.closeCommentImage = closeCommentImage;
    this.commentBarLayout = commentBarLayout;
    this.rootViewLayout = rootViewLayout;
    this.emptyCommentLayout = emptyCommentLayout;
    this.swipeBackLayout = swipeBackLayout;
    this.commentBarText = commentBarText;
    this.commentTitleText = commentTitleText;
    this.emptyCommentTipsText = emptyCommentTipsText;
  }

  @Override
  @NonNull
  public DirectionSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCommentListBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.divider_comment_bar;
      // The generic result is cast on assignment; a view of another class under this id throws
      // ClassCastException instead of the missing-id exception. This holds for each lookup.
      View commentBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentBarDivider == null) {
        break missingId;
      }

      id = R.id.divider_comment_title;
      View commentTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleDivider == null) {
        break missingId;
      }

      id = R.id.fl_video_comment_container;
      FrameLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.iv_comment_close;
      ImageView closeCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (closeCommentImage == null) {
        break missingId;
      }

      id = R.id.ll_comment_bar;
      LinearLayout commentBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentBarLayout == null) {
        break missingId;
      }

      // findChildViewById searches the root's children, not the root itself, so this id must
      // belong to a view inside the swipe-back root.
      id = R.id.ll_root_view;
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.ll_video_comment_empty;
      LinearLayout emptyCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommentLayout == null) {
        break missingId;
      }

      // No id is involved: a root that is not a DirectionSwipeBackLayout throws ClassCastException
      // here, after seven lookups have passed, bypassing the missing-id message.
      DirectionSwipeBackLayout swipeBackLayout = (DirectionSwipeBackLayout) rootView;

      id = R.id.tv_comment_bar;
      TextView commentBarText = ViewBindings.findChildViewById(rootView, id);
      if (commentBarText == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView commentTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleText == null) {
        break missingId;
      }

      id = R.id.tv_video_comment_empty_tips;
      TextView emptyCommentTipsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCommentTipsText == null) {
        break missingId;
      }

      // Positional arguments with repeated types (two plain Views, three LinearLayouts, three
      // TextViews); a different order could still compile yet put views in the wrong fields, so it
      // must match the constructor.
      return new ActivityVideoCommentListBinding((DirectionSwipeBackLayout) rootView,
          commentBarDivider, commentTitleDivider, commentContainer, closeCommentImage,
          commentBarLayout, rootViewLayout, emptyCommentLayout, swipeBackLayout, commentBarText,
          commentTitleText, emptyCommentTipsText);
    }
    // For example, a missing close icon gives "Missing required view with ID:
    // com.ixberel.ixberel:id/iv_comment_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
