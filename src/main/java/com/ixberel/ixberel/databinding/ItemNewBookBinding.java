/*
 * Gives typed access to the views of the item_new_book layout, whose root is a LinearLayout. The
 * inflate methods create the layout and pass its root to bind. bind searches for seventeen
 * children by ID in a fixed order and then calls the constructor; the first absent child aborts
 * with a NullPointerException naming its resource. container is not looked up but is the root
 * itself, so it and rootView are one object. The class keeps no other state, and each call to bind
 * or inflate returns a new holder.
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
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemNewBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView audienceAmountText;

  @NonNull
  public final ImageView contentBackground;

  @NonNull
  public final RoundFrameLayout contentBackgroundFrame;

  @NonNull
  public final ImageView contentCover;

  @NonNull
  public final TextView contentTypeText;

  /**
   * Set from a cast of the root view, not from a child lookup, so it always refers to the same
   * view as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LinearLayout updateSeriesLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView watcherCountText;

  @NonNull
  public final TextView updateDescText;

  @NonNull
  public final TextView updateTimeText;

  /**
   * The parameter list follows the order in which bind passes its values, not the field order.
   * bind passes all nineteen arguments by position, and nine of them are TextViews, so reordering
   * one side alone still compiles but binds texts to the wrong fields.
   */
  public ItemNewBookBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView eyeIcon, @NonNull ImageView heartIcon, @NonNull ImageView replyIcon,
      @NonNull ImageView contentBackground, @NonNull ImageView contentCover,
      @NonNull LinearLayout updateSeriesLayout, @NonNull LinearLayout container,
      @NonNull RoundFrameLayout contentBackgroundFrame, @NonNull TextView audienceAmountText,
      @NonNull TextView contentTypeText, @NonNull TextView descText, @NonNull TextView titleText,
      @NonNull TextView commentCountText, @NonNull TextView likeCountText,
      @NonNull TextView watcherCountText, @NonNull TextView updateDescText,
      @NonNull TextView updateTimeText) {
    this.rootView = rootView;
    this.audienceAmountText = audienceAmountText;
    this.contentBackground = contentBackground;
    this.contentBackgroundFrame = contentBackgroundFrame;
    this.contentCover = contentCover;
    this.contentTypeText = contentTypeText;
    this.container = container;
    this.descText = descText;
    this.updateSeriesLayout = updateSeriesLayout;
    this.divider = divider;
    this.eyeIcon = eyeIcon;
    this.heartIcon = heartIcon;
    this.replyIcon = replyIcon;
    this.titleText = titleText;
    this.commentCountText = commentCountText;
    this.likeCountText = likeCountText;
    this.watcherCountText = watcherCountText;
    this.updateDescText = updateDescText;
    this.updateTimeText = updateTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBookBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    // Each step stores the ID before searching, so a break leaves id on the failing lookup. With
    // iv_content_cover absent, the five earlier checks succeed, the exception names
    // iv_content_cover, and the eleven later IDs are never searched.
    missingId: {
      id = R.id.divider_new_book;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_eye_series_updata_iv;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.icon_heart_series_updata_iv;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.icon_reply_series_updata_iv;
      ImageView replyIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyIcon == null) {
        break missingId;
      }

      id = R.id.iv_content_bg;
      ImageView contentBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.iv_content_cover;
      ImageView contentCover = ViewBindings.findChildViewById(rootView, id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.layout_updata_series;
      LinearLayout updateSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateSeriesLayout == null) {
        break missingId;
      }

      // Needs no null check because it is the root. The cast throws ClassCastException if the root
      // is not a LinearLayout, after the seven lookups above have already run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rfl_content_bg;
      // findChildViewById is generic, so the result is cast to RoundFrameLayout at this
      // assignment. A view with this ID of another class fails with ClassCastException rather than
      // the missing-view error.
      RoundFrameLayout contentBackgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentBackgroundFrame == null) {
        break missingId;
      }

      id = R.id.tv_content_audience_amount;
      TextView audienceAmountText = ViewBindings.findChildViewById(rootView, id);
      if (audienceAmountText == null) {
        break missingId;
      }

      id = R.id.tv_content_type;
      TextView contentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_comment;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tv_total_like;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_total_watcher;
      TextView watcherCountText = ViewBindings.findChildViewById(rootView, id);
      if (watcherCountText == null) {
        break missingId;
      }

      id = R.id.tv_update_desc;
      TextView updateDescText = ViewBindings.findChildViewById(rootView, id);
      if (updateDescText == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView updateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (updateTimeText == null) {
        break missingId;
      }

      return new ItemNewBookBinding((LinearLayout) rootView, divider, eyeIcon, heartIcon,
          replyIcon, contentBackground, contentCover, updateSeriesLayout, container,
          contentBackgroundFrame, audienceAmountText, contentTypeText, descText, titleText,
          commentCountText, likeCountText, watcherCountText, updateDescText, updateTimeText);
    }
    // Reached only by a break from the block above; converts the failing ID to its resource name
    // so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
